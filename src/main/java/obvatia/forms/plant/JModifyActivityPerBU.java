/*
 * Edits one activity of a business unit. The activity's code and description are only displayed,
 * never written back. The user picks the invoicing business unit and the service employee. The
 * invoicing combo is filled once, at build time, with the business units of the plant of the
 * current session business unit. mapScreenToObject copies only those two choices into the
 * activity.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.BusinessUnitActivities;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JLabel;

/**
 * An activity of a business unit: which business unit invoices it and which employee services
 * it.
 */
public class JModifyActivityPerBU extends JABSPresentationObject {

	private JABSRedisplayField txtActivity;
	private BusinessUnitComboBox cmbInvoicedBy;
	private JABSEmployeeSearchField srfServiceEmployee;

	public JModifyActivityPerBU(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new BusinessUnitActivities(0));
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("BusinessUnit_Res");
		txtActivity = new JABSRedisplayField();
		txtActivity.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbInvoicedBy = new BusinessUnitComboBox(getDialogInfo());
		cmbInvoicedBy.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Needs ABSSettings to hold a current business unit with a plant when the form is built.
		// The list is not refreshed when a different activity is loaded later.
		cmbInvoicedBy.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
		srfServiceEmployee = new JABSEmployeeSearchField(getDialogInfo(), new ArrayList<>());
		// Limits the employee search to active employees.
		srfServiceEmployee.setFilterForActiveOnly(true);
		srfServiceEmployee.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("Description"), txtActivity);
		addRow(panel, 2, res.getString("colInvoiced_By_Business"), cmbInvoicedBy);
		addRow(panel, 3, res.getString("colEmployeeName"), srfServiceEmployee);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Places the label in column 1 and the component in column 2 of the row, and links the label
	 * to the component.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		BusinessUnitActivities activity = (BusinessUnitActivities) object;
		// Code and description go into the redisplay field together and are never read back in
		// mapScreenToObject.
		txtActivity.setText(activity.getCode(), activity.getDescription());
		cmbInvoicedBy.refreshExtraObjectAndSelect(activity.getInvoicedbyBussinesUnit());
		srfServiceEmployee.setPersistentObject(activity.getServiceEmployee());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		BusinessUnitActivities activity = (BusinessUnitActivities) object;
		activity.setInvoicedbyBussinesUnit((BusinessUnit) cmbInvoicedBy.getObjectSelected());
		activity.setServiceEmployee(srfServiceEmployee.getSelectedEmployee());
	}
}
