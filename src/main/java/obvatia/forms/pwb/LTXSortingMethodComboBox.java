/*
 * Provides a combo box of sorting methods loaded from the application server's PWB manager.
 * refresh() loads every method. refresh(int) loads every method for -1, or only those whose
 * SORTTYPE equals the given value, and skips the server call when the type matches the last one
 * loaded. When loading fails, the error is reported and the list is emptied.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.LTXSortingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

public class LTXSortingMethodComboBox 
extends JABSComboBox{
  /**
   * Starts at -999 so the first refresh(int) call with any other value always loads.
   */
  private int prevSortType = -999;
  
  public static LTXSortingMethodComboBox createComboBox(DTODialogInfo dialogInfo){
    LTXSortingMethodComboModel tableModel = new LTXSortingMethodComboModel();
    return new LTXSortingMethodComboBox(dialogInfo ,tableModel);
  }

  private LTXSortingMethodComboBox(DTODialogInfo dialogInfo, LTXSortingMethodComboModel model) {
    super(dialogInfo, model);
    // Kept as the concrete model type so setDataArray and removeAllRows can be called without
    // casts.
    this.model = model;
  }
  
  public void refresh() {
    try{
      model.setDataArray(
              ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                .genericGetAll(null, LTXSortingMethod.class));
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
      model.removeAllRows();
    }
  }
  
  public void refresh(int sortType){
    try{
        // Example: refresh(1) followed by refresh(1) makes one server call; the second returns at
        // once. refresh() and setModelData do not change prevSortType, so after them a call with
        // the last type still skips.
        if (sortType == prevSortType) {
            return;
        }
        if (sortType == -1){
            model.setDataArray(
            ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
             .genericGetAll(null, LTXSortingMethod.class));
        } else {
            SelectionCriteria sc = new SelectionCriteria();
            // The condition filters on the passed sortType.
            sc.addCondition("SORTTYPE",
                    SelectionCriteria.EQUAL, Integer.valueOf(sortType), 
                    SelectionCriteria.AND);
            model.setDataArray(
            ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
             .genericGetAll(sc, LTXSortingMethod.class));
        }
        // Recorded only after a successful load; if loading throws, prevSortType keeps its old
        // value, so a retry with the same type reloads.
        prevSortType = sortType;
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
      // Clears the list so no rows from an earlier load remain after a failure.
      model.removeAllRows();
    }
  }
  /**
   * Replaces the list directly, with no server call and no change to prevSortType.
   */
  public void setModelData(ArrayList data){
    model.setDataArray(data);
  }
  private LTXSortingMethodComboModel model;
  public static final class LTXSortingMethodComboModel
  extends ABSCodeDescriptionTableModel {
    /**
     * Column 0 shows the code, column 1 the description; any other column is null.
     */
    public Object getValueAt(int row, int col) {
      String code;
      switch(col){
        case 0: code = ( (LTXSortingMethod) getObjectAt(row)).getCode(); break;
        case 1: code = ( (LTXSortingMethod) getObjectAt(row)).getDescription(); break;
        default: code = null;
      }
      return code;
    }
  }
}
