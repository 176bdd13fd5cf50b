/*
 * Shows and edits a customer on a tabbed screen of general fields, mail and visit addresses,
 * delivery schemes, special charges and tabs of the records that belong to the customer, with a
 * header search field that switches to another customer. mapObjectToScreen fills every tab from
 * the loaded Customer, reloads its contact persons and applies per-field access rights read once
 * from the application access manager; mapScreenToObject writes back only the general fields and
 * addresses. The contact person lists, the billingContactPersonChanged flag and customerEDIInfo
 * are kept beside the customer: create passes the contact persons and EDI info to addCustomer, and
 * store saves them after updateCustomer.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerEDIInfo;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.callback.CallbackObject;
import obvatia.forms.ChildFormTable;
import obvatia.forms.GenericAddressMapPanel;
import obvatia.forms.GenericAddressPanel;
import obvatia.forms.garment.JWearerFunction;
import obvatia.forms.pwb.ClientTable;
import obvatia.forms.pwb.JClientInvoiceCategory;
import obvatia.models.customer.CostCenterComboModel;
import obvatia.models.garment.WearerFunctionTableModel;
import obvatia.models.pwb.ClientInvoiceCategoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * The customer screen: number, names, language, country, currency, active period, payment
 * method, its addresses and its invoice and statement contact persons, with its delivery schemes
 * and special charges. The header field finds another customer to show. Saved through the
 * customer manager (addCustomer, updateCustomer).
 */
