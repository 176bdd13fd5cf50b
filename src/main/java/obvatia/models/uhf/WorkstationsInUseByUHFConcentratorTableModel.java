/*
 * Lists the workstations linked to UHF reader configurations in a six-column table where every
 * column is a String: code, description, reader IP address, port, and two transaction-type
 * descriptions. Whether the last column is shown depends on the KNT module, which is checked once
 * when the model is created and then used by isColumnSuposeToShow; the superclass decides for the
 * other columns.
 */
package obvatia.models.uhf;

import obvatia.bl.ABSModules;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkstationsInUseByUHFConcentratorTableModel extends ABSPOTableModel {
  private ABSResourceBundle res = ABSResourceBundle.getBundle("UHFConcentrator_Res");
  /**
   * Read once per model instance, so a module change made later is not reflected until a new model
   * is built.
   */
  private boolean hasContainer = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);

  public boolean isColumnSuposeToShow(int columnIndex) {
    if (columnIndex == 5) {
      return hasContainer;
    }
    return super.isColumnSuposeToShow(columnIndex);
  }

  public int getColumnCount() {
    return 6;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    WorkstationUHFReader obj = (WorkstationUHFReader) getObjectAt(rowIndex);
    switch (columnIndex) {
      case 0:
        return obj.getWorkstation().getCode();
      case 1:
        return obj.getWorkstation().getDescription();
      case 2:
        return obj.getUhfReaderConfiguration().getIpAddress();
      case 3:
        // The port is turned into text so that every cell matches the String class reported by
        // getColumnClass.
        return String.valueOf(obj.getUhfReaderConfiguration().getPortNumber());
      case 4:
        return obj.getWorkstation().getUnattendedScanTransactType().getFactoryDescription();
      case 5:
        // Uses the KNT-specific transaction type; this column is hidden when the module is absent.
        return obj.getWorkstation().getUnattendedScanTransactTypeKnt().getFactoryDescription();
      default:
        return null;
    }
  }

  public String getColumnName(int col) {
    String text;
    switch (col) {
      case 0:
        text = res.getString("lblCode_Text");
        break;
      case 1:
        text = res.getString("lblDescription_Text");
        break;
      case 2:
        text = res.getString("lblIpAddress_Text");
        break;
      case 3:
        text = res.getString("lblPortNumber_Text");
        break;
      case 4:
        text = res.getString("lblTransactionType_Text");
        break;
      case 5:
        text = res.getString("lblTransactionType_TextKnt");
        break;
      default:
        text = "";
    }
    return text;
  }

  public Class getColumnClass(int col) {
    return java.lang.String.class;
  }
}
