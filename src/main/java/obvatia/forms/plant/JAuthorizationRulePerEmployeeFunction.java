/*
 * Edits one employee-function authorization rule: a start date, an order priority category and an
 * authorization type. The constructor installs an empty rule as the current object. jbInit builds
 * a required date field and two positive number fields, then places them as labelled rows.
 * mapObjectToScreen fills the fields from the rule, and mapScreenToObject writes all three values
 * back into it.
 */
package obvatia.forms.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.EmployeeFunctionAuthDef;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * An authorization rule of an employee function: from which date it applies, to which order
 * priority category, and with which authorization type.
 */
public class JAuthorizationRulePerEmployeeFunction extends JABSPresentationObject {

	private JABSDateField dfStartDate;
	private JABSNumberTextField txtPriorityCategory;
	private JABSNumberTextField txtAuthorizationType;

	public JAuthorizationRulePerEmployeeFunction(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		// Starts with an empty rule, so the form has an object to map before any existing rule is
		// shown.
		setCurrentObject(new EmployeeFunctionAuthDef());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		txtPriorityCategory = new JABSNumberTextField(3);
		txtPriorityCategory.setPositive(true);
		txtPriorityCategory.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		txtAuthorizationType = new JABSNumberTextField(3);
		txtAuthorizationType.setPositive(true);
		txtAuthorizationType.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		addRow(panel, 1, res.getString("Start_Date"), dfStartDate);
		addRow(panel, 2, res.getString("lblPriorityCategory"), txtPriorityCategory);
		addRow(panel, 3, res.getString("lblAuthorizationLevel"), txtAuthorizationType);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * Puts the label in column 1 and the field in column 2 of the given row. setLabelFor links the
	 * label to its field for Swing's label-to-component association.
	 */
	private static void addRow(ABSGridBagPanel panel, int row, String label, java.awt.Component field) {
		JLabel lbl = new JLabel(label);
		lbl.setLabelFor(field);
		panel.addComponent(lbl, row, 1);
		panel.addComponent(field, row, 2);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		EmployeeFunctionAuthDef rule = (EmployeeFunctionAuthDef) object;
		dfStartDate.setDate(rule.getStartDate());
		txtPriorityCategory.setValue(rule.getOrderPriorityCategory());
		txtAuthorizationType.setValue(rule.getAuthorizationType());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		EmployeeFunctionAuthDef rule = (EmployeeFunctionAuthDef) object;
		rule.setStartDate(dfStartDate.getSQLDate());
		// Both number fields are narrowed with an int cast because the rule's category and type
		// setters take int values.
		rule.setOrderPriorityCategory((int) txtPriorityCategory.getValue());
		rule.setAuthorizationType((int) txtAuthorizationType.getValue());
	}
}
