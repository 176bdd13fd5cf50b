/*
 * Table model for a read-only grid of pick lists, one PickList per row, across seventeen columns.
 * getValueAt, getColumnName, getColumnClass and getColumnProperty all switch on the same column
 * index. A column added or moved must therefore change in all four and in getColumnCount. Labels
 * come from a resource bundle loaded on first use. The area column is hidden unless the stockroom
 * location area setting, read once when the model is built, says yes.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.PickList;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * <p>Title: PickListStatusControlTableModel</p>
 *
 * <p>Description: PickListStatusControlTableModel</p>
 */
public class PickListStatusControlTableModel
    extends ABSPOTableModel {
/**
 * Loaded lazily on the first call to getValueAt or getColumnName, since the model has no
 * constructor that sets it.
 */
private transient ABSResourceBundle res;
    /**
     * Read from the app server once per model instance, so a later change to the setting is seen
     * only by a newly created model.
     */
    private int ssUSESTOCKROOMLOCATIONAREA = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");

    public Object getValueAt(int row, int col) {
        if (res == null)  res = ABSResourceBundle.getBundle("PickListStatusControl_Res");
        // Every row object is cast to PickList, so only pick lists may be put into this model.
        PickList pickList = (PickList)this.getObjectAt(row);
        switch (col) {
        case 0:
            // Column 0 wraps the creation timestamp's milliseconds in a java.sql.Date, matching
            // getColumnClass; column 12 returns the raw timestamp, and a null timestamp stays
            // null.
            return pickList.getCreationTimestamp() != null ? new java.sql.Date(pickList.getCreationTimestamp().getTime()) : null;
        case 1:
            return pickList.getPicklistNumber();
        case 2:
                // A missing stockroom, mobile device or status gives an empty string rather than
                // null.
                return  pickList.getProcessingStockroom() != null ? pickList.getProcessingStockroom().getCode(): "";
        case 3:
            return pickList.getAreaCode();
        case 4:
            return pickList.getQtyToPick();
        case 5:
            return pickList.getQtyPicked();
        case 6:
            return pickList.getNoLocations();
        case 7:
                return pickList.getMobileDevice() != null ?  pickList.getMobileDevice().getCode(): "";
        case 8:
            return pickList.getStatus() != null ? pickList.getStatus().getDescription(ABSSettings.getCurrentLanguage()) : "";
        case 9:
            return pickList.getOrigin();
        case 10:
            // Type codes 1, 2 and 4 get the manual, optimized and route labels from the bundle.
            if (pickList.getPickListType() == 1) {
              return res.getString("lblManualPL");
            }
            else if (pickList.getPickListType() == 2) {
              return res.getString("lblOptimizedPL");
            }
            else if (pickList.getPickListType() == 4) {
              return res.getString("lblRoutePL");
            } 
        case 11:  return pickList.getCompletionDate();
        case 12:  return pickList.getCreationTimestamp();
        case 13: return pickList.getProcessingStockroom() != null ? pickList.getProcessingStockroom().getName(): "";
        case 14: return pickList.getMobileDevice() != null ? pickList.getMobileDevice().getDescription(): "";
        case 15: return pickList.getTimestamp(); 
        // Resolves the user name through the app server each time this cell is read.
        case 16: return ProxyAppServer.getInstance().getSysUserName(pickList.getSystemUserID()); 
        default:
            return null;
        }
    }

    public boolean isCellEditable(int row, int col) {
        // No cell is ever editable.
        return false;
    }

    public int getColumnCount() {
        // Columns 0 to 16; this count must match the cases in the switches below.
        return 17;
    }

    public String getColumnName(int col) {
        if (res == null)  res = ABSResourceBundle.getBundle("PickListStatusControl_Res");
        switch (col) {
        case 0 : return res.getString("date_Text");
        case 1 : return res.getString("pick_list");
        case 2 : return res.getString("stockroom");
        case 3 : return res.getString("area");
        case 4 : return res.getString("pieces_req");
        case 5 : return res.getString("pieces_picked");
        case 6 : return res.getString("locations");
        case 7 : return res.getString("mobile_device");
        case 8 : return res.getString("status");
        case 9 : return res.getString("origin");
        case 10 : return res.getString("type");
        case 11 : return res.getString("completion_date");
        case 12 : return res.getString("creation_timestamp");
        case 13 : return res.getString("stockroom_name");
        case 14 : return res.getString("description");
        case 15 : return res.getString("timestamp");
        case 16 : return res.getString("system_user");
        default : return "";
        }
    }

    public Class getColumnClass(int col) {
        switch (col) {
        case 0: return java.sql.Date.class;
        case 1: return Long.class;
        case 2: return String.class;
        case 3: return String.class;
        case 4: return Integer.class;
        case 5: return Integer.class;
        case 6: return Integer.class;
        case 7: return String.class;
        case 8: return String.class;
        case 9: return Integer.class;
        case 10: return Integer.class;
        case 11: return java.sql.Date.class;
        case 12: return java.sql.Timestamp.class;
        case 13: return String.class;
        case 14: return String.class;
        case 15: return java.sql.Timestamp.class;
        case 16: return String.class;
        default:
            return String.class;
        }
    }
    
    /**
     * Maps each column to a property name; column 12 gives null, and columns 15, 16 and any other
     * index give an empty string.
     */
    public String getColumnProperty(int col) {
        switch (col) {
        case 0: return "creationtimestamp";
        case 1: return "picklistnumber";
        case 2: return "stkcode";
        case 3: return "areacode";
        case 4: return "PIECESTOPICK";
        case 5: return "PIECESPICKED";
        case 6: return "LOCATIONS";
        case 7: return "code";
        case 8: return "STATUSCODE";
        case 9: return "origin";
        case 10: return "picklisttype";
        case 11: return "completiondate";
        case 12: return null;
        case 13: return "stkname";
        case 14: return "description";
        default:
            return "";
        }
    }
  // The area column is only shown when stockroom location areas are in use
  public boolean isColumnSuposeToShow(int columnIndex) {
      if (columnIndex == 3) {
          return (ssUSESTOCKROOMLOCATIONAREA == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES);
      }
      // Every column other than 3 is always shown.
      return true;
  }

}// End of table model
