package obvatia.forms.pwb;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.billing.BankInstitution;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Gender;
import obvatia.bl.garment.Flag;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientBillingInfo;
import obvatia.bl.pwb.ClientCategory;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.bl.pwb.ClientPrivatePerson;
import obvatia.bl.pwb.ClientRentAdjustmentView;
import obvatia.bl.pwb.ClientResident;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.DepartmentRoom;
import obvatia.bl.pwb.NoBudgetClient;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.GenericAddressPanel;
import obvatia.forms.GenericEmailAddressPanel;
import obvatia.forms.JABSPanel;
import obvatia.forms.billing.BankInstitutionComboBox;
import obvatia.forms.customer.CustomerComboBox;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.DistributionPointComboBox;
import obvatia.forms.customer.GenderComboBox;
import obvatia.forms.garment.FlagComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSDataEntryContainer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLegacyCodeTextField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRadioButton;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JFlexComponent;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JClient extends JABSPresentationObject
{
	/**
	 * Bundle "Client_Res", loaded in initialize before initializeTabTitles runs, so every label
	 * and every Tab title comes from it; TabPrivatePerson has no bundle field of its own and
	 * reassigns this one, while TabResident declares its own.
	 */
	private transient ABSResourceBundle res;
	// Tab Client
	private JLabel lblCustomer;
	/**
	 * Read-only display of the customer, filled with number and name by setCustomer; it is not
	 * written back by mapScreenToObject.
	 */
	private JABSRedisplayField txtCustomer;

	private JLabel lblClientNumber;
	/**
	 * Limited to 6 characters and mandatory; validateObject also rejects any value of zero or less
	 * with its own dialog.
	 */
	private JABSNumberTextField txtClientNumber;

	private JLabel lblName;
	private JABSStringTextField txtName;

	private JLabel lblLegacyCode;
	/**
	 * The label is passed into the constructor as well as linked through setLabelFor, so the field
	 * works with its own label.
	 */
	private JABSLegacyCodeTextField txtLegacyCode;

	private JLabel lblDateActive;
	/**
	 * validateObject requires this date to be no later than the resident tab's inactive date and
	 * no earlier than the customer's active date.
	 */
	private JABSDateField dfDateActive;

	private JLabel lblClientType;
	/**
	 * Options follow ClientTypeOptionsRBGroup order 0 to 4; setClientType decides which are
	 * visible and whether the combo is enabled, and its action listener reloads the resident tab's
	 * department rooms for the selected type.
	 */
	private JABSOptionsComboBox cmbClientType;

	// Tab Resident
	private TabResident tabResident;
	// Tab Private person
	private TabPrivatePerson tabPrivatePerson;
	// Tab Billing
	private JABSFaddingLabel titleBilling;

	/**
	 * Heading of the second column in the billing grid, built in jbInit beside titleBilling.
	 */
	private JABSFaddingLabel titlePayment;

	private JABSFaddingLabel titleARInvoice;

	private JLabel lblSendCappedInvoiceTo;
	/**
	 * Exists only when hasCappedClientInvoices or hasResidentialFlatRate is set, like the
	 * insurance label, field and combo below; every use of them in this class sits behind one of
	 * those flags or a null check.
	 */
	private ABSRBBtnGroup btnGroupSendCappedInvoice;

	private JABSStringTextField txtInsurancePolicyNumber;
	private JLabel lblInsurancePolicyNumber;

	private CustomerComboBox cmbInsuranceCompany;

	private JLabel lblInvoiceCategory;
	/**
	 * Its selection drives actionOnSelectClientInvoiceCategory through MyItemListener, which in
	 * turn locks or unlocks the send-invoice group and the payment combo; it is mandatory only
	 * when the FAKT module is present.
	 */
	private ClientInvoiceCategoryComboBox cmbClientInvoiceCategory;

	private JLabel lblSendInvoiceTo;
	/**
	 * Options in SendInvoiceRBGroup order: customer, contact person, client. validateObject
	 * requires an invoice contact person when the value is 1 and warns about inactive or deceased
	 * clients when it is 2.
	 */
	private ABSRBBtnGroup btnGroupSendInvoice;
	/**
	 * Enabled in mapObjectToScreen only when the customer's residential settings allow client
	 * invoice emailing; mapScreenToObject stores 1 when checked and 0 otherwise.
	 */
	private JABSCheckBox cbSendClientInvoiceByEmail;

	private JLabel lblBankAccount;
	private JABSStringTextField txtBankAccount;
	/**
	 * BANKACCOUNTOBLIGATED setting, values 1 to 9 handled in enableBankAccount; value 1 also keeps
	 * the bank account row out of the billing layout.
	 */
	protected int bankAccountObligated;

	private JLabel lblIbanNumber;
	private JABSStringTextField txtIbanNumber;

	private JLabel lblNoFreeOfChargeLabels;
	/**
	 * Spinner limited to 0..9999; in modes 1 and 4 mapObjectToScreen fills it from the customer's
	 * first-time free-of-charge labels.
	 */
	private JABSSpinField spNoFreeOfChargeLabels;

	private JLabel lblAllowOneTimeCharge;
	/**
	 * Created only with the one-time charge module; otherwise this and its label stay null.
	 */
	private JABSCheckBox cbAllowOneTimeCharge;

	private JLabel lblSelfPayment;
	/**
	 * Created only with the self-paying clients module; private persons are always shown with
	 * value 2 and the group disabled.
	 */
	private ABSRBBtnGroup btnGroupSelfPayment;

	// Tab Contact Information
	private JABSFaddingLabel titleContactInfo;
	private JLabel lblPhoneNumber;
	/**
	 * Phone and mobile fields take 30 characters and a wider size when phoneFaxLength is 1,
	 * otherwise 15.
	 */
	private JABSStringTextField txtPhoneNumber;
	private JLabel lblMobilePhoneNumber;
	private JABSStringTextField txtMobilePhoneNumber;
	private JLabel lblEmail;

	/**
	 * Contact persons for residents; hidden while the private-person panel is at index 0 and used
	 * by validateObject to find the invoice contact person.
	 */
	private ClientContactPersonTable tblContactPersons;
	private ClientFinishingMethodTable clientFinishingMethodTable;
	private ProductInfoPerClientTable tblProductsInfo;
	private ClientWashHistoryTable tblWashHistory;
	private ClientDelayedProductsTable tblDelayedProducts;
	/**
	 * Created only when textile controlling or budget management invoicing is licensed; otherwise
	 * stays null and its tab is never added.
	 */
	private NoBudgetClientTable tblNoBudgetClientTable;
	private ClientLabelsTable tblLabels;
	private PoolItemsClientTable tblPoolItems;
	private ClientSpecialScansTable clientSpecialScansTable;
	private ClientProductFinishingMethodTable clientProductFMTable;
	/**
	 * Index 0 always holds the resident or private-person panel; setCustomer removes index 0 and
	 * inserts the other panel there, so no other tab may be inserted before it.
	 */
	private JTabbedPane tabPane;
	/**
	 * Starts true to match the resident panel added first in jbInit and the ClientResident set in
	 * the constructor; setCustomer flips it when the customer's kind changes.
	 */
	private boolean resident = true;
	/**
	 * Set only by setCustomer; mapScreenToObject, validateObject and setClientType all read it.
	 */
	private Customer customer = null;
	/**
	 * Used by both panels when a client has no department room or distribution point yet.
	 */
	private Department defaultDepartment = null;
	/**
	 * PRESORTSIZE setting; zero or less turns all presort checks and fields off, and a positive
	 * value is the capacity checked in validateObject.
	 */
	private int presortSize = 0;
	/**
	 * Only the value 1 switches on the public service number check in validateObject.
	 */
	private int publicServiceNoValidation = 0;
	private int systemSettingBookKeepingSystem;
	private int ssDefaultClientNr;
	/**
	 * Presort number as last mapped or defaulted, compared in validateObject to detect a change in
	 * mode 2 and restored when the user declines it.
	 */
	private int savPresortNumber = 0;

	/**
	 * Kept so actionDestroy can unregister it and mapObjectToScreen can call it directly.
	 */
	private transient MyChangeListener myChangeListener;

	private JABSOptionsComboBox cmbPayment;
	private JLabel lblPayment;

	private JLabel lblBankInstitution;
	/**
	 * Bank institution combos are refreshed and filled only when the BANKINSTITUTION setting is
	 * on, but mapScreenToObject reads both selections in every case.
	 */
	private BankInstitutionComboBox cmbBankInstitution;

	private BankInstitutionComboBox cmbLaundryBankInstitution;
	private boolean bankInstitution;
	/**
	 * Checking it enables the laundry bank combo and makes it mandatory; unchecking disables it
	 * and clears the selection.
	 */
	private JABSCheckBox cbLaundryBank;

	private JLabel lblDebtorNumber;
	/**
	 * Six characters when BOOKKEEPINGSYSTEM is 1, otherwise twelve.
	 */
	private JABSNumberTextField txtDebtorNumber;

	/**
	 * The resident currently mapped, or null for a private person; setClientType, validateObj and
	 * actionOnSelectClientInvoiceCategory read it.
	 */
	private ClientResident clientResident;

	private boolean hasLaundryTechnix;

	private ClientInvoicesTable tblClientInvoices;
	boolean hasFakt = false;
	boolean hasCappedClientInvoices;
	boolean hasResidentialFlatRate;
	boolean cappedClient;
	boolean hasOneTimeCharge;
	boolean hasSELFPAYINGCLIENTS;
	boolean hasSpecialResidentialScansWithInv;
	boolean hasLINENPERCLIENTROOM;

	// new tab
	JPanel tabRent;
	/**
	 * Created in setCustomer only when the customer has rent for clients set to 1, and set back to
	 * null when a later customer does not.
	 */
	private ClientRentTable clientRentTable;

	boolean hasPWBRENT;
	boolean hasTEXTILECONTROLLING;
	boolean hasBUDGETMGMTINVOICING;

	/**
	 * True when PUBLICSERVICENOVALIDATION is not used as a default; a failed check then blocks
	 * saving instead of asking for confirmation.
	 */
	boolean fixedPublicServiceNoValidation;
	/**
	 * INACTIVECLIENTDATES setting; 1 keeps the deceased date disabled, 2 enables it only while the
	 * inactive date equals the maximum date.
	 */
	private int settingInactiveClientDates;
	/**
	 * SPECIALCLIENTS setting; zero or less hides the client type combo unless linen per client
	 * room is licensed.
	 */
	private int settingSpecialClients;
	private int phoneFaxLength;

	private boolean hasFlexFields;
	/**
	 * Created only with the flex fields module; its panel gets its own tab when initialize returns
	 * non-null.
	 */
	protected JFlexComponent jFlexComp;

	/**
	 * Holds the e-mail field; validateObject asks it to validate the address before saving.
	 */
	private transient GenericEmailAddressPanel emailAddressPanel;

	// tab new for finishing methods
	JPanel tabFinishingMethod;

	// tab for different finishing methods per product
	JPanel tabProductFinishingMethod;

	/**
	 * Not set in loadSystemSettingsAndModules but declared through this annotation; it gates the
	 * allow-repair checkbox in AllowRepairPanel.
	 */
	@LicenseModuleAvailable(module = ABSModules.PWBREPAIR)
	private boolean hasPWBREPAIR;

	/**
	 * 0 places the gender label and combo in both panels; any other value leaves them out of the
	 * layout.
	 */
	@SystemSettingValue(settingCode = "HIDEGENDERFIELD")
	private int ssHIDEGENDERFIELD;

	/**
	 * Maps tab titles back to constants so MyChangeListener can react to the selected tab; titles
	 * live on the enum constants, so initializeTabTitles overwrites them for every JClient built.
	 */
	enum Tab {
		RESIDENT,
		PRIVATEPERSON,
		BILLING,
		CONTACTINFO,
		FINISHINGMETHODS,
		PRODUCTFINISHINGMETHODS,
		PRODUCTS,
		WASHHISTORY,
		DELAYEDPRODUCTS,
		CLIENTINVOICES,
		LABELS,
		BUDGETS,
		FLEXFIELDS,
		SPECIALSCANS,
		RENT,
		POOLITEMS;

		/**
		 * Null until initializeTabTitles runs.
		 */
		private String title;

		public String getTitle() {
			return title;
		}

		private void setTitle(String title) {
			this.title = title;
		}

		/**
		 * Linear search over all constants; returns null when no constant has that title, which
		 * MyChangeListener treats as nothing to load. If two bundle strings were equal the earlier
		 * constant wins.
		 */
		public static Tab valueOfTitle(String title) {
			for (Tab iteratedTab : Tab.values()) {
				if (title.equals(iteratedTab.getTitle())) {
					return iteratedTab;
				}
			}
			return null;
		}
	}

	/**
	 * The fields used below are only filled once jbInit has built them, so they must exist when
	 * the superclass constructor returns.
	 */
	public JClient(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		// Starts as a resident to match resident being true and the resident panel sitting at tab
		// index 0.
		setCurrentObject(new ClientResident());
		addChildObject(tblContactPersons);
		// The budget table only exists under these two modules, so it is registered as a child
		// only then.
		if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
			addChildObject(tblNoBudgetClientTable);
		tabResident.cmbFlag.refresh(4);
		tabPrivatePerson.cmbFlag.refresh(4);
		// PRESORTSIZE and PUBLICSERVICENOVALIDATION are read here, after the widgets exist, rather
		// than in loadSystemSettingsAndModules.
		presortSize = ProxyAppServer.getInstance().getIntegerSettingValue("PRESORTSIZE");

		publicServiceNoValidation = ProxyAppServer.getInstance().getIntegerSettingValue("PUBLICSERVICENOVALIDATION");
		fixedPublicServiceNoValidation = !ProxyAppServer.getInstance()
				.isSettingUsedAsDefault("PUBLICSERVICENOVALIDATION");
		// One listener class serves both combos and dispatches on the event source.
		cmbClientInvoiceCategory.addItemListener(new MyItemListener());
		cmbPayment.addItemListener(new MyItemListener());
	}

	/**
	 * Walks nested JPanels recursively instead of removing them, and hands each non-panel
	 * component to the base class's removeControl, so a whole tab's controls are detached before
	 * the tab leaves the pane.
	 */
	private void removeFormControls(JPanel panel)
	{
		Component[] c = panel.getComponents();
		for (int i = 0; i < c.length; i++)
		{
			if (c[i] instanceof JPanel)
				removeFormControls((JPanel) c[i]);
			else
				super.removeControl(c[i]);
		}
	}

	/**
	 * Recomputes client type visibility as well, since setClientType reads the current customer
	 * and client.
	 */
	public void setDefaultDepartment(Department dep)
	{
		defaultDepartment = dep;
		setClientType();
	}

	/**
	 * Runs the whole customer-dependent setup: panel swap, combo refreshes, presort and
	 * capped-invoice visibility, rent and pool item tabs, and finally the finishing-method tabs.
	 */
	public void setCustomer(Customer customer)
	{
		this.customer = customer;
		txtCustomer.setText(String.valueOf(customer.getNumber()), customer.getName());
		// A resident only when residential settings exist and getCustomerClients() is 0; for
		// example 0 keeps the resident panel, 1 or missing settings switches to the private-person
		// panel.
		boolean newResident = (customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().getCustomerClients() == 0) ? true : false;
		cappedClient = customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().getCappedClientInvoice() == 1;
		// The panel swap happens only when the kind changes, so repeated calls for the same kind
		// keep the current tab and object.
		if (resident != newResident)
		{
			// detach current components from observers and validations
			if (resident)
			{
				// The resident panel's controls and the contact person table are detached and
				// hidden before the panel is taken out.
				removeFormControls(tabResident);
				tblContactPersons.setVisible(false);
			} else
				removeFormControls(tabPrivatePerson);
			// The rent tab's controls are detached on every swap; the rent block further down adds
			// them back when the new customer has rent.
			if (tabRent != null)
				removeFormControls(tabRent);

			// Relies on the person panel always sitting at index 0.
			tabPane.remove(0);
			resident = newResident;
			if (resident)
			{
				// The incoming panel goes through initComponents after the outgoing one went
				// through removeFormControls, and the current object is replaced by an empty
				// object of the matching type.
				initComponents(tabResident);
				tblContactPersons.setVisible(true);
				tabPane.insertTab(Tab.RESIDENT.getTitle(), null, tabResident, null, 0);
				setCurrentObject(new ClientResident());
			} else
			{
				initComponents(tabPrivatePerson);
				tabPane.insertTab(Tab.PRIVATEPERSON.getTitle(), null, tabPrivatePerson, null, 0);
				setCurrentObject(new ClientPrivatePerson());
			}
			tabPane.setSelectedIndex(0);
		}

		// Department and category lists are refreshed on every call, swap or not, so they follow
		// the new customer's ID.
		if (resident)
		{
			tabResident.cmbDepartment.refresh(customer.getID(), true);
			tabResident.cmbClientCategory.refresh(customer.getID());
		} else
		{
			tabPrivatePerson.cmbDepartment.refresh(customer.getID());
		}

		if (bankInstitution)
		{
			cmbBankInstitution.refresh();
			cmbLaundryBankInstitution.refresh(true);
		}

		// Presort is shown only for a presort customer with a positive PRESORTSIZE; both panels
		// are set because either may be shown after a later swap.
		boolean presort = (customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().isPresortCustomer() && presortSize > 0) ? true
						: false;

		tabResident.lblPresort.setVisible(presort);
		tabResident.txtPresort.setVisible(presort);
		tabPrivatePerson.lblPresort.setVisible(presort);
		tabPrivatePerson.txtPresort.setVisible(presort);

		cmbClientInvoiceCategory.refresh(customer.getID());
		// With either capped module the capped-invoice radio buttons and insurance fields appear
		// only for a customer whose capped client invoice setting is 1.
		if (hasCappedClientInvoices || hasResidentialFlatRate)
		{
			lblSendCappedInvoiceTo.setVisible(cappedClient);
			btnGroupSendCappedInvoice.getRBButton(0).setVisible(cappedClient);
			btnGroupSendCappedInvoice.getRBButton(1).setVisible(cappedClient);
			cmbInsuranceCompany.setVisible(cappedClient);
			lblInsurancePolicyNumber.setVisible(cappedClient);
			txtInsurancePolicyNumber.setVisible(cappedClient);
		}
		if (hasPWBRENT)
		{
			// Missing residential settings match neither branch, so the rent tab is then left as
			// it was.
			if ((customer.getCustomerResidentialSettings() != null
					&& customer.getCustomerResidentialSettings().getRentForClients() != 1))
			{
				// A customer without rent for clients drops the tab and discards the table so
				// mapObjectToScreen and MyChangeListener skip rent.
				tabPane.remove(tabRent);
				if (clientRentTable != null)
				{
					removeChildObject(clientRentTable);
					clientRentTable.setVisible(false);
					clientRentTable = null;
				}
			} else if (customer.getCustomerResidentialSettings() != null
					&& customer.getCustomerResidentialSettings().getRentForClients() == 1)
			{
				// An existing table is reused with its rows cleared, otherwise one is created; in
				// both cases it is registered, put in tabRent and the tab is appended at the end.
				if (clientRentTable != null)
					clientRentTable.getTableModel().removeAllRows();
				if (clientRentTable == null)
				{
					clientRentTable = new ClientRentTable(this);
				}
				initComponents(tabRent);
				addChildObject(clientRentTable);
				tabRent.add(clientRentTable, BorderLayout.CENTER);
				tabPane.addTab(Tab.RENT.getTitle(), tabRent);
			}
		}
		// The pool items tab is appended only for customers with linen per client room set to 1
		// under the matching module.
		if (hasLINENPERCLIENTROOM && customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1)
		{
			tabPane.addTab(Tab.POOLITEMS.getTitle(), tblPoolItems);
		}

		// depending on the customer, add the matching finishing methods tab
		initializeTabsClientFilters(customer);
	}

	/**
	 * Chooses which finishing-method tab, if any, follows the contact tab, based on the customer's
	 * client filter assign product value: 1 client methods, 2 per-product methods, anything else
	 * neither; -1 is used without residential settings.
	 */
	private void initializeTabsClientFilters(Customer customer)
	{
		int clientFilterAssignProduct = (customer.getCustomerResidentialSettings() != null) ? customer
				.getCustomerResidentialSettings().getClientFilterAssignProduct() : -1;

		// Looked up by the same bundle keys initializeTabTitles uses, so they match the Tab
		// titles; indexOfTab returns -1 when a tab is absent, which the checks below skip.
		int indexContact = tabPane.indexOfTab(res.getString("titleContactInfo_Text"));
		int indexClientFM = tabPane.indexOfTab(res.getString("Finishing_Methods"));
		int indexProductFM = tabPane.indexOfTab(res.getString("tabProductFinishingMethods"));
		switch (clientFilterAssignProduct)
		{
			// For example with Resident at 0, Billing at 1 and Contact at 2, the client
			// finishing-method tab is inserted at index 3 after any per-product tab is removed.
			case 1:
				if (indexProductFM > 0)
					tabPane.remove(indexProductFM);
				tabPane.insertTab(Tab.FINISHINGMETHODS.getTitle(), null, tabFinishingMethod, null, indexContact + 1);
				break;
			// Mirror of case 1: drops the client finishing-method tab and inserts the per-product
			// one right after the contact tab.
			case 2:
				if (indexClientFM > 0)
					tabPane.remove(indexClientFM);
				tabPane.insertTab(Tab.PRODUCTFINISHINGMETHODS.getTitle(), null, tabProductFinishingMethod,
						null, indexContact + 1);
				break;
			// Neither filter applies, so both finishing-method tabs are removed if present.
			default:
				if (indexProductFM > 0)
					tabPane.remove(indexProductFM);
				if (indexClientFM > 0)
					tabPane.remove(indexClientFM);
		}

	}

	/**
	 * Built once in initialize; the panel is kept out of the pane until
	 * initializeTabsClientFilters inserts it for a customer with filter value 1.
	 */
	private void initializeTabFinishingMethods()
	{
		clientFinishingMethodTable = new ClientFinishingMethodTable(this);
		addChildObject(clientFinishingMethodTable);
		tabFinishingMethod = new JPanel();
		tabFinishingMethod.setLayout(new BorderLayout());
		tabFinishingMethod.add(clientFinishingMethodTable, BorderLayout.CENTER);
	}

	/**
	 * Same pattern as the client finishing-method tab, used for filter value 2.
	 */
	private void initializeTabProductFinishingMethods()
	{
		clientProductFMTable = new ClientProductFinishingMethodTable(this);
		addChildObject(clientProductFMTable);
		tabProductFinishingMethod = new JPanel();
		tabProductFinishingMethod.setLayout(new BorderLayout());
		tabProductFinishingMethod.add(clientProductFMTable, BorderLayout.CENTER);
	}

	/**
	 * Decides visibility, available options and enabled state of cmbClientType from the customer's
	 * settings and which special clients already exist; it must run with clientResident set to the
	 * client being mapped.
	 */
	private void setClientType()
	{
		// && binds tighter than ||: the combo is hidden when there is no customer or settings, or
		// when special clients are off or neither unknown nor pool clients are allowed, provided
		// linen per client room is not licensed.
		if (customer == null || customer.getCustomerResidentialSettings() == null
				|| (settingSpecialClients <= 0 || (customer.getCustomerResidentialSettings().getAllowUnknownClients() <= 0
				&& customer.getCustomerResidentialSettings().getAllowPoolClients() <= 0)) && !hasLINENPERCLIENTROOM)
		{
			lblClientType.setVisible(false);
			cmbClientType.setVisible(false);
			return;
		}
		lblClientType.setVisible(true);
		cmbClientType.setVisible(true);

		// Client type options follow the order in ClientTypeOptionsRBGroup: 0 normal, 1 unknown, 2
		// pool client per department, 3 pool client per customer, 4 dummy client per linen room.
		// Each query below looks for other clients of one type for this customer. An empty result
		// means the special type is still free to assign.
		// The resident being mapped is excluded from the lookups. Without a resident, -1 is used.
		long ownClientID = (clientResident != null) ? clientResident.getID() : -1;
		// Starts empty so a failed query leaves it empty, and the checks below then treat it as no
		// existing unknown client.
		List<Client> allClients1 = new ArrayList<>();
		try
		{
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
			sc.addCondition("clientType", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);
			// clientResident is read here. mapObjectToScreen sets it to the client being mapped
			// before calling this method.
			sc.addCondition("client_ID", SelectionCriteria.NOEQUAL, new Long(ownClientID), SelectionCriteria.AND);
			allClients1 = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientCollectionForCombo(sc);
		} catch (Exception e)
		{
			ExceptionHandler.handle(e);
		}


		// Unknown type (1) is offered only when no other unknown client exists and
		// allowUnknownClients is exactly 1.
		cmbClientType.setOptionVisible(1, allClients1.isEmpty()
				&& customer.getCustomerResidentialSettings().getAllowUnknownClients() == 1);

		List<Client> allClients3 = new ArrayList<>();
		try
		{
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
			sc.addCondition("clientType", SelectionCriteria.EQUAL, 3, SelectionCriteria.AND);
			sc.addCondition("client_ID", SelectionCriteria.NOEQUAL, new Long(ownClientID), SelectionCriteria.AND);
			allClients3 = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClientCollectionForCombo(sc);
			// Pool client per customer (3) needs no other unknown client, no other pool client per
			// customer, and allowPoolClients above 0; a query failure hides the option.
			cmbClientType.setOptionVisible(3,
					allClients1.isEmpty() && allClients3.isEmpty() && customer.getCustomerResidentialSettings()
							.getAllowPoolClients() > 0);
		} catch (Exception e)
		{
			cmbClientType.setOptionVisible(3, false);
			ExceptionHandler.handle(e);
		}

		List<ClientResident> allClients2 = new ArrayList<>();
		try
		{
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("customer", SelectionCriteria.EQUAL, customer.getID(), SelectionCriteria.AND);
			sc.addCondition("clientType", SelectionCriteria.EQUAL, 2, SelectionCriteria.AND);
			sc.addCondition("client_ID", SelectionCriteria.NOEQUAL, new Long(ownClientID), SelectionCriteria.AND);
			// Pool clients per department (2) are searched in the same department room as the
			// mapped resident, or room -1 when there is none.
			sc.addCondition("departmentroom_id", SelectionCriteria.EQUAL, new Long(
					(clientResident != null && clientResident.getDepartmentRoom() != null) ? clientResident.getDepartmentRoom().getID()
							: -1), SelectionCriteria.AND);
			allClients2 = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
					.getAllClientResidents(sc, false);

			// Offered only when the room has no such client and allowPoolClients is exactly 2; a
			// query failure hides it.
			cmbClientType.setOptionVisible(2, (allClients2.isEmpty() && customer
					.getCustomerResidentialSettings().getAllowPoolClients() == 2));
		} catch (Exception e)
		{
			cmbClientType.setOptionVisible(2, false);
			ExceptionHandler.handle(e);
		}

		// If any special type is still free the user may choose; otherwise the combo is forced to
		// normal (0) and locked. For example allowUnknownClients 0, allowPoolClients 1 and an
		// existing unknown client make all three tests false.
		if ((allClients1.isEmpty() && customer.getCustomerResidentialSettings().getAllowUnknownClients() == 1)
			|| (allClients1.isEmpty() && customer.getCustomerResidentialSettings().getAllowPoolClients() > 0)
			|| (allClients2.isEmpty() && customer.getCustomerResidentialSettings().getAllowPoolClients() == 2))
			cmbClientType.setEnabled(true);
		else
		{
			cmbClientType.setOptionVisible(0, true);
			cmbClientType.setSelectedOption(0);
			cmbClientType.setEnabled(false);
		}

		// The dummy client per linen room option (4) depends only on the module and
		// linenPerClientRoom being 1.
		cmbClientType.setOptionVisible(
				4,
				hasLINENPERCLIENTROOM
						&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1);
		// Linen per client room re-enables the combo even after the block above locked it.
		cmbClientType
				.setEnabled(cmbClientType.isEnabled()
						|| (hasLINENPERCLIENTROOM && customer
						.getCustomerResidentialSettings().getLinenPerClientRoom() == 1));
	}

	/**
	 * Sets enabled and mandatory state of the bank account field from BANKACCOUNTOBLIGATED and the
	 * payment option; does nothing until a customer is set.
	 */
	private void enableBankAccount()
	{
		if (customer != null)
		{
			// Access level 1 or mode 3 keep the field disabled whatever the setting says.
			boolean fullAccess = (getAccessLevel() != 1 && getMode() != 3);
			boolean enabled;

			boolean mandatory;
			// payment option 5 is accept giro, 6 is automatic collection
			switch (bankAccountObligated)
			{
				// 1 and any unknown value turn the field off; 2 makes it optional; 3 makes it
				// mandatory.
				case 1:
					enabled = mandatory = false;
					break;
				case 2:
					enabled = true;
					mandatory = false;
					break;
				case 3:
					enabled = mandatory = true;
					break;
				// 4 to 6 enable the field only for the matching payment and then require it; 7 to
				// 9 always enable it and require it only for the matching payment. With setting 6
				// and payment 5 it is enabled and mandatory; with payment 0 it is disabled.
				case 4:
					enabled = cmbPayment.getSelectedOption() == 5;
					mandatory = enabled;
					break;
				case 5:
					enabled = cmbPayment.getSelectedOption() == 6;
					mandatory = enabled;
					break;
				case 6:
					enabled = cmbPayment.getSelectedOption() == 5 || cmbPayment.getSelectedOption() == 6;
					mandatory = enabled;
					break;
				case 7:
					enabled = true;
					mandatory = cmbPayment.getSelectedOption() == 5;
					break;
				case 8:
					enabled = true;
					mandatory = cmbPayment.getSelectedOption() == 6;
					break;
				case 9:
					enabled = true;
					mandatory = cmbPayment.getSelectedOption() == 5 || cmbPayment.getSelectedOption() == 6;
					break;
				default:
					enabled = mandatory = false;
					break;
			}

			// A disabled field is emptied, so mapScreenToObject then stores an empty bank account.
			if (enabled == false)
				txtBankAccount.clearField();

			txtBankAccount.setEnabled(fullAccess && enabled);
			txtBankAccount.setNotNull(mandatory);
			if (!txtBankAccount.isFilled())
				txtBankAccount.clearField();
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po)
	{
		// Mode 1 always starts on the first tab.
		if (getMode() == 1)
			tabPane.setSelectedIndex(0);
		Date today = new Date(System.currentTimeMillis());
		Client client = (Client) po;
		// A billing info with ID -1 is attached when missing so the billing getters and setters
		// below never meet null.
		if (client.getBillingInfo() == null)
			client.setBillingInfo(new ClientBillingInfo(-1l));
		// The form's customer always replaces whatever customer the client carried.
		client.setCustomer(customer);
		savPresortNumber = client.getPresortNumber();
		// Modes 1 and 4 get generated defaults: client number, and in mode 1 dates and invoice
		// routing, then presort and free labels.
		if ((getMode() == 1 || getMode() == 4)
				&& customer != null)
		{
			try
			{
				// DEFAULTCLIENTNR chooses first free number, highest existing plus one, or 0,
				// which leaves the number field blank and makes validateObject ask for one.
				if (ssDefaultClientNr == SystemSettingValues.SS_DEFAULTCLIENTNR_FIRST_FREE_NR)
				{
					client.setClientNumber(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getFirstFreeClientNumber(customer.getID()));
				} else if (ssDefaultClientNr == SystemSettingValues.SS_DEFAULTCLIENTNR_HIGHEST_EXISTING_NR_PLUS_ONE)
				{
					client.setClientNumber(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getNextClientNumber(customer.getID()));
				} else
				{
					client.setClientNumber(0);
				}
				if (getMode() == 1)
				{
					// Today, raised to the customer's active date when that is later, so the date
					// check in validateObject passes by default.
					client.setDateActive(today);
					if (ABSDateUtils.compareSQLDates(customer.getDateActive(), today) > 0)
						client.setDateActive(customer.getDateActive());
					// Private persons default to value 2 with the group locked; residents default
					// to 0 and the group is editable only at access level 0.
					if (resident == false)
					{
						client.getBillingInfo().setSendInvoiceTo((byte) 2);
						btnGroupSendInvoice.setEnabled(false);
					} else
					{
						client.getBillingInfo().setSendInvoiceTo((byte) 0);
						btnGroupSendInvoice.setEnabled(getAccessLevel() == 0);
					}
				}
				if (customer.getCustomerResidentialSettings().isPresortCustomer() && presortSize > 0)
				{
					// The server proposes a presort number for the customer and PRESORTSIZE, and
					// savPresortNumber follows it so validateObject sees no change.
					client.setPresortNumber(ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getDefaultPresortNumber(customer.getID(), presortSize));
					savPresortNumber = client.getPresortNumber();
				}
				client.getBillingInfo().setLabelsFreeOfCharge(
						customer.getCustomerResidentialSettings().getFirstTimeFreeOfChargeLabels());
			} catch (Exception ex)
			{
				// A failed default lookup shows a dialog, and mapping of the remaining fields
				// continues.
				ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
			}
		}

		if (hasCappedClientInvoices)
		{
			// The insurance company and policy number are editable and mandatory only while
			// invoice append excess amounts is 1.
			if (client.getBillingInfo().getInvoiceAppendExcessAmounts() == 1)
			{
				txtInsurancePolicyNumber.setEnabled(true);
				txtInsurancePolicyNumber.setNotNull(true);
				cmbInsuranceCompany.setEnabled(true);
				cmbInsuranceCompany.setNotNull(true);
			} else
			{
				txtInsurancePolicyNumber.setEnabled(false);
				txtInsurancePolicyNumber.setNotNull(false);
				cmbInsuranceCompany.setEnabled(false);
				cmbInsuranceCompany.setNotNull(false);
			}
		}
		// Zero or negative numbers are shown as an empty field rather than as 0.
		if (client.getClientNumber() > 0)
		{
			txtClientNumber.setValue(client.getClientNumber());
		} else
		{
			txtClientNumber.setText(null);
		}
		txtName.setText(client.getName());
		txtLegacyCode.setText(client.getLegacyCode());

		dfDateActive.setDate(client.getDateActive());
		// The inactive date lives on the resident panel but is mapped for private persons too, and
		// mapScreenToObject and validateObject read it in the same way.
		tabResident.dfDateInactive.setDate(client.getDateInactive());

		// Set only for the setClientType call so its queries exclude this client, then cleared and
		// set again for residents only.
		clientResident = (client instanceof ClientResident) ? (ClientResident) client : null;
		setClientType();
		// The stored type is made visible even if the rules hid it, and a non-zero type re-enables
		// the combo, so an existing special client always shows its own type.
		if(cmbClientType.isVisible()) {
			if (!cmbClientType.isOptionVisible(client.getClientType()))
				cmbClientType.setOptionVisible(client.getClientType(), true);
			if (client.getClientType() != 0)
				cmbClientType.setEnabled(true);
			cmbClientType.setSelectedOption(client.getClientType());
		}
		clientResident = null;
		if (client instanceof ClientResident)
		{
			tabResident.mapObjectToScreen((ClientResident) client);
			tblContactPersons.setClientResident((ClientResident) client);
			// Mode 1 pre-checks laundry services participation for new residents.
			if (getMode() == 1)
				tabResident.cbLaundryServicesParticipant.setSelected(true);
			// Client category is mandatory only for capped clients, and only when a capped or
			// flat-rate module is present.
			if (!(hasCappedClientInvoices || hasResidentialFlatRate))
				tabResident.cmbClientCategory.setNotNull(false);
			else
				tabResident.cmbClientCategory.setNotNull(cappedClient);

			clientResident = (ClientResident) client;

		} else
		{
			tabPrivatePerson.mapObjectToScreen((ClientPrivatePerson) client);
			tblContactPersons.setClientResident(null);
		}
		cmbClientInvoiceCategory.setSelectedItem(client.getBillingInfo().getInvoiceCategory());
		// Mode 1 replaces the stored category with the combo's default.
		if (getMode() == 1)
		{
			cmbClientInvoiceCategory.setDefaultSelected();
		}
		// The payment combo holds option values 0, 1, 2, 3, 5 and 6 from PaymentOptionsRBGroup, so
		// the stored payment type is selected by value.
		cmbPayment.setSelectedOption(client.getBillingInfo().getPaymentType());

		if (bankInstitution)
		{
			cmbBankInstitution.setSelectedItem(client.getBillingInfo().getBankInstitution());
			cmbLaundryBankInstitution.setSelectedItem(client.getBillingInfo().getLaundryBankInstitution());
			cbLaundryBank.setSelected(client.getBillingInfo().getLaundryBankInstitution() != null);
			cmbLaundryBankInstitution.setEnabled(cbLaundryBank.isSelected());
		}

		// Mode 1 keeps the send-invoice default set above; other modes show the stored value.
		if (getMode() != 1)
		{
			btnGroupSendInvoice.setSelectedValue(client.getBillingInfo().getSendInvoiceTo());
		}
		if (getMode() != 1)
		{
			cbSendClientInvoiceByEmail.setEnabled(customer != null && customer.getCustomerResidentialSettings() != null && 
		                                    customer.getCustomerResidentialSettings().isAllowClientInvoiceEmailing());
			cbSendClientInvoiceByEmail.setSelected(client.getBillingInfo().getSendInvoiceBy() == 1);
		}

		txtBankAccount.setText(client.getBillingInfo().getBankAccount());
		txtIbanNumber.setText(client.getBillingInfo().getIbanNumber());
		txtDebtorNumber.setValue(client.getBillingInfo().getDebtorNr());
		spNoFreeOfChargeLabels.setIntValue(client.getBillingInfo().getLabelsFreeOfCharge());

		// One-time charge setting 0 hides and unchecks the box; 1 shows it, editable only at
		// access level 0 while the client has no one-time charge, and pre-checked in modes 1 and
		// 6.
		if (hasOneTimeCharge && customer != null && customer.getCustomerResidentialSettings() != null)
		{
			if (customer.getCustomerResidentialSettings().getOneTimeCharge() == 0)
			{
				cbAllowOneTimeCharge.setVisible(false);
				lblAllowOneTimeCharge.setVisible(false);
				cbAllowOneTimeCharge.setSelected(false);
			}
			if (customer.getCustomerResidentialSettings().getOneTimeCharge() == 1)
			{
				cbAllowOneTimeCharge.setVisible(true);
				lblAllowOneTimeCharge.setVisible(true);
				cbAllowOneTimeCharge.setEnabled(getAccessLevel() == 0
						&& client.getOneTimeCharge() == 0);
				cbAllowOneTimeCharge.setSelected((getMode() == 1 || getMode() == 6)
						|| client.getAllowOneTimeCharge() == 1);
			}
		}

		if (hasSELFPAYINGCLIENTS)
		{
			// Self payment is taken from residents' billing info; private persons are fixed at
			// value 2.
			if (client instanceof ClientResident)
			{
				btnGroupSelfPayment.setSelectedValue(client.getBillingInfo().getSelfPayment());
				btnGroupSelfPayment.setEnabled(getAccessLevel() == 0 && getMode() != 3);
			} else
			{
				btnGroupSelfPayment.setSelectedValue(2);
				btnGroupSelfPayment.setEnabled(false);
			}
		}
		ClientInvoiceCategory cic = (ClientInvoiceCategory) cmbClientInvoiceCategory.getSelectedItem();
		// The capped-invoice radio shows 1 only when excess amounts are appended; mode 1 always
		// starts at 0.
		if (hasCappedClientInvoices || hasResidentialFlatRate)
		{
			if (getMode() != 1)
			{
				btnGroupSendCappedInvoice.setSelectedValue(client.getBillingInfo().getInvoiceAppendExcessAmounts() == 1 ? 1
						: 0);
			}
			else 
				btnGroupSendCappedInvoice.setSelectedValue(0);
			cmbInsuranceCompany.setSelectedItem(client.getBillingInfo().getInsuranceCompany());
			txtInsurancePolicyNumber.setText(client.getBillingInfo().getInsurancePolicyNumber());

		}

		txtPhoneNumber.setText(client.getPhoneNumber());
		txtMobilePhoneNumber.setText(client.getMobilePhoneNumber());
		emailAddressPanel.setEmailAddress(client.getEmail());
		emailAddressPanel.enableBtnOpenEmailClient();

		// set the client for the finishing method table panel
		if (clientFinishingMethodTable != null)
			clientFinishingMethodTable.setClient(client);

		// The per-product table also needs the customer ID, -1 when the client has none.
		if(clientProductFMTable != null)
		{
			clientProductFMTable.setClient(client);
			clientProductFMTable.setCustomerID(client.getCustomer() != null ? client.getCustomer().getID() : -1);
		}

		// Tables only receive the client or its ID here; their data is loaded when their tab is
		// selected.
		tblProductsInfo.setClient(client);
		tblWashHistory.setClientID(client.getID());
		tblDelayedProducts.setClientID(client.getID());
		tblLabels.setClientID(client.getID());
		tblPoolItems.setClientID(client.getID());
		clientSpecialScansTable.setClientID(client.getID());

		// Rent defaults are filled only while the customer has a rent table.
		if (clientRentTable != null)
			fillDefaultClientRent(client);

		if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
		{
			// The budget radio, customer, client and department are set before populate so the
			// table loads for this client; department -1 when the resident has no room or
			// department.
			tblNoBudgetClientTable.getClientRbButton().setSelectedValue(client.getBudgetClient());
			tblNoBudgetClientTable.setCustomerID(client.getCustomer() != null ? client.getCustomer().getID() : -1);
			tblNoBudgetClientTable.setClientID(client.getID());

			if (client instanceof ClientResident && ((ClientResident) client).getDepartmentRoom() != null
					&& ((ClientResident) client).getDepartmentRoom().getDepartment() != null)
			{
				tblNoBudgetClientTable.setDepartmentID(((ClientResident) client).getDepartmentRoom().getDepartment().getID());
			} else
			{
				tblNoBudgetClientTable.setDepartmentID(-1);
			}

			tblNoBudgetClientTable.populate();
			// After each table change, any row in budget enables and selects budget option 2; with
			// none, option 2 is disabled and option 0 is selected unless option 1 already is. Two
			// in-budget rows, for example, select option 2.
			tblNoBudgetClientTable.getTable().getModel().addTableModelListener((event) ->
				{
					List<NoBudgetClient> allNoBudgets = new ArrayList<NoBudgetClient>();
					allNoBudgets = tblNoBudgetClientTable.getTableModel().getDataArray();
					int line = 0;
					for (NoBudgetClient nbc : allNoBudgets)
					{
						if (nbc.isInBudget())
							line++;
					}
					if (line > 0)
					{
						tblNoBudgetClientTable.getClientRbButton().getRBButton(2).setEnabled(true);
						tblNoBudgetClientTable.getClientRbButton().getRBButton(2).setSelected(true);
					} else
					{
						if (!tblNoBudgetClientTable.getClientRbButton().getRBButton(1).isSelected())
						{
							tblNoBudgetClientTable.getClientRbButton().getRBButton(0).setSelected(true);
						}
						tblNoBudgetClientTable.getClientRbButton().getRBButton(2).setEnabled(false);
					}
				});
		}

		// Called directly because selecting the same tab again fires no change event; this reloads
		// the table on the tab currently shown for the newly mapped client.
		myChangeListener.stateChanged(null);

		// Runs after the payment option is selected, since the bank account rules depend on it.
		enableBankAccount();
		if (hasFlexFields)
			jFlexComp.mapObjectToScreen(client);
	}

	/**
	 * Modes 1 and 4 replace the client's rent adjustments with server defaults for its customer
	 * and active date; a failure is reported and the client keeps what it had.
	 */
	private void fillDefaultClientRent(Client client)
	{
		if (getMode() == 1 || getMode() == 4)
		{
			try
			{
				List<ClientRentAdjustmentView> rentDefaults = ProxyAppServer
						.getInstance()
						.getPWBMgr(getDialogInfo())
						.loadResidentialRentForNewClient(client.getCustomer().getID(),
								ABSDateUtils.fromDateToLong(client.getDateActive()));
				client.setAllClientRentAdjustments(rentDefaults);
			} catch (Exception e)
			{
				ExceptionHandler.handle(e);
			}

		}
		if (clientRentTable != null)
			clientRentTable.setClient(client);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po)
	{
		// Writes the screen back into the client; the person panel at index 0 fills the resident
		// or private-person fields, the rest is shared.
		Client client = (Client) po;
		client.setCustomer(customer);
		// Read here so the finishing-method lists below are saved only for the filter that showed
		// their tab; -1 when the customer has no residential settings.
		int clientFilterAssignProduct = (customer.getCustomerResidentialSettings() != null) ? customer
				.getCustomerResidentialSettings().getClientFilterAssignProduct() : -1;

		if (client.getBillingInfo() == null)
			client.setBillingInfo(new ClientBillingInfo(-1l));
		client.setClientNumber(txtClientNumber.getValue());
		client.setName(txtName.getText());
		client.setLegacyCode(txtLegacyCode.getText());

		client.setDateActive(dfDateActive.getSQLDate());
		client.setDateInactive(tabResident.dfDateInactive.getSQLDate());

		// A hidden combo leaves the client's stored type untouched.
		if (cmbClientType.isVisible())
			client.setClientType(cmbClientType.getSelectedOption());

		if (client instanceof ClientResident)
		{
			tabResident.mapScreenToObject((ClientResident) client);
		} else
		{
			tabPrivatePerson.mapScreenToObject((ClientPrivatePerson) client);
		}
		client.getBillingInfo().setInvoiceCategory((ClientInvoiceCategory) cmbClientInvoiceCategory.getSelectedItem());
		client.getBillingInfo().setPaymentType(cmbPayment.getSelectedOption());

		// Both bank institution selections are written even when the BANKINSTITUTION setting is
		// off.
		client.getBillingInfo().setBankInstitution((BankInstitution) cmbBankInstitution.getSelectedItem());
		client.getBillingInfo().setLaundryBankInstitution((BankInstitution) cmbLaundryBankInstitution.getSelectedItem());
		client.getBillingInfo().setSendInvoiceTo((byte) btnGroupSendInvoice.getSelectedValue());
		client.getBillingInfo().setBankAccount(txtBankAccount.getText());
		client.getBillingInfo().setIbanNumber(txtIbanNumber.getText());
		client.getBillingInfo().setLabelsFreeOfCharge(spNoFreeOfChargeLabels.getIntValue());
		client.getBillingInfo().setDebtorNr(txtDebtorNumber.getValue());

		if (hasOneTimeCharge)
			client.setAllowOneTimeCharge(cbAllowOneTimeCharge.isSelected() ? 1 : 0);

		if (hasSELFPAYINGCLIENTS)
		{
			client.getBillingInfo().setSelfPayment(btnGroupSelfPayment.getSelectedValue());
		}

		// Without either capped module the insurance data and the append flag are always reset to
		// null and 0.
		if (!hasCappedClientInvoices && !hasResidentialFlatRate)
		{
			client.getBillingInfo().setInsuranceCompany(null);
			client.getBillingInfo().setInsurancePolicyNumber(null);
			client.getBillingInfo().setInvoiceAppendExcessAmounts((byte) 0);
		} else
		{
			client.getBillingInfo().setInsuranceCompany((Customer) cmbInsuranceCompany.getSelectedItem());
			client.getBillingInfo().setInsurancePolicyNumber(txtInsurancePolicyNumber.getText());
			client.getBillingInfo().setInvoiceAppendExcessAmounts(
					(btnGroupSendCappedInvoice.getSelectedValue() == 1) ? (byte) 1
							: (byte) 0);
		}

		if (cbSendClientInvoiceByEmail.isSelected())
			client.getBillingInfo().setSendInvoiceBy(1);
        else
        	client.getBillingInfo().setSendInvoiceBy(0);

		client.setPhoneNumber(txtPhoneNumber.getText());
		client.setMobilePhoneNumber(txtMobilePhoneNumber.getText());
		client.setEmail(emailAddressPanel.getEmailAddress());

		// Client finishing methods are sent only in modes 1 or 4 with filter 1; in every other
		// case the list is set to null.
		if (clientFinishingMethodTable != null && (getMode() == 1 || getMode() == 4)
			&& clientFilterAssignProduct == 1)
			client.setAllFinishingMethods(clientFinishingMethodTable.getAllFinishingMethods());
		else
			client.setAllFinishingMethods(null);

		if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
		{
			client.setAllNoBudgetClients(tblNoBudgetClientTable.getTableModel().getDataArray());
			client.setBudgetClient(tblNoBudgetClientTable.getClientRbButton().getSelectedValue());
			// Rows put in budget that belong to a saved client (ID above 0) get flag 'D'; rows out
			// of budget without a saved client (ID 0 or less) get flag 'I'; other rows keep their
			// flag.
			for (NoBudgetClient nbc : client.getAllNoBudgetClients())
			{
				if (nbc.isInBudget())
				{
					if (nbc.getClient() != null && nbc.getClient().getID() > 0)
					{
						nbc.setDbFlag('D');
					}
				} else
				{
					if (nbc.getClient() != null && nbc.getClient().getID() <= 0)
					{
						nbc.setDbFlag('I');
					}
				}
			}
		}
		if (hasFlexFields)
			jFlexComp.mapScreenToObject(client);

		// The per-product finishing methods are sent only with filter 2, otherwise null.
		if (clientProductFMTable != null && clientFilterAssignProduct == 2)
			client.setAllClientProdFinishingMethods(clientProductFMTable.getTableModel().getDataArray());
		else
			client.setAllClientProdFinishingMethods(null);
	}

	@Override
	protected boolean validateObject()
	{
		// Checks run in order and the first failure returns false; some steps only warn or ask for
		// confirmation.
		if (txtClientNumber.getValue() <= 0)
		{
			JOptionPane.showMessageDialog(this, res.getString("Client_number_should"), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// For example active on day 10 and inactive on day 5 compares above 0 and is rejected.
		if (ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), tabResident.dfDateInactive.getSQLDate()) > 0)
		{
			JOptionPane.showMessageDialog(this, res.getString("Date_Inactive_should"), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The client may not start before its customer; the message shows the customer's active
		// date in the default format.
		if (ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), customer.getDateActive()) < 0)
		{
			JOptionPane.showMessageDialog(this, res.getString("Date_active_bigger") + " "
					+ ABSDateUtils.getDefaultDateFormat().format(customer.getDateActive()), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		Date today = new Date(System.currentTimeMillis());
		// The presort value comes from whichever panel is at index 0.
		int presort = resident ? (int) tabResident.txtPresort.getValue() : (int) tabPrivatePerson.txtPresort.getValue();
		// In mode 2 a changed, non-zero presort number needs confirmation; declining restores the
		// saved number on both panels and continues.
		if (savPresortNumber != 0 && presort != 0 && presort != savPresortNumber && getMode() == 2
				&& customer.getCustomerResidentialSettings().isPresortCustomer() && presortSize > 0)
		{
			if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, res.getString("msgChangePresort"),
					res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
			{
				presort = savPresortNumber;
				tabResident.txtPresort.setValue(savPresortNumber);
				tabPrivatePerson.txtPresort.setValue(savPresortNumber);
			}
		}
		// The capacity check runs only for a presort customer whose client is active today, that
		// is active date on or before today and inactive date on or after today.
		if (customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().isPresortCustomer() && presortSize > 0
				&& ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), today) <= 0
				&& ABSDateUtils.compareSQLDates(today, tabResident.dfDateInactive.getSQLDate()) <= 0)
		{
			try
			{
				int limit = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.getPresortSize(presort, customer.getID(), currentObject.getID());
				// With PRESORTSIZE 10 and the server returning 10 for this presort, 11 > 10 means
				// full: an error in modes 1 and 4, a yes/no question otherwise.
				if (limit + 1 > presortSize)
				{
					boolean error = (getMode() == 1 || getMode() == 4);
					String message =  res.getString("msgPresortSize");
					if (error == false)
						message += " " + res.getString("msgContinue");
					if (error)
					{
						JOptionPane.showMessageDialog(this, message, res.getString("msgError"),
								JOptionPane.ERROR_MESSAGE);
						return false;
					} else
					{
						if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this, message,
								res.getString("msgWarning"), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
							return false;
					}
				}
			} catch (Exception ex)
			{
				// A failed capacity lookup shows a dialog and validation carries on without the
				// check.
				ExceptionHandler.handleWithDialog(ex, res.getString("Error1"), getParentFrame());
			}
		}

		// Sending to the contact person needs one marked as invoice contact person, checked for
		// residents only.
		if (resident && btnGroupSendInvoice.getSelectedValue() == 1
				&& (tblContactPersons.getInvoiceContactPerson() == null))
		{
			JOptionPane.showMessageDialog(this, res.getString("There_is_no_Invoice"), res.getString("Error1"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// verify if client is active
		Date currentDate = new Date(System.currentTimeMillis());
		// Only a warning: sending to the client whose inactive or deceased date is today or
		// earlier still passes.
		if (btnGroupSendInvoice.getSelectedValue() == 2
				&& (ABSDateUtils.compareSQLDates(tabResident.dfDateInactive.getSQLDate(), currentDate) <= 0
				|| (resident && tabResident.dfDeceseadDate.getSQLDate() != null && ABSDateUtils
						.compareSQLDates(tabResident.dfDeceseadDate.getSQLDate(), currentDate) <= 0)))
		{
			JOptionPane.showMessageDialog(this, res.getString("msgWarningClient"), res.getString("msgWarning"),
					JOptionPane.ERROR_MESSAGE);
		}

		// Only when an account is entered and the chosen institution requires the eleven-proof
		// check does the account text have to pass BankInstitution.isElevenProof.
		if (cmbBankInstitution.getSelectedItem() != null
				&& !"".equals(txtBankAccount.getText().trim())  //check that user wants to use it.
				&& ((BankInstitution) cmbBankInstitution.getSelectedItem()).isElevenProof() &&
				(txtBankAccount.getText() != null && !BankInstitution.isElevenProof(txtBankAccount.getText())))
		{
			JOptionPane.showMessageDialog(this, res.getString("msgElevenProof"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// A private person marked as regular client must have all mandatory address fields filled.
		if (tabPrivatePerson.rbRegularClient.isSelected())
		{
			boolean ret = tabPrivatePerson.addressPanel.checkNotNullFields();
			if (!ret)
				return false;
		}

		// In modes 1 and 4 a resident whose name matches an existing client of the customer needs
		// confirmation; the message names that client and its room number.
		if (resident && (getMode() == 1 || getMode() == 4))
		{
			ClientResident cResident = null;
			try
			{
				cResident = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.getClientByName(customer.getID(), txtName.getText());
			} catch (Exception e)
			{
				ExceptionHandler.handle(e);
			}
			if (cResident != null)
			{
				String msg = res.getString("msgClientNameExists1") + " " + cResident.getName() + " "
						+ res.getString("msgClientNameExists2") + " " + cResident.getDepartmentRoom().getRoomNumber()
						+ " " + res.getString("msgClientNameExists3") + "\n" + res.getString("msgClientNameExists4");
				int answer = JOptionPane.showConfirmDialog(this, msg, res.getString("msgWarning"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
				if (JOptionPane.YES_OPTION != answer)
					return false;
			}
		}

		// Only setting value 1 enables this check.
		if ((publicServiceNoValidation > 0) && (publicServiceNoValidation == 1))
		{
			// The number is read from whichever tab currently sits at index 0. A non-numeric entry
			// of the right length makes isCorrectDanishCpr return 0.
			if (isCorrectDanishCpr(resident ? tabResident.txtPublicServiceNr.getText()
					: tabPrivatePerson.txtPublicServiceNr.getText()) == 0)
			{
				// A fixed setting blocks saving; a default setting lets the user confirm and
				// continue.
				if (fixedPublicServiceNoValidation)
				{
					JOptionPane.showMessageDialog(this, res.getString("msgPublicServiceNumber1"),
							res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
					return false;
				} else
				{
					if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(this,
							res.getString("msgPublicServiceNumber2"), res.getString("msgWarning"),
							JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE))
						return false;
				}
			}
		}

		// Short count codes are checked only under the laundry technix module, through
		// TabResident.validateObj.
		if (hasLaundryTechnix)
		{
			boolean isResidentValid = tabResident.validateObj();
			if (isResidentValid == false)
				return false;
		}
		if (hasFlexFields)
		{
			boolean isValidateObject = jFlexComp.validateObject();
			if (isValidateObject == false)
				return false;
		}
		if (!emailAddressPanel.validateEmailAddress(this))
			return false;
		// With linen per client room, a client active today in a selected room must be the only
		// active client of its type for that department and room.
		if (hasLINENPERCLIENTROOM
				&& customer.getCustomerResidentialSettings() != null
				&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1
				&& tabResident.cmbDepartmentRoom.getSelectedItem() != null
				&& ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), today) <= 0
				&& ABSDateUtils.compareSQLDates(tabResident.dfDateInactive.getSQLDate(), today) >= 0)
		{

			try
			{
				boolean existsClientForRoom = ProxyAppServer
						.getInstance()
						.getPWBMgr(getDialogInfo())
						.isAnotherClientActive(
								currentObject.getID(),
								((Department) tabResident.cmbDepartment.getSelectedItem()).getID(),
								((DepartmentRoom) tabResident.cmbDepartmentRoom.getSelectedItem()).getID(),
								cmbClientType.getSelectedOption());
				if (existsClientForRoom)
				{
					JOptionPane.showMessageDialog(this, res.getString("msgClientAlreadyActive"),
							res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (ServerArchipelException e)
			{
				// A server failure is only logged and validation continues.
				ExceptionHandler.handleWithLogOnly(e, res.getString("msgClientAlreadyActive"));
			}
		}
		
		// Field-level checks of the base class run last, after all the rules above passed.
		return super.validateObject();

	}

	/**
	 * True when the send-invoice group is on value 1, the contact person option.
	 */
	boolean isSendContactPerson()
	{
		return btnGroupSendInvoice.getSelectedValue() == 1;
	}

	/**
	 * Weighted modulus 11 check of a public service number. Returns 1 when the check passes and 0
	 * otherwise. Input must be 9 or 10 characters, or it returns 0 at once. The weights are
	 * 4,3,2,7,6,5,4,3,2 and, for a tenth character, 1. Any non-digit in the first nine or ten
	 * positions makes it return 0. A null argument throws NullPointerException on length().
	 */
	private int isCorrectDanishCpr(String publicServiceNumber)
	{
		int sumOfDigits = 0;
		if (publicServiceNumber.length() < 9 || publicServiceNumber.length() > 10)
		{
			return 0;
		}
		if (!publicServiceNumber.matches("[0-9]+"))
			return 0;

		// weighted modulus 11 check of the digits
		sumOfDigits += 4 * Integer.parseInt(publicServiceNumber.substring(0, 1));
		sumOfDigits += 3 * Integer.parseInt(publicServiceNumber.substring(1, 2));
		sumOfDigits += 2 * Integer.parseInt(publicServiceNumber.substring(2, 3));
		sumOfDigits += 7 * Integer.parseInt(publicServiceNumber.substring(3, 4));
		sumOfDigits += 6 * Integer.parseInt(publicServiceNumber.substring(4, 5));
		sumOfDigits += 5 * Integer.parseInt(publicServiceNumber.substring(5, 6));
		sumOfDigits += 4 * Integer.parseInt(publicServiceNumber.substring(6, 7));
		sumOfDigits += 3 * Integer.parseInt(publicServiceNumber.substring(7, 8));
		sumOfDigits += 2 * Integer.parseInt(publicServiceNumber.substring(8, 9));
		if (publicServiceNumber.length() == 10)
			sumOfDigits += 1 * Integer.parseInt(publicServiceNumber.substring(9, 10));

		// For example "111111111" sums 4+3+2+7+6+5+4+3+2 = 36, not divisible by 11, so 0;
		// "1111111118" adds 1*8 for 44, so 1.
		if (sumOfDigits % 11 == 0)
			return 1;
		else
			return 0;
	}

	@Override
	public PersistentObject load(long oID) throws Exception
	{
		// Delegates to the PWB manager; the loaded client reaches the screen through
		// mapObjectToScreen.
		return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getClient(oID);
	}

	@Override
	public void store() throws Exception
	{
		// Sends the current object, already filled by mapScreenToObject, to the PWB manager.
		ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
				.updateClient((Client) getCurrentObject());
	}

	@Override
	public void create() throws Exception
	{
		// The server assigns the ID, which is written back into the current object so the rent
		// table refers to the saved client.
		Client c = (Client) getCurrentObject();
		long idclient = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericCreate(c);
		c.setID(idclient);
		if (clientRentTable != null)
			clientRentTable.setClient(c);

	}

	@Override
	public void remove()
	{
	}

	/**
	 * Settings and modules come first because the flags decide which components are created; the
	 * bundle must be loaded before initializeTabTitles and every label.
	 */
	protected void initialize()
	{
		loadSystemSettingsAndModules();

		res = ABSResourceBundle.getBundle("Client_Res");
		initializeTabTitles();
		// Tab Client
		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("Customer1"));

		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

		lblClientNumber = new JLabel();
		lblClientNumber.setText(res.getString("lblClientNumber_Text"));

		txtClientNumber = new JABSNumberTextField();
		txtClientNumber.setNoOfChars(6);
		txtClientNumber.setNotNull(true);
		txtClientNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblClientNumber.setLabelFor(txtClientNumber);

		lblName = new JLabel();
		lblName.setText(res.getString("lblName_Text"));

		txtName = new JABSStringTextField();
		txtName.setNotNull(true);
		txtName.setNoOfChars(40);
		txtName.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		txtName.addFocusListener(new MyFocusListener());
		lblName.setLabelFor(txtName);

		lblLegacyCode = new JLabel();
		lblLegacyCode.setText(res.getString("lblLegacyCode_Text"));

		txtLegacyCode = new JABSLegacyCodeTextField(lblLegacyCode);
		txtLegacyCode.setNoOfChars(12);
		lblLegacyCode.setLabelFor(txtLegacyCode);

		lblDateActive = new JLabel();
		lblDateActive.setText(res.getString("lblDateActive_Text"));

		dfDateActive = new JABSDateField();
		dfDateActive.setNotNull(true);
		dfDateActive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblDateActive.setLabelFor(dfDateActive);

		// Both person panels are built here, before jbInit lays out the pane, and stay in memory
		// for swaps in setCustomer.
		tabResident = new TabResident(getDialogInfo(), hasLaundryTechnix);
		tabPrivatePerson = new TabPrivatePerson(getDialogInfo());

		lblClientType = new JLabel();
		lblClientType.setText(res.getString("lblClientType_Text"));
		// ClientTypeOptionsRBGroup is an inner class reading res, so it can only be created after
		// the bundle is loaded.
		cmbClientType = new ClientTypeOptionsRBGroup().createComboBox(getDialogInfo());
		cmbClientType.setNotNull(true);
		cmbClientType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// A type change reloads the resident panel's room list for that type.
		cmbClientType.addActionListener((event) -> tabResident.actionChangeClientType());
		lblClientType.setLabelFor(cmbClientType);

		// Tab Billing
		titleBilling = new JABSFaddingLabel();
		titleBilling.setText(res.getString("titleBilling_Text"));

		titlePayment = new JABSFaddingLabel();
		titlePayment.setText(res.getString("titlePayment_Text"));

		titleARInvoice = new JABSFaddingLabel();
		titleARInvoice.setText(res.getString("titleARInvoice"));

		lblInvoiceCategory = new JLabel();
		lblInvoiceCategory.setText(res.getString("lblClientInvoiceCategory"));

		cmbClientInvoiceCategory = ClientInvoiceCategoryComboBox.createComboBox(getDialogInfo());
		cmbClientInvoiceCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbClientInvoiceCategory.setNotNull(hasFakt);
		lblInvoiceCategory.setLabelFor(cmbClientInvoiceCategory);

		lblPayment = new JLabel();
		lblPayment.setText(res.getString("lblPayment"));

		cmbPayment = new PaymentOptionsRBGroup().createComboBox(getDialogInfo());
		cmbPayment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblPayment.setLabelFor(cmbPayment);

		lblBankInstitution = new JLabel();
		lblBankInstitution.setText(res.getString("lblBankInstitution"));

		cmbBankInstitution = BankInstitutionComboBox.createComboBox(getDialogInfo());
		cmbBankInstitution.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblBankInstitution.setLabelFor(cmbBankInstitution);
		
		cmbLaundryBankInstitution = BankInstitutionComboBox.createComboBox(getDialogInfo());
		cmbLaundryBankInstitution.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbLaundryBankInstitution.getAccessibleContext().setAccessibleName(res.getString("cbLaundryBank_Text"));		

		cbLaundryBank = new JABSCheckBox();
		cbLaundryBank.setText(res.getString("cbLaundryBank_Text"));
		
		// Enabling and mandatory state follow the checkbox's own enabled state, so a disabled
		// checkbox never makes the combo editable.
		cbLaundryBank.addActionListener(e ->
		{
			if (cbLaundryBank.isSelected())
			{
				cmbLaundryBankInstitution.setEnabled(cbLaundryBank.isEnabled());
				cmbLaundryBankInstitution.setNotNull(cbLaundryBank.isEnabled());
			} else
			{
				cmbLaundryBankInstitution.setEnabled(false);
				cmbLaundryBankInstitution.setNotNull(false);
				cmbLaundryBankInstitution.setSelectedItem(null);
			}
		});

		lblSendInvoiceTo = new JLabel();
		lblSendInvoiceTo.setText(res.getString("lblAddressInvoiceTo_Text"));

		btnGroupSendInvoice = new SendInvoiceRBGroup().createABSRBBtnGroup();
		
		cbSendClientInvoiceByEmail = new JABSCheckBox();
		cbSendClientInvoiceByEmail.setText(res.getString("lblSendByEmail"));
		
		if (hasCappedClientInvoices || hasResidentialFlatRate)
		{
			lblSendCappedInvoiceTo = new JLabel();
			lblSendCappedInvoiceTo.setText(res.getString("lblSendCappedResetInvoiceTo_Text"));
			btnGroupSendCappedInvoice = new SendCappedInvoiceRBGroup().createABSRBBtnGroup();
			// Option 1 makes the insurance fields editable and mandatory; option 0 disables them
			// and clears their values.
			btnGroupSendCappedInvoice.addActionListener((e) ->
			{

				if (btnGroupSendCappedInvoice.getSelectedValue() == 1)
				{
					txtInsurancePolicyNumber.setEnabled(true);
					txtInsurancePolicyNumber.setNotNull(true);
					cmbInsuranceCompany.setEnabled(true);
					cmbInsuranceCompany.setNotNull(true);
				} else
				{
					txtInsurancePolicyNumber.setEnabled(false);
					txtInsurancePolicyNumber.setNotNull(false);
					txtInsurancePolicyNumber.clearField();
					cmbInsuranceCompany.setEnabled(false);
					cmbInsuranceCompany.setNotNull(false);
					cmbInsuranceCompany.setSelectedItem(null);
				}

			});
			lblInsurancePolicyNumber = new JLabel();
			lblInsurancePolicyNumber.setText(res.getString("lblInsurancePolicyNumber_Text"));
			txtInsurancePolicyNumber = new JABSStringTextField();
			txtInsurancePolicyNumber.setNoOfChars(25);
			txtInsurancePolicyNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblInsurancePolicyNumber.setLabelFor(txtInsurancePolicyNumber);

			JLabel lblInsuranceCompany = new JLabel();
			lblInsuranceCompany.setText(res.getString("lblInsuranceCompany_Text"));
			cmbInsuranceCompany = new CustomerComboBox(getDialogInfo());
			// The insurance company list is restricted by a CustomerRole condition with value
			// null.
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("CustomerRole", SelectionCriteria.EQUAL, null, SelectionCriteria.AND);
			cmbInsuranceCompany.refresh(sc);
			cmbInsuranceCompany.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblInsuranceCompany.setLabelFor(cmbInsuranceCompany);
		}
		lblBankAccount = new JLabel();
		lblBankAccount.setText(res.getString("lblBankAccount_Text"));

		txtBankAccount = new JABSStringTextField();
		txtBankAccount.setNoOfChars(30);
		txtBankAccount.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblBankAccount.setLabelFor(txtBankAccount);

		lblIbanNumber = new JLabel();
		lblIbanNumber.setText(res.getString("lblIbanNumber_Text"));

		txtIbanNumber = new JABSStringTextField();
		txtIbanNumber.setNoOfChars(30);
		txtIbanNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblIbanNumber.setLabelFor(txtIbanNumber);

		// debtor number

		lblDebtorNumber = new JLabel();
		lblDebtorNumber.setText(res.getString("lblDebtorNumber"));

		txtDebtorNumber = new JABSNumberTextField();
		if (systemSettingBookKeepingSystem == 1)
			txtDebtorNumber.setNoOfChars(6);
		else
			txtDebtorNumber.setNoOfChars(12);
		txtDebtorNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblDebtorNumber.setLabelFor(txtDebtorNumber);

		lblNoFreeOfChargeLabels = new JLabel();
		lblNoFreeOfChargeLabels.setText(res.getString("lblNoFreeOfChargeLabels"));
		spNoFreeOfChargeLabels = new JABSSpinField();
		// Free-of-charge labels are limited to 0..9999.
		spNoFreeOfChargeLabels.setMinMaxValues(0, 9999);

		lblNoFreeOfChargeLabels.setLabelFor(spNoFreeOfChargeLabels);

		if (hasOneTimeCharge)
		{
			lblAllowOneTimeCharge = new JLabel();
			lblAllowOneTimeCharge.setText(res.getString("lblAllowOneTimeCharge"));

			cbAllowOneTimeCharge = new JABSCheckBox();
			cbAllowOneTimeCharge.setText(res.getString("cbAllowOneTimeCharge_Text"));
		}

		if (hasSELFPAYINGCLIENTS)
		{
			lblSelfPayment = new JLabel();
			lblSelfPayment.setText(res.getString("lblSelfPayment"));

			btnGroupSelfPayment = new SelfPaymentRBGroup().createABSRBBtnGroup();
		}
		// Tab Contact Information
		titleContactInfo = new JABSFaddingLabel();
		titleContactInfo.setText(res.getString("titleContactInfo_Text"));

		lblPhoneNumber = new JLabel();
		lblPhoneNumber.setText(res.getString("lblPhoneNumber_Text"));

		txtPhoneNumber = new JABSStringTextField();
		txtPhoneNumber.setNoOfChars(phoneFaxLength == 1 ? 30 : 15);
		txtPhoneNumber.setPreferredSize(phoneFaxLength == 1 ? ABSGridBagPanel.MEDIUM_2_FIELD
				: ABSGridBagPanel.MEDIUM_FIELD);
		lblPhoneNumber.setLabelFor(txtPhoneNumber);

		lblMobilePhoneNumber = new JLabel();
		lblMobilePhoneNumber.setText(res.getString("lblMobilePhoneNumber_Text"));

		txtMobilePhoneNumber = new JABSStringTextField();
		txtMobilePhoneNumber.setNoOfChars(phoneFaxLength == 1 ? 30 : 15);
		txtMobilePhoneNumber.setPreferredSize(phoneFaxLength == 1 ? ABSGridBagPanel.MEDIUM_2_FIELD
				: ABSGridBagPanel.MEDIUM_FIELD);
		lblMobilePhoneNumber.setLabelFor(txtMobilePhoneNumber);

		lblEmail = new JLabel();
		lblEmail.setText(res.getString("lblEmail_Text"));

		emailAddressPanel = new GenericEmailAddressPanel(getDialogInfo());
		lblEmail.setLabelFor(emailAddressPanel.getTxtEmailAddress());

		tblContactPersons = new ClientContactPersonTable(this);
		tblProductsInfo = new ProductInfoPerClientTable(getDialogInfo(), this);
		tblWashHistory = new ClientWashHistoryTable(this);
		tblDelayedProducts = new ClientDelayedProductsTable(this);
		if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
			tblNoBudgetClientTable = new NoBudgetClientTable(this);
		// The labels table is registered as a child here; contact persons and budgets are
		// registered in the constructor, the finishing-method tables when built.
		tblLabels = new ClientLabelsTable(getDialogInfo(), getAccessLevel());
		addChildObject(tblLabels);
		clientSpecialScansTable = new ClientSpecialScansTable(this);
		if (hasFakt)
		{
			tblClientInvoices = new ClientInvoicesTable(this);
			// The invoices table is created with access level 1 and only with the FAKT module.
			tblClientInvoices.setAccessLevel(1);
		}
		if (hasFlexFields)
		{
			jFlexComp = new JFlexComponent(getDialogInfo(), "Client");
		}
		tblPoolItems = new PoolItemsClientTable(this);
		// Both finishing-method panels are built in every case; initializeTabsClientFilters
		// decides which one is shown.
		initializeTabFinishingMethods();
		initializeTabProductFinishingMethods();

	}

	/**
	 * Each flag is read once per form instance; changing a setting has no effect on a form already
	 * built.
	 */
	private void loadSystemSettingsAndModules()
	{
		settingInactiveClientDates = ProxyAppServer.getInstance().getIntegerSettingValue("INACTIVECLIENTDATES");
		settingSpecialClients = ProxyAppServer.getInstance().getIntegerSettingValue("SPECIALCLIENTS");
		hasFakt = ProxyAppServer.getInstance().hasModule(ABSModules.FAKT);
		hasCappedClientInvoices = ProxyAppServer.getInstance().hasModule(ABSModules.CAPPEDCLIENTINVOICES);
		hasResidentialFlatRate = ProxyAppServer.getInstance().hasModule(ABSModules.CLIENTCEILINGAMOUNT);
		hasLaundryTechnix = ProxyAppServer.getInstance().hasModule(ABSModules.LAUNDRYTECHNIX);
		bankInstitution = ProxyAppServer.getInstance().getBooleanSettingValue("BANKINSTITUTION");
		bankAccountObligated = ProxyAppServer.getInstance().getIntegerSettingValue("BANKACCOUNTOBLIGATED");
		hasPWBRENT = ProxyAppServer.getInstance().hasModule(ABSModules.PWBRENT);
		hasTEXTILECONTROLLING = ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING);
		hasBUDGETMGMTINVOICING = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING);
		hasOneTimeCharge = ProxyAppServer.getInstance().hasModule(ABSModules.ONETIMECHARGE);
		hasSELFPAYINGCLIENTS = ProxyAppServer.getInstance().hasModule(ABSModules.SELFPAYINGCLIENTS);
		hasFlexFields = ProxyAppServer.getInstance().hasModule(ABSModules.FLEXFIELDS);
		systemSettingBookKeepingSystem = ProxyAppServer.getInstance().getIntegerSettingValue("BOOKKEEPINGSYSTEM");
		// Special scans count only when the module value is exactly "INV".
		hasSpecialResidentialScansWithInv = "INV".equals(ProxyAppServer.getInstance().getModuleValue(ABSModules.SPECIALRESIDENTIALSCANS));
		hasLINENPERCLIENTROOM = ProxyAppServer.getInstance().hasModule(ABSModules.LINENPERCLIENTROOM);
		ssDefaultClientNr = ProxyAppServer.getInstance().getIntegerSettingValue("DEFAULTCLIENTNR");
	}

	/**
	 * Titles must come from the same bundle keys initializeTabsClientFilters uses with indexOfTab,
	 * otherwise those lookups return -1.
	 */
	private void initializeTabTitles()
	{
		Tab.RESIDENT.setTitle(res.getString("Resident"));
		Tab.PRIVATEPERSON.setTitle(res.getString("Private_Person"));
		Tab.BILLING.setTitle(res.getString("titleBilling_Text"));
		Tab.CONTACTINFO.setTitle(res.getString("titleContactInfo_Text"));
		Tab.FINISHINGMETHODS.setTitle(res.getString("Finishing_Methods"));
		Tab.PRODUCTFINISHINGMETHODS.setTitle(res.getString("tabProductFinishingMethods"));
		Tab.PRODUCTS.setTitle(res.getString("Products"));
		Tab.WASHHISTORY.setTitle(res.getString("tabWashHistory"));
		Tab.DELAYEDPRODUCTS.setTitle(res.getString("tabDelayedProducts"));
		Tab.CLIENTINVOICES.setTitle(res.getString("tabClientInvoices"));
		Tab.LABELS.setTitle(res.getString("tabLabels"));
		Tab.BUDGETS.setTitle(res.getString("tabNoBudgetClient"));
		Tab.FLEXFIELDS.setTitle(res.getString("titleFlexFields"));
		Tab.SPECIALSCANS.setTitle(res.getString("tabSpecialScans"));
		Tab.RENT.setTitle(res.getString("tabRentTitle"));
		Tab.POOLITEMS.setTitle(res.getString("tabPoolItemsTitle"));
	}

	@Override
	protected void jbInit()
	{
		// jbInit calls initialize first, so all components and flags exist before layout.
		initialize();
		ABSGridBagPanel gbHPanel = new ABSGridBagPanel(getDialogInfo());

		// Header grid: customer, number and name in column 2, legacy code, active date and client
		// type in column 5, with a 40-pixel strut in column 3.
		gbHPanel.addComponent(lblCustomer, 1, 1);
		gbHPanel.addComponent(txtCustomer, 1, 2);

		gbHPanel.addFilledComponent(Box.createHorizontalStrut(40), 1, 3);

		gbHPanel.addComponent(lblClientNumber, 2, 1);
		gbHPanel.addComponent(txtClientNumber, 2, 2);

		gbHPanel.addComponent(lblName, 3, 1);
		gbHPanel.addComponent(txtName, 3, 2);

		gbHPanel.addComponent(lblLegacyCode, 1, 4);
		gbHPanel.addComponent(txtLegacyCode, 1, 5);

		gbHPanel.addComponent(lblDateActive, 2, 4);
		gbHPanel.addComponent(dfDateActive, 2, 5);

		gbHPanel.addComponent(lblClientType, 3, 4);
		gbHPanel.addComponent(cmbClientType, 3, 5);


		JPanel tabBilling = new JPanel();

		ABSGridBagPanel gbBillingPanel = new ABSGridBagPanel(getDialogInfo());
		// Separate row counters for the left and right columns of the billing grid, since optional
		// rows make the two columns grow independently.
		int idxCol1 = 1;
		int idxCol2 = 1;

		gbBillingPanel.addFilledComponent(titleBilling, idxCol1, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		idxCol1++;
		gbBillingPanel.addFilledComponent(titlePayment, idxCol2, 3, 2, 1, GridBagConstraints.HORIZONTAL);
		idxCol2++;

		gbBillingPanel.addComponent(lblInvoiceCategory, idxCol1, 1);
		gbBillingPanel.addComponent(cmbClientInvoiceCategory, idxCol1, 2);
		idxCol1++;

		gbBillingPanel.addComponent(lblSendInvoiceTo, idxCol1, 1);
		gbBillingPanel.addComponent(btnGroupSendInvoice.getRBButton(0), idxCol1, 2);
		idxCol1++;
		gbBillingPanel.addComponent(btnGroupSendInvoice.getRBButton(1), idxCol1, 2);
		idxCol1++;
		gbBillingPanel.addComponent(btnGroupSendInvoice.getRBButton(2), idxCol1, 2);
		idxCol1++;

		if (hasCappedClientInvoices || hasResidentialFlatRate)
		{
			gbBillingPanel.addComponent(lblSendCappedInvoiceTo, idxCol1, 1);
			// idxCol1++ inside the call uses the current row and then moves on, so each
			// capped-invoice control gets its own row.
			gbBillingPanel.addComponent(btnGroupSendCappedInvoice.getRBButton(0), idxCol1++, 2);
			gbBillingPanel.addComponent(btnGroupSendCappedInvoice.getRBButton(1), idxCol1++, 2);
			gbBillingPanel.addComponent(cmbInsuranceCompany, idxCol1++, 2, 1, 1);
			gbBillingPanel.addComponent(lblInsurancePolicyNumber, idxCol1, 1);
			gbBillingPanel.addComponent(txtInsurancePolicyNumber, idxCol1++, 2, 1, 1);
		}

		gbBillingPanel.addComponent(lblNoFreeOfChargeLabels, idxCol1, 1);
		gbBillingPanel.addComponent(spNoFreeOfChargeLabels, idxCol1++, 2);

		if (hasOneTimeCharge)
		{
			gbBillingPanel.addComponent(lblAllowOneTimeCharge, idxCol1, 1);
			gbBillingPanel.addComponent(cbAllowOneTimeCharge, idxCol1++, 2);
		}

		//second column
		gbBillingPanel.addComponent(lblPayment, idxCol2, 3);
		gbBillingPanel.addComponent(cmbPayment, idxCol2, 4, 1, 1);
		idxCol2++;

		if (bankInstitution)
		{
			gbBillingPanel.addComponent(lblBankInstitution, idxCol2, 3);
			gbBillingPanel.addComponent(cmbBankInstitution, idxCol2, 4, 1, 1);
			idxCol2++;
		}

		// The bank account row is left out of the layout when BANKACCOUNTOBLIGATED is 1.
		if (bankAccountObligated != 1)
		{
			gbBillingPanel.addComponent(lblBankAccount, idxCol2, 3);
			gbBillingPanel.addComponent(txtBankAccount, idxCol2++, 4);
		}
		
		gbBillingPanel.addComponent(lblIbanNumber, idxCol2, 3);
		gbBillingPanel.addComponent(txtIbanNumber, idxCol2++, 4);
		
		if (bankInstitution)
		{
			gbBillingPanel.addComponent(cbLaundryBank,idxCol2,3,1,1);
			gbBillingPanel.addComponent(cmbLaundryBankInstitution, idxCol2++, 4, 1, 1);
		}
		if (hasSELFPAYINGCLIENTS)
		{
			gbBillingPanel.addComponent(lblSelfPayment, idxCol2, 3, 1, 1);
			gbBillingPanel.addComponent(btnGroupSelfPayment.getRBButton(0), idxCol2, 4, 1, 1);
			idxCol2++;
			gbBillingPanel.addComponent(btnGroupSelfPayment.getRBButton(1), idxCol2, 4, 1, 1);
			idxCol2++;
			gbBillingPanel.addComponent(btnGroupSelfPayment.getRBButton(2), idxCol2, 4, 1, 1);
			idxCol2++;
		}
		
		// The AR invoice section starts below the longer column; for example left ending at row 9
		// and right at row 6 puts it on row 9.
		idxCol1 = Math.max(idxCol1, idxCol2);
		gbBillingPanel.addFilledComponent(titleARInvoice, idxCol1++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		gbBillingPanel.addComponent(lblDebtorNumber, idxCol1, 1);
		gbBillingPanel.addComponent(txtDebtorNumber, idxCol1++, 2);
		tabBilling.setLayout(new BorderLayout());
		tabBilling.add(gbBillingPanel, BorderLayout.NORTH);

		JPanel tabContact = new JPanel();
		ABSGridBagPanel gbContactPanel = new ABSGridBagPanel(getDialogInfo());
		gbContactPanel.addFilledComponent(titleContactInfo, 1, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		gbContactPanel.addComponent(lblPhoneNumber, 2, 1);
		gbContactPanel.addComponent(txtPhoneNumber, 2, 2);
		gbContactPanel.addFilledComponent(Box.createHorizontalStrut(40), 2, 3);
		
		gbContactPanel.addComponent(lblEmail, 2, 4);
		emailAddressPanel.setComponentsOnPanel(gbContactPanel, 2, 5);
		gbContactPanel.addComponent(cbSendClientInvoiceByEmail, 3, 5);
		
		gbContactPanel.addComponent(lblMobilePhoneNumber, 3, 1);
		gbContactPanel.addComponent(txtMobilePhoneNumber, 3, 2);
		tabContact.setLayout(new BorderLayout());
		tabContact.add(gbContactPanel, BorderLayout.NORTH);
		tabContact.add(tblContactPersons, BorderLayout.CENTER);

		JPanel tabLabels = new JPanel();
		tabLabels.setLayout(new BorderLayout());
		tabLabels.add(tblLabels, BorderLayout.CENTER);



		JPanel tabSpecialScans = new JPanel();
		tabSpecialScans.setLayout(new BorderLayout());
		tabSpecialScans.add(clientSpecialScansTable, BorderLayout.CENTER);


		// Created empty; setCustomer fills it with the rent table and adds the tab only for
		// customers that rent to clients.
		tabRent = new JPanel();
		tabRent.setLayout(new BorderLayout());

		// Initial order: resident panel, billing, contact, then table tabs; optional tabs are
		// added only under their module flags.
		tabPane = new JTabbedPane();
		tabPane.addTab(Tab.RESIDENT.getTitle(), tabResident);
		tabPane.addTab(Tab.BILLING.getTitle(), tabBilling);
		tabPane.addTab(Tab.CONTACTINFO.getTitle(), tabContact);

		tabPane.addTab(Tab.PRODUCTS.getTitle(), tblProductsInfo); // products for client
		tabPane.addTab(Tab.WASHHISTORY.getTitle(), tblWashHistory); // wash history for client
		tabPane.addTab(Tab.DELAYEDPRODUCTS.getTitle(), tblDelayedProducts); // delayed products for client
		if (hasFakt)
			tabPane.addTab(Tab.CLIENTINVOICES.getTitle(), tblClientInvoices); // client invoices for client
		tabPane.addTab(Tab.LABELS.getTitle(), tabLabels);
		if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
			tabPane.addTab(Tab.BUDGETS.getTitle(), tblNoBudgetClientTable);
		if (hasFlexFields)
		{
			JPanel p = jFlexComp.initialize();
			if (p != null)
			{
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(p, BorderLayout.NORTH);
				tabPane.addTab(Tab.FLEXFIELDS.getTitle(), panel);
			}
		}
		if (hasSpecialResidentialScansWithInv)
			tabPane.addTab(Tab.SPECIALSCANS.getTitle(), clientSpecialScansTable);

		// Registered after all tabs are added, so building the pane does not trigger loads.
		myChangeListener = new MyChangeListener();
		tabPane.addChangeListener(myChangeListener);

		JPanel nPanel = new JPanel();
		nPanel.setLayout(new BorderLayout());
		nPanel.add(gbHPanel, BorderLayout.WEST);

		setLayout(new BorderLayout());
		add(nPanel, BorderLayout.NORTH);
		add(tabPane, BorderLayout.CENTER);
	}

	/**
	 * Resident part of the form, shown at tab index 0 for resident customers; it also owns the
	 * inactive date read for every client.
	 */
	private class TabResident extends JABSPanel implements ABSDataEntryContainer
	{
		/**
		 * Its own bundle field, separate from JClient.res.
		 */
		private transient ABSResourceBundle res;
		private JABSFaddingLabel titleGeneral;

		private JLabel lblSearchName;
		private JABSStringTextField txtSearchName;

		private JLabel lblFirstName;
		private JABSStringTextField txtFirstName;

		private JLabel lblPublicServiceNr;
		private JABSStringTextField txtPublicServiceNr;

		private JLabel lblLabelName;
		private JABSStringTextField txtLabelName;

		private JLabel lblDepartment;
		private DepartmentComboBox cmbDepartment;

		private JLabel lblDepartmentRoom;
		private DepartmentRoomComboBox cmbDepartmentRoom;

		private JLabel lblClientCategory;
		private ClientCategoryComboBox cmbClientCategory;

		private JLabel lblAdminNumber;
		private JABSStringTextField txtAdminNumber;

		private JLabel lblBirthDate;
		private JABSDateField dfBirthDate;

		private JLabel lblDeceseadDate;
		private JABSDateField dfDeceseadDate;

		private JLabel lblDateInactive;
		private JABSDateField dfDateInactive;

		private JABSFaddingLabel titleLogistics;

		private JLabel lblFlag;
		private FlagComboBox cmbFlag;

		private JLabel lblFlagStartDate;
		private JABSDateField dfFlagStartDate;

		private JLabel lblRemark;
		private JABSStringTextField txtRemark;

		private JLabel lblPresort;
		private JABSNumberTextField txtPresort;

		private JABSCheckBox cbLaundryServicesParticipant;

		// *******************************TECHNIX********************************************
		private JLabel lblNumberOfLocations;
		private JABSSpinField spNumberOfLocations;
		private JLabel lblShortCountCode;
		private JABSStringTextField txtShortCountCode;

		private boolean hasLaundryTechnix;
		
		private JLabel lblGender;
		private JABSComboBox cmbGender;

		private AllowRepairPanel allowRepairPanel;

		/**
		 * The technix flag is stored before initialize and jbInit, which use it to decide whether
		 * the locations and short count code controls exist.
		 */
		TabResident(DTODialogInfo dialogInfo, boolean hasLaundryTechnix)
		{
			super(dialogInfo);

			this.hasLaundryTechnix = hasLaundryTechnix;

			initialize();
			jbInit();
		}

		/**
		 * Fills the panel from a resident and, when the resident has no room, assigns it the room
		 * selected by default.
		 */
		public void mapObjectToScreen(ClientResident cr)
		{
			txtSearchName.setText(cr.getSearchName());
			txtAdminNumber.setText(cr.getAdminNumber());
			txtFirstName.setText(cr.getFirstName());
			dfBirthDate.setDate(cr.getBirthDate());
			txtLabelName.setText(cr.getLabelName());
			dfDeceseadDate.setDate(cr.getDeceseadDate());
			Date date = dfDateInactive.getSQLDate();
			// Deceased date editable only with canEnable, setting not 1, and under setting 2 only
			// while the inactive date is still the maximum date.
			dfDeceseadDate.setEnabled(JClient.this.canEnable()
					&& settingInactiveClientDates != 1
					&& (settingInactiveClientDates != 2 || ABSDateUtils
							.compareSQLDates(ABSDateUtils.getABSMaxDate(), date) == 0));

			// Without a room, a single-department customer gets that department's rooms loaded;
			// otherwise the default department is selected. The client type filters rooms only for
			// linen-per-room customers, -1 otherwise.
			if (cr.getDepartmentRoom() == null)
			{
				// set default department
				if (cmbDepartment.getModel().getSize() == 1)
				{
					Department selDep = (Department) cmbDepartment.getModel().getElementAt(0);
					cmbDepartmentRoom.refreshForClientType(
							selDep == null ? -1 : selDep.getID(),
							(customer != null && customer.getCustomerResidentialSettings() != null
							&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1) ? cr.getClientType() : -1,
							true);
				}
				else
				{
					cmbDepartment.setSelectedItem(defaultDepartment);
					cmbDepartmentRoom.refreshForClientType(defaultDepartment == null ? -1 : defaultDepartment.getID(),
							(customer != null && customer.getCustomerResidentialSettings() != null
							&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1) ? cr.getClientType() : -1,
							true);
				}
			} else
			{
				cmbDepartment.setSelectedItem(cr.getDepartmentRoom().getDepartment());
				cmbDepartmentRoom.refreshForClientType(cr.getDepartmentRoom().getDepartment().getID(),
						(customer != null && customer.getCustomerResidentialSettings() != null
						&& customer.getCustomerResidentialSettings().getLinenPerClientRoom() == 1) ? cr.getClientType() : -1,
						true);
			}
			if (cr.getGender() != null)
			{
				// A missing gender falls back to the combo's default value.
				cmbGender.setSelectedItem(cr.getGender());
			} else
			{
				((GenderComboBox) cmbGender).selectDefaultValue();
			}
			cmbDepartmentRoom.setSelectedItem(cr.getDepartmentRoom());
			// In mode 2 a room missing from the refreshed list is added as an extra entry and
			// selected.
			if (JClient.this.getMode() == 2 && cmbDepartmentRoom.getSelectedItem() == null)
				cmbDepartmentRoom.refreshExtraObjectAndSelect(cr.getDepartmentRoom());


			// the department room is mandatory; fall back to the one selected in the combo
			if (cr.getDepartmentRoom() == null)
				cr.setDepartmentRoom((DepartmentRoom) cmbDepartmentRoom.getSelectedItem());

			cmbClientCategory.setSelectedItem(cr.getClientCategory());

			cmbFlag.setSelectedItem(cr.getFlag());
			dfFlagStartDate.setDate(cr.getFlagStartDate());
			// Flag start date is editable and mandatory only when a flag is set.
			dfFlagStartDate.setEnabled((cr.getFlag() != null));
			dfFlagStartDate.setNotNull(cr.getFlag() != null);

			txtRemark.setText(cr.getRemark());

			txtPresort.setValue(cr.getPresortNumber());

			txtPublicServiceNr.setText(cr.getPublicServiceNumber());
			cbLaundryServicesParticipant.setSelected(cr.isLaundryServicesParticipant());
			// Technix
			if (hasLaundryTechnix)
			{
				spNumberOfLocations.setIntValue(cr.getNumberOfLocations());
				txtShortCountCode.setText(cr.getShortCountCode());

				// Mode 1 starts with one location.
				if (JClient.this.getMode() == 1)
					spNumberOfLocations.setIntValue(1);
			}
			
			tblContactPersons.setClientResident(cr);

			allowRepairPanel.mapObjectToPanel(cr.getAllowRepair());
		}

		/**
		 * Writes the resident fields; the room comes from the combo, and the chosen department is
		 * attached to it.
		 */
		public void mapScreenToObject(ClientResident cr)
		{
			// Placeholder room, replaced right away by the combo selection.
			if (cr.getDepartmentRoom() == null)
				cr.setDepartmentRoom(new DepartmentRoom());
			cr.setSearchName(txtSearchName.getText());
			cr.setAdminNumber(txtAdminNumber.getText());
			cr.setFirstName(txtFirstName.getText());
			cr.setBirthDate(dfBirthDate.getSQLDate());
			cr.setLabelName(txtLabelName.getText());
			cr.setDeceseadDate(dfDeceseadDate.getSQLDate());
			cr.setGender((Gender) cmbGender.getSelectedItem());
			cr.setDepartmentRoom((DepartmentRoom) cmbDepartmentRoom.getSelectedItem());
			if (cr.getDepartmentRoom() != null)
				cr.getDepartmentRoom().setDepartment((Department) cmbDepartment.getSelectedItem());
			cr.setClientCategory((ClientCategory) cmbClientCategory.getSelectedItem());

			cr.setFlag((Flag) cmbFlag.getSelectedItem());
			cr.setFlagStartDate(dfFlagStartDate.getSQLDate());

			cr.setRemark(txtRemark.getText());

			// the presort number is cleared once a deceased date is set
			if (dfDeceseadDate.getSQLDate() != null &&
					0 != ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), dfDeceseadDate.getDate()))
				cr.setPresortNumber(0);
			else
				cr.setPresortNumber((int) txtPresort.getValue());

			// Contact persons from the contact table are attached to the resident here, so they
			// are saved with it.
			cr.setLaundryServicesParticipant(cbLaundryServicesParticipant.isSelected());

			cr.setAllContactPersons(tblContactPersons.getAllContactPersons());

			cr.setPublicServiceNumber(txtPublicServiceNr.getText());

			// Technix
			if (hasLaundryTechnix)
			{
				cr.setNumberOfLocations(spNumberOfLocations.getIntValue());
				cr.setShortCountCode(txtShortCountCode.getText());
			}
			
			// Stores 1 or 0 from the allow-repair checkbox.
			allowRepairPanel.mapPanelToObject(cr);
		}

		/**
		 * Creates the resident controls and wires their listeners; technix controls exist only
		 * with that module.
		 */
		private void initialize()
		{
			res = ABSResourceBundle.getBundle("Client_Res");

			titleGeneral = new JABSFaddingLabel();
			titleGeneral.setText(res.getString("titleGeneral_Text"));

			lblSearchName = new JLabel();
			lblSearchName.setText(res.getString("lblSearchName_Text"));

			txtSearchName = new JABSStringTextField();
			txtSearchName.setNotNull(true);
			txtSearchName.setNoOfChars(20);
			// Search name is mandatory, at most 20 characters and uppercased.
			txtSearchName.setUppercase(true);
			txtSearchName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblSearchName.setLabelFor(txtSearchName);

			lblFirstName = new JLabel();
			lblFirstName.setText(res.getString("lblFirstName_Text"));

			txtFirstName = new JABSStringTextField();
			txtFirstName.setNoOfChars(24);
			txtFirstName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblFirstName.setLabelFor(txtFirstName);

			lblPublicServiceNr = new JLabel();
			lblPublicServiceNr.setText(res.getString("lblPublicServiceNr"));
			txtPublicServiceNr = new JABSStringTextField();
			txtPublicServiceNr.setNoOfChars(20);
			txtPublicServiceNr.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblPublicServiceNr.setLabelFor(txtPublicServiceNr);

			lblLabelName = new JLabel();
			lblLabelName.setText(res.getString("lblLabelName_Text"));

			txtLabelName = new JABSStringTextField();
			txtLabelName.setNoOfChars(40);
			txtLabelName.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblLabelName.setLabelFor(txtLabelName);

			lblDepartment = new JLabel();
			lblDepartment.setText(res.getString("lblDepartment_Text"));

			cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
			cmbDepartment.setNotNull(true);
			cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblDepartment.setLabelFor(cmbDepartment);
			// Changing the department reloads rooms and, with budget modules, the budget table.
			cmbDepartment.addActionListener((event)->cmbDepartmentChanged());

			lblDepartmentRoom = new JLabel();
			lblDepartmentRoom.setText(res.getString("lblDepartmentRoom_Text"));

			cmbDepartmentRoom = DepartmentRoomComboBox.createComboBox(getDialogInfo());
			cmbDepartmentRoom.setNotNull(true);
			cmbDepartmentRoom.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblDepartmentRoom.setLabelFor(cmbDepartmentRoom);

			lblClientCategory = new JLabel();
			lblClientCategory.setText(res.getString("lblClientCategory_Text"));

			cmbClientCategory = ClientCategoryComboBox.createComboBox(getDialogInfo());
			cmbClientCategory.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblClientCategory.setLabelFor(cmbClientCategory);

			lblAdminNumber = new JLabel();
			lblAdminNumber.setText(res.getString("lblAdminNumber_Text"));
			txtAdminNumber = new JABSStringTextField();
			txtAdminNumber.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblAdminNumber.setLabelFor(txtAdminNumber);

			lblBirthDate = new JLabel();
			lblBirthDate.setText(res.getString("lblBirthDate_Text"));

			dfBirthDate = new JABSDateField();
			dfBirthDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblBirthDate.setLabelFor(dfBirthDate);

			lblDateInactive = new JLabel();
			lblDateInactive.setText(res.getString("lblDateInactive_Text"));

			dfDateInactive = new JABSDateField();
			dfDateInactive.setNotNull(true);
			dfDateInactive.setEndDateField();
			dfDateInactive.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			// Under setting 1 or 2 an inactive date change recomputes the deceased date's enabled
			// state; a date other than the maximum also sets the deceased date to the inactive
			// date plus the customer's inactive clients service days, for example 14 days later.
			dfDateInactive.addDateChangeListener((e) ->
			{

				if (settingInactiveClientDates == 1	|| settingInactiveClientDates == 2)
				{
					Date date = dfDateInactive.getSQLDate();

					dfDeceseadDate.setEnabled(JClient.this.canEnable() && settingInactiveClientDates != 1
							&& (settingInactiveClientDates != 2 || ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date) == 0));

					if (date != null && 0 != ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date))
					{
						tabResident.getDfDeceseadDate().setDate(ABSDateUtils.getDatePlusDays(date, customer.
								getCustomerResidentialSettings().getInactiveClientsServiceDays()));
						tabResident.getDfDeceseadDate().setEnabled(settingInactiveClientDates != 1
								&& (settingInactiveClientDates != 2
								|| ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date) == 0));
					}
				}
			});

			lblDateInactive.setLabelFor(dfDateInactive);

			lblDeceseadDate = new JLabel();
			lblDeceseadDate.setText(res.getString("lblDeceseadDate_Text"));

			dfDeceseadDate = new JABSDateField();
			dfDeceseadDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			// Initial enabled state, evaluated while the field is still empty; mapObjectToScreen
			// recomputes it for each client.
			dfDeceseadDate.setEnabled(JClient.this.canEnable()
					&& settingInactiveClientDates != 1
					&& (settingInactiveClientDates != 2 || ABSDateUtils
					.compareSQLDates(ABSDateUtils.getABSMaxDate(), dfDeceseadDate.getSQLDate()) == 0));

			// a deceased date clears the presort number
			dfDeceseadDate.addDateChangeListener((e) ->
			{
				Date date = dfDeceseadDate.getSQLDate();
				if (date != null && 0 != ABSDateUtils.compareSQLDates(ABSDateUtils.getABSMaxDate(), date))
				{
					boolean presort = (customer != null && customer.getCustomerResidentialSettings() != null
							&& customer.getCustomerResidentialSettings().isPresortCustomer() && presortSize > 0) ? true
							: false;
					// Zeroing presort only applies to presort customers with a positive
					// PRESORTSIZE, and only if the presort field exists yet.
					if (presort && txtPresort != null)
						txtPresort.setValue(0);
				}
			});

			lblDeceseadDate.setLabelFor(dfDeceseadDate);

			lblGender = new JLabel();
			lblGender.setText(res.getString("lblGender_Text"));

			cmbGender = GenderComboBox.createComboBox(getDialogInfo());
			cmbGender.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			cmbGender.setNotNull(true);
			lblGender.setLabelFor(cmbGender);

			titleLogistics = new JABSFaddingLabel();
			titleLogistics.setText(res.getString("titleLogistics_Text"));

			lblFlag = new JLabel();
			lblFlag.setText(res.getString("lblFlag_Text"));

			cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
			cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			// Every item event recomputes from the current selection: a flag enables the start
			// date, sets it to today and makes it mandatory; no flag clears it.
			cmbFlag.addItemListener((event) ->
			{
				Flag flag = (Flag) cmbFlag.getSelectedItem();
				dfFlagStartDate.setEnabled(flag != null);
				if (flag == null)
					dfFlagStartDate.setDate(null);
				else
					dfFlagStartDate.setDate(new Date(System.currentTimeMillis()));
				dfFlagStartDate.setNotNull(flag != null);
			});
			lblFlag.setLabelFor(cmbFlag);

			// ---*** F L A G D A T E *** ---
			lblFlagStartDate = new JLabel();
			lblFlagStartDate.setText(res.getString("lblFlagStartDate_Text"));

			dfFlagStartDate = new JABSDateField();
			dfFlagStartDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblFlagStartDate.setLabelFor(dfFlagStartDate);

			lblRemark = new JLabel();
			lblRemark.setText(res.getString("lblRemark_Text"));

			txtRemark = new JABSStringTextField();
			txtRemark.setNoOfChars(80);
			txtRemark.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblRemark.setLabelFor(txtRemark);

			cbLaundryServicesParticipant = new JABSCheckBox();
			cbLaundryServicesParticipant.setText(res.getString("cbLaundryServicesParticipant_Text"));
			// Without technix no listener is added, since the locations spinner is never created.
			if (hasLaundryTechnix)
				cbLaundryServicesParticipant.addActionListener(e -> actionEnableNoOfLocations());

			lblPresort = new JLabel();
			lblPresort.setText(res.getString("Presort"));

			txtPresort = new JABSNumberTextField();
			txtPresort.setNoOfChars(2);
			txtPresort.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

			// Technix
			if (hasLaundryTechnix)
			{
				lblNumberOfLocations = new JLabel();
				lblNumberOfLocations.setText(res.getString("lblNumberOfLocations"));

				spNumberOfLocations = new JABSSpinField();
				spNumberOfLocations.setEnabled(true);
				// At least one location while laundry services participation is on.
				spNumberOfLocations.setMinMaxValues(1, 9);
				// *******************************
				lblShortCountCode = new JLabel();
				lblShortCountCode.setText(res.getString("lblShortCountCode"));

				txtShortCountCode = new JABSStringTextField();
				txtShortCountCode.setNoOfChars(6);
				txtShortCountCode.setUppercase(true);
				txtShortCountCode.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			}
			
			allowRepairPanel = new AllowRepairPanel();
			allowRepairPanel.initialize();
		}

		/**
		 * Keeps the previously selected room when it is still in the reloaded list and then resets
		 * the changed flag, so reloading alone does not count as an edit.
		 */
		private void cmbDepartmentChanged()
		{
			Department dep = (Department) cmbDepartment.getSelectedItem();
			DepartmentRoom room = (DepartmentRoom) cmbDepartmentRoom.getSelectedItem();
			cmbDepartmentRoom.refreshForClientType(dep == null ? -1 : dep.getID(),
					cmbClientType != null ? cmbClientType.getSelectedOption() : -1, true);
			if (room != null && cmbDepartmentRoom.containsDepartmentRoom(room))
			{
				cmbDepartmentRoom.setSelectedItem(room);
				JClient.this.setSomethingChanged(false);
			}
			if (hasTEXTILECONTROLLING || hasBUDGETMGMTINVOICING)
			{
				tblNoBudgetClientTable.setDepartmentID(dep == null ? -1 : dep.getID());
				tblNoBudgetClientTable.populate();
			}
		}

		/**
		 * Left column runs from row 2 to the gender row; the right column restarts at row 2 in
		 * columns 5 and 6.
		 */
		private void jbInit()
		{
			ABSGridBagPanel gbPanel = new ABSGridBagPanel(getDialogInfo());

			int row = 1;
			gbPanel.addFilledComponent(titleGeneral, row, 1, 6, 1, GridBagConstraints.HORIZONTAL);
			row++;
			gbPanel.addComponent(lblSearchName, row, 1);
			gbPanel.addComponent(txtSearchName, row, 2);

			Component c = Box.createHorizontalStrut(40);
			c.setEnabled(false);
			gbPanel.addFilledComponent(c, row, 4);
			row++;
			gbPanel.addComponent(lblFirstName, row, 1);
			gbPanel.addComponent(txtFirstName, row, 2);
			row++;
			gbPanel.addComponent(lblLabelName, row, 1);
			gbPanel.addComponent(txtLabelName, row, 2, 2, 1);
			row++;
			gbPanel.addComponent(lblDepartment, row, 1);
			gbPanel.addComponent(cmbDepartment, row, 2, 2, 1);
			row++;
			gbPanel.addComponent(lblDepartmentRoom, row, 1);
			gbPanel.addComponent(cmbDepartmentRoom, row, 2, 2, 1);
			row++;
			// Gender appears only when HIDEGENDERFIELD is 0.
			if (ssHIDEGENDERFIELD == 0)
			{
				gbPanel.addComponent(lblGender, row, 1);
				gbPanel.addComponent(cmbGender, row, 2, 2, 1);
			}
			row = 2;
			gbPanel.addComponent(lblAdminNumber, row, 5);
			gbPanel.addComponent(txtAdminNumber, row, 6);
			row++;
			gbPanel.addComponent(lblPublicServiceNr, row, 5);
			gbPanel.addComponent(txtPublicServiceNr, row, 6);
			row++;
			gbPanel.addComponent(lblBirthDate, row, 5);
			gbPanel.addComponent(dfBirthDate, row, 6);
			row++;
			gbPanel.addComponent(lblDateInactive, row, 5);
			gbPanel.addComponent(dfDateInactive, row, 6);

			row++;
			gbPanel.addComponent(lblDeceseadDate, row, 5);
			gbPanel.addComponent(dfDeceseadDate, row, 6);
			row++;

			row++;
			gbPanel.addFilledComponent(titleLogistics, row, 1, 6, 1, GridBagConstraints.HORIZONTAL);
			row++;
			gbPanel.addComponent(lblFlag, row, 1);
			gbPanel.addComponent(cmbFlag, row, 2, 2, 1);

			gbPanel.addComponent(lblFlagStartDate, row, 5);// ---*** F L A G S T A R T *** ---
			gbPanel.addComponent(dfFlagStartDate, row, 6);
			row++;

			gbPanel.addComponent(lblRemark, row, 1);
			gbPanel.addFilledComponent(txtRemark, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);
			row++;
			gbPanel.addComponent(lblClientCategory, row, 1);
			gbPanel.addComponent(cmbClientCategory, row, 2, 2, 1);
			row++;

			gbPanel.addComponent(lblPresort, row, 1);
			gbPanel.addComponent(txtPresort, row, 2);
			row++;

			gbPanel.addComponent(cbLaundryServicesParticipant, row, 2);
			row++;

			if (hasLaundryTechnix)
			{
				gbPanel.addComponent(lblNumberOfLocations, row, 1);
				gbPanel.addComponent(spNumberOfLocations, row, 2);
				row++;
				gbPanel.addComponent(lblShortCountCode, row, 1);
				gbPanel.addComponent(txtShortCountCode, row, 2);
				row++;
			}
			
			// The allow-repair checkbox goes in column 2 of the row after the last one used.
			allowRepairPanel.addComponents(gbPanel, row);
			setLayout(new BorderLayout());
			add(gbPanel, BorderLayout.NORTH);
		}

		/**
		 * With technix and a mapped resident, the server returns the number of another client with
		 * the same short count code; above 0 blocks saving and names that number. Lookup failures
		 * are reported and do not block.
		 */
		public boolean validateObj()
		{
			try
			{
				if (clientResident != null && hasLaundryTechnix)
				{
					long clientNumber = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
							.getClientSameShortCountCode(customer.getID(), clientResident.getID(), txtShortCountCode.getText());
					if (clientNumber > 0)
					{
						JOptionPane.showMessageDialog(this, res.getString("msgShortCountCodeAlreadyExists") + " " + clientNumber, res.getString("msgError"),
								JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}

			} catch (Exception ex)
			{
				ExceptionHandler.handle(ex);
			}
			return true;
		}

		/**
		 * Turning participation off allows 0 locations, clears the spinner and disables it; on
		 * sets the range back to 1..9.
		 */
		private void actionEnableNoOfLocations()
		{
			if (cbLaundryServicesParticipant.isSelected())
			{
				spNumberOfLocations.setEnabled(true);
				spNumberOfLocations.setMinMaxValues(1, 9);

			} else
			{
				spNumberOfLocations.setMinMaxValues(0, 9);
				spNumberOfLocations.clearField();
				spNumberOfLocations.setEnabled(false);
			}
		}

		public JABSDateField getDfDeceseadDate()
		{
			return dfDeceseadDate;
		}

		/**
		 * Same room-keeping logic as cmbDepartmentChanged, but only reloads when a department is
		 * selected and does not touch budgets.
		 */
		private void actionChangeClientType()
		{
			Department selDep = (Department) cmbDepartment.getSelectedItem();
			DepartmentRoom room = (DepartmentRoom) cmbDepartmentRoom.getSelectedItem();
			if (selDep != null)
				cmbDepartmentRoom.refreshForClientType(selDep.getID(),
						cmbClientType.getSelectedOption(), true);
			if (room != null && cmbDepartmentRoom.containsDepartmentRoom(room))
			{
				cmbDepartmentRoom.setSelectedItem(room);
				JClient.this.setSomethingChanged(false);
			}
		}
	}

	/**
	 * Private-person part of the form, shown at tab index 0 for customers whose settings are
	 * missing or have customer clients not 0.
	 */
	private class TabPrivatePerson extends JABSPanel implements ABSDataEntryContainer, ItemListener
	{
		private JABSFaddingLabel titleGeneral;

		private JLabel lblSearchName;
		private JABSStringTextField txtSearchName;

		private JLabel lblFirstName;
		private JABSStringTextField txtFirstName;

		private JLabel lblClientType; // Regular Client / Passer By
		private JABSRadioButton rbRegularClient;
		private JABSRadioButton rbPasserBy;

		private GenericAddressPanel addressPanel;

		private JLabel lblGender;
		private JABSComboBox cmbGender;

		private JLabel lblPublicServiceNr;
		private JABSStringTextField txtPublicServiceNr;

		private JLabel lblAdminNumber;
		private JABSStringTextField txtAdminNumber;

		private JABSFaddingLabel titleLogistics;

		private JLabel lblDepartment;
		private DepartmentComboBox cmbDepartment;

		private JLabel lblDistributionPoint;
		private DistributionPointComboBox cmbDistributionPoint;

		private JLabel lblFlag;
		private FlagComboBox cmbFlag;

		private JLabel lblFlagStartDate;
		private JABSDateField dfFlagStartDate;

		private JLabel lblRemark;
		private JABSStringTextField txtRemark;

		private JLabel lblPresort;
		private JABSNumberTextField txtPresort;

		private AllowRepairPanel allowRepairPanel;

		TabPrivatePerson(DTODialogInfo dialogInfo)
		{
			super(dialogInfo);
			initialize();
			jbInit();
		}

		/**
		 * A missing distribution point is replaced by an empty one carrying the default
		 * department, so the department and distribution point combos have something to show.
		 */
		public void mapObjectToScreen(ClientPrivatePerson cpp)
		{
			if (cpp.getDistributionPoint() == null)
			{
				cpp.setDistributionPoint(new DistributionPoint());
				cpp.getDistributionPoint().setDepartment(defaultDepartment);
			}
			txtSearchName.setText(cpp.getSearchName());
			txtFirstName.setText(cpp.getFirstName());
			if (cpp.getGender() != null)
			{
				cmbGender.setSelectedItem(cpp.getGender());
			} else
			{
				((GenderComboBox) cmbGender).selectDefaultValue();
			}
			if (cpp.getDistributionPoint() == null)
			{
				cmbDepartment.setSelectedItem(defaultDepartment);
				cmbDistributionPoint
						.refresh(defaultDepartment == null ? -1 : defaultDepartment.getID());
			} else
			{
				cmbDepartment.setSelectedItem(cpp.getDistributionPoint().getDepartment());
				if (cpp.getDistributionPoint().getDepartment() != null)
					cmbDistributionPoint.refresh(cpp.getDistributionPoint().getDepartment().getID());
			}

			cmbDistributionPoint.setSelectedItem(cpp.getDistributionPoint());

			txtPublicServiceNr.setText(cpp.getPublicServiceNumber());
			txtAdminNumber.setText(cpp.getAdminNumber());

			// No delivery point marks a passer-by with an empty, optional address, except in mode
			// 1 where regular client is the default.
			if (cpp.getDeliveryPoint() == null && JClient.this.getMode() != 1)
			{
				rbPasserBy.setSelected(true);
				addressPanel.setNotNull(false);
				addressPanel.mapObjectToPanel(new Address());
			} else
			{
				rbRegularClient.setSelected(true);
				// A regular client shows its delivery address, or an empty one when none exists
				// yet, and the address becomes mandatory.
				addressPanel.mapObjectToPanel(cpp.getDeliveryPoint() == null ? new Address() : cpp.getDeliveryPoint()
						.getDeliveryAddress());
				addressPanel.setNotNull(true);
			}

			cmbFlag.setSelectedItem(cpp.getFlag());
			dfFlagStartDate.setDate(cpp.getFlagStartDate());
			dfFlagStartDate.setEnabled((cpp.getFlag() != null));
			dfFlagStartDate.setNotNull(cpp.getFlag() != null);

			txtRemark.setText(cpp.getRemark());

			txtPresort.setValue(cpp.getPresortNumber());

			allowRepairPanel.mapObjectToPanel(cpp.getAllowRepair());	
		}

		/**
		 * Writes private-person fields; a regular client gets a delivery point whose code is the
		 * client number and whose description is the header name.
		 */
		public void mapScreenToObject(ClientPrivatePerson cpp)
		{
			cpp.setSearchName(txtSearchName.getText());
			cpp.setFirstName(txtFirstName.getText());

			if (rbRegularClient.isSelected())
			{
				if (cpp.getDeliveryPoint() == null)
				{
					cpp.setDeliveryPoint(new DeliveryPoint());
					cpp.getDeliveryPoint().setDeliveryAddress(new Address());
				}
				cpp.getDeliveryPoint().setCode(String.valueOf(txtClientNumber.getValue()));
				String descr = txtName.getText();
				// Descriptions are cut to 30 characters; a 35-character name keeps its first 30.
				if (descr != null && descr.length() > 30)
					descr = descr.substring(0, 30);
				cpp.getDeliveryPoint().setDescription(descr);
				addressPanel.mapPanelToObject(cpp.getDeliveryPoint().getDeliveryAddress());
			} else
			{
				// Passers-by are saved without a delivery point.
				cpp.setDeliveryPoint(null);
			}

			cpp.setGender((Gender) cmbGender.getSelectedItem());
			cpp.setDistributionPoint((DistributionPoint) cmbDistributionPoint.getSelectedItem());
			if(cpp.getDistributionPoint() != null)
				cpp.getDistributionPoint().setDepartment((Department) cmbDepartment.getSelectedItem());

			cpp.setFlag((Flag) cmbFlag.getSelectedItem());
			cpp.setFlagStartDate(dfFlagStartDate.getSQLDate());

			cpp.setRemark(txtRemark.getText());
			cpp.setPresortNumber((int) txtPresort.getValue());
			cpp.setPublicServiceNumber(txtPublicServiceNr.getText());
			cpp.setAdminNumber(txtAdminNumber.getText());
			allowRepairPanel.mapPanelToObject(cpp);
		}

		/**
		 * Only selection events count; each switch between regular client and passer-by empties
		 * the address panel and sets its enabled and mandatory state.
		 */
		@Override
		public void itemStateChanged(ItemEvent ie)
		{
			if (ie.getStateChange() != ItemEvent.SELECTED)
				return;

			if (ie.getSource() == rbRegularClient)
			{
				addressPanel.setEnabled(true);
				addressPanel.setNotNull(true);
				addressPanel.mapObjectToPanel(new Address());
			} else if (ie.getSource() == rbPasserBy)
			{
				addressPanel.setEnabled(false);
				addressPanel.setNotNull(false);
				addressPanel.mapObjectToPanel(new Address());
			}
		}

		private void initialize()
		{
			// Assigns JClient.res, as this panel declares no bundle field of its own.
			res = ABSResourceBundle.getBundle("Client_Res");

			titleGeneral = new JABSFaddingLabel();
			titleGeneral.setText(res.getString("titleGeneral_Text"));

			lblSearchName = new JLabel();
			lblSearchName.setText(res.getString("lblSearchName_Text"));

			txtSearchName = new JABSStringTextField();
			txtSearchName.setNotNull(true);
			txtSearchName.setNoOfChars(20);
			txtSearchName.setUppercase(true);
			txtSearchName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblSearchName.setLabelFor(txtSearchName);

			lblFirstName = new JLabel();
			lblFirstName.setText(res.getString("lblFirstName_Text"));

			txtFirstName = new JABSStringTextField();
			txtFirstName.setNoOfChars(24);
			txtFirstName.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblFirstName.setLabelFor(txtFirstName);

			lblGender = new JLabel();
			lblGender.setText(res.getString("lblGender_Text"));

			cmbGender = GenderComboBox.createComboBox(getDialogInfo());
			cmbGender.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			cmbGender.setNotNull(true);
			lblGender.setLabelFor(cmbGender);

			lblClientType = new JLabel();
			lblClientType.setText(res.getString("lblClientType"));

			rbRegularClient = new JABSRadioButton();
			rbRegularClient.setText(res.getString("lblRegularClient"));
			rbRegularClient.addItemListener(this);
			rbPasserBy = new JABSRadioButton();
			rbPasserBy.setText(res.getString("lblPasserBy"));
			rbPasserBy.addItemListener(this);

			ButtonGroup bg = new ButtonGroup();
			bg.add(rbRegularClient);
			bg.add(rbPasserBy);
			
			allowRepairPanel = new AllowRepairPanel();
			allowRepairPanel.initialize();

			// ---- P U B L I C S E R V I C E
			lblPublicServiceNr = new JLabel();
			lblPublicServiceNr.setText(res.getString("lblPublicServiceNr"));
			txtPublicServiceNr = new JABSStringTextField();
			txtPublicServiceNr.setNoOfChars(20);
			txtPublicServiceNr.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblPublicServiceNr.setLabelFor(txtPublicServiceNr);

			lblAdminNumber = new JLabel();
			lblAdminNumber.setText(res.getString("lblAdminNumber_Text"));
			txtAdminNumber = new JABSStringTextField();
			txtAdminNumber.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblAdminNumber.setLabelFor(txtAdminNumber);

			// Address fields follow the country of the current business unit's plant.
			addressPanel = new GenericAddressPanel(getDialogInfo(), ABSSettings.getCurrentBusinessUnit().getPlant()
					.getCountry());

			titleLogistics = new JABSFaddingLabel();
			titleLogistics.setText(res.getString("titleLogistics_Text"));

			lblDepartment = new JLabel();
			lblDepartment.setText(res.getString("lblDepartment_Text"));

			cmbDepartment = DepartmentComboBox.createComboBox(getDialogInfo());
			cmbDepartment.setNotNull(true);
			cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblDepartment.setLabelFor(cmbDepartment);
			// Choosing a department reloads its distribution points, -1 when none is selected.
			cmbDepartment.addActionListener((event) ->
			{
				Department dep = (Department) cmbDepartment.getSelectedItem();
				cmbDistributionPoint.refresh(dep == null ? -1 : dep.getID());
			});

			lblDistributionPoint = new JLabel();
			lblDistributionPoint.setText(res.getString("lblDistributionPoint_Text"));

			cmbDistributionPoint = DistributionPointComboBox.createComboBox(getDialogInfo());
			cmbDistributionPoint.setNotNull(true);
			cmbDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			lblDistributionPoint.setLabelFor(cmbDistributionPoint);

			lblFlag = new JLabel();
			lblFlag.setText(res.getString("lblFlag_Text"));

			cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
			cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
			// Same flag rule as the resident panel, wired as an action listener here.
			cmbFlag.addActionListener((event) ->
			{
				Flag flag = (Flag) cmbFlag.getSelectedItem();
				dfFlagStartDate.setEnabled(flag != null);
				if (flag == null)
					dfFlagStartDate.setDate(null);
				else
					dfFlagStartDate.setDate(new Date(System.currentTimeMillis()));
				dfFlagStartDate.setNotNull(flag != null);
			});
			lblFlag.setLabelFor(cmbFlag);

			// ---*** F L A G D A T E *** ---
			lblFlagStartDate = new JLabel();
			lblFlagStartDate.setText(res.getString("lblFlagStartDate_Text"));

			dfFlagStartDate = new JABSDateField();
			dfFlagStartDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblFlagStartDate.setLabelFor(dfFlagStartDate);

			lblRemark = new JLabel();
			lblRemark.setText(res.getString("lblRemark_Text"));

			txtRemark = new JABSStringTextField();
			txtRemark.setNoOfChars(80);
			txtRemark.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			lblRemark.setLabelFor(txtRemark);

			lblPresort = new JLabel();
			lblPresort.setText(res.getString("Presort"));

			txtPresort = new JABSNumberTextField();
			txtPresort.setNoOfChars(2);
			txtPresort.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		}

		private void jbInit()
		{
			ABSGridBagPanel gbPanel = new ABSGridBagPanel(getDialogInfo());
			int row = 1;
			gbPanel.addFilledComponent(titleGeneral, row, 1, 7, 1, GridBagConstraints.HORIZONTAL);
			row++;
			gbPanel.addComponent(lblSearchName, row, 1);
			gbPanel.addComponent(txtSearchName, row, 2, 2, 1);

			gbPanel.addComponent(lblAdminNumber, row, 6);
			gbPanel.addComponent(txtAdminNumber, row, 7);

			Component c = Box.createHorizontalStrut(40);
			c.setEnabled(false);
			gbPanel.addFilledComponent(c, row, 4);
			row++;
			gbPanel.addComponent(lblFirstName, row, 1);
			gbPanel.addComponent(txtFirstName, row, 2, 2, 1);
			
			gbPanel.addComponent(lblPublicServiceNr, row, 6);
			gbPanel.addComponent(txtPublicServiceNr, row, 7);
			row++;
			
			gbPanel.addComponent(lblClientType, row, 1);
			gbPanel.addComponent(rbRegularClient, row, 2);
			if (ssHIDEGENDERFIELD == 0)
			{
				gbPanel.addComponent(lblGender, row, 6);
				gbPanel.addComponent(cmbGender, row++, 7);
			}
			// The address panel lays out its fields from this row in columns 2 to 5 and returns
			// the next free row for the passer-by radio.
			row = addressPanel.setComponentsOnPanel(gbPanel, row, 2, 5);

			gbPanel.addComponent(rbPasserBy, row, 2);
			row++;

			gbPanel.addFilledComponent(titleLogistics, row, 1, 7, 1, GridBagConstraints.HORIZONTAL);

			row++;
			gbPanel.addComponent(lblDepartment, row, 1);
			gbPanel.addComponent(cmbDepartment, row, 2, 2, 1);
			row++;
			gbPanel.addComponent(lblDistributionPoint, row, 1);
			gbPanel.addComponent(cmbDistributionPoint, row, 2, 2, 1);
			row++;
			gbPanel.addComponent(lblFlag, row, 1);
			gbPanel.addComponent(cmbFlag, row, 2, 2, 1);

			gbPanel.addComponent(lblFlagStartDate, row, 6);// F L A G D A T E
			gbPanel.addComponent(dfFlagStartDate, row, 7);
			row++;

			gbPanel.addComponent(lblRemark, row, 1);
			gbPanel.addFilledComponent(txtRemark, row, 2, 5, 1, GridBagConstraints.HORIZONTAL);

			row++;
			gbPanel.addComponent(lblPresort, row, 1);
			gbPanel.addComponent(txtPresort, row, 2);
			row++;
			
			allowRepairPanel.addComponents(gbPanel, row);

			setLayout(new BorderLayout());
			add(gbPanel, BorderLayout.NORTH);
		}
	}

	/**
	 * Loads a table only when its tab is selected, matching by title; titles with no Tab constant
	 * are ignored.
	 */
	private class MyChangeListener implements ChangeListener
	{
		@Override
		public void stateChanged(ChangeEvent e)
		{
			int selectedTabIndex = tabPane.getSelectedIndex();

			Tab title = Tab.valueOfTitle(tabPane.getTitleAt(selectedTabIndex));
			if (title == null)
			{
				return;
			}

			switch (title)
			{
				case PRODUCTS:
					tblProductsInfo.populate();
					break;
				case WASHHISTORY:
					tblWashHistory.populate();
					break;
				case DELAYEDPRODUCTS:
					tblDelayedProducts.populate();
					break;
				case CLIENTINVOICES:
					tblClientInvoices.populate();
					break;
				// The labels and budgets tabs may also load the rent table, depending on whether
				// the invoices table exists.
				case LABELS:
					if (tblClientInvoices == null && clientRentTable != null)
						clientRentTable.populate();
					tblLabels.populate();
					break;
				case BUDGETS:
					if (tblClientInvoices != null && clientRentTable != null)
						clientRentTable.populate();
					tblNoBudgetClientTable.populate();
					break;
				case SPECIALSCANS:
					clientSpecialScansTable.populate();
					break;
				case RENT:
					// The rent tab is only in the pane while clientRentTable exists.
					clientRentTable.populate();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Fills the search name and label name from the full name when the name field loses focus.
	 */
	private class MyFocusListener extends FocusAdapter
	{
		@Override
		public void focusLost(FocusEvent e)
		{
			// Only mode 1; other modes keep the stored search and label names.
			if (getMode() == 1)
			{
				String fullName = txtName.getText();
				if (fullName != null)
				{
					fullName = fullName.trim();
					// The search name is the last word: "Alpha Beta Gamma" gives "Gamma", and a
					// single word is used whole.
					int i = fullName.lastIndexOf(' ');
					String searchName = fullName;
					if (i != -1)
						searchName = fullName.substring(i + 1);
					tabResident.txtSearchName.setText(searchName);
					tabPrivatePerson.txtSearchName.setText(searchName);
				}
				tabResident.txtLabelName.setText(fullName);
			}
		}
	}

	/**
	 * Used when invoices go to the customer: payment is set to option 0 and locked, and the debtor
	 * number is cleared and locked.
	 */
	private void setDisableOnAllCustomer()
	{
		cmbPayment.setEnabled(false);
		cmbPayment.setSelectedOption(0);
		txtDebtorNumber.setEnabled(false);
		txtDebtorNumber.clearField();
	}
	/**
	 * Each person panel holds its own instance; it reads the form's customer and the selected
	 * invoice category.
	 */
	private class AllowRepairPanel
	{
		private JABSCheckBox cbAllowRepair;

		/**
		 * Visible only when the customer's allow-repair setting is not 0 and the repair module is
		 * licensed; without a selected invoice category it stays unchecked and disabled.
		 */
		public void mapObjectToPanel(int allowRepair)
		{
			if (customer == null)
				return;
			ClientInvoiceCategory selectedClientInvoiceCategory = (ClientInvoiceCategory) cmbClientInvoiceCategory.getSelectedItem();
			CustomerResidentialSettings customerResidentialSettings = customer.getCustomerResidentialSettings();
			if (customerResidentialSettings != null && customerResidentialSettings.getAllowRepair() != 0 && hasPWBREPAIR)
			{
				cbAllowRepair.setVisible(true);
				if (selectedClientInvoiceCategory != null)
				{
					if (customerResidentialSettings.getAllowRepair() == 1)//customer setting is 'Yes'
					{
						// Customer setting 1 forces the value: checked if the client allows repair
						// or the category's invoiceRepairs is not 3, read-only either way.
						cbAllowRepair.setSelected(allowRepair > 0 || selectedClientInvoiceCategory.getInvoiceRepairs() != 3);
						cbAllowRepair.setEnabled(false);
					} else
					{
						// Other settings let the user decide unless invoiceRepairs is 3, which
						// unchecks and locks the box.
						cbAllowRepair.setSelected(allowRepair > 0 && selectedClientInvoiceCategory.getInvoiceRepairs() != 3);
						cbAllowRepair.setEnabled(selectedClientInvoiceCategory.getInvoiceRepairs() != 3);
					}
				} else
				{
					cbAllowRepair.setSelected(false);
					cbAllowRepair.setEnabled(false);
				}
			} else
			{
				cbAllowRepair.setVisible(false);
				cbAllowRepair.setSelected(false);
			}
		}

		public void addComponents(ABSGridBagPanel gbPanel, int row)
		{
			// Placed in column 2 of the given row.
			gbPanel.addComponent(cbAllowRepair, row++, 2);
		}

		public void initialize()
		{
			cbAllowRepair = new JABSCheckBox();
			cbAllowRepair.setText(res.getString("lblAllowRepair"));
		}

		public void mapPanelToObject(Client c)
		{
			c.setAllowRepair(cbAllowRepair.isSelected() ? 1 : 0);
		}
	}
	/**
	 * Reverse of setDisableOnAllCustomer: payment and debtor number are editable at access level 0
	 * outside mode 3, without changing their values.
	 */
	private void setEnableWhenNotAllCustomer()
	{
		cmbPayment.setEnabled(getAccessLevel() == 0 && getMode() != 3);
		txtDebtorNumber.setEnabled(getAccessLevel() == 0 && getMode() != 3);
	}

	/**
	 * Acts only on selection events, so deselecting the old item does not run the rules twice.
	 */
	private class MyItemListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;
			if (e.getSource() == cmbClientInvoiceCategory)
				actionOnSelectClientInvoiceCategory();
			if (e.getSource() == cmbPayment)
				enableBankAccount();
		}
	}

	/**
	 * Invoice category decides routing: invoiceTo 0 sends to the customer (value 0) and locks
	 * payment; 1 sends to the client (value 2); any other value resets routing and payment to 0
	 * and unlocks them.
	 */
	private void actionOnSelectClientInvoiceCategory()
	{
		ClientInvoiceCategory cic = (ClientInvoiceCategory) cmbClientInvoiceCategory.getSelectedItem();

		if (cic != null)
		{
			if (cic.getInvoiceTo() == 0)
			{
				btnGroupSendInvoice.setSelectedValue(0);
				btnGroupSendInvoice.setEnabled(false);
				setDisableOnAllCustomer();
			}
			else
			if (cic.getInvoiceTo() == 1)
			{
				btnGroupSendInvoice.setSelectedValue(2);
				btnGroupSendInvoice.setEnabled(getAccessLevel() == 0 && getMode() != 3);
				setEnableWhenNotAllCustomer();
			}
			else 
			{
				btnGroupSendInvoice.setEnabled(getAccessLevel() == 0
						&& cic.getInvoiceTo() != 0);
				btnGroupSendInvoice.setSelectedValue(0);
				cmbPayment.setSelectedOption(0);
				setEnableWhenNotAllCustomer();
			}
		} else
		{
			// With no category, the group and payment are editable at access level 0, keeping
			// their values.
			btnGroupSendInvoice.setEnabled(getAccessLevel() == 0);
			cmbPayment.setEnabled(getAccessLevel() == 0);
		}
		// Repair availability depends on the category, so the resident's checkbox is recomputed
		// after every change.
		if (clientResident != null)
			tabResident.allowRepairPanel.mapObjectToPanel(clientResident.getAllowRepair());
	}

	/**
	 * The label order fixes the option numbers 0 to 4 that setClientType and the client's stored
	 * type use; it is an inner class because it reads JClient.res.
	 */
	public class ClientTypeOptionsRBGroup extends ABSRBBtnGroupModel
	{
		public ClientTypeOptionsRBGroup()
		{
			configureABSRBBtnGroup(
					false,
					new String[]
					{ res.getString("lblNormalClient"), res.getString("lblUnknownClient"), res.getString("lblPoolClientDepartment"),
							res.getString("lblPoolClientCustomer"), res.getString("lblDummyClientLinenRoom") });
		}
	}

	/**
	 * Static, with its own bundle, so it can be built without a JClient; the order gives customer,
	 * contact person and client.
	 */
	public static class SendInvoiceRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

		public SendInvoiceRBGroup()
		{
			configureABSRBBtnGroup(false, new String[]
			{ res.getString("Customer1"), res.getString("Contact_Person"), res.getString("Client1") });
		}
	}

	/**
	 * Two options, debtor and insurance company; mapScreenToObject treats value 1 as appending
	 * excess amounts.
	 */
	public static class SendCappedInvoiceRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

		public SendCappedInvoiceRBGroup()
		{
			configureABSRBBtnGroup(false, new String[]
			{ res.getString("Debtor"), res.getString("InsuranceCompany") });
		}
	}

	/**
	 * Six entries whose values are 0, 1, 2, 3, 5 and 6, with no 4; enableBankAccount tests values
	 * 5 and 6, so the option at index 4 carries value 5.
	 */
	public class PaymentOptionsRBGroup extends ABSRBBtnGroupModel
	{
		public PaymentOptionsRBGroup()
		{
			optionValues = new int[6];
			optionText = new String[6];

			optionValues[0] = 0;
			optionText[0] = res.getString("lblCash");
			optionValues[1] = 1;
			optionText[1] = res.getString("lblCheck");
			optionValues[2] = 2;
			optionText[2] = res.getString("lblCreditcard");
			optionValues[3] = 3;
			optionText[3] = res.getString("lblEFS");
			optionValues[4] = 5;
			optionText[4] = res.getString("lblAcceptGiro");
			optionValues[5] = 6;
			optionText[5] = res.getString("lblAutomaticCollection");
		}
	}

	public static class SelfPaymentRBGroup extends ABSRBBtnGroupModel
	{
		private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

		public SelfPaymentRBGroup()
		{
			configureABSRBBtnGroup(false,
					new String[]
					{ res.getString("rbSelfPayment0"), res.getString("rbSelfPayment1"), res.getString("rbSelfPayment2") });
		}
	}
	
	/**
	 * Runs the base cleanup first, then releases radio groups and tables and drops every reference
	 * so the form's parts can be collected.
	 */
	@Override
	public void actionDestroy() 
	{		
		super.actionDestroy();
		
		if (btnGroupSendCappedInvoice != null)
		{
			btnGroupSendCappedInvoice.actionDestroy();
			btnGroupSendCappedInvoice = null;
		}
		
		if (btnGroupSendInvoice != null)
		{
			btnGroupSendInvoice.actionDestroy();
			btnGroupSendInvoice = null;
		}
		
		if (btnGroupSelfPayment != null)
		{
			btnGroupSelfPayment.actionDestroy();
			btnGroupSelfPayment = null;
		}
		
		if (tblNoBudgetClientTable != null)
		{
			tblNoBudgetClientTable.actionDestroy();
			tblNoBudgetClientTable = null;
		}
		
		if (clientProductFMTable != null)
		{
			clientProductFMTable.actionDestroy();
			clientProductFMTable = null;
		}
		
		if (tblContactPersons != null)
		{
			tblContactPersons.actionDestroy();
			tblContactPersons = null;
		}
		
		if (clientFinishingMethodTable != null)
		{
			clientFinishingMethodTable.actionDestroy();
			clientFinishingMethodTable = null;
		}
		
		if (tblProductsInfo != null)
		{
			tblProductsInfo.actionDestroy();
			tblProductsInfo = null;
		}
				
		if (tblWashHistory != null)
		{
			tblWashHistory.actionDestroy();
			tblWashHistory = null;
		}
		
		if (tblDelayedProducts != null)
		{
			tblDelayedProducts.actionDestroy();
			tblDelayedProducts = null;
		}
		
		if (tblLabels != null)
		{
			tblLabels.actionDestroy();
			tblLabels = null;
		}
		
		if (tblPoolItems != null)
		{
			tblPoolItems.actionDestroy();
			tblPoolItems = null;
		}

		if (clientSpecialScansTable != null)
		{
			clientSpecialScansTable.actionDestroy();
			clientSpecialScansTable = null;
		}
		
		if (clientProductFMTable != null)
		{
			clientProductFMTable.actionDestroy();
			clientProductFMTable = null;
		}
		
		if (tblClientInvoices != null)
		{
			tblClientInvoices.actionDestroy();
			tblClientInvoices = null;
		}
		
		if (clientRentTable != null)
		{
			clientRentTable.actionDestroy();
			clientRentTable = null;
		}
		
		// Removes all component and property change listeners registered on this form.
		Stream.of(getComponentListeners()).forEach(this::removeComponentListener);
		Stream.of(getPropertyChangeListeners()).forEach(this::removePropertyChangeListener);
		
		if (tabRent != null)
		{
			tabRent.removeAll();
			tabRent = null;
		}
		
		// Nulls the resident panel's date fields, combos and repair panel before emptying it.
		if (tabResident != null)
		{
			tabResident.dfBirthDate = null;
			tabResident.dfDateInactive = null;
			tabResident.dfDeceseadDate = null;
			tabResident.dfFlagStartDate = null;
			tabResident.cmbDepartment = null;
			tabResident.cmbDepartmentRoom = null;
			tabResident.cmbClientCategory = null;
			tabResident.allowRepairPanel = null;
			tabResident.cmbFlag = null;
			tabResident.cmbGender = null;
			tabResident.cbLaundryServicesParticipant = null;
			
			tabResident.removeAll();
			tabResident = null;
		}
		
		if (tabPrivatePerson != null)
		{
			tabPrivatePerson.addressPanel = null;
			tabPrivatePerson.dfFlagStartDate = null;
			tabPrivatePerson.cmbGender = null;
			tabPrivatePerson.cmbDepartment = null;
			tabPrivatePerson.cmbDistributionPoint = null;
			tabPrivatePerson.cmbFlag = null;
			
			tabPrivatePerson.removeAll();
			tabPrivatePerson = null;			
		}
		
		if (tabFinishingMethod != null)
		{
			tabFinishingMethod.removeAll();
			tabFinishingMethod = null;			
		}
		
		if (tabProductFinishingMethod != null)
		{
			tabProductFinishingMethod.removeAll();
			tabProductFinishingMethod = null;			
		}
		
		// Unregisters the tab listener before emptying the pane, so removing tabs triggers no
		// table loads.
		if (tabPane != null)
		{
			tabPane.removeChangeListener(myChangeListener);
			
			dfDateActive = null;
			cmbClientType = null;
			
			tabPane.removeAll();
			tabPane = null;
		}	
	}
}
