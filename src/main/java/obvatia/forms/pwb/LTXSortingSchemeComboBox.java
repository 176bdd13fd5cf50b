/*
 * Provides a combo box of sorting schemes, created only through createComboBox so that the box and
 * its code/description model are paired. refresh() loads every scheme from the application
 * server's PWB manager; setModelData replaces the list directly without a server call.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

public class LTXSortingSchemeComboBox 
extends JABSComboBox{
  
  public static LTXSortingSchemeComboBox createComboBox(DTODialogInfo dialogInfo){
    LTXSortingSchemeComboModel tableModel = new LTXSortingSchemeComboModel();
    return new LTXSortingSchemeComboBox(dialogInfo ,tableModel);
  }

  private LTXSortingSchemeComboBox(DTODialogInfo dialogInfo, LTXSortingSchemeComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }
  
  public void refresh() {
    try{
      model.setDataArray(
              ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                .genericGetAll(null, LTXSortingScheme.class));
    } catch (Exception ex) {
      // On failure the error is reported and the list emptied, so rows from an earlier load do not
      // remain.
      ExceptionHandler.handle(ex);
      model.removeAllRows();
    }
  }
  
  public void setModelData(ArrayList data){
    model.setDataArray(data);
  }
  private LTXSortingSchemeComboModel model;
  public static final class LTXSortingSchemeComboModel
  extends ABSCodeDescriptionTableModel {
    /**
     * Column 0 shows the scheme code, column 1 its description; other columns give null.
     */
    public Object getValueAt(int row, int col) {
      String code;
      switch(col){
        case 0: code = ( (LTXSortingScheme) getObjectAt(row)).getCode(); break;
        case 1: code = ( (LTXSortingScheme) getObjectAt(row)).getDescription(); break;
        default: code = null;
      }
      return code;
    }
  }
}
