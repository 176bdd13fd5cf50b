/*
 * Builds the contract form: header fields, three action buttons and three tabbed tables. Contracts
 * are mapped between the form and a Contract, and saves go through the contract manager. One
 * CompliancyDelegate is shared with the in-use-by table, the components tree dialog and its pages.
 * reloadCompliancyTemplate refreshes it from the server whenever a saved contract is shown or a
 * template is applied. Choosing a contract in the search field loads it after any unsaved changes
 * have been confirmed. The tree dialog is built on first use, reused, and disposed in
 * actionDestroy.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractType;
import obvatia.bl.customer.Currency;
import obvatia.forms.ABSCompliancyTreeDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.TreeDialog;
import obvatia.forms.customer.ContractCustomersTable;
import obvatia.forms.customer.CurrencyComboBox;
import obvatia.forms.customer.JABSContractSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The contract screen: a contract (found by its code) with its period and terms, its customers and
 * the secondary contracts. Its components (products, charges, invoicing ...) open in a tree dialog
 * whose pages show how the customers comply with the contract's rules (the compliancy delegate).
 */
public class JContract extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	/**
	 * A field initializer runs only after the base constructor returns, so this delegate does not
	 * yet exist while jbInit runs; jbInit does not use it.
	 */
	private final transient CompliancyDelegate compliancyDelegate = new CompliancyDelegate();
	/**
	 * Created by getCompliancyTreeDialog on first use and set back to null in actionDestroy.
	 */
	private ABSCompliancyTreeDialog compliancyTreeDialog;
	private JABSContractSearchField srfContract;
	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;
	private ContractTypeComboBox cmbContractType;
	private JABSOptionsComboBox cmbCategory;
	private CurrencyComboBox cmbCurrency;
	private JABSStringTextField txtOwner;
	private JABSDateField dfSignDate;
	private JABSDateField dfStartDate;
	private JABSSpinField sfDuration;
	private JABSDateField dfEndDate;
	private JABSDateField dfRenegotiationDate;
	private JABSDateField dfTerminationDate;
	private JABSSpinField sfTermOfNotice;
	private JABSSpinField sfAutExtensionPeriod;
	private JABSCheckBox cbWarnPriceIncrease;
	private JABSSpinField sfWarnPriceIncreaseDays;
	private JABSStringTextField txtPurchaseOrder;
	private CompliancyTemplateComboBox cmbCompliancyTemplate;
	private JABSButton btnApplyTemplate;
	private JABSButton btnComponents;
	private JABSButton btnExtend;
	private ContractCustomersTable customersTable;
	private ContractInUseByTable inUseByTable;
	private ContractSecondaryContractsTable secondaryContractsTable;

	public JContract(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		compliancyDelegate.setParentPresentationObject(this);
		// An empty rules list lets the tables and pages read the delegate before any contract is
		// loaded.
		compliancyDelegate.setContractCompliancyList(new ArrayList<>());
		// inUseByTable is assigned only in jbInit, so this line needs jbInit to have run during
		// super(dialogInfo). That is also why the fields set there have no initializers: an
		// initializer would overwrite them afterwards.
		inUseByTable.setCompliancyDelegate(compliancyDelegate);
		// The form starts on a new contract with no ID, which counts as unsaved wherever the form
		// tests the ID.
		setCurrentObject(new Contract());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("Contract_Res");
		srfContract = new JABSContractSearchField(getDialogInfo());
		srfContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Choosing a contract in the search field loads it; see actionContractSelected.
		srfContract.addActionListener(e -> actionContractSelected());
		txtCode = new JABSStringTextField(10);
		txtCode.setNotNull(true);
		txtDescription = new JABSStringTextField(50);
		txtDescription.setNotNull(true);
		cmbContractType = ContractTypeComboBox.createComboBox(getDialogInfo());
		cmbContractType.refresh();
		// The category choices depend on this server setting, which is read only once, when the
		// form is built.
		boolean settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		cmbCategory = new ContractCategoryComboModel(true, settlementActive).createComboBox(getDialogInfo());
		cmbCurrency = CurrencyComboBox.createComboBox(getDialogInfo());
		txtOwner = new JABSStringTextField(30);
		dfSignDate = new JABSDateField();
		dfStartDate = new JABSDateField();
		dfStartDate.setNotNull(true);
		// The end date is derived again whenever the start date or the duration changes; the
		// duration is limited to between 1 and 999.
		dfStartDate.addDateChangeListener(e -> calculateEndDate());
		sfDuration = new JABSSpinField();
		sfDuration.setMinMaxValues(1, 999);
		sfDuration.addChangeListener(e -> calculateEndDate());
		dfEndDate = new JABSDateField();
		// The end date cannot be typed in; it only follows calculateEndDate or the loaded
		// contract.
		dfEndDate.setEnabled(false);
		dfRenegotiationDate = new JABSDateField();
		dfTerminationDate = new JABSDateField();
		sfTermOfNotice = new JABSSpinField();
		sfTermOfNotice.setMinMaxValues(0, 999);
		sfAutExtensionPeriod = new JABSSpinField();
		sfAutExtensionPeriod.setMinMaxValues(0, 999);
		cbWarnPriceIncrease = new JABSCheckBox(res.getString("cbWarningPriceIncrease"));
		// The days field may be edited only when the form may be edited and the box is ticked. The
		// lambda reads sfWarnPriceIncreaseDays when it is clicked, so it may be created after this
		// line.
		cbWarnPriceIncrease.addActionListener(e -> sfWarnPriceIncreaseDays.setEnabled(canEnable() && cbWarnPriceIncrease.isSelected()));
		sfWarnPriceIncreaseDays = new JABSSpinField();
		sfWarnPriceIncreaseDays.setMinMaxValues(0, 999);
		txtPurchaseOrder = new JABSStringTextField(30);
		cmbCompliancyTemplate = CompliancyTemplateComboBox.createComboBox(getDialogInfo());
		for (Component combo : new Component[] {cmbContractType, cmbCurrency, cmbCompliancyTemplate}) {
			combo.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		}
		btnApplyTemplate = button("btnApplyTemplate", e -> actionApplyCompliancyTemplate());
		btnComponents = button("btnComponents", e -> actionOpenComponents());
		btnExtend = button("btnExtend", e -> actionExtend());
		customersTable = new ContractCustomersTable(getDialogInfo());
		customersTable.setParentPresentationObject(this);
		inUseByTable = new ContractInUseByTable(this);
		secondaryContractsTable = new ContractSecondaryContractsTable(this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Each call to row fills one grid line and returns the next line number; labels go in
		// columns 1 and 3, fields in columns 2 and 4.
		int line = 1;
		line = row(gridBagPanel, line, "lblContract", srfContract, null, null);
		line = row(gridBagPanel, line, "lblContractCode", txtCode, "lblDescription", txtDescription);
		line = row(gridBagPanel, line, "lblContractType", cmbContractType, "lblcontractCategory", cmbCategory);
		line = row(gridBagPanel, line, "lblCurrency", cmbCurrency, "lblContractOwner", txtOwner);
		line = row(gridBagPanel, line, "lblSignDate", dfSignDate, "lblStartDate", dfStartDate);
		line = row(gridBagPanel, line, "lblDuration", sfDuration, "lblEndDate", dfEndDate);
		line = row(gridBagPanel, line, "lblRenegotiationDate", dfRenegotiationDate, "lblTerminationDate", dfTerminationDate);
		line = row(gridBagPanel, line, "lblTermOfNotice", sfTermOfNotice, "lblAutExtensionPeriod", sfAutExtensionPeriod);
		line = row(gridBagPanel, line, "lblPurchaseOrder", txtPurchaseOrder, "lblWarningPriceIncreaseDays", sfWarnPriceIncreaseDays);
		// The check box sits alone in column 4, on the line below its days field.
		gridBagPanel.addComponent(cbWarnPriceIncrease, line++, 4);
		line = row(gridBagPanel, line, "lblCompliancyTemplate", cmbCompliancyTemplate, null, null);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(btnApplyTemplate);
		buttons.add(btnComponents);
		buttons.add(btnExtend);
		// The button strip spans all four columns of the last line.
		gridBagPanel.addComponent(buttons, line, 1, 4, 1);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(res.getString("tabCustomers"), customersTable);
		tabs.addTab(res.getString("tabInUseBy"), inUseByTable);
		tabs.addTab(res.getString("ContractSecondaryContracts"), secondaryContractsTable);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private JABSButton button(String key, ActionListener action) {
		// The resource key serves as both the button's name and its text lookup.
		JABSButton button = new JABSButton(true);
		button.setName(key);
		button.setText(res.getString(key));
		button.addActionListener(action);
		return button;
	}

	private int row(ABSGridBagPanel panel, int line, String key1, Component field1, String key2, Component field2) {
		panel.addComponent(label(key1, field1), line, 1);
		panel.addComponent(field1, line, 2);
		if (field2 != null) {
			panel.addComponent(label(key2, field2), line, 3);
			panel.addComponent(field2, line, 4);
		}
		return line + 1;
	}

	/** The label of a field (it names the field when a required one is empty). */
	private JLabel label(String key, Component field) {
		JLabel label = new JLabel(res.getString(key));
		label.setLabelFor(field);
		return label;
	}

	/** The key of the screen: a contract may be chosen while none is edited. */
	@Override
	public void enableKeyFields() {
		srfContract.setEnabled(true);
	}

	/** A contract found by its code is shown (after the user kept or dropped his changes). */
	private void actionContractSelected() {
		PersistentObject found = srfContract.getPersistentObject();
		// Nothing happens for no choice, or for the contract that is already shown (same ID).
		if (found == null || found.getID() == getCurrentObject().getID()) {
			return;
		}
		// The question is asked only when something changed; any answer other than Yes keeps the
		// current contract.
		if (isSomethingChanged() && JOptionPane.showConfirmDialog(this, ABSResourceBundle.getBundle("MainFrame_Res").getString("msgDiscardChanges"),
				res.getString("msgWarning"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			PersistentObject contract = load(found.getID(), true);
			// If the load returns null, the screen keeps its current contract.
			if (contract != null) {
				setCurrentObject(contract);
				// Only a JDataEntryPanel parent is told that a load finished.
				if (getParentDataEntryForm() instanceof JDataEntryPanel<?> panel) {
					panel.actionAfterLoad();
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The end date follows the start date and the duration in months. */
	private void calculateEndDate() {
		if (dfStartDate.getSQLDate() != null) {
			// The end is the day before the same day, duration months later. A start on the 15th
			// with a duration of 3 ends on the 14th three months on. Without a start date the end
			// date is left as it is.
			dfEndDate.setDate(java.sql.Date.valueOf(dfStartDate.getSQLDate().toLocalDate().plusMonths(sfDuration.getIntValue()).minusDays(1)));
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Contract contract = (Contract) po;
		// The search field shows only saved contracts; a new one leaves it empty.
		srfContract.setPersistentObject(contract.getID() > 0 ? contract : null);
		txtCode.setText(contract.getCode());
		// The code can be typed only for an unsaved contract on an editable form; once saved, it
		// is fixed.
		txtCode.setEnabled(canEnable() && contract.getID() <= 0);
		txtDescription.setText(contract.getDescription());
		cmbContractType.setSelectedItem(contract.getContractType());
		cmbCategory.setSelectedOption(contract.getCategory());
		cmbCurrency.setSelectedItem(contract.getCurrency());
		txtOwner.setText(contract.getOwner());
		dfSignDate.setDate(contract.getSignDate());
		dfStartDate.setDate(contract.getStartDate());
		sfDuration.setIntValue(contract.getDuration());
		dfEndDate.setDate(contract.getEndDate());
		dfRenegotiationDate.setDate(contract.getRenegotiationDate());
		dfTerminationDate.setDate(contract.getTerminationDate());
		sfTermOfNotice.setIntValue(contract.getTermOfNotice());
		sfAutExtensionPeriod.setIntValue(contract.getAutExtensionPeriod());
		cbWarnPriceIncrease.setSelected(contract.isWarnPriceIncrease());
		sfWarnPriceIncreaseDays.setIntValue(contract.getWarnPriceIncreaseDays());
		// The same rule as the check box listener, applied again for the loaded contract.
		sfWarnPriceIncreaseDays.setEnabled(canEnable() && contract.isWarnPriceIncrease());
		txtPurchaseOrder.setText(contract.getPurchaseOrder());
		// Saved means an ID above 0. Components need a saved contract; extending and applying a
		// template also need an editable form.
		boolean saved = contract.getID() > 0;
		btnComponents.setEnabled(saved);
		btnExtend.setEnabled(saved && canEnable());
		btnApplyTemplate.setEnabled(saved && canEnable());
		// The delegate gets the contract, mode and access level before the tables and pages use
		// it.
		compliancyDelegate.setContract(contract);
		compliancyDelegate.setMode(getMode());
		compliancyDelegate.setAccessLevel(getAccessLevel());
		customersTable.setParentObject(contract);
		inUseByTable.setParentObject(contract);
		secondaryContractsTable.setParentObject(contract);
		// Only a saved contract loads its rules and table rows from the server; an unsaved one
		// gets empty tables.
		if (saved) {
			reloadCompliancyTemplate();
			customersTable.populate();
			inUseByTable.populate();
			secondaryContractsTable.populate();
		} else {
			customersTable.clearTable();
			inUseByTable.clearTable();
			secondaryContractsTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Contract contract = (Contract) po;
		contract.setCode(txtCode.getText());
		contract.setDescription(txtDescription.getText());
		contract.setContractType((ContractType) cmbContractType.getObjectSelected());
		contract.setCategory(cmbCategory.getSelectedOption());
		contract.setCurrency((Currency) cmbCurrency.getObjectSelected());
		contract.setOwner(txtOwner.getText());
		contract.setSignDate(dfSignDate.getSQLDate());
		contract.setStartDate(dfStartDate.getSQLDate());
		// The spin values are cast to short; their ranges (1 to 999, 0 to 999) fit.
		contract.setDuration((short) sfDuration.getIntValue());
		contract.setEndDate(dfEndDate.getSQLDate());
		contract.setRenegotiationDate(dfRenegotiationDate.getSQLDate());
		contract.setTerminationDate(dfTerminationDate.getSQLDate());
		contract.setTermOfNotice((short) sfTermOfNotice.getIntValue());
		contract.setAutExtensionPeriod((short) sfAutExtensionPeriod.getIntValue());
		contract.setWarnPriceIncrease(cbWarnPriceIncrease.isSelected());
		contract.setWarnPriceIncreaseDays((short) sfWarnPriceIncreaseDays.getIntValue());
		contract.setPurchaseOrder(txtPurchaseOrder.getText());
	}

	@Override
	protected boolean validateObject() {
		// The end date is checked against the master agreement only after the base checks pass;
		// notAgreedEndDate shows its own message.
		return super.validateObject() && !notAgreedEndDate(dfEndDate, "EndDate");
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, Contract.class);
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is stored in the object, and the same object is set again
		// so the form works with the saved state.
		getCurrentObject().setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericCreate(getCurrentObject()));
		setCurrentObject(getCurrentObject());
	}

	/** Saves the contract; its price lists follow its period. */
	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).updateContractAndBothPricelists((Contract) getCurrentObject());
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), Contract.class);
	}

	/**
	 * True, after telling the user, when the date (of the field named by dateName) lies after the
	 * end of the contract's master agreement: a contract cannot last longer than its agreement.
	 */
	public boolean notAgreedEndDate(JABSDateField dfDate, String dateName) {
		Contract masterAgreement = ((Contract) getCurrentObject()).getMasterAgreement();
		// False when either date is missing, or when the date falls on or before the master
		// agreement's end. If the master agreement ends on day D, day D passes and day D + 1 is
		// refused.
		if (dfDate.getSQLDate() == null || masterAgreement == null || masterAgreement.getEndDate() == null
				|| ABSDateUtils.compareSQLDates(dfDate.getSQLDate(), masterAgreement.getEndDate()) <= 0) {
			return false;
		}
		// The message names the expire-date label when dateName is "ExpireDate" and the end-date
		// label for any other name, followed by the master agreement's code and end date.
		JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgDateAfterMasterAgreement"), "ExpireDate".equals(dateName) ? res.getString("lblExpireDate") : res.getString("lblEndDate"),
				masterAgreement.getCode(), masterAgreement.getEndDate()), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
		return true;
	}

	public CompliancyDelegate getCompliancyDelegate() {
		return compliancyDelegate;
	}

	/** Loads the contract's rules and its customers' values again (for example after customers joined). */
	public void reloadCompliancyTemplate() {
		long contractID = getCurrentObject().getID();
		// An unsaved contract has nothing to load; the delegate and the dialog are left as they
		// are.
		if (contractID <= 0) {
			return;
		}
		try {
			// The rules are set before the customers' values. If either call fails, the error is
			// reported and the delegate keeps whatever was already set.
			compliancyDelegate.setContractCompliancyList(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllContractCompliancyForContract(contractID));
			compliancyDelegate.setData(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomersForContract(contractID));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// An open dialog is refreshed even after a failure; no dialog is created here.
		if (compliancyTreeDialog != null) {
			compliancyTreeDialog.setCompliancyDelegate(compliancyDelegate);
			compliancyTreeDialog.refreshAndCalculateCompliencyForGeneralButtons();
		}
	}

	/** Gives the contract the rules of the chosen compliancy template. */
	private void actionApplyCompliancyTemplate() {
		Object template = cmbCompliancyTemplate.getObjectSelected();
		// Nothing happens when no template is chosen.
		if (!(template instanceof CompliancyTemplate compliancyTemplate)) {
			return;
		}
		try {
			// The rules the server returns are set on the delegate, then reloaded together with
			// the customers' values, and the in-use-by table is populated again.
			compliancyDelegate.setContractCompliancyList(ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.applyCompliancyTemplateToContract(compliancyTemplate.getID(), getCurrentObject().getID()));
			reloadCompliancyTemplate();
			inUseByTable.populate();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The tree dialog of the contract's components, made once. */
	public ABSCompliancyTreeDialog getCompliancyTreeDialog() {
		if (compliancyTreeDialog == null) {
			// The dialog takes the access level in force when it is first built.
			compliancyTreeDialog = new ABSCompliancyTreeDialog(getDialogInfo(), MainFrame.getInstance(), getAccessLevel());
		}
		return compliancyTreeDialog;
	}

	/** Opens the components of the contract; each page shows its part of the contract. */
	private void actionOpenComponents() {
		Contract contract = (Contract) getCurrentObject();
		ABSCompliancyTreeDialog treeDialog = getCompliancyTreeDialog();
		treeDialog.setTitleDialog(res.getString("titleComponents"));
		treeDialog.setCompliancyDelegate(compliancyDelegate);
		treeDialog.setParentObject(contract);
		// Each page gets its object and mode before the compliancy is calculated and the dialog is
		// shown.
		for (TreeDialog<? extends PersistentObject> page : treeDialog.getTreePanelComponent().getDataEntryPanelList()) {
			showComponent(page, contract);
		}
		treeDialog.refreshAndCalculateCompliencyForGeneralButtons();
		treeDialog.setLocationRelativeTo(this);
		treeDialog.setVisible(true);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void showComponent(TreeDialog<? extends PersistentObject> page, Contract contract) {
		// A raw type, so that setCurrentObject accepts any PersistentObject for pages of different
		// types.
		JABSPresentationObjectGeneric po = page.getPresentationObject();
		po.setParentPresentationObject(this);
		po.setAccessLevel(getAccessLevel());
		try {
			PersistentObject part;
			int mode;
			if (po instanceof JContractComponentsProducts) {
				// the products page shows the contract's products (its parent object)
				part = new ContractProduct();
				// The products page always opens in mode 2, whatever it has stored.
				mode = 2;
			} else {
				// a part of the contract has the contract's ID; a part not saved yet is made on save
				part = po.load(contract.getID(), false);
				if (part == null) {
					// A page with nothing stored gets a fresh object of its own class. That class
					// needs a callable no-argument constructor; otherwise the exception is
					// reported and the page keeps its previous object and mode.
					part = po.getCurrentObject().getClass().getDeclaredConstructor().newInstance();
				}
				mode = part.getID() > 0 ? 2 : 1;
			}
			// Mode 3 on the screen, or a form that cannot be edited, forces mode 3. Otherwise the
			// page gets 2 for a stored part and 1 for a new one. An editable screen with an
			// unsaved part gives 1.
			page.setMode(getMode() == 3 || !canEnable() ? 3 : mode);
			po.setMode(page.getMode());
			// A page whose part is a Contract is given the screen's own contract object, not the
			// one it loaded.
			po.setCurrentObject(part instanceof Contract ? contract : part);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** The contract is extended (a process on the server); the screen shows it again afterwards. */
	private void actionExtend() {
		// The form receives this screen and the current contract.
		new ExtendContractForm(getDialogInfo(), this, (Contract) getCurrentObject());
	}

	@Override
	public void actionDestroy() {
		if (compliancyTreeDialog != null) {
			// Disposed and cleared, so a later call to getCompliancyTreeDialog builds a new
			// dialog.
			compliancyTreeDialog.dispose();
			compliancyTreeDialog = null;
		}
		super.actionDestroy();
	}
}
