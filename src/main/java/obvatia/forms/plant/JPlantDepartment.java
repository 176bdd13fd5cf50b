/*
 * Edits a department of a plant: code, description, default flag and internet work order flag,
 * with finishing methods and machines on two tabs. Finishing methods travel with the department
 * object: they are shown from it and written back to it from the table's data. Machines are loaded
 * separately and only for a stored department. The code is editable only when adding or
 * duplicating. A department without a plant takes the plant of the parent form on save.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * A department of a plant: code, description, default flag and use on internet work orders, with
 * its finishing methods and its machines.
 */
public class JPlantDepartment extends JABSPresentationObject {

	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private JABSCheckBox cbDefault;
	private JABSCheckBox cbUseOnInternetWO;
	private PlantDepartmentFinMethodTable finishingMethodsTable;
	private PlantDepartmentMachineTable machinesTable;

	public JPlantDepartment(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new PlantDepartment());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");
		txtCode = new JABSStringTextField(6);
		txtCode.setUppercase(true);
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbDefault = new JABSCheckBox(res.getString("lblDefault_Text"));
		cbUseOnInternetWO = new JABSCheckBox(res.getString("lblUseOnInternetWO_Text"));
		finishingMethodsTable = new PlantDepartmentFinMethodTable(this);
		machinesTable = new PlantDepartmentMachineTable(this);
		JLabel lblCode = new JLabel(res.getString("lblCode_Text"));
		lblCode.setLabelFor(txtCode);
		JLabel lblDescription = new JLabel(res.getString("lblDescription_Text"));
		lblDescription.setLabelFor(txtDescription);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblCode, 1, 1);
		panel.addComponent(txtCode, 1, 2);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(cbDefault, 3, 2);
		panel.addComponent(cbUseOnInternetWO, 4, 2);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("tabFinishingMethods"), finishingMethodsTable);
		tabs.addTab(res.getString("titlePlantDepartmentMachines"), machinesTable);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		PlantDepartment department = (PlantDepartment) object;
		txtCode.setText(department.getCode());
		// An existing department keeps its code; only add and duplicate modes allow typing one.
		txtCode.setEnabled(isAddMode() || isDuplicateMode());
		txtDescription.setText(department.getDescription());
		cbDefault.setSelected(department.isDefault());
		cbUseOnInternetWO.setSelected(department.isUseOnInternetWO());
		// Finishing methods come from the department object itself, so a new department shows
		// whatever list it carries.
		finishingMethodsTable.populate(department.getAllFinishingMethods());
		// Machines are fetched only for a stored department (ID above 0). A new one gets an
		// emptied table, so machines of a previously shown department do not remain.
		if (department.getID() > 0) {
			machinesTable.populate();
		} else {
			machinesTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		PlantDepartment department = (PlantDepartment) object;
		// Takes the plant from the parent form only when the department has none and the parent
		// object is a Plant; otherwise the plant is left as it is.
		if (department.getPlant() == null && getParentObject() instanceof Plant plant) {
			department.setPlant(plant);
		}
		department.setCode(txtCode.getText());
		department.setDescription(txtDescription.getText());
		department.setDefault(cbDefault.isSelected());
		department.setUseOnInternetWO(cbUseOnInternetWO.isSelected());
		// The table's current rows replace the department's finishing methods.
		department.setAllFinishingMethods(finishingMethodsTable.getTableModel().getDataArray());
	}

	@Override
	public JComponent getFocusedComponent(int mode) {
		// For mode 2, focus goes to the description; for every other mode, it goes to the code.
		return mode == 2 ? txtDescription : txtCode;
	}
}
