package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.MobileDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

/**
 * Combo box of mobile devices (hand-held terminals), shown as code and description.
 */
public class MobileDeviceComboBox extends JABSComboBox {

	private static final long serialVersionUID = 1L;

	private MobileDeviceComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new ABSPOTableModel());
	}

	public static MobileDeviceComboBox createComboBox(DTODialogInfo dialogInfo) {
		// The factory loads no devices; refresh or refreshAll fills the list.
		return new MobileDeviceComboBox(dialogInfo);
	}

	@Override
	protected String getDisplayText(Object value) {
		// Code and description are joined: code HT01 with description Scanner shows "HT01 -
		// Scanner". Any other value uses the default text.
		return value instanceof MobileDevice md ? md.getCode() + " - " + md.getDescription() : super.getDisplayText(value);
	}

	/** The devices that meet the criteria (null: all devices). */
	public void refreshAll(SelectionCriteria sc) {
		try {
			tableModel.setDataArray(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, MobileDevice.class));
		} catch (Exception ex) {
			// On a failure the error is handled and the list keeps whatever it held before.
			ExceptionHandler.handle(ex);
		}
	}

	/** The devices an employee may use in a plant, the machine's (workspot) or the handheld ones. */
	public void refresh(long employeeID, boolean workspot, long plantID) {
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("employee_id", SelectionCriteria.EQUAL, employeeID, SelectionCriteria.AND);
		// The workspot flag is compared as the letters Y and N, so the boolean is mapped to them.
		sc.addCondition("workspot", SelectionCriteria.EQUAL, workspot ? "Y" : "N", SelectionCriteria.AND);
		// All three conditions are joined with AND: a device must match the employee, the workspot
		// flag and the plant.
		sc.addCondition("plant", SelectionCriteria.EQUAL, plantID, SelectionCriteria.AND);
		refreshAll(sc);
	}
}
