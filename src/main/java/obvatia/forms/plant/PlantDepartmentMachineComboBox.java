/*
 * Combo box listing the machines of one plant department. It stays empty until
 * refreshForPlantDepartment loads the machines for a department ID from the plant manager.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

/**
 * Combo box of the machines of a plant department.
 */
public class PlantDepartmentMachineComboBox extends JABSComboBox {

	private PlantDepartmentMachineComboBox(DTODialogInfo dialogInfo) {
		super(dialogInfo, new PlantDepartmentMachineComboModel());
	}

	/**
	 * The constructor is private, so instances are created through this factory.
	 */
	public static PlantDepartmentMachineComboBox createComboBox(DTODialogInfo dialogInfo) {
		return new PlantDepartmentMachineComboBox(dialogInfo);
	}

	public void refreshForPlantDepartment(long plantDepartmentID) {
		try {
			// If loading fails, the exception goes to ExceptionHandler and the model keeps its
			// previous rows, because setDataArray is never reached.
			tableModel.setDataArray(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getPlantDepartmentMachineInfoForCombo(plantDepartmentID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}
}
