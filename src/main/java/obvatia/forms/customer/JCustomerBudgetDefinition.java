/*
 * Swing form that shows and edits one customer budget definition. mapObjectToScreen fills the
 * fields from a CustomerBudgetDefinition and sets which of them are editable, and
 * mapScreenToObject copies the edited values back. validateObject adds a check on the budget
 * period to the base checks. load, create, store and remove go through the customer manager of
 * ProxyAppServer, and load also fetches the budget's invoice line types, which the child table
 * shows.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.bl.garment.BudgetUnit;
import obvatia.forms.garment.BudgetUnitComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A budget of a customer: code, period, budget unit, whether it is a piece rate or a fixed fee
 * and whether it is used for invoicing and reporting, with the invoice line types it covers.
 */
public class JCustomerBudgetDefinition extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private JABSDateField dfStartDate;
	private JABSDateField dfEndDate;
	private BudgetUnitComboBox cmbBudgetUnit;
	private ABSRBBtnGroup rbBudgetType;
	private JABSCheckBox cbInvoicing;
	private JABSCheckBox cbReporting;
	private InvoiceLineTypeBudgetChildTable invoiceLineTypesTable;

	/**
	 * Starts with an empty CustomerBudgetDefinition, so the form has a current object before
	 * anything is loaded.
	 */
	public JCustomerBudgetDefinition(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new CustomerBudgetDefinition());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
		// Code, both dates and the budget unit are marked not null. The description is optional
		// and holds up to 40 characters.
		txtCode = new JABSStringTextField();
		txtCode.setNoOfChars(10);
		txtCode.setNotNull(true);
		txtCode.setFieldName(res.getString("lblCode"));
		txtCode.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtDescription = new JABSStringTextField();
		txtDescription.setNoOfChars(40);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		dfStartDate.setFieldName(res.getString("lblStartDate"));
		dfEndDate = new JABSDateField();
		dfEndDate.setNotNull(true);
		dfEndDate.setFieldName(res.getString("lblEndDate"));
		cmbBudgetUnit = BudgetUnitComboBox.createComboBox(getDialogInfo());
		cmbBudgetUnit.setNotNull(true);
		cmbBudgetUnit.setFieldName(res.getString("lblBudgetUnitCode"));
		cmbBudgetUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Fills the unit list so that mapObjectToScreen can later select a unit by its ID.
		cmbBudgetUnit.refresh(null);
		// Button index 0 is piece rate and index 1 is fixed fee, in the order BudgetTypeRBBtnGroup
		// gives them.
		rbBudgetType = new BudgetTypeRBBtnGroup().createABSRBBtnGroup();
		cbInvoicing = new JABSCheckBox(res.getString("lblInvoicing"));
		cbReporting = new JABSCheckBox(res.getString("lblReporting"));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows start at 1, and each addRow returns the next free row: code 1, description 2, start
		// date 3, end date 4, unit 5, budget type 6.
		int row = addRow(panel, 1, "lblCode", txtCode);
		row = addRow(panel, row, "lblDescription", txtDescription);
		row = addRow(panel, row, "lblStartDate", dfStartDate);
		row = addRow(panel, row, "lblEndDate", dfEndDate);
		row = addRow(panel, row, "lblBudgetUnitCode", cmbBudgetUnit);
		JPanel types = new JPanel();
		types.add(rbBudgetType.getRBButton(0));
		types.add(rbBudgetType.getRBButton(1));
		row = addRow(panel, row, "lblBudgetType", types);
		// Row 7 holds invoicing and row 8 holds reporting, both in the field column with no label.
		panel.addComponent(cbInvoicing, row++, 2);
		panel.addComponent(cbReporting, row, 2);
		invoiceLineTypesTable = new InvoiceLineTypeBudgetChildTable(this);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(invoiceLineTypesTable, BorderLayout.CENTER);
	}

	/**
	 * Puts the label in column 1 and the field in column 2, links the label to the field, and
	 * returns the row after this one.
	 */
	private int addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	/** The budget period is filled in and does not end before it starts (tells the user otherwise). */
	public boolean checkStartAndEndDate() {
		// Both dates must be set before they are compared. A missing date ends the check with a
		// message and false.
		if (dfStartDate.getSQLDate() == null || dfEndDate.getSQLDate() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgFillStartAndEndDate"), res.getString("title"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Only a start after the end fails, so a period that starts and ends on the same day
		// passes.
		if (ABSDateUtils.compareSQLDates(dfStartDate.getSQLDate(), dfEndDate.getSQLDate()) > 0) {
			JOptionPane.showMessageDialog(this, res.getString("msgEndDateBeforeStartDate"), res.getString("title"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CustomerBudgetDefinition budget = (CustomerBudgetDefinition) object;
		txtCode.setText(budget.getCode());
		txtDescription.setText(budget.getDescription());
		dfStartDate.setDate(budget.getStartDate());
		dfEndDate.setDate(budget.getEndDate());
		if (budget.getBudgetUnit() != null) {
			cmbBudgetUnit.setSelectedItemByID(budget.getBudgetUnit().getID());
		} else {
			cmbBudgetUnit.setSelectedNullItem();
		}
		rbBudgetType.setSelectedValue(budget.getBudgetType());
		cbInvoicing.setSelected(budget.isUsedForInvoicing());
		cbReporting.setSelected(budget.isUsedForReporting());
		// Editing needs canEnable and no inquiry mode. The code is also locked unless the mode is
		// add or duplicate, so a stored budget keeps its code.
		boolean editable = canEnable() && !isInquiryMode();
		for (Component field : new Component[] {txtDescription, dfStartDate, dfEndDate, cmbBudgetUnit, cbInvoicing, cbReporting}) {
			field.setEnabled(editable);
		}
		rbBudgetType.setEnabled(editable);
		txtCode.setEnabled(editable && (isAddMode() || isDuplicateMode()));
		// The table gets the form's access level only when the form is editable and the budget has
		// an ID above zero. A new budget with ID 0 gets level 1.
		invoiceLineTypesTable.setAccessLevel(editable && budget.getID() > 0 ? getAccessLevel() : 1);
		invoiceLineTypesTable.populate(budget.getAllCustomerBudgetLineTypes());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CustomerBudgetDefinition budget = (CustomerBudgetDefinition) object;
		// The customer comes from the parent object only when the budget has none yet, so a loaded
		// budget keeps its own customer.
		if (budget.getCustomer() == null && getParentObject() instanceof Customer customer) {
			budget.setCustomer(customer);
		}
		budget.setCode(txtCode.getText().trim());
		budget.setDescription(txtDescription.getText().trim());
		budget.setStartDate(dfStartDate.getSQLDate());
		budget.setEndDate(dfEndDate.getSQLDate());
		budget.setBudgetUnit((BudgetUnit) cmbBudgetUnit.getSelectedItem());
		budget.setBudgetType(rbBudgetType.getSelectedValue());
		budget.setUsedForInvoicing(cbInvoicing.isSelected());
		budget.setUsedForReporting(cbReporting.isSelected());
	}

	@Override
	protected boolean validateObject() {
		// Because of the short-circuit, the date dialog appears only after the base validation
		// passes.
		return super.validateObject() && checkStartAndEndDate();
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The line types are a second call, made only when the budget was found. A null result is
		// returned as it is.
		CustomerBudgetDefinition budget = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(id, CustomerBudgetDefinition.class);
		if (budget != null) {
			budget.setAllCustomerBudgetLineTypes(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getInvoiceLinesTypesForCustomerBudget(id));
		}
		return budget;
	}

	@Override
	public void create() throws Exception {
		// The generated ID is written back to the current object, so a later store or remove
		// refers to the new record.
		getCurrentObject().setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), CustomerBudgetDefinition.class);
	}

	/** Budget type: 0 piece rate, 1 fixed fee. */
	public static class BudgetTypeRBBtnGroup extends ABSRBBtnGroupModel {
		/**
		 * A static nested class cannot use the form's res field, so it loads the same bundle
		 * itself.
		 */
		public BudgetTypeRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
			configureABSRBBtnGroup(false, res.getString("lblPieceRate"), res.getString("lblFixedFee"));
		}
	}
}
