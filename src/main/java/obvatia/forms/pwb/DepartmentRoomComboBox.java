/*
 * Combo box of department rooms that loads its list from the server for a department ID. refresh
 * remembers the last department and active-only flag and skips the server call when both repeat.
 * refreshForClientType always reloads but records the same two values.
 */
package obvatia.forms.pwb;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.models.pwb.DepartmentRoomComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class DepartmentRoomComboBox extends JABSComboBox {
  private DepartmentRoomComboModel model;
  /**
   * Starts at -1, so the first refresh with any real department loads.
   */
  private long departmentID = -1;
  private boolean onlyActive = false;

  private DepartmentRoomComboBox(DTODialogInfo dialogInfo, DepartmentRoomComboModel model) {
    super(dialogInfo, model);
    this.model = model;
  }

  public static DepartmentRoomComboBox createComboBox(DTODialogInfo dialogInfo) {
    DepartmentRoomComboModel model = new DepartmentRoomComboModel();
    return new DepartmentRoomComboBox(dialogInfo, model);
  }

  public void refresh(long departmentID)  {
    refresh(departmentID, false);
  }

  public void refresh(long departmentID, boolean onlyActive)  {
    // Example: refresh(5) twice in a row loads once; a following refresh(5, true) loads again.
    if ((this.departmentID == departmentID) && (this.onlyActive == onlyActive)) {
      return;
    }
    // Stored before loading, so if the load fails, a repeat call with the same arguments is
    // skipped.
    this.departmentID = departmentID;
    this.onlyActive = onlyActive;
    List<DepartmentRoom> lines = null;
    try {
      lines = onlyActive ? ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllActiveDepartmentRooms(departmentID) :
                           ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericLoadAll(departmentID, DepartmentRoom.class);
    } catch (Exception ex) {
      ExceptionHandler.handle(ex);
      return;
    } finally {
      // Runs after the catch as well, so a failed load leaves the model with a null list.
      model.setDataArray(lines);
    }
  }

  public void refreshForClientType(long departmentID, int clienttype, boolean onlyActive) {
    // Updates the cached values too, so a following refresh with the same department and flag
    // returns without reloading.
    this.departmentID = departmentID;
    this.onlyActive = onlyActive;
    List<DepartmentRoom> lines = null;
    try {
      lines = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllDepartmentRoomsForClientType(departmentID, clienttype, onlyActive);
    }
    catch (Exception ex) {
      ExceptionHandler.handle(ex);
      return;
    } finally {
      model.setDataArray(lines);
    }
  }

  public boolean containsDepartmentRoom(DepartmentRoom room) {
    // Relies on DepartmentRoom equality as used by List.contains.
    return model.getDataArray().contains(room);
  }
}
