/*
 * Combo box of employee functions, created with an empty list and filled by refresh through the
 * plant manager's generic query.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.EmployeeFunction;
import obvatia.models.plant.EmployeeFunctionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;

/**
 * Combo box of employee functions.
 */
public class EmployeeFunctionComboBox extends JABSComboBox {

	private final EmployeeFunctionComboModel functionCmbModel;

	private EmployeeFunctionComboBox(DTODialogInfo dialogInfo, EmployeeFunctionComboModel model) {
		super(dialogInfo, model);
		this.functionCmbModel = model;
	}

	public static EmployeeFunctionComboBox createComboBox(DTODialogInfo dialogInfo) {
		// Starts with an empty list, so the box shows nothing until refresh is called.
		return new EmployeeFunctionComboBox(dialogInfo, new EmployeeFunctionComboModel(new ArrayList()));
	}

	/** Loads the functions, only the active ones when asked. */
	public void refresh(boolean activeOnly) {
		try {
			SelectionCriteria sc = new SelectionCriteria();
			// Example: refresh(true) sends only ACTIVE = 'Y'; refresh(false) sends an empty
			// criteria, so all functions are requested.
			if (activeOnly) {
				sc.addCondition(EmployeeFunction.ACTIVE, SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			}
			functionCmbModel.setDataArray(ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, EmployeeFunction.class));
		} catch (Exception ex) {
			// On failure the error is handled, and the model keeps its former list.
			ExceptionHandler.handle(ex);
		}
	}
}
