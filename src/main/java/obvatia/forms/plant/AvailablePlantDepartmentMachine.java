/*
 * Offers the plant's machines that the department does not use yet, to be chosen into its machine
 * list. getInitialCollectionAvailable collects the machine IDs already selected and resolves the
 * plant from the parent table's parent object. It then wraps each remaining machine of that plant
 * in a new PlantDepartmentMachine row.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.bl.product.Machine;
import obvatia.models.plant.PlantDepartmentMachineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the machines of the plant that a plant department uses.
 */
public class AvailablePlantDepartmentMachine extends JABSAvailableOptions {

	public AvailablePlantDepartmentMachine(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
		super(dialogInfo, accessLevel, tablePanel);
		ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
		setTitleForm(res.getString("titlePlantDepartmentMachines"));
		setTitleAvailable(res.getString("titleAvailable"));
		setTitleSelected(res.getString("titleSelected"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new PlantDepartmentMachineTableModel(parentTablePanel);
	}

	/** The plant's machines that the department does not use yet. */
	@Override
	public List getInitialCollectionAvailable() {
		List<Long> chosen = new ArrayList<>();
		for (Object selected : getCollectionSelected()) {
			// Assumes every selected row is a PlantDepartmentMachine with a machine set. Example:
			// with machines 3 and 7 selected, a plant with machines 3, 5 and 7 offers only 5.
			chosen.add(((PlantDepartmentMachine) selected).getMachine().getID());
		}
		PersistentObject plant = parentTablePanel.getParentPresentationObjectGeneric() == null ? null
				: parentTablePanel.getParentPresentationObjectGeneric().getParentObject();
		// Without a parent object, the plant of the current business unit is used.
		long plantID = plant != null ? plant.getID() : ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		List<PlantDepartmentMachine> available = new ArrayList<>();
		try {
			for (Machine machine : ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllMachinesForPlant(plantID)) {
				if (!chosen.contains(machine.getID())) {
					PlantDepartmentMachine row = new PlantDepartmentMachine();
					row.setMachine(machine);
					available.add(row);
				}
			}
		} catch (Exception ex) {
			// On failure the error is handled, and the rows built so far are returned, possibly
			// none.
			ExceptionHandler.handle(ex);
		}
		return available;
	}
}
