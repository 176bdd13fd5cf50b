/*
 * Edits a customer's cost center: a labelled panel of its fields above a
 * CostCenterSpecialChargesTable grid of its own special charges. The cost center's customer comes
 * from the object itself or, for a new one, from a parent Customer; its ID scopes the contact
 * person and group combos, and it is written onto a cost center that has none. The special charges
 * tick box and the grid work together: ticking refreshes the grid's toolbar, and create and store
 * save the grid's lines only while the box is ticked, after the cost center itself is saved.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.CostCenterGroup;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

/**
 * A cost center of a customer: code, description, contact person, group, the references put on
 * its invoices and, when it has specific special charges, those charges.
 */
public class JCostCenter extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private ContactPersonComboBox cmbContactPerson;
	private CostCenterGroupComboBox cmbCostCenterGroup;
	private JABSCheckBox cbBudgetRelevant;
	private JABSStringTextField txtRequisitionNumber;
	private JABSStringTextField txtAccountingString;
	private JABSStringTextField txtEanNumber;
	private JABSStringTextField txtPONumber;
	private JABSCheckBox cbSpecificSpecialCharge;
	private CostCenterSpecialChargesTable specialChargesTable;

	public JCostCenter(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new CostCenter());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CostCenter_Res");
		txtCode = textField("txtCode", 10, true, "lblCode");
		txtDescription = textField("txtDescription", 40, true, "lblDescription");
		cmbContactPerson = ContactPersonComboBox.createComboBox(getDialogInfo());
		cmbContactPerson.setName("cmbContactPerson");
		cmbContactPerson.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbCostCenterGroup = CostCenterGroupComboBox.createComboBox(getDialogInfo());
		cmbCostCenterGroup.setName("cmbCostCenterGroup");
		cmbCostCenterGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbBudgetRelevant = new JABSCheckBox(res.getString("cbBudgetRelevant_Text"));
		txtRequisitionNumber = textField("txtRequisitionNumber", 30, false, "lblRequisitionNumber");
		txtAccountingString = textField("txtAccountingString", 40, false, "lblAccountingString");
		txtEanNumber = textField("txtEanNumber", 13, false, "lblEanNumber");
		txtPONumber = textField("txtPONumber", 30, false, "lblPONumber");
		cbSpecificSpecialCharge = new JABSCheckBox(res.getString("cbSpecificSpecialCharge_Text"));
		// The grid is assigned further down in jbInit, so the listener reads the field when
		// clicked instead of capturing it now.
		cbSpecificSpecialCharge.addActionListener(e -> specialChargesTable.refreshToolbar(cbSpecificSpecialCharge.isSelected()));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each addRow returns the next free row: the code lands on row 1 and the PO number on row
		// 8, so the budget box takes row 9 and the special charges box row 10.
		int row = addRow(panel, 1, "lblCode", txtCode);
		row = addRow(panel, row, "lblDescription", txtDescription);
		row = addRow(panel, row, "lblContactPerson", cmbContactPerson);
		row = addRow(panel, row, "lblCostCenterGroup", cmbCostCenterGroup);
		row = addRow(panel, row, "lblRequisitionNumber", txtRequisitionNumber);
		row = addRow(panel, row, "lblAccountingString", txtAccountingString);
		row = addRow(panel, row, "lblEanNumber", txtEanNumber);
		row = addRow(panel, row, "lblPONumber", txtPONumber);
		panel.addComponent(cbBudgetRelevant, row++, 2);
		panel.addComponent(cbSpecificSpecialCharge, row, 2);
		specialChargesTable = new CostCenterSpecialChargesTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(specialChargesTable, BorderLayout.CENTER);
	}

	private JABSStringTextField textField(String name, int noOfChars, boolean notNull, String labelKey) {
		JABSStringTextField field = new JABSStringTextField();
		field.setName(name);
		field.setNoOfChars(noOfChars);
		field.setNotNull(notNull);
		field.setFieldName(res.getString(labelKey));
		// More than 20 characters gives the long width: the 30- and 40-character fields are long,
		// the code (10) and EAN number (13) medium.
		field.setPreferredSize(noOfChars > 20 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.MEDIUM_FIELD);
		return field;
	}

	private int addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	/** Ticked when the cost center has special charges of its own; it may change while it has none. */
	public JABSCheckBox getCbSpecificSpecialCharge() {
		return cbSpecificSpecialCharge;
	}

	/**
	 * The cost center's own customer wins; one without a customer falls back to a Customer parent,
	 * else null.
	 */
	private Customer customer() {
		CostCenter costCenter = (CostCenter) getCurrentObject();
		if (costCenter != null && costCenter.getCustomer() != null) {
			return costCenter.getCustomer();
		}
		return getParentObject() instanceof Customer customer ? customer : null;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CostCenter costCenter = (CostCenter) object;
		Customer customer = customer();
		// Without a customer the combos are refreshed with ID -1.
		long customerID = customer == null ? -1 : customer.getID();
		cmbContactPerson.refresh(customerID, false);
		cmbCostCenterGroup.refresh(customerID);
		txtCode.setText(costCenter.getCode());
		txtDescription.setText(costCenter.getDescription());
		select(cmbContactPerson, costCenter.getContactPerson());
		select(cmbCostCenterGroup, costCenter.getCostCenterGroup());
		cbBudgetRelevant.setSelected(costCenter.isBudgetRelevant());
		txtRequisitionNumber.setText(costCenter.getRequisitionNumber());
		txtAccountingString.setText(costCenter.getAccountingString());
		txtEanNumber.setText(costCenter.getEanNumber());
		txtPONumber.setText(costCenter.getPONumber());
		cbSpecificSpecialCharge.setSelected(costCenter.isSpecificSpecialCharge());

		boolean editable = canEnable() && !isInquiryMode();
		for (Component field : new Component[] {txtDescription, cmbContactPerson, cmbCostCenterGroup, cbBudgetRelevant, txtRequisitionNumber,
				txtAccountingString, txtEanNumber, txtPONumber, cbSpecificSpecialCharge}) {
			field.setEnabled(editable);
		}
		// The code is handled apart from the other fields: only a new or duplicated cost center
		// takes a typed code.
		txtCode.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		specialChargesTable.setAccessLevel(editable ? getAccessLevel() : 1);
		// the grid reads the cost center (and through it the customer) as its own parent object
		specialChargesTable.setParentObject(costCenter);
		if (costCenter.getID() > 0) {
			// populate enables the tick box only while no special charges are stored
			specialChargesTable.populate();
		} else {
			// An unsaved cost center gets an empty grid, and its toolbar follows the tick box
			// rather than stored charges.
			specialChargesTable.getTableModel().setDataArray(null);
			specialChargesTable.refreshToolbar(cbSpecificSpecialCharge.isSelected());
		}
	}

	private static void select(JABSComboBox combo, PersistentObject object) {
		if (object == null) {
			combo.setSelectedNullItem();
		} else {
			combo.setSelectedItemByID(object.getID());
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CostCenter costCenter = (CostCenter) object;
		// Only a cost center without a customer takes the one customer() finds, which may still be
		// null.
		if (costCenter.getCustomer() == null) {
			costCenter.setCustomer(customer());
		}
		costCenter.setCode(txtCode.getText().trim());
		costCenter.setDescription(txtDescription.getText().trim());
		costCenter.setContactPerson((ContactPerson) cmbContactPerson.getSelectedItem());
		costCenter.setCostCenterGroup((CostCenterGroup) cmbCostCenterGroup.getSelectedItem());
		costCenter.setBudgetRelevant(cbBudgetRelevant.isSelected());
		costCenter.setRequisitionNumber(txtRequisitionNumber.getText().trim());
		costCenter.setAccountingString(txtAccountingString.getText().trim());
		costCenter.setEanNumber(txtEanNumber.getText().trim());
		costCenter.setPONumber(txtPONumber.getText().trim());
		costCenter.setSpecificSpecialCharge(cbSpecificSpecialCharge.isSelected());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, CostCenter.class);
	}

	@Override
	public void create() throws Exception {
		// New cost centers go through addCostCenter instead of the generic create; the returned ID
		// is set first, since saveSpecialCharges runs after the cost center is stored.
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).addCostCenter(getCurrentObject()));
		saveSpecialCharges();
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
		saveSpecialCharges();
	}

	/** The special charges of the grid are stored with the cost center, when it has its own. */
	private void saveSpecialCharges() {
		// With the box unticked the grid's lines are not saved at all, and nothing here removes
		// charges already stored.
		if (cbSpecificSpecialCharge.isSelected()) {
			specialChargesTable.saveAllLines();
		}
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), CostCenter.class);
	}

	@Override
	public void actionDestroy() {
		// The grid is released before the form itself; the null check covers a form whose jbInit
		// never built it.
		if (specialChargesTable != null) {
			specialChargesTable.actionDestroy();
		}
		super.actionDestroy();
	}
}
