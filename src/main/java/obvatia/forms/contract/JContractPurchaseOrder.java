/*
 * Lets the user edit one purchase order of a contract and saves it through the contract manager,
 * with one manager call each for load, create, store and remove. jbInit builds the fields, places
 * them two label/field pairs per line through row, and puts the invoice line types and usage
 * tables in tabs. mapObjectToScreen fills everything from the order, showing the contract set by
 * setContract when the order carries none. mapScreenToObject copies back only the editable fields.
 * The invoiced amount, its percentage and the estimated weeks remaining are display-only, and
 * refreshInvoicedAmountAndRelatedFields reloads them without discarding other edits.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.forms.customer.JABSContractSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * A purchase order of a contract: its number, period and value, what happens when it is used up,
 * the invoice line types it pays for and the invoices that used it.
 */
public class JContractPurchaseOrder extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The bundle is loaded in jbInit and read by row, so row can only run after jbInit has set it.
	 */
	private transient ABSResourceBundle res;
	/**
	 * This is the fallback contract shown when the order has none of its own. It also decides the
	 * purchase order type given to the usage table.
	 */
	private transient Contract contract;
	/** The order's contract: chosen for a new order, shown for a stored one. */
	private JABSContractSearchField srfContract;
	private JABSStringTextField txtPurchaseOrderNumber;
	private JABSDateField dfStartDate;
	private JABSDateField dfExpirationDate;
	private JABSRealTextField txtValue;
	private JABSRealRedisplayField txtInvoicedAmount;
	private JABSRealRedisplayField txtPercInvoicedAmount;
	private JABSRedisplayField txtEstWeeksRemaining;
	private JABSRealTextField txtWarnPercentage;
	private JABSSpinField sfWarnDays;
	private JABSRealTextField txtMaxPercentage;
	private JABSOptionsComboBox cmbCloseAction;
	private JABSCheckBox cbSingleCustomerPO;
	private JABSCheckBox cbInvoiceLineTypesPerPo;
	private ContractPOInvoiceLineTypesTable invoiceLineTypesTable;
	private ContractPurchaseOrderUsageTable usageTable;

	public JContractPurchaseOrder(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractPurchaseOrder());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Contract_Res");
		srfContract = new JABSContractSearchField(getDialogInfo());
		srfContract.setNotNull(true);
		srfContract.setFieldName(res.getString("lblContractCode"));
		srfContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtPurchaseOrderNumber = new JABSStringTextField(30);
		txtPurchaseOrderNumber.setNotNull(true);
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		dfExpirationDate = new JABSDateField();
		// the purchase order grids colour each order by its expiry date, which every order carries
		dfExpirationDate.setNotNull(true);
		txtValue = new JABSRealTextField(12, 2);
		txtInvoicedAmount = new JABSRealRedisplayField();
		txtPercInvoicedAmount = new JABSRealRedisplayField();
		txtEstWeeksRemaining = new JABSRedisplayField();
		txtWarnPercentage = new JABSRealTextField(5, 2);
		sfWarnDays = new JABSSpinField();
		// Warning days are limited to the range 0 to 999.
		sfWarnDays.setMinMaxValues(0, 999);
		txtMaxPercentage = new JABSRealTextField(5, 2);
		ABSRBBtnGroupModel closeActionModel = new ABSRBBtnGroupModel();
		// The three labels become the options of the close action combo in this order: close,
		// continue until expired, continue until expired or percentage reached.
		closeActionModel.configureABSRBBtnGroup(res.getString("lbl1Close_PO"), res.getString("lbl2Continue_until_expired"),
				res.getString("lbl3Continue_until_expired_or_percentage_reached"));
		cmbCloseAction = closeActionModel.createComboBox(getDialogInfo());
		cbSingleCustomerPO = new JABSCheckBox(res.getString("colSingleCustomerPO"));
		cbInvoiceLineTypesPerPo = new JABSCheckBox(res.getString("tabInvoiceLineTypes"));
		invoiceLineTypesTable = new ContractPOInvoiceLineTypesTable(this);
		usageTable = new ContractPurchaseOrderUsageTable(this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		line = row(gridBagPanel, line, "lblContractCode", srfContract, "lblPurchaseOrderNumber", txtPurchaseOrderNumber);
		line = row(gridBagPanel, line, "lblStartDate", dfStartDate, "lblPurchaseOrderExpirationDate", dfExpirationDate);
		line = row(gridBagPanel, line, "lblValue", txtValue, "colInvoicedAmount", txtInvoicedAmount);
		line = row(gridBagPanel, line, "colPercInvoicedAmount", txtPercInvoicedAmount, "colEstWeekRemaining", txtEstWeeksRemaining);
		line = row(gridBagPanel, line, "colWarnPercentage", txtWarnPercentage, "colWarnDays", sfWarnDays);
		line = row(gridBagPanel, line, "colMaxPercentage", txtMaxPercentage, "colCloseAction", cmbCloseAction);
		gridBagPanel.addComponent(cbSingleCustomerPO, line, 2);
		gridBagPanel.addComponent(cbInvoiceLineTypesPerPo, line, 4);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("tabInvoiceLineTypes"), invoiceLineTypesTable);
		tabs.addTab(res.getString("ContractPurchaseOrderUsageTable"), usageTable);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private int row(ABSGridBagPanel panel, int line, String key1, java.awt.Component field1, String key2, java.awt.Component field2) {
		JLabel label1 = new JLabel(res.getString(key1));
		label1.setLabelFor(field1);
		panel.addComponent(label1, line, 1);
		panel.addComponent(field1, line, 2);
		JLabel label2 = new JLabel(res.getString(key2));
		label2.setLabelFor(field2);
		panel.addComponent(label2, line, 3);
		panel.addComponent(field2, line, 4);
		return line + 1;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractPurchaseOrder cpo = (ContractPurchaseOrder) po;
		// The order's own contract takes precedence. A new order without one shows the contract
		// from setContract, and both may be null.
		Contract shown = cpo.getContract() != null ? cpo.getContract() : contract;
		srfContract.setPersistentObject(shown);
		// The contract can be picked only while adding or duplicating, so a stored order keeps the
		// contract it was saved with.
		srfContract.setEnabled(canEnable() && (isAddMode() || isDuplicateMode()));
		txtPurchaseOrderNumber.setText(cpo.getPurchaseOrderNumber());
		dfStartDate.setDate(cpo.getStartDate());
		dfExpirationDate.setDate(cpo.getExpirationDate());
		txtValue.setValue(cpo.getValue());
		txtWarnPercentage.setValue(cpo.getWarnPercentage());
		sfWarnDays.setIntValue(cpo.getWarnDays());
		txtMaxPercentage.setValue(cpo.getMaxPercentage());
		cmbCloseAction.setSelectedOption(cpo.getCloseAction());
		cbSingleCustomerPO.setSelected(cpo.isSingleCustomerPO());
		cbInvoiceLineTypesPerPo.setSelected(cpo.isInvoiceLineTypesPerPo());
		showInvoicedAmount(cpo);
		// Each table receives the order as its parent before its rows are set.
		invoiceLineTypesTable.setParentObject(cpo);
		invoiceLineTypesTable.populate(cpo.getContractPOInvoiceLineTypes());
		usageTable.setParentObject(cpo);
		// With no contract at all, the usage table receives purchase order type 0.
		usageTable.setContractPurchaseOrderType(shown == null ? 0 : shown.getPurchaseOrderType());
		usageTable.setContractPurchaseOrderID(cpo.getID());
	}

	private void showInvoicedAmount(ContractPurchaseOrder cpo) {
		txtInvoicedAmount.setValue(cpo.getInvoicedAmount());
		// The percentage is invoiced × 100 / value; for example, 250 invoiced on a value of 1000
		// gives 25. A value of 0 shows 0 instead of dividing by zero.
		txtPercInvoicedAmount.setValue(cpo.getValue() == 0 ? 0 : cpo.getInvoicedAmount() * 100 / cpo.getValue());
		// The estimated weeks are shown as plain text through String.valueOf.
		txtEstWeeksRemaining.setText(String.valueOf(cpo.getEstimatedWeeksRemaining()));
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ContractPurchaseOrder cpo = (ContractPurchaseOrder) po;
		// Only a Contract chosen in the search field replaces the order's contract. An empty field
		// leaves the existing contract in place.
		if (srfContract.getPersistentObject() instanceof Contract chosen) {
			cpo.setContract(chosen);
		}
		cpo.setPurchaseOrderNumber(txtPurchaseOrderNumber.getText());
		// Both dates are read back as SQL dates.
		cpo.setStartDate(dfStartDate.getSQLDate());
		cpo.setExpirationDate(dfExpirationDate.getSQLDate());
		cpo.setValue(txtValue.getValue());
		cpo.setWarnPercentage(txtWarnPercentage.getValue());
		cpo.setWarnDays(sfWarnDays.getIntValue());
		cpo.setMaxPercentage(txtMaxPercentage.getValue());
		cpo.setCloseAction(cmbCloseAction.getSelectedOption());
		cpo.setSingleCustomerPO(cbSingleCustomerPO.isSelected());
		cpo.setInvoiceLineTypesPerPo(cbInvoiceLineTypesPerPo.isSelected());
	}

	/** After its invoice line types were saved or deleted the order pays only for the types below. */
	public void setOnlyInvLineTypeBellowChecked(boolean checked) {
		cbInvoiceLineTypesPerPo.setSelected(checked);
	}

	/** Shows the invoiced amount again (after invoices moved to another purchase order). */
	public void refreshInvoicedAmountAndRelatedFields() {
		try {
			// The stored order is reloaded by the current ID, but only its invoiced amount and
			// estimated weeks are copied onto the object being edited. Unsaved changes in the
			// other fields are kept.
			ContractPurchaseOrder loaded = (ContractPurchaseOrder) load(getCurrentObject().getID());
			ContractPurchaseOrder current = (ContractPurchaseOrder) getCurrentObject();
			current.setInvoicedAmount(loaded.getInvoicedAmount());
			current.setEstimatedWeeksRemaining(loaded.getEstimatedWeeksRemaining());
			showInvoicedAmount(current);
		} catch (Exception ex) {
			// A failed reload goes to ExceptionHandler and leaves the shown amounts unchanged.
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getContractPurchaseOrder(id);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is put on the current object, so later store or remove
		// calls address the new order.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).addContractPurchaseOrder((ContractPurchaseOrder) getCurrentObject()));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).updateContractPurchaseOrder((ContractPurchaseOrder) getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteContractPurchaseOrder(getCurrentObject().getID());
	}
}
