/*
 * Presents customer garment dispenser records as a 25-column Swing table. getValueAt casts each
 * row object to CustomerGarmentDispenser and returns one field per column. getColumnName supplies
 * localized headers from the GarmentDispenser_Res bundle, and getColumnClass reports each column's
 * type. The table asks all three methods with the same index, so their cases must stay aligned.
 * The constructor checks once whether the KUAADVANCED module is present, and isColumnSuposeToShow
 * uses that flag to decide whether columns 21 to 23 are offered.
 */
package obvatia.models.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.garment.CustomerGarmentDispenser;
import obvatia.forms.garment.GarmentDispenserInterfaceComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class GarmentDispenserTableModel extends ABSPOTableModel {
  /**
   * Index of the last column. It is also the exclusive upper bound of the module-dependent range
   * in isColumnSuposeToShow.
   */
  private final static int COL_SEQUENCE = 24;
  /**
   * Equals COL_SEQUENCE + 1, so the table asks for indexes 0 to 24, the cases every switch below
   * handles.
   */
  private static final int NO_OF_COLUMNS = 25;

  /**
   * Loaded lazily by getColumnName. Because it is transient, it is null again after
   * deserialization and is reloaded on the next header request.
   */
  private transient ABSResourceBundle res;
  /**
   * Set once in the constructor, so a module granted or removed later only takes effect in a newly
   * created model.
   */
  boolean hasKuaAdvanced = false;

  public GarmentDispenserTableModel() {
    hasKuaAdvanced = ProxyAppServer.getInstance().hasModule(ABSModules.KUAADVANCED);
  }
  
  @Override
  public Object getValueAt(int row, int col) {
    // The cast throws ClassCastException if a row holds another type. Indexes outside 0 to 24 fall
    // through the switch and return null.
    CustomerGarmentDispenser gd = (CustomerGarmentDispenser) getObjectAt(row);
    Object retVal = null;
    switch(col) {
    case 0: {
      retVal = gd.getCustomer().getNumber();
      break;
    }
    case 1: {
      retVal = gd.getCustomer().getName();
      break;
    }
    case 2: {
      retVal = gd.getInterfaceI();
      break;
    }
    case 3: {
      retVal = gd.getLastExport();
      break;
    }
    case 4: {
      retVal = gd.getLastImport();
      break;
    }
    case 5: {
      retVal = gd.getStartInterface();
      break;
    }
    case 6: {
      retVal = gd.isUseDispenserObligated();
      break;
    }
    case 7: {
      retVal = gd.getNumberTransImported();
      break;
    }
    case 8: {
      retVal = gd.getNumberTransExported();
      break;
    }
    case 9: {
      retVal = gd.getNumberErrors();
      break;
    }
    case 10: {
      // Street, zip code and city are all read through getVisitAddress(). If that returns null,
      // each of these three cases throws NullPointerException.
      retVal = gd.getCustomer().getVisitAddress().getStreet();
      break;
    }
    case 11: {
      retVal = gd.getCustomer().getVisitAddress().getZipCode();
      break;
    }
    case 12: {
      retVal = gd.getCustomer().getVisitAddress().getCity();
      break;
    }
    case 13: {
      // An ID of -1 shows as an empty string. Any other ID is resolved to a user name through the
      // application server each time the cell is read.
      retVal = gd.getSystemUserID() != -1 ? ProxyAppServer.getInstance().getSysUserName(gd.getSystemUserID()) : "";
      break;
    }
    case 14: {
      retVal = gd.getTimestamp();
      break;
    }
    case 15: {
      retVal = gd.isImportWearerTrans();
      break;
    }
    case 16: {
      retVal = gd.isImportGarmTrans();
      break;
    }
    case 17: {
      retVal = gd.getImportIDCodeLength();
      break;
    }
    case 18: {
      // Null-safe chain: no reason code gives "", a code with no description in the current
      // language also gives "", otherwise that description's text is shown. The description is
      // looked up twice for the same language.
      retVal = gd.getImportReasonCode() == null ? "" : gd.getImportReasonCode().getDescription(ABSSettings.getCurrentLanguage()) != null ?
                                                        gd.getImportReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
      break;
    }
    case 19: {
      // Same fallback chain as column 18, applied to the import rag reason.
      retVal = gd.getImportRagReason() == null ? "" : gd.getImportRagReason().getDescription(ABSSettings.getCurrentLanguage()) != null ?
                                                        gd.getImportRagReason().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
      break;
    }
    case 20: {
      retVal = gd.isProcessOutscan();
      break;
    }
    case 21: {
      retVal = gd.isProcessInscan();
      break;
    }
    case 22: {
      retVal = gd.getRemark();
      break;
    }
    case 23: {
      // Turns a count into a flag to match the Boolean class reported for column 23. For example,
      // 3 shows as checked, while 0 or a negative value shows unchecked.
      retVal = gd.getNoRegularOutscan() > 0;
      break;
    }
    case 24: {
      retVal = gd.getSequenceNumber();
      break;
    }
    }
    return retVal;
  }

  public int getColumnCount() {
    return NO_OF_COLUMNS;
  }

  /**
   * Columns 21, 22 and 23 are shown only when KUAADVANCED is present; every other index returns
   * true. For example, column 22 without the module returns false, while column 20 or 24 returns
   * true.
   */
  public boolean isColumnSuposeToShow(int col){
    if(col > 20 && col < COL_SEQUENCE){
      return hasKuaAdvanced;
    }else{
      return true;
    }
  }


  public String getColumnName(int col) {
    // The first header request loads the bundle, and later calls reuse it.
    if (res == null) {
      res = ABSResourceBundle.getBundle("GarmentDispenser_Res");
    }
    // An index without a case below keeps this empty header.
    String retVal = "";
    switch(col) {
    case 0: {
      retVal = res.getString("lblCustomer");
      break;
    }
    case 1: {
      retVal = res.getString("lblCustomer_Name");
      break;
    }
    case 2: {
      retVal = res.getString("lblInterface");
      break;
    }
    case 3: {
      retVal = res.getString("lblLast_Export");
      break;
    }
    case 4: {
      retVal = res.getString("lblLast_Import");
      break;
    }
    case 5: {
      retVal = res.getString("lblStart_Interface");
      break;
    }
    case 6: {
      retVal = res.getString("lblUse_is_obligated");
      break;
    }
    case 7: {
      retVal = res.getString("lblNr_trans_imported");
      break;
    }
    case 8: {
      retVal = res.getString("lblNr_trans_exported");
      break;
    }
    case 9: {
      retVal = res.getString("lblNr_errors");
      break;
    }
    case 10: {
      retVal = res.getString("lblDelivery_address");
      break;
    }
    case 11: {
      retVal = res.getString("lblZipcode");
      break;
    }
    case 12: {
      retVal = res.getString("lblCity");
      break;
    }
    case 13: {
      retVal = res.getString("lblSystem_User");
      break;
    }
    case 14: {
      retVal = res.getString("lblTimestamp1");
      break;
    }
    case 15: {
      retVal = res.getString("cbImportWearerTrans");
      break;
    }
    case 16: {
      retVal = res.getString("cbImportGarmTrans");
      break;
    }
    case 17: {
      retVal = res.getString("txtImportIDCodeLength");
      break;
    }
    case 18: {
      retVal = res.getString("lblImportReasonCode");
      break;
    }
    case 19: {
      retVal = res.getString("lblImportRagReason");
      break;
    }
    case 20: {
      retVal = res.getString("cbProcessOutScan_Text");
      break;
    }
    case 21: {
      retVal = res.getString("cbProcessInScan_Text");
      break;
    }
    case 22: {
      retVal = res.getString("lblRemark");
      break;
    }
    case 23: {
      retVal = res.getString("cbNoRegularOutscan_Text");
      break;
    }
    case COL_SEQUENCE: {
      retVal = res.getString("colSequenceNumber");
      break;
    }
    }
    return retVal;
  }

  @Override
  public Class<?> getColumnClass(int col) {
    // String.class is the fallback for unlisted indexes. Cases are grouped by type rather than in
    // index order, but each of 0 to 24 appears once.
    Class retVal = String.class;
    switch(col) {
      case 0: {
        retVal = Long.class;
        break;
      }
      case 1: {
        retVal = String.class;
        break;
      }
      case 2: {
        retVal = GarmentDispenserInterfaceComboModel.class;
        break;
      }
      case 3: {
        retVal = java.sql.Date.class;
        break;
      }
      case 4: {
        retVal = java.sql.Date.class;
        break;
      }
      case 5: {
        retVal = java.sql.Date.class;
        break;
      }
      case 6: {
        retVal = Boolean.class;
        break;
      }
      case 15: {
        retVal = Boolean.class;
        break;
      }
      case 16: {
        retVal = Boolean.class;
        break;
      }
      case 17: {
        retVal = Integer.class;
        break;
      }
      case 7: {
        retVal = Integer.class;
        break;
      }
      case 8: {
        retVal = Integer.class;
        break;
      }
      case 9: {
        retVal = Integer.class;
        break;
      }
      case 10: {
        retVal = String.class;
        break;
      }
      case 11: {
        retVal = String.class;
        break;
      }
      case 12: {
        retVal = String.class;
        break;
      }
      case 13: {
        retVal = String.class;
        break;
      }
      case 14: {
        // Column 14 is the only Timestamp column; columns 3 to 5 use java.sql.Date.
        retVal = java.sql.Timestamp.class;
        break;
      }
      case 18: {
        retVal = String.class;
        break;
      }
      case 19: {
        retVal = String.class;
        break;
      }
      case 20: {
        retVal = Boolean.class;
        break;
      }
      case 21: {
        retVal = Boolean.class;
        break;
      }
      case 22: {
        retVal = String.class;
        break;
      }
      case 23: {
        retVal = Boolean.class;
        break;
      }
      case COL_SEQUENCE: {
        retVal = String.class;
        break;
      }
      default: {
        retVal = String.class;
      }
    }
    return retVal;
  }

  public String getColumnProperty(int col) {
    // Returns null for every column, so this model ties no column to a property name.
    return null;
  }
}
