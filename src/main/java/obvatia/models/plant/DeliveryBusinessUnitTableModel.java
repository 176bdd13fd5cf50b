/*
 * Backs an editable table of the delivery business units linked to one business unit, showing each
 * target unit's code, plant, audit data, service days, packing department and four deposit
 * locations. Edits come through setValueAt. A change to a deposit location first asks the server
 * whether packs still sit on the old location. If they do, the user confirms, the packs are moved
 * on the server and the parent presentation object stores the row at once. Other edits only flag
 * the row for insert or update and pass it to updateObject. setParentPresentationObject must be
 * called before editing, since the edit checks, dialogs and store all use the parent.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.ORDeliverBusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.plant.JBusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Timestamp;

import javax.swing.JOptionPane;

/**
 * Table model used for finding existence of packs on the locations of
 * deposit and update all to the new location in case that bu chooses to change
 * the deposit location name.
 */
public class DeliveryBusinessUnitTableModel extends ABSPOChildTableModel {
  /**
   * Transient, so it is null after deserialization. getColumnName reloads it in that case.
   */
  private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
  private JABSPresentationObject parent;
  /**
   * Last row that isCellEditable allowed to be edited. It is set as a side effect of that check,
   * not of an actual edit.
   */
  private ORDeliverBusinessUnit currentRec;
  private DTODialogInfo dialogInfo;

  public DeliveryBusinessUnitTableModel(DTODialogInfo dialogInfo) {
    this.dialogInfo = dialogInfo;
  }

  public void setParentPresentationObject(JABSPresentationObject parentPresentationObject) {
    this.parent = parentPresentationObject;
  }

  /**
   * Twelve columns: 0 to 5 are read-only target and audit data, and 6 to 11 are the editable
   * service and deposit settings.
   */
  public int getColumnCount() {
    return 12;
  }

  public String getColumnName(int col) {
    if (res == null) {
      res = ABSResourceBundle.getBundle("BusinessUnit_Res");
    }
    switch (col) {
      case 0:
        return res.getString("Code");
      case 1:
        return res.getString("Description");
      case 2:
        return res.getString("colPlantCode");
      case 3:
        return res.getString("colPlantName");
      case 4:
        return res.getString("Timestamp");
      case 5:
        return res.getString("System_user");
      case 6:
        return res.getString("ServiceDays");
      case 7:
        return res.getString("PackingDepartment");
      case 8:
        return res.getString("DepositInSterile");
      case 9:
        return res.getString("DepositOutSterile");
      case 10:
        return res.getString("DepositInNonSterile");
      case 11:
        return res.getString("DepositOutNonSterile");
      default:
        return null;
    }
  }

  public boolean isCellEditable(int row, int col) {
    // Under a JBusinessUnit parent that has deposit stock logistics for OR switched off, every
    // cell is read-only.
    if (parent instanceof JBusinessUnit) {
      if (!((JBusinessUnit) parent).isDepositStockLogisticsForOR())
        return false;
    }

    ORDeliverBusinessUnit orDBu = (ORDeliverBusinessUnit) getObjectAt(row);
    // The delivery BU is the same as the current BU. Exclude it from
    // transactions.
    if (orDBu.getOrBU().getID() == orDBu.getDeliverToBU().getID())
      return false;
    // Remember the row being edited.
    currentRec = orDBu;
    // Only service days, packing department and the four deposit locations are editable here; any
    // other column goes to the superclass rule.
    if (col >= 6 && col <= 11)
      return true;
    else
      return super.isCellEditable(row, col);
  }

  /**
   * Deposit columns 8 to 11 and the user column 5 fall to the String default.
   */
  public Class getColumnClass(int col) {
    Class c;
    switch (col) {
      case 4:
        c = java.sql.Timestamp.class;
        break;
      case 6:
        c = Integer.class;
        break;
      case 7:
        c = PlantDepartment.class;
        break;
      default:
        c = String.class;
    }
    return c;
  }

  protected Object getValueAtColumn(IPOChild poChild, int col) {
    ORDeliverBusinessUnit orDBu = (ORDeliverBusinessUnit) poChild;
    switch (col) {
      case 0:
        return orDBu.getDeliverToBU().getCode();
      case 1:
        return orDBu.getDeliverToBU().getDescription();
      case 2:
        return orDBu.getDeliverToBU().getPlant().getCode();
      case 3:
        return orDBu.getDeliverToBU().getPlant().getName();
      case 4:
        return orDBu.getTimestamp();
      case 5:
        // Resolves the user name through the server proxy on every read of this cell.
        return ProxyAppServer.getInstance().getSysUserName(orDBu.getSystemUserID());
      case 6:
        return orDBu.getServiceDays();
      case 7:
        return orDBu.getOrPlantDepartment();
      case 8:
        return orDBu.getDepositInSterile();
      case 9:
        return orDBu.getDepositOutSterile();
      case 10:
        return orDBu.getDepositInNonSterile();
      case 11:
        return orDBu.getDepositOutNonSterile();
    }
    return null;
  }

