/*
 * Provides a combo box of every LTXSortingDevice, filled by refresh() from the application
 * server's PWB manager. When loading fails, the error is reported and the list emptied. Column 0
 * of the model shows the code, column 1 the description.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

public class LTXSortingStationComboBox
        extends JABSComboBox {
  private LTXSortingStationComboModel model;

  /**
   * The constructor is public, but its model type is private, so code outside this class gets an
   * instance through createComboBox.
   */
  public LTXSortingStationComboBox(DTODialogInfo dialogInfo, LTXSortingStationComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  public static LTXSortingStationComboBox createComboBox(DTODialogInfo dialogInfo) {
    LTXSortingStationComboModel model = new LTXSortingStationComboModel();
    return new LTXSortingStationComboBox(dialogInfo, model);
  }

  public void refresh() {
    try {
      model.setDataArray(
              ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).
                      genericGetAll(null, LTXSortingDevice.class));
    } catch (Exception ex) {
      // Reports the failure and clears the list rather than leaving rows from an earlier load.
      ExceptionHandler.handle(ex);
      model.removeAllRows();
    }
  }

  
  private static class LTXSortingStationComboModel
                extends ABSCodeDescriptionTableModel  {
    public Object getValueAt(int row, int col) {
      String code;
      switch(col){
        case 0: code = ( (LTXSortingDevice) getObjectAt(row)).getCode(); break;
        case 1: code = ( (LTXSortingDevice) getObjectAt(row)).getDescription(); break;
        default: code = null;
      }
      return code;
    }
  }
}