public class JCustomer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** Access right of a field: changed in every mode (0), only when adding (1), never (2). */
	private static final int READ_ONLY_BUT_ADD = 1;
	private static final int READ_ONLY = 2;

	protected transient ABSResourceBundle res;
	protected JABSCustomerSearchField srfCustomer;
	/** The customer as it was loaded (other screens copy their changes to it). */
	public transient Customer initialCustomer;
	/**
	 * Subsets of contactPersons by their invoice and statement flags, renewed by
	 * loadContactPersons and extended by getContactPersons and updateContactPerson.
	 */
	protected transient List<ContactPerson> customerInvoiceContactPersons = new ArrayList<>();
	protected transient List<ContactPerson> customerStatementContactPersons = new ArrayList<>();
	/**
	 * Every contact person known for the shown customer, including ones found after loading;
	 * create sends these to addCustomer and store may update each of them.
	 */
	private transient List<ContactPerson> contactPersons = new ArrayList<>();
	private transient CustomerEDIInfo customerEDIInfo;
	/**
	 * Access rights by field name, cached; null until getFormControls first runs.
	 */
	private transient Map<String, Integer> formControls;
	private JABSNumberTextField txtNumber;
	private JABSStringTextField txtName;
	private JABSStringTextField txtLegalName;
	private JABSStringTextField txtSearchName;
	private JABSStringTextField txtPhone;
	private LanguageComboBox cmbLanguage;
	private CountryComboBox cmbCountry;
	private CurrencyComboBox cmbCurrency;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private ABSRBBtnGroup rbPaymentMethod;
	private GenericAddressMapPanel mailAddressPanel;
	private GenericAddressMapPanel visitAddressPanel;
	private JABSContactPersonSearchFields srfContactPerson;
	private SelectedContactPersonField invoiceContactField;
	private SelectedContactPersonField statementContactField;
	private JTabbedPane tabs;
	private CustomerDeliverySchemeTable deliverySchemeTable;
	private CustomerSpecialChargesTable specialChargesTable;
	private ChildFormTable costCenterTable;
	private ChildFormTable clientInvoiceCategoryTable;
	private ChildFormTable wearerFunctionTable;
	private ClientTable clientTable;
	private CostSpecPerCustomerTable costSpecTable;
	private ProductListPerCustomerResidentialTable residentialProductTable;
	/**
	 * Set from outside when the invoice or statement choices change; it makes the screen count as
	 * changed and makes store update every contact person, after which store clears it.
	 */
	private boolean billingContactPersonChanged;

	public JCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new Customer());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("Customer_Res");
		srfCustomer = new JABSCustomerSearchField(getDialogInfo());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// Choosing a customer in the header loads it in place of the shown one, see
		// actionCustomerChosen.
		srfCustomer.addActionListener(e -> actionCustomerChosen());
		txtNumber = new JABSNumberTextField(10);
		txtNumber.setName("txtNumber");
		txtNumber.setNotNull(true);
		txtNumber.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		txtName = textField("txtName", 40, true);
		txtLegalName = textField("txtLegalName", 40, false);
		txtSearchName = textField("txtSearchName", 20, false);
		txtSearchName.setUppercase(true);
		txtPhone = textField("txtPhone", 20, false);
		cmbLanguage = LanguageComboBox.createComboBoxForSystemUser(getDialogInfo());
		cmbLanguage.setNotNull(true);
		cmbCountry = CountryComboBox.createComboBox(getDialogInfo());
		cmbCountry.setNotNull(true);
		cmbCurrency = CurrencyComboBox.createComboBox(getDialogInfo());
		cmbCurrency.setNotNull(true);
		for (JComponent combo : new JComponent[] {cmbLanguage, cmbCountry, cmbCurrency}) {
			combo.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		}
		dfDateActive = new JABSDateField();
		dfDateActive.setName("dfDateActive");
		dfDateActive.setNotNull(true);
		dfDateInactive = new JABSDateField();
		dfDateInactive.setName("dfDateInactive");
		dfDateInactive.setEndDateField();
		rbPaymentMethod = new JCustomerInner.PaymentMethodRBBtnGroup().createABSRBBtnGroup();
		rbPaymentMethod.setName("rbPaymentMethod");
		srfContactPerson = new JABSContactPersonSearchFields(getDialogInfo());
		srfContactPerson.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		invoiceContactField = new SelectedContactPersonField(getDialogInfo(), this, SelectedContactPersonField.ContactType.INVOICE_CONTACT);
		statementContactField = new SelectedContactPersonField(getDialogInfo(), this, SelectedContactPersonField.ContactType.STATEMENT_CONTACT);
		// one chosen (or made) in the contact person's chooser joins the lists, and the fields show it
		srfContactPerson.addActionListener(e -> getContactPersons());

		ABSGridBagPanel general = new ABSGridBagPanel(getDialogInfo());
		int row = 1;
		row = addRow(general, row, "lblNumber_Text", txtNumber);
		row = addRow(general, row, "lblName_Text", txtName);
		row = addRow(general, row, "lblLegalName_Text", txtLegalName);
		row = addRow(general, row, "lblSearchName_Text", txtSearchName);
		row = addRow(general, row, "lblPhone_Text", txtPhone);
		row = addRow(general, row, "lblLanguage_Text", cmbLanguage);
		row = addRow(general, row, "lblCountry_Text", cmbCountry);
		row = addRow(general, row, "lblCurrency_Text", cmbCurrency);
		row = addRow(general, row, "lblDateActive_Text", dfDateActive);
		row = addRow(general, row, "lblDateInactive_Text", dfDateInactive);
		general.addComponent(new JLabel(res.getString("lblPaymentMethod_Text")), row, 1);
		// The payment method label takes one row; its two buttons take that row and the next, both
		// in column two.
		general.addComponent(rbPaymentMethod.getRBButton(1), row++, 2);
		general.addComponent(rbPaymentMethod.getRBButton(2), row++, 2);
		row = addRow(general, row, "lblContactPerson", srfContactPerson);
		row = addRow(general, row, "lblInvoiceContactPersons", invoiceContactField);
		addRow(general, row, "lblStatementContactPersons", statementContactField);

		ABSGridBagPanel addresses = new ABSGridBagPanel(getDialogInfo());
		mailAddressPanel = new GenericAddressMapPanel(getDialogInfo(), null);
		visitAddressPanel = new GenericAddressMapPanel(getDialogInfo(), null);
		addresses.addComponent(new JLabel(res.getString("lblMailAddress")), 1, 1, 2, 1);
		// The row returned places the visit address title below the mail address's components.
		row = mailAddressPanel.setComponentsOnPanel(addresses, 2, 1, 3);
		addresses.addComponent(new JLabel(res.getString("lblVisitAddress")), row, 1, 2, 1);
		visitAddressPanel.setComponentsOnPanel(addresses, row + 1, 1, 3);

		// the grids read their parent customer (getParentObject) while they are built
		currentObject = new Customer();
		deliverySchemeTable = new CustomerDeliverySchemeTable(this);
		specialChargesTable = new CustomerSpecialChargesTable(this);
		tabs = new JTabbedPane();
		tabs.addTab(res.getString("tabGeneral"), general);
		tabs.addTab(res.getString("tabAddresses"), addresses);
		tabs.addTab(res.getString("tabDeliverySchemes"), deliverySchemeTable);
		tabs.addTab(res.getString("tabSpecialCharges"), specialChargesTable);
		// the records that belong to a customer, each made in its form under the customer shown
		costCenterTable = ChildFormTable.of(this, ABSResourceBundle.getBundle("CostCenter_Res").getString("titleCost_Centers"), new CostCenterComboModel(),
				CostCenter.class, JCostCenter::new);
		clientInvoiceCategoryTable = ChildFormTable.of(this, res.getString("tabClientInvoiceCategories"), new ClientInvoiceCategoryTableModel(),
				ClientInvoiceCategory.class, JClientInvoiceCategory::new);
		wearerFunctionTable = ChildFormTable.of(this, res.getString("tabWearerFunctions"), new WearerFunctionTableModel(), WearerFunction.class,
				JWearerFunction::new);
		clientTable = new ClientTable(getDialogInfo(), null);
		costSpecTable = new CostSpecPerCustomerTable(this, res.getString("tabCostSpecifications"));
		residentialProductTable = new ProductListPerCustomerResidentialTable(this,
				ABSResourceBundle.getBundle("ProductListPerCustomer_Res").getString("titleResidentialProducts"));
		// Each child grid's tab is titled by the grid's own title, in the order of this array.
		for (JABSTablePanel child : new JABSTablePanel[] {costCenterTable, clientInvoiceCategoryTable, wearerFunctionTable, clientTable, costSpecTable,
				residentialProductTable}) {
			tabs.addTab(child.getTitle(), child);
		}
		// opened from the menu item of one kind of these records, the screen shows their tab
		switch (String.valueOf(getDialogInfo().getDialogCode())) {
			case "CostCenter" -> tabs.setSelectedComponent(costCenterTable);
			case "ClientInvoiceCategory" -> tabs.setSelectedComponent(clientInvoiceCategoryTable);
			case "WearerFunction" -> tabs.setSelectedComponent(wearerFunctionTable);
			case "Client" -> tabs.setSelectedComponent(clientTable);
			case "CostSpecPerCustomer" -> tabs.setSelectedComponent(costSpecTable);
			case "ProductListPerCustomerResidentialTable" -> tabs.setSelectedComponent(residentialProductTable);
			default -> {
			}
		}

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(new JLabel(res.getString("lblCustomer_Text")), 1, 1);
		header.addComponent(srfCustomer, 1, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(tabs, BorderLayout.CENTER);
	}

	private JABSStringTextField textField(String name, int noOfChars, boolean notNull) {
		JABSStringTextField field = new JABSStringTextField();
		field.setName(name);
		field.setNoOfChars(noOfChars);
		field.setNotNull(notNull);
		// More than 20 characters gives the long width: name and legal name (40) are long, search
		// name and phone (20) medium.
		field.setPreferredSize(noOfChars > 20 ? ABSGridBagPanel.LONG_FIELD : ABSGridBagPanel.MEDIUM_2_FIELD);
		return field;
	}

	private int addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	// the object

	@Override
	public PersistentObject load(long id) throws Exception {
		// A customer is loaded through getCustomerInfo rather than the generic load.
		return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(id);
	}

	@Override
	public void create() throws Exception {
		Customer customer = (Customer) getCurrentObject();
		// The plant of the current business unit goes to addCustomer as plantID.
		long plantID = ABSSettings.getCurrentBusinessUnit().getPlant().getID();
		// a new customer is served and invoiced by the business unit it is made in
		customer.setDefaultBU(ABSSettings.getCurrentBusinessUnit());
		customer.setDefaultInvoiceBU(ABSSettings.getCurrentBusinessUnit());
		// Besides the customer, only contactPersons, customerEDIInfo and plantID carry data here;
		// every list after the first is passed empty, and the null and false arguments are passed
		// as they stand.
		customer.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).addCustomer(new CallbackObject("Customer"), customer,
				contactPersons, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null, new ArrayList<>(), new ArrayList<>(),
				customerEDIInfo, plantID, new ArrayList<>(), false));
		// shown again as saved: the header field and the customer's grids take it
		setCurrentObject(customer);
	}

	@Override
	public void store() throws Exception {
		Customer customer = (Customer) getCurrentObject();
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).updateCustomer(customer, false, false, false, false, null, false, false);
		// Every known contact person is updated, not only those whose flags changed.
		if (billingContactPersonChanged) {
			// the invoice and statement flags chosen for the contact persons
			for (ContactPerson person : contactPersons) {
				ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(person);
			}
		}
		// EDI info set since the last load is created when it has no ID yet, otherwise updated.
		if (customerEDIInfo != null) {
			if (customerEDIInfo.getID() > 0) {
				ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericUpdate(customerEDIInfo);
			} else {
				customerEDIInfo.setID(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericCreate(customerEDIInfo));
			}
		}
		// Cleared only after every save above succeeded; an exception leaves it set, so the screen
		// still counts as changed.
		billingContactPersonChanged = false;
	}

	@Override
	public void remove() throws Exception {
		// Deletion goes through deleteCustomer rather than the generic delete.
		ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).deleteCustomer(getCurrentObject().getID());
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		Customer c = (Customer) po;
		// getContactPersons fetches the contact persons by this customer's ID.
		initialCustomer = c;
		// EDI info belongs to the customer shown, so each newly shown customer starts without any.
		customerEDIInfo = null;
		srfCustomer.setPersistentObject(c.getID() > 0 ? c : null);
		// The header search is disabled only in add mode.
		srfCustomer.setEnabled(!isAddMode());
		// a new customer has no number yet: the field stays empty, so the required number is asked for
		txtNumber.setText(c.getNumber() > 0 ? String.valueOf(c.getNumber()) : "");
		// The number can be typed only for a new or duplicated customer.
		txtNumber.setEnabled(isAddMode() || isDuplicateMode());
		txtName.setText(c.getName());
		txtLegalName.setText(c.getLegalName());
		txtSearchName.setText(c.getSearchName());
		txtPhone.setText(c.getPhoneNo());
		cmbLanguage.setSelectedItem(c.getLanguage());
		cmbCountry.refresh(c.getCountry());
		cmbCountry.setSelectedItem(c.getCountry());
		cmbCurrency.setSelectedItem(c.getCurrency());
		dfDateActive.setDate(c.getDateActive());
		dfDateInactive.setDate(c.getDateInactive());
		rbPaymentMethod.setSelectedValue(c.getPaymentMethod());
		mailAddressPanel.mapObjectToPanel(c.getMailAddress() != null ? c.getMailAddress() : new Address());
		visitAddressPanel.mapObjectToPanel(c.getVisitAddress() != null ? c.getVisitAddress() : new Address());
		srfContactPerson.setCurrentCustomer(c.getID() > 0 ? c : null);
		// loadContactPersons starts the three lists anew before fetching, so persons of the
		// previously shown customer never remain.
		loadContactPersons();
		// Runs after the fields are filled and sets their enabled state from the access rights.
		applyFormControls();
		// Delivery schemes and special charges are filled only for a stored customer.
		if (c.getID() > 0) {
			deliverySchemeTable.populateAndSelectFirstRowByDefault(c);
			specialChargesTable.populate();
		}
		// a customer not yet stored has none of these records
		costCenterTable.populate();
		clientInvoiceCategoryTable.populate();
		wearerFunctionTable.populate();
		costSpecTable.populate();
		residentialProductTable.populate();
		// the client grid reads whether the customer's clients are residents from its residential settings
		if (c.getID() > 0 && c.getCustomerResidentialSettings() != null) {
			clientTable.actionCustomerSelected(c);
		} else {
			clientTable.actionCustomerIsNull();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Customer c = (Customer) po;
		c.setNumber(txtNumber.getValue());
		c.setName(txtName.getText());
		c.setLegalName(txtLegalName.getText());
		c.setSearchName(txtSearchName.getText());
		c.setPhoneNo(txtPhone.getText());
		c.setLanguage((Language) cmbLanguage.getObjectSelected());
		c.setCountry((Country) cmbCountry.getObjectSelected());
		c.setCurrency((Currency) cmbCurrency.getObjectSelected());
		c.setDateActive(dfDateActive.getSQLDate());
		c.setDateInactive(dfDateInactive.getSQLDate());
		c.setPaymentMethod(rbPaymentMethod.getSelectedValue());
		// An existing address object is filled in place; only a customer without one gets a new
		// Address, which is then attached.
		Address mail = c.getMailAddress() != null ? c.getMailAddress() : new Address();
		mailAddressPanel.mapPanelToObject(mail);
		c.setMailAddress(mail);
		Address visit = c.getVisitAddress() != null ? c.getVisitAddress() : new Address();
		visitAddressPanel.mapPanelToObject(visit);
		c.setVisitAddress(visit);
	}

	@Override
	public JComponent getFocusedComponent(int mode) {
		// Modes 1 and 4 focus the number field, every other mode the name.
		return mode == 1 || mode == 4 ? txtNumber : txtName;
	}

	/** The header field finds another customer also while one is only shown. */
	@Override
	public void enableKeyFields() {
		srfCustomer.setEnabled(true);
	}

	/** The customer chosen in the header is shown. */
	private void actionCustomerChosen() {
		Customer chosen = srfCustomer.getSelectedCustomer();
		// Nothing happens for an empty selection, for the customer already shown, or while adding.
		if (chosen == null || chosen.getID() == getCurrentObject().getID() || isAddMode()) {
			return;
		}
		// typing in the header field itself is no change of the shown customer
		if (!isInquiryMode() && isSomethingChanged() && JOptionPane.showConfirmDialog(this, res.getString("msgDiscardChanges"), res.getString("msgWarning"),
				JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			// Declining puts the shown customer back into the header field and keeps the edits.
			srfCustomer.setPersistentObject(getCurrentObject());
			return;
		}
		try {
			// The chosen customer is loaded afresh by its ID rather than taken from the search
			// result, and the parent data entry panel then runs its after-load step.
			setCurrentObject(load(chosen.getID()));
			if (getParentDataEntryForm() instanceof JDataEntryPanel<?> panel) {
				panel.actionAfterLoad();
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	/** Customers of the current business unit only (or of all units). */
	public void buFilter(boolean filter) {
		srfCustomer.setFilterForBusinessUnit(filter);
	}

	/** Whether the screen was opened from the dashboard. */
	public boolean isCallFromDashBoard() {
		return false;
	}

	/** Shows the customer's delivery and closed days in a calendar. */
	public void actionShowInCalendar() {
		CustomerShowInCalendarForm calendar = new CustomerShowInCalendarForm(getDialogInfo());
		calendar.setCustomer((Customer) getObject());
		calendar.setLocationRelativeTo(this);
		calendar.setVisible(true);
	}

	// access rights per field

	/** Access rights of the screen's fields by name (see ICustomerComponentNames). */
	public Map<String, Integer> getFormControls() {
		// Fetched once and cached; a failure is only logged, and a missing dialog or failed fetch
		// leaves an empty map, so every field counts as editable.
		if (formControls == null) {
			try {
				Dialogs dialog = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getDialogByCode(getDialogInfo().getDialogCode());
				formControls = dialog == null ? new HashMap<>()
						: ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getFormControls(dialog.getID(), dialog.getCode());
			} catch (Exception ex) {
				ExceptionHandler.handleWithLogOnly(ex, getDialogInfo().getDialogCode());
			}
			if (formControls == null) {
				formControls = new HashMap<>();
			}
		}
		return formControls;
	}

	private void applyFormControls() {
		for (JComponent field : new JComponent[] {txtName, txtLegalName, txtSearchName, txtPhone, dfDateActive, dfDateInactive, rbPaymentMethod}) {
			Integer right = getFormControls().get(field.getName());
			// No entry means editable, 2 never, 1 only in add mode; for example right 1 while
			// changing a customer gives false, so the field stays disabled even when canEnable is
			// true.
			boolean editable = right == null || (right != READ_ONLY && (right != READ_ONLY_BUT_ADD || isAddMode()));
			field.setEnabled(canEnable() && editable);
		}
	}

	/** The payment method may change while no special charge with bill assurance applies. */
	public void setFieldsSelectedForBillAssure(boolean enabled) {
		Integer right = getFormControls().get(rbPaymentMethod.getName());
		// The same rule as applyFormControls, further limited by the enabled argument.
		rbPaymentMethod.setEnabled(enabled && canEnable() && (right == null || (right != READ_ONLY && (right != READ_ONLY_BUT_ADD || isAddMode()))));
	}

	// settings of the address validation

	public int getSsVERTEXADDRESSCLEANING() {
		return ProxyAppServer.getInstance().getIntegerSettingValue("VERTEXADDRESSCLEANING");
	}

	public int getSsVERTEXUPDATEADDRESS() {
		return ProxyAppServer.getInstance().getIntegerSettingValue("VERTEXUPDATEADDRESS");
	}

	/** Asks the user to check an address that its tax area does not fit, and goes to it. */
	public void validateAddress(GenericAddressPanel addressPanel, String tabTitle) {
		// The tab title fills the placeholder of the message.
		JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgCheckAddress"), tabTitle), res.getString("msgWarning"),
				JOptionPane.WARNING_MESSAGE);
		// Index 1 is the addresses tab, the second one added in jbInit.
		tabs.setSelectedIndex(1);
		addressPanel.getTxtAddress1().requestFocusInWindow();
	}

	// contact persons

	private void loadContactPersons() {
		// New lists rather than cleared ones, so a list handed out earlier by getContactPersons
		// keeps its content.
		contactPersons = new ArrayList<>();
		customerInvoiceContactPersons = new ArrayList<>();
		customerStatementContactPersons = new ArrayList<>();
		getContactPersons();
	}

	/**
	 * The customer's contact persons; those made meanwhile (in the contact person field's dialog) join them, and the
	 * invoice and statement contacts too when they are flagged so, which their fields then show.
	 */
	public List<ContactPerson> getContactPersons() {
		try {
			if (initialCustomer != null && initialCustomer.getID() > 0) {
				// Persons are matched by ID, so a repeated call adds only new ones, and a person
				// already known keeps its in-memory flags instead of the server's.
				for (ContactPerson person : ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllContactPersonsPerCustomer(initialCustomer.getID(), true)) {
					if (contactPersons.stream().noneMatch(known -> known.getID() == person.getID())) {
						contactPersons.add(person);
						if (person.isInvoiceContactPerson()) {
							customerInvoiceContactPersons.add(person);
						}
						if (person.isStatementContactPerson()) {
							customerStatementContactPersons.add(person);
						}
					}
				}
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The fields are refreshed even when the fetch failed or the customer is not stored.
		refreshBillingContactPersonFields();
		return contactPersons;
	}

	/** Marks the selected contact persons as the invoice (or statement) contacts, and only them. */
	public void updateSelectedContactPersons(boolean forInvoice, List<ContactPerson> selected) {
		// Only persons in contactPersons change; a selected person outside it is ignored, and
		// contains matches by the persons' equals.
		for (ContactPerson person : contactPersons) {
			if (forInvoice) {
				person.setInvoiceContactPerson(selected.contains(person));
			} else {
				person.setStatementContactPerson(selected.contains(person));
			}
		}
	}

	/**
	 * A contact person was removed: it leaves the invoice and statement contacts, and when it was
	 * one, the first other active contact person takes its place (returned with the flags set), so
	 * the customer keeps a contact; null when none is needed or possible.
	 */
	public ContactPerson updateContactPerson(ContactPerson removed, boolean isRemoved) {
		if (!isRemoved || removed == null) {
			return null;
		}
		contactPersons.remove(removed);
		// Each flag is true only if the removed person was in that list and left it empty; for
		// example invoice contacts {A} and removing A gives true, while {A, B} gives false and
		// proposes no one.
		boolean wasInvoice = customerInvoiceContactPersons.remove(removed) && customerInvoiceContactPersons.isEmpty();
		boolean wasStatement = customerStatementContactPersons.remove(removed) && customerStatementContactPersons.isEmpty();
		// The first active person in contactPersons order is proposed; with none active the result
		// is null and the emptied lists stay empty.
		ContactPerson proposed = wasInvoice || wasStatement
				? contactPersons.stream().filter(ContactPerson::isActive).findFirst().orElse(null) : null;
		if (proposed != null) {
			if (wasInvoice) {
				proposed.setInvoiceContactPerson(true);
				customerInvoiceContactPersons.add(proposed);
			}
			if (wasStatement) {
				proposed.setStatementContactPerson(true);
				customerStatementContactPersons.add(proposed);
			}
		}
		refreshBillingContactPersonFields();
		return proposed;
	}

	public void refreshBillingContactPersonFields() {
		invoiceContactField.refresh();
		statementContactField.refresh();
	}

	public void setBillingContactPersonChanged(boolean changed) {
		this.billingContactPersonChanged = changed;
	}

	@Override
	public boolean isSomethingChanged() {
		// Unsaved contact choices count as a change even when no field was edited.
		return super.isSomethingChanged() || billingContactPersonChanged;
	}

	// EDI

	/** The EDI settings of the customer, saved with it. */
	public void setCustomerEDIInfo(CustomerEDIInfo customerEDIInfo) {
		this.customerEDIInfo = customerEDIInfo;
		// Marks the screen changed, which setEdiMethod does not do.
		setSomethingChanged(true);
	}

	public void setEdiMethod(int ediMethod) {
		// Creates the info when none is set, so the method is kept and store then saves it.
		if (customerEDIInfo == null) {
			customerEDIInfo = new CustomerEDIInfo();
		}
		customerEDIInfo.setEdiMethod(ediMethod);
	}
}
