/*
 * Edits one special charge of a customer as a row of the customer's grid, with no save of its own
 * to the server. load looks the charge up in the grid's list first and falls back to the billing
 * manager only for a saved customer. mapObjectToScreen fills the fields and decides which are
 * editable, mapScreenToObject copies them back and attaches the parent customer, and
 * validateObject checks the limits and duplicates. create and store only flag the charge for
 * insert or update and mark the parent form changed, so the charge is written later with the
 * customer.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.sql.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * A special charge of a customer (for example a delivery or environment charge): the charge
 * (shown), its new amount or percentage with the date it applies from, and the minimum and maximum
 * amount. The changes stay with the customer's charges and are saved with the customer.
 */
public class JCustomerSpecialCharge extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtSpecialCharge;
	private JABSRedisplayField txtBusinessUnit;
	private JLabel lblAmount;
	private JABSRealTextField txtAmount;
	private JABSDateField dfStartDate;
	private JABSRealTextField txtMinimumAmount;
	private JABSRealTextField txtMaximumAmount;
	/** The charges of the customer's grid (a charge is listed once). */
	private final transient List<?> charges;

	/**
	 * charges may be null; then no duplicate check is done and load goes straight to the server.
	 */
	public JCustomerSpecialCharge(DTODialogInfo dialogInfo, List charges) {
		super(dialogInfo);
		this.charges = charges;
		setCurrentObject(new CustomerSpecialCharge());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CustomerSpecialCharges_Res");
		txtSpecialCharge = new JABSRedisplayField();
		txtSpecialCharge.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtBusinessUnit = new JABSRedisplayField();
		txtBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblAmount = new JLabel(res.getString("lblAmount"));
		txtAmount = new JABSRealTextField(10, 2);
		txtAmount.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		dfStartDate.setFieldName(res.getString("lblStartDate"));
		txtMinimumAmount = new JABSRealTextField(10, 2);
		txtMinimumAmount.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtMaximumAmount = new JABSRealTextField(10, 2);
		txtMaximumAmount.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows start at 1 and addRow returns the next free row, so the fields stack as code,
		// business unit, amount, start date, minimum, maximum.
		int row = addRow(panel, 1, new JLabel(res.getString("lblCode")), txtSpecialCharge);
		row = addRow(panel, row, new JLabel(res.getString("lblBusinessUnitCode")), txtBusinessUnit);
		row = addRow(panel, row, lblAmount, txtAmount);
		row = addRow(panel, row, new JLabel(res.getString("lblStartDate")), dfStartDate);
		row = addRow(panel, row, new JLabel(res.getString("lblMinimumAmount")), txtMinimumAmount);
		addRow(panel, row, new JLabel(res.getString("lblMaximumAmount")), txtMaximumAmount);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * Links the label to the field, puts them in columns 1 and 2 of the given row, and returns row
	 * + 1 so calls can be chained.
	 */
	private static int addRow(ABSGridBagPanel panel, int row, JLabel label, Component field) {
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CustomerSpecialCharge charge = (CustomerSpecialCharge) object;
		DescriptionObject description = charge.getDescription(ABSSettings.getCurrentLanguage());
		txtSpecialCharge.setText(charge.getCode(), description != null ? description.getDescription() : charge.getDescription());
		txtBusinessUnit.setText(charge.getBusinessUnit() == null ? "" : charge.getBusinessUnit().getCode(),
				charge.getBusinessUnit() == null ? "" : charge.getBusinessUnit().getDescription());
		// a charge is either a fixed amount or a percentage
		lblAmount.setText(res.getString(charge.isFixedAmount() ? "lblAmount" : "lblPercentage"));
		// The same field holds the new amount for a fixed charge and the new percentage otherwise;
		// mapScreenToObject writes it back the same way.
		txtAmount.setValue(charge.isFixedAmount() ? charge.getNewAmount() : charge.getNewPercentage());
		// With no start date the field proposes today.
		dfStartDate.setDate(charge.getStartDate() != null ? charge.getStartDate() : new Date(System.currentTimeMillis()));
		txtMinimumAmount.setValue(charge.getMinimumAmount());
		txtMaximumAmount.setValue(charge.getMaximumAmount());
		boolean editable = canEnable() && !isInquiryMode();
		txtAmount.setEnabled(editable);
		dfStartDate.setEnabled(editable);
		// Minimum and maximum can only be edited when the charge has such a limit; otherwise they
		// just show the stored values.
		txtMinimumAmount.setEnabled(editable && charge.isHasMinim());
		txtMaximumAmount.setEnabled(editable && charge.isHasMaxim());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CustomerSpecialCharge charge = (CustomerSpecialCharge) object;
		// This must branch on isFixedAmount exactly as mapObjectToScreen does, or a percentage
		// would be saved as an amount.
		if (charge.isFixedAmount()) {
			charge.setNewAmount(txtAmount.getValue());
		} else {
			charge.setNewPercentage(txtAmount.getValue());
		}
		charge.setStartDate(dfStartDate.getSQLDate());
		charge.setMinimumAmount(txtMinimumAmount.getValue());
		charge.setMaximumAmount(txtMaximumAmount.getValue());
		// A charge without a customer gets the parent form's customer; an existing link is kept.
		if (charge.getCustomer() == null && getParentObject() instanceof Customer customer) {
			charge.setCustomer(customer);
		}
	}

	/** The minimum may not exceed the maximum, and the charge is listed once for the customer. */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject()) {
			return false;
		}
		// Checked only when both limits are editable and a maximum is set: minimum 50 with maximum
		// 30 fails, while minimum 50 with maximum 0 passes because 0 skips the check.
		if (txtMaximumAmount.isEnabled() && txtMinimumAmount.isEnabled() && txtMaximumAmount.getValue() > 0
				&& txtMinimumAmount.getValue() > txtMaximumAmount.getValue()) {
			JOptionPane.showMessageDialog(this, res.getString("msgMinimumAboveMaximum"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		CustomerSpecialCharge charge = (CustomerSpecialCharge) getCurrentObject();
		// Only adding or duplicating is checked. A row counts as the same charge when its ID
		// matches; the current object itself is skipped by reference, so a grid that already holds
		// it does not trip the check.
		if (charges != null && (isAddMode() || isDuplicateMode())) {
			for (Object row : charges) {
				if (row != charge && row instanceof CustomerSpecialCharge other && other.getID() == charge.getID()) {
					JOptionPane.showMessageDialog(this, res.getString("msgOnlyOneSpecialCharge"), res.getString("msgError"),
							JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
		}
		return true;
	}

	/** The charge as the customer's grid holds it (with changes not saved yet), else the saved one. */
	@Override
	public PersistentObject load(long id) throws Exception {
		// Grid rows win over the server so that unsaved edits, including charges not inserted yet,
		// are shown; the first row with the ID is returned.
		if (charges != null) {
			for (Object row : charges) {
				if (row instanceof CustomerSpecialCharge charge && charge.getID() == id) {
					return charge;
				}
			}
		}
		Customer customer = getParentObject() instanceof Customer c ? c : null;
		// Without a parent customer, or with one not saved yet (ID 0 or less), null is returned.
		return customer == null || customer.getID() <= 0 ? null
				: ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCustomerSpecialCharge(customer.getID(), id);
	}

	/** The charge stays in the customer's grid: it is saved with the customer. */
	@Override
	public void create() throws Exception {
		((CustomerSpecialCharge) getCurrentObject()).setDbFlag('I');
		markCustomerChanged();
	}

	@Override
	public void store() throws Exception {
		CustomerSpecialCharge charge = (CustomerSpecialCharge) getCurrentObject();
		// A charge created before the customer is saved keeps 'I' through later edits, so it is
		// still inserted, not updated; any other charge becomes 'U'.
		if (charge.getDbFlag() != 'I') {
			charge.setDbFlag('U');
		}
		markCustomerChanged();
	}

	private void markCustomerChanged() {
		// Marks the parent form of the dialog's table panel as changed; if the dialog, table panel
		// or parent form is missing, nothing is marked.
		if (getParentDataEntryForm() instanceof obvatia.swing.JDataEntryDialog dialog && dialog.getTablePanel() != null
				&& dialog.getTablePanel().getParentPresentationObject() != null) {
			dialog.getTablePanel().getParentPresentationObject().setSomethingChanged(true);
		}
	}
}