  public void setValueAt(Object value, int row, int col) {
    // Do not accept empty values.
    if (value == null || "".equals(value))
      return;

    ORDeliverBusinessUnit orDBu = (ORDeliverBusinessUnit) getObjectAt(row);
    switch (col) {
      case 6:
        orDBu.setServiceDays((Integer) value);
        break;
      case 7:
        // A PlantDepartment with a null code is the way to clear the department, and is stored as
        // null.
        PlantDepartment plant = (PlantDepartment) value;
        if (plant.getCode() == null)
          orDBu.setOrPlantDepartment(null);
        else
          orDBu.setOrPlantDepartment((PlantDepartment) value);
        break;
      case 8:
        // locationType 0 to 3 maps to columns 8 to 11 in the same order. A true result means the
        // location edit went through the pack dialog, so this method skips its own flagging and
        // updateObject.
        if (checkIfExistOrPacksInLocation(orDBu, value, 0))
          return;
        break;
      case 9:
        if (checkIfExistOrPacksInLocation(orDBu, value, 1))
          return;
        break;
      case 10:
        if (checkIfExistOrPacksInLocation(orDBu, value, 2))
          return;
        break;
      case 11:
        if (checkIfExistOrPacksInLocation(orDBu, value, 3))
          return;
        break;
    }
    // In case that all well, set dbFlag to be "U" or "I" and
    // finish with current row
    if (orDBu.getDbFlag() == 'X')
      orDBu.setDbFlag(orDBu.getID() > 0 ? 'U' : 'I');
    isAnythingEdited = true;
    try {
      updateObject(row, orDBu, true);
    } catch (TableModelConstraintException e) {
    }
  }

  /**
   * Returns true only when the location changed and packs still sit on the old one. In that case
   * it shows a yes/no dialog; on yes it moves the packs on the server, sets the new value and
   * stores through the parent, and on no it leaves the row unchanged. Otherwise it just writes the
   * new value and returns false so that setValueAt carries on.
   */
  private boolean checkIfExistOrPacksInLocation(ORDeliverBusinessUnit orDBu, Object value, int locationType) {
    // The old location is read before setNewLocationValue runs, so the server calls get the value
    // being replaced.
    String location;
    switch (locationType) {
      case 0:
        location = orDBu.getDepositInSterile();
        break;
      case 1:
        location = orDBu.getDepositOutSterile();
        break;
      case 2:
        location = orDBu.getDepositInNonSterile();
        break;
      case 3:
        location = orDBu.getDepositOutNonSterile();
        break;
      default:
        location = null;
    }
    // String.valueOf is never null here, because setValueAt already rejected a null value.
    if (locationValueChanged(location, String.valueOf(value))
        && existsORPackOnStockLocation(orDBu.getOrBU().getID(), orDBu.getDeliverToBU().getID(), location,
            locationType)) {
      int ret = JOptionPane.showConfirmDialog(getParent(), res.getString("errorThereAreStillPacksOnThisDepositLocation"),
          res.getString("msgError"), JOptionPane.YES_NO_OPTION);
      if (ret == JOptionPane.YES_OPTION) {
        updateDeliveryDepositLocationForORPack(orDBu.getOrBU().getID(), orDBu.getDeliverToBU().getID(), location,
            String.valueOf(value), locationType);
        setNewLocationValue(orDBu, value, locationType);
        updateORDeliveryBU(orDBu);
        // Otherwise, stay on the same row with no update.
      }
      return true;
    } else {
      setNewLocationValue(orDBu, value, locationType);
    }
    return false;
  }

  private void setNewLocationValue(ORDeliverBusinessUnit orDBu, Object value, int locationType) {
    switch (locationType) {
      case 0:
        orDBu.setDepositInSterile(String.valueOf(value));
        break;
      case 1:
        orDBu.setDepositOutSterile(String.valueOf(value));
        break;
      case 2:
        orDBu.setDepositInNonSterile(String.valueOf(value));
        break;
      case 3:
        orDBu.setDepositOutNonSterile(String.valueOf(value));
        break;
    }
  }

  /**
   * True when the old value was null, or when both are set and differ. For example, "A1" to "B2"
   * and null to "B2" count as changed, while "A1" to "A1" does not.
   */
  private boolean locationValueChanged(String oldLocation, String newLocation) {
    return ((oldLocation != null && newLocation != null) && (!oldLocation.equals(newLocation)))
        || (oldLocation == null && newLocation != null);
  }

  /**
   * Defaults to true, so if the server call throws, the exception is handled and the confirmation
   * dialog is still shown.
   */
  private boolean existsORPackOnStockLocation(long buID, long deliveryBUID, String oldLocation, int locationType) {
    boolean ret = true;
    try {
      ret = ProxyAppServer.getInstance().getOrsMgr((dialogInfo)).existsORPackOnDeliveryDepositLocation(buID,
          deliveryBUID, oldLocation, locationType);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }
    return ret;
  }

  private void updateDeliveryDepositLocationForORPack(long buID, long deliveryBUID, String oldLocation,
      String newLocation, int locationType) {
    try {
      ProxyAppServer.getInstance().getOrsMgr(dialogInfo).updateDeliveryDepositLocationForORPack(buID, deliveryBUID,
          oldLocation, newLocation, locationType);
    } catch (ServerArchipelException e) {
      ExceptionHandler.handle(e);
    }
  }

  /**
   * Applies the same 'X' to 'U'/'I' rule as setValueAt, then saves through the parent. Any failure
   * is shown in a cannot-save dialog, not thrown.
   */
  private void updateORDeliveryBU(ORDeliverBusinessUnit orDBu) {
    try {
      // In case that all well, set dbFlag to be "U" or "I" and finish with
      // current row.
      if (orDBu.getDbFlag() == 'X')
        orDBu.setDbFlag(orDBu.getID() > 0 ? 'U' : 'I');
      parent.store();
    } catch (Exception e) {
      ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_save_"));
    }
  }

  public JABSPresentationObject getParent() {
    return parent;
  }

  public ORDeliverBusinessUnit getCurrentRec() {
    return currentRec;
  }

  public void setCurrentRec(ORDeliverBusinessUnit currentRec) {
    this.currentRec = currentRec;
  }

  /**
   * Clears the edited flag that setValueAt sets.
   */
  public void resetAnythingEdited() {
    isAnythingEdited = false;
  }
}
