/*
 * Maintains one invoice header in a Swing form, together with its invoice lines, remarks and, when
 * the currency module is licensed, its foreign-currency amounts. jbInit builds the widgets through
 * initialize() and lays them out. mapObjectToScreen then fills them and decides the mode and which
 * fields may change, based on the invoice's status and on the parent object the form was opened
 * from: an invoice, billing info, a customer or a route control. Choosing a customer or client,
 * changing the date, or editing the lines updates shared state such as customer, routeStop,
 * routeControl, the line sum and the previous cost center. validateObject checks and prepares a
 * save, mapScreenToObject copies the fields back, and create or store sends the header to the
 * billing manager.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceHeaderClient;
import obvatia.bl.billing.InvoiceHeaderCurrency;
import obvatia.bl.billing.InvoiceHeaderReason;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.Stop;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractsPerCustomer;
import obvatia.bl.customer.Cluster;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.CostCenterGroup;
import obvatia.bl.customer.CostCenterSpecialCharge;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientContactPerson;
import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.dto.customer.DTOCustomer;
import obvatia.dto.customer.DTOCustomerBillIingInfo;
import obvatia.dto.customer.DTODebtor;
import obvatia.dto.delivery.DTOReasonCode;
import obvatia.dto.invgen.CreditFlowDTO;
import obvatia.exceptions.InvoiceWithoutLinesException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.ClusterComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.customer.CostCenterGroupComboBox;
import obvatia.forms.customer.EmailStatus;
import obvatia.forms.customer.EmailStatusComboBox;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.pwb.JABSClientSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.EmbeddedPanelIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Mode numbers used throughout: per the comments below, 1 is add and 2 is modify. Mode 3 is chosen
 * when the invoice must not be changed or the user lacks full access. Mode 4 gets the same period
 * and Define-period handling as add mode.
 */
public class JMaintainInvoiceHeader extends JABSPresentationObject implements IPOContract {

	/**
	 * Records which kind of parent object opened the form; mapObjectToScreen sets it.
	 * getRouteInformation uses PARAMETERNUMBER_ROUTE_DATE to take the route from the given route
	 * control instead of looking up the customer's route stop.
	 */
	private static final int PARAMETERNUMBER_NO_PARAMETERS = 1;
	private static final int PARAMETERNUMBER_DEL_TO_CUSTOMER = 2;
	private static final int PARAMETERNUMBER_ROUTE_DATE = 3;
	private static final int PARAMETERNUMBER_BILL_TO_CUSTOMER = 4;

	private transient ABSResourceBundle res;

	private JLabel lblDate;
	private JABSDateField dfDate;
	private JLabel lblDeliveryDate;
	private JABSRedisplayDate dfDeliveryDate;

	private JLabel lblCustomer;
	private JABSCustomerSearchField srfCustomer;
	private JLabel lblRoute;
	private JABSRedisplayField txtRoute;
	private JLabel lblDebtor;
	private JABSRedisplayField txtDebtor;
	private JLabel lblInvoice;
	private JABSRedisplayField txtInvoice;
	private JLabel lblPaymentType;
	private PaymentTypeComboBox cmbPaymentType;
	private JLabel lblStop;
	private JABSRedisplayField txtStop;
	private JLabel lblCluster;
	private ClusterComboBox cmbCluster;
	private JLabel lblTotalAmount;
	private JABSRealRedisplayField txtTotalAmount;
	private JLabel lblComment;
	private JABSRedisplayField txtComment;

	// internal remark of the invoice
	private JLabel lblInternalComment;
	private JABSRedisplayField txtInternalComment;

	private JLabel lblError;
	private JABSRedisplayField txtError;

	private JLabel lblCurrency;
	private JABSStringTextField txtCurrency;

	private JLabel lblCostCenter;
	private CostCenterComboBox cmbCostCenter;

	private JLabel lblCostCenterGroup;
	protected CostCenterGroupComboBox cmbCostCenterGroup;

	private ABSRBBtnGroup btnInvoiceType;

	private JABSCheckBox cbPaidDate;
	private JABSDateField dfPaidDate;

	// invoice and internal remarks
	private JABSFaddingLabel titleInvoiceRemark;
	private JABSTextArea txtInvoiceRemark;
	private JABSFaddingLabel titleInternalRemark;
	private JABSTextArea txtInternalRemark;

	private InvoiceLineTable invoiceLineTable;

	/**
	 * Holds one of the PARAMETERNUMBER_* values; it keeps its default of 0 until an add-mode
	 * mapObjectToScreen matches a parent class.
	 */
	private int parameterNumber;

	/**
	 * The customer being invoiced. loadCustomerInfo replaces it with the copy the billing manager
	 * returns. mapScreenToObject copies nothing while it is null, and openDefinePeriodDlg refuses
	 * to open without it.
	 */
	protected Customer customer;
	/**
	 * Route stop of the customer for the invoice date, set from the header or by
	 * getRouteInformation and written back in add mode when settlement is active.
	 */
	private RouteStop routeStop;

	private RouteControl routeControl;

	/**
	 * Captured once when the object is built and used as the lower date bound in add mode and to
	 * test whether the customer's invoice comment is currently valid; it does not advance while
	 * the form stays open.
	 */
	private Date today = new Date(ABSCalendar.getInstance().getTime().getTime());

	/**
	 * Attached to the line table model only in add mode and detached at the start of create(), so
	 * totals follow line edits only while a new invoice is being entered.
	 */
	private MyTableModelListener myTableModelListener = new MyTableModelListener();

	/**
	 * Read from the server in initialize(); with settlement active the cost-center combos are
	 * never created, so every use of cmbCostCenter is guarded by this flag or a null check.
	 */
	protected boolean isSettlementActive;

	protected boolean useLegalNameBillTo = true;
	protected boolean useLegalNameDelTo = true;
	protected JABSButton btnDefinePeriod;
	protected InvoiceHeaderPeriodDefiningForm dlgDefinePeriod;

	/**
	 * Remember whether the customer and date may be edited, so enableControlsForInvoicePeriodDlg
	 * can restore the right state after the period dialog; setEnabled overwrites both.
	 */
	protected boolean allowEditingCustomer = false;
	protected boolean allowEditingDate = false;

	/**
	 * Default choice handed to the period-defining dialog: 3 for weekly or monthly invoicing,
	 * otherwise 1 without a rent period and 2 with one, as computed by
	 * getDefaultSelectedRBBtnValue.
	 */
	private int selectedRBBtnValue;

	private boolean calledFromLostCustomer = false;

	/**
	 * Setting that lets the invoice date be edited; every place that enables dfDate also requires
	 * that the invoice has no more than one currency.
	 */
	private boolean bAllowManualInvDate = false;
	/**
	 * Setting that drives how validateObject picks the invoice business unit: 3 uses the customer
	 * itself for the lookup, any other value the debtor. 0 and 3 only warn, 1 takes the current
	 * unit, and 2 asks the user.
	 */
	private int manualInvoiceBU = -1;

	protected boolean forPWBClientInvoice;

	protected JLabel lblClient;
	protected JABSClientSearchField srfClient;
	protected Client client;

	/**
	 * Status IDs for the invoice status type "IN" with codes 2, 1 and 3, looked up in
	 * initialize(); if the lookup fails they stay 0 and the status comparisons in
	 * mapObjectToScreen use that.
	 */
	private long invoiceSettledID;
	private long invoiceUnsettledID;
	private long invoiceCancelledID;

	@SystemSettingValue(settingCode = "FILLCLUSTER")
	private boolean fillCluster;
	@LicenseModuleAvailable(module = ABSModules.INVOICEPERACTIVITY)
	private boolean hasInvoicePerActivity;

	/**
	 * Cost center shown when editing started in modify mode; validateObject compares it with the
	 * current selection to detect a change that must be pushed to the invoice lines.
	 */
	private CostCenter prevCostCenter;
	/**
	 * Copy of the header's split level taken by checkCustomerForCostCenter; 2 splits by cost
	 * center and 4 by cost center group.
	 */
	private int splitInvoice;

	// used to decide if customer is changed
	private long prevCustomer = -1;

	MyActionListener myActionListener;

	/**
	 * Business unit for a new invoice. initialize() sets an empty one, validateObject replaces it
	 * in add mode, and create() passes it to the server and then clears it.
	 */
	private BusinessUnit invoiceBU;

	private JLabel lblOriginalInvoiceDate;

	private JABSRedisplayDate txtOriginalInvoiceDate;

	private JLabel lblEmailStatus;

	private EmailStatusComboBox cmbEmailStatus;

	@SystemSettingValue(settingCode = "EDITABLEEMAILSTATUSINV")
	private int settingEditableEmailStatusInv;

	/**
	 * Email status recorded at the end of mapObjectToScreen. That point is only reached in add
	 * mode under a route control or an unhandled parent class; otherwise the value stays -1.
	 * validateObject compares the combo against it.
	 */
	private int oldEmailStatus = -1;

	private boolean emailStatusChanged = false;

	@LicenseModuleAvailable(module = ABSModules.COSTCENTERGROUP)
	protected boolean hasCostCenterGroup;

	@LicenseModuleAvailable(module = ABSModules.INVOICECURRENCY)
	private boolean hasInvoiceCurrency;

	private ForeignCurrenciesInvoiceHeaderTable foreignCurrenciesTable;

	@LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
	private boolean hasVERTEXTAX;

	private JLabel lblPurchaseOrder;
	private JABSRedisplayField txtPurchaseOrder;
	private JLabel lblTotalTaxAmount;
	private JABSRealRedisplayField txtTotalTaxAmount;

	@SystemSettingValue(settingCode = "INVOICEDATEASSIGNMENT")
	private int invoiceDateAssignment;

	private JLabel lblCreditReason;
	private ReasonCodeComboBox creditReasonCodeComboBox;

	@LicenseModuleAvailable(module = ABSModules.AUSCUSTOM)
	private boolean hasAUSCUSTOM;
	/**
	 * Sum of the extended, non-cash-delay line amounts from the last
	 * calculateTotalAmountFromLines; it starts at 0 and decides whether a credit reason applies.
	 */
	private double invoiceLineTableSum;

	/**
	 * Set by setPOFieldVisible; validateObject checks the contract purchase-order budgets only
	 * while the field is shown.
	 */
	private boolean purchaseOrderFieldVisible;

	@LicenseModuleAvailable(module = ABSModules.NEGATIVEMANUALINVOICEFLOW)
	private boolean hasNegativeManualInvoiceFlow;

	@LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
	private boolean hasUNFCUSTOM;
	// set when the invoice is created from the dashboard
	private boolean callFromDashBoard;

	@SystemSettingValue(settingCode = "SIMPLEINVOICEPO")
	private int ssSIMPLEINVOICEPO;

	@SystemSettingValue(settingCode = "MANUALINVOICEVALUECONTROL")
	private int ssMANUALINVOICEVALUECONTROL;

	@SystemSettingValue(settingCode = "MANUALINVOICEDATECONTROL")
	private int ssMANUALINVOICEDATECONTROL;

	@SystemSettingValue(settingCode = "MANUALINVOICEDATELIMIT")
	private int ssMANUALINVOICEDATELIMIT;

	/**
	 * Opens the form without an enclosing data entry form.
	 */
	public JMaintainInvoiceHeader(DTODialogInfo dialogInfo) {

		this(dialogInfo, null);

	}

	public JMaintainInvoiceHeader(final DTODialogInfo dialogInfo, DataEntryFormIC dataEntryFormIC) {

		super(dialogInfo, dataEntryFormIC);

		// Starts with an empty header so getCurrentObject() has an InvoiceHeader before any data
		// is mapped.
		setCurrentObject(new InvoiceHeader());

		// These settings are read after super() returns. Java runs field initializers such as
		// useLegalNameBillTo = true at that same point, so only the values assigned here and later
		// stick.
		useLegalNameBillTo = ProxyAppServer.getInstance().getBooleanSettingValue("USELEGALNAMEBILLTO");

		useLegalNameDelTo = ProxyAppServer.getInstance().getBooleanSettingValue("USELEGALNAMEDELTO");

		bAllowManualInvDate = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWMANUALINVOICEDATE");

		manualInvoiceBU = ProxyAppServer.getInstance().getIntegerSettingValue("MANUALINVOICEBUSINESSUNIT");

		// srfCustomer must already exist here, so it has to be built while the superclass
		// constructor runs; picking a customer then runs actionAfterSelectingCustomer.
		myActionListener = new MyActionListener();
		srfCustomer.addActionListener(myActionListener);

		// Defaults to a normal customer invoice, which hides the client field and clears its
		// not-null requirement.
		setForPWBClientInvoice(false);

	}

	/**
	 * Switches between customer and client (PWB) invoices. The client field's visibility and
	 * not-null rule follow the flag, and the line table is told as well. The customer search PWB
	 * filter is only ever turned on here, never off.
	 */
	public void setForPWBClientInvoice(boolean forPWBClientInvoice) {
		this.forPWBClientInvoice = forPWBClientInvoice;
		invoiceLineTable.setForPWBClientInvoice(forPWBClientInvoice);
		lblClient.setVisible(forPWBClientInvoice);
		srfClient.setVisible(forPWBClientInvoice);
		srfClient.setNotNull(forPWBClientInvoice);
		if (forPWBClientInvoice) {
			srfCustomer.setFilterForPWB(Boolean.TRUE);
		}
	}

	/**
	 * Shows the two consolidation radio buttons: the first includes the invoice in the
	 * consolidated invoice, the second finalizes it separately. In add mode both are enabled and
	 * the first is preselected. Otherwise they are disabled and mirror the stored flag. A null
	 * header leaves them visible but unchanged.
	 */
	private void enableConsolidateInv(InvoiceHeader invoiceHeader) {
		btnInvoiceType.getRBButton(0).setVisible(true);
		btnInvoiceType.getRBButton(1).setVisible(true);
		btnInvoiceType.getRBButton(0).setEnabled(getMode() == 1);
		btnInvoiceType.getRBButton(1).setEnabled(getMode() == 1);
		if (getMode() == 1) {
			btnInvoiceType.getRBButton(0).setSelected(true);
		} else {
			if (invoiceHeader == null) {
				return;
			}
			if (invoiceHeader.isAddtoConsolidatedInv()) {
				btnInvoiceType.getRBButton(0).setSelected(true);
				btnInvoiceType.getRBButton(1).setSelected(false);
			} else {
				btnInvoiceType.getRBButton(1).setSelected(true);
				btnInvoiceType.getRBButton(0).setSelected(false);
			}
		}
	}

	/**
	 * Only shows warnings: the header's stored exception message, and notices when its route
	 * control is exported or imported to the Pocket PC outside add mode; it does not change the
	 * mode.
	 */
	public void actionsAfterOpen() {
		InvoiceHeader invh = (InvoiceHeader) getObject();
		if (invh.getException() != null) {
			JOptionPane.showMessageDialog(this, invh.getException().getMessage(), res.getString("msgWarning1"),
					JOptionPane.WARNING_MESSAGE);
		}
		if ((getMode() != 1) && isRouteControlPocketPCExported(invh)) {
			JOptionPane.showMessageDialog(this, res.getString("msgInvoiceExported_NoModify"),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}

		if ((getMode() != 1) && isRouteControlPocketPCImported(invh)) {
			JOptionPane.showMessageDialog(this, res.getString("msgInvoiceImported_NoModify"),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {

		// Fills the screen and fixes the mode in one pass. Steps that depend on the mode must stay
		// after the mode decision further down.
		InvoiceHeader invoiceHeader = (InvoiceHeader) po;

		if (invoiceHeader == null) {
			return;
		}

		customer = invoiceHeader.getCustomer();

		// In add mode the credit reason stays disabled until the line sum turns negative;
		// invoiceLineTableSum is still 0 before any line exists.
		if (hasAUSCUSTOM && (creditReasonCodeComboBox != null) && (getMode() == 1)
				&& invoiceLineTableSum >= 0) {
			creditReasonCodeComboBox.setEnabled(false);
		}

		// Hidden by default; only the consolidated-invoice checks below call enableConsolidateInv
		// to show them.
		btnInvoiceType.getRBButton(0).setVisible(false);
		btnInvoiceType.getRBButton(1).setVisible(false);

		// Paid date is offered only for a direct client invoice whose status is settled (status
		// type IN, code 2), whatever the mode.
		if ((invoiceHeader.getDocumentType() == 3) && // client invoice
				(invoiceHeader.getInvoiceHeaderClient() != null) &&
				(invoiceHeader.getInvoiceHeaderClient().getClientInvoiceType() == 1) && // direct invoice
				(invoiceHeader.getStatus() != null) &&
				("2".equals(invoiceHeader.getStatus().getCode())) &&
				("IN".equals(invoiceHeader.getStatus().getStatusType()))) { // let paid date be changed regardless the
																			// mode
			cbPaidDate.setVisible(true);
			dfPaidDate.setVisible(true);

			cbPaidDate.setSelected(invoiceHeader.getInvoiceHeaderClient().getPaidDate() != null);
			// actionPaidDateSelected enables the field and fills today's date; the next line then
			// overwrites it with the stored paid date, so this order must be kept.
			actionPaidDateSelected();
			dfPaidDate.setDate(invoiceHeader.getInvoiceHeaderClient().getPaidDate());
		} else {
			cbPaidDate.setVisible(false);
			dfPaidDate.setVisible(false);
			dfPaidDate.setDate(null);
		}

		// A new invoice gets the listener for live totals, today's date and invoice type 2
		// (manual) before the date field and bounds are set from it.
		if (getMode() == 1) {
			invoiceLineTable.getTableModel().addTableModelListener(myTableModelListener);
			invoiceHeader.setInvoiceDate(new Date(System.currentTimeMillis()));
			invoiceHeader.setInvoiceType(2); // manual invoice
			setSomethingChanged(true); // for cost center selection
		}

		dfDate.setDate(invoiceHeader.getInvoiceDate());
		// Date bounds apply only to manual invoices; later code may still disable the field
		// entirely.
		enableDisableSelectionDatesForManualInvoice(invoiceHeader);
		checkVisibilityForCostCenterAndCostCenterGroup(invoiceHeader);

		PersistentObject obj = getParentObject();

		// Cost-center combos are prepared from the parent customer when opened from a customer, or
		// from the header's customer when opened from another invoice.
		if (obj instanceof Customer) {
			Customer currCustomer = (Customer) getParentObject();

			checkCustomerForCostCenter(currCustomer, invoiceHeader);
		}

		if (obj instanceof InvoiceHeader) {

			Customer cust = invoiceHeader.getCustomer();

			checkCustomerForCostCenter(cust, invoiceHeader);

			// With no customer yet, the combos are refreshed with -1.
			if ((cust == null) && (cmbCostCenter != null)) {
				cmbCostCenter.refresh(-1);
				if (hasCostCenterGroup && (cmbCostCenterGroup != null)) {
					cmbCostCenterGroup.refresh(-1);
				}
			}

		}

		// The consolidation choice appears only outside settlement, for manual invoices whose
		// debtor bills consolidated.
		if (!isSettlementActive &&
				(invoiceHeader.getInvoiceType() == 2) &&
				(invoiceHeader.getDebtor() != null) &&
				(invoiceHeader.getDebtor().getCustomerBillingInfo() != null) &&
				invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice()) {
			enableConsolidateInv(invoiceHeader);
		}

		// Outside add mode the mode is decided here. Example: an unsettled, non-cancelled invoice
		// of an active customer whose route control is not exported gets mode 2 with full access
		// and 3 without; a settled one always gets 3.
		if (getMode() != 1) {
			boolean isValidRouteControlPocketPCStatus = true;

			// Under the imported check's conditions, an unsettled invoice whose route control is
			// exported or imported cannot be modified.
			if ((invoiceHeader.getStatus() != null) &&
					(invoiceHeader.getStatus().getID() == invoiceUnsettledID)) {
				isValidRouteControlPocketPCStatus = !isRouteControlPocketPCExported(invoiceHeader) &&
						!isRouteControlPocketPCImported(invoiceHeader);
			}

			// An unsettled invoice whose route control has Pocket PC status 1 is treated as an
			// inquiry and forced to mode 3.
			boolean bInquiry = (invoiceHeader.getStatus().getID() == invoiceUnsettledID) &&
					(invoiceHeader.getRouteControl() != null) &&
					(invoiceHeader.getRouteControl().getPocketPCStatus() == 1);

			// Invoices of inactive customers are editable only when opened from the lost-customer
			// flow.
			if ((invoiceHeader.getStatus().getID() != invoiceSettledID) &&
					((invoiceHeader.getCustomer() == null) ||
							(invoiceHeader.getCustomer().isActive()) ||
							calledFromLostCustomer) &&
					(invoiceHeader.getStatus().getID() != invoiceCancelledID) &&
					!bInquiry && isValidRouteControlPocketPCStatus) {
				if (hasFullAccess()) {
					setMode(2);
				} else {
					setMode(3);
				}
			} else {
				setMode(3);
			}
		}

		if (forPWBClientInvoice) {
			srfClient.setDateForClientActiveness(invoiceHeader.getInvoiceDate());
		}

		// settlement calendar is active
		if (isSettlementActive) {
			// In settlement the delivery date is the driving date of the invoice's route control,
			// or empty without one.
			dfDeliveryDate.setDate(invoiceHeader.getRouteControl() == null ? null
					: invoiceHeader.getRouteControl().getDrivingDate());
		}

		if (getMode() == 1) {
			// A new invoice has no number yet: "0" is shown, or an empty field in settlement.
			txtInvoice.setText(isSettlementActive ? "" : "0");
		} else {
			txtInvoice.setText(String.valueOf(invoiceHeader.getInvoiceNumber()));
		}

		if (invoiceHeader.getCustomer() != null) {
			srfCustomer.setPersistentObject(invoiceHeader.getCustomer());
		}

		if (forPWBClientInvoice) {
			if (getMode() == 1) {
				invoiceHeader.setInvoiceHeaderClient(new InvoiceHeaderClient());
			}
			if (invoiceHeader.getInvoiceHeaderClient() != null) {
				srfClient.setPersistentObject(invoiceHeader.getInvoiceHeaderClient().getClient());
			}
			srfClient.setEnabled(getMode() == 1);
		}

		// Combo positions are collection type minus one, so collection type 1 selects the first
		// entry.
		cmbPaymentType.setSelectedIndex(invoiceHeader.getRealCollectionType() - 1);
		cmbPaymentType.setEnabled(getMode() == 1);

		routeStop = invoiceHeader.getRouteStop();
		if ((routeStop != null) && (routeStop.getRoute() != null)) {

			Route route = routeStop.getRoute();

			txtRoute.setText(String.valueOf(route.getRouteNumber()), route.getDescription());

		} else {
			txtRoute.setText("", "");
		}

		// The stop number is shown for a persisted route stop with a route and a non-negative
		// number outside add mode, or whenever the parent is a route control.
		if ((routeStop != null) &&
				(routeStop.getID() != -1) &&
				(((getMode() != 1) && (routeStop.getRoute() != null) && (routeStop.getStopNumber() >= 0))
						|| (getParentObject() instanceof RouteControl))) {
			txtStop.setText(String.valueOf(routeStop.getStopNumber()));
		} else {
			txtStop.setText("");
		}

		if (invoiceHeader.getDebtor() != null) {
			txtDebtor.setText(String.valueOf(invoiceHeader.getDebtor().getNumber()),
					invoiceHeader.getDebtor().getLegalName());
			// Cluster list is limited to the customer's debtor and fixed to the stored cluster,
			// only when invoicing per activity outside settlement and add mode.
			if (hasInvoicePerActivity && !isSettlementActive && fillCluster && (getMode() != 1)) {
				cmbCluster.refreshForCustomersPerCluster(customer.getDebtor().getID());
				cmbCluster.setSelectedItem(invoiceHeader.getCluster());
				cmbCluster.setEnabled(false);
			}
		} else {
			txtDebtor.setText("", "");
			cmbCluster.clearField();
		}

		if (invoiceHeader.getCurrency() != null) {
			setFractionDigits(invoiceHeader.getCurrency());
		}

		// visibility of the Define period button
		if ((getMode() == 1) || (getMode() == 4)) {
			btnDefinePeriod.setVisible(!isSettlementActive && !calledFromLostCustomer);
		} else {

			// Invoice types 1, 4, 6 and 7 count as generated, and generated invoices never show
			// the Define period button outside add and mode 4.
			boolean isGenerated = (invoiceHeader.getInvoiceType() == 1) ||
					(invoiceHeader.getInvoiceType() == 4) ||
					(invoiceHeader.getInvoiceType() == 7) ||
					(invoiceHeader.getInvoiceType() == 6);

			btnDefinePeriod.setVisible(!isSettlementActive && !isGenerated && !calledFromLostCustomer);
		}

		if (btnDefinePeriod.isVisible()) {
			// Even when shown, the button only works at access level 0.
			btnDefinePeriod.setEnabled(getAccessLevel() == 0);
		}

		// The line table is filled before the totals because the AUSCUSTOM recalculation reads its
		// rows.
		invoiceLineTable.populate(invoiceHeader);

		// Starts from the stored pay-this amount; with AUSCUSTOM the next step may replace it with
		// the sum of the lines.
		txtTotalAmount.setValue(invoiceHeader.getPayThisAmount());

		if (hasAUSCUSTOM) {
			calculateTotalAmountFromLines();
		}

		// apply the invoice header reason
		if (invoiceHeader != null) {
			if (hasAUSCUSTOM) {
				mapObjectToScreenInvoiceHeaderReason(invoiceHeader.getInvoiceHeaderReason());

				// enable credit reason for negative totals of unsettled invoices in modify mode
				if ((getMode() == 2) && isInvoiceUnsettled()) {
					// A modified unsettled invoice with a negative total must allow a credit
					// reason, so the combo is turned back on here.
					if (!"".equals(txtTotalAmount.getText())) {
						if ((txtTotalAmount.getValue() < 0) && !creditReasonCodeComboBox.isEnabled()) {
							creditReasonCodeComboBox.setEnabled(true);
						}
					}
				}

			}
		}

		// Invoice type 8 allows no new lines; type 7 locks all line buttons plus the customer and
		// cost center.
		if (invoiceHeader.getInvoiceType() == 8) {
			invoiceLineTable.setEnabledAddButton(false);
		}
		if (invoiceHeader.getInvoiceType() == 7) {
			invoiceLineTable.setEnabledButtons(false);
			enableCustomerAndCostCenter(false);
		}

		// refresh table buttons in Invoice Header Table
		EmbeddedPanelIC defIC = getParentDataEntryForm();
		// Line editing follows the access level of the table that opened this dialog. A generated
		// invoice (type 1) with tax status 2 under Vertex is lowered to access level 1 when the
		// table was at 0.
		if ((defIC instanceof MaintainInvoiceHeaderDialog) &&
				(((MaintainInvoiceHeaderDialog) defIC).getTablePanel() != null)) {
			JABSPresentationObject parentPresObj = ((MaintainInvoiceHeaderDialog) defIC).getTablePanel()
					.getParentPresentationObject();
			invoiceLineTable.setParentAccessLevel(parentPresObj.getAccessLevel() == 0);
			boolean accessLevelVertex = hasVERTEXTAX
					&& (invoiceHeader.getInvoiceType() == 1) &&
					(invoiceHeader.getTaxStatus() == 2);
			if (invoiceLineTable.getAccessLevel() == 0) {
				invoiceLineTable.setAccessLevel(accessLevelVertex ? 1 : 0);
			}
		}

		if (hasVERTEXTAX) {
			// Freshly loaded lines do not need a Vertex update, so the table's flag is cleared.
			resetFlagToUpdateInvoiceWithVertexTax();
		}

		// invoice and internal remarks
		txtComment.setText(invoiceHeader.getInvoiceComments());
		// The comment field and the remark tab show the same invoice comment text.
		txtInvoiceRemark.setText(invoiceHeader.getInvoiceComments());
		// remarks can be modified while the invoice is not settled
		boolean enabledRemark = hasFullAccess() && !"2".equals(invoiceHeader.getStatus().getCode());
		txtInvoiceRemark.setEnabled(enabledRemark);
		txtInternalRemark.setEnabled(enabledRemark);
		if (invoiceHeader.getInternalRemark() != null) {
			txtInternalRemark.setText(invoiceHeader.getInternalRemark());
			txtInternalComment.setText(invoiceHeader.getInternalRemark());
		} else {
			txtInternalRemark.setText("");
			txtInternalComment.setText("");
		}

		setPOFieldVisible(invoiceHeader);

		if (hasVERTEXTAX) {
			txtError.setText(invoiceHeader.getError());
		}

		// set selected email status to combobox
		cmbEmailStatus
				.setSelectedItem(EmailStatus.getEmailStatusDescriptionFromCode(invoiceHeader.getEmailStatus()));

		calculateTotalTaxAmountFromLines();

		if (hasInvoiceCurrency) {
			foreignCurrenciesTable.populate();
		}

		if (invoiceHeader.getCurrency() != null) {
			txtCurrency.setText(invoiceHeader.getCurrency().getCode());
		}

		txtCurrency.setEnabled(false);
		lblComment.setVisible(true);
		txtComment.setVisible(true);

		// The comment line is editable outside mode 3 unless the invoice is settled.
		txtComment.setEnabled((getMode() != 3) &&
				(invoiceHeader.getStatus().getID() != invoiceSettledID)); // settled

		if (invoiceHeader.getOriginalInvoiceDate() != null) {
			txtOriginalInvoiceDate.setText(String.valueOf(invoiceHeader.getOriginalInvoiceDate()));
		} else {
			txtOriginalInvoiceDate.setText("");
		}

		// The original invoice date is shown only when INVOICEDATEASSIGNMENT is 1.
		txtOriginalInvoiceDate.setVisible(invoiceDateAssignment == 1);
		lblOriginalInvoiceDate.setVisible(invoiceDateAssignment == 1);

		if (getMode() != 1) {
			// allow modification only if not called from routeControl
			if (!(getAccessLevel() == 1) &&
					!(getMode() == 3) &&
					(getParentObject() != null) && (getParentObject().getClass() != RouteControl.class) &&
					!calledFromLostCustomer &&
					!(invoiceHeader.getInvoiceType() == 7)) {
				allowEditingDate = true;
				// The date can change only if manual invoice dates are allowed and the invoice
				// does not carry more than one currency.
				dfDate.setEnabled(bAllowManualInvDate && !hasInvoiceCurrency());
			} else {
				allowEditingDate = false;
				dfDate.setEnabled(false);
			}
			// The customer field stays disabled, but the flag lets
			// enableControlsForInvoicePeriodDlg restore it, except in mode 2.
			allowEditingCustomer = !calledFromLostCustomer;
			srfCustomer.setEnabled(false);
			// email status can only be changed when EDITABLEEMAILSTATUSINV = 1
			if (settingEditableEmailStatusInv != 1) {
				lblEmailStatus.setVisible(false);
				cmbEmailStatus.setVisible(false);
			} else {
				lblEmailStatus.setVisible(true);
				cmbEmailStatus.setVisible(true);

				// For client invoices the email status may change while it is below 2, once an
				// invoice number exists, and when the client or its contact person sends invoices
				// by some method.
				if (forPWBClientInvoice) {
					Client cl = invoiceHeader.getInvoiceHeaderClient().getClient();
					ClientContactPerson clientContactPerson = null;

					try {
						clientContactPerson = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
								.getContactPersonForType(cl.getID());
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
					if ((invoiceHeader.getEmailStatus() < 2) &&
							((cl.getBillingInfo().getSendInvoiceBy() > 0) ||
									((clientContactPerson != null) && (clientContactPerson.getSendInvoiceBy() > 0)))
							&& (invoiceHeader.getInvoiceNumber() > 0)) { // not before an invoice number exists
						cmbEmailStatus.setEnabled(true);
					}

				} else {
					// For customer invoices the status may change only when the customer sends by
					// method 2, the status is not 2, the form is in mode 3 and the user has full
					// access; -1 stays if the lookup fails or no customer is set.
					int sendInvoiceBy = -1;

					if (invoiceHeader.getCustomer() != null) {
						try {
							sendInvoiceBy = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
									.getSendInvoiceByFromCustomerID(invoiceHeader.getCustomer().getID());
						} catch (Exception e) {
							ExceptionHandler.handle(e);
						}
					}

					// allow change depending on the send method and the current email status
					cmbEmailStatus
							.setEnabled((sendInvoiceBy == 2) &&
									(invoiceHeader.getEmailStatus() != 2) &&
									(getMode() == 3) && hasFullAccess());
				}

				// Update emailstatus for MaintainInvoiceHeader
				cmbEmailStatus.refreshCmbEmailStatusForMaintainInvoiceHeader(invoiceHeader.getEmailStatus());
			}
			// Everything below applies only to add mode.
			return;
		}

		if (getParentObject() == null) {
			return;
		}

		// Opened from another invoice: any customer of the invoiced and default business unit may
		// be chosen, and lines can only be added once one is picked.
		if (getParentObject().getClass() == InvoiceHeader.class) {
			parameterNumber = PARAMETERNUMBER_NO_PARAMETERS;
			srfCustomer.setFilterForInvoicedBU(true);
			srfCustomer.setFilterForDefaultBU(true);
			allowEditingDate = true;
			dfDate.setEnabled(bAllowManualInvDate && !hasInvoiceCurrency());
			allowEditingCustomer = true;
			srfCustomer.setEnabled(true);
			invoiceLineTable.setEnabledAddButton(false);
			if ((customer == null) && (srfCustomer.getSelectedCustomer() != null) && (getMode() != 1)
					&& (getMode() != 4)) {
				actionAfterSelectingCustomer();
			}
			// The customer, route, debtor and stop fields start empty, so the user must choose a
			// customer for the new invoice.
			srfCustomer.clearField();

			if (hasUNFCUSTOM) {
				routeStop = null;
			}

			txtRoute.setText("");
			txtDebtor.setText("");
			txtStop.setText("");
			return;
		} else if (getParentObject().getClass() == CustomerBillingInfo.class) {
			// Opened from billing info: the customer search is limited to customers whose debtor
			// ID equals the billing info's ID, and the debtor is shown from the first entry the
			// customer manager returns.
			parameterNumber = PARAMETERNUMBER_BILL_TO_CUSTOMER;
			CustomerBillingInfo cbi = (CustomerBillingInfo) getParentObject();
			customer = cbi.getCustomer();
			Customer debtor = new Customer(cbi.getID());
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("debtorID", SelectionCriteria.EQUAL, Long.valueOf(debtor.getID()), SelectionCriteria.AND);
			srfCustomer.setAdditionalSelectionCriteria(sc);
			srfCustomer.setPersistentObject(customer);

			loadCustomerInfo();

			try {
				List custInfo = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
						.getCustomerInfoForCFD(debtor.getID());
				if (custInfo != null) {
					debtor = (Customer) custInfo.get(0);
					txtDebtor.setText(String.valueOf(debtor.getNumber()), debtor.getName());
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			allowEditingDate = true;
			dfDate.setEnabled(bAllowManualInvDate && !hasInvoiceCurrency());
			allowEditingCustomer = true;
			srfCustomer.setEnabled(true);
			return;
		} else if (getParentObject().getClass() == Customer.class) {
			// Opened from a customer: the customer is fixed, its data loaded, and contract and
			// purchase-order data taken from it.
			parameterNumber = PARAMETERNUMBER_DEL_TO_CUSTOMER;

			if (hasUNFCUSTOM) {
				routeStop = null;
			}
			customer = ((Customer) getParentObject());
			srfCustomer.setPersistentObject(customer);

			loadCustomerInfo();
			// The invoice date must be in the header before the contract lookups below, which
			// search by that date.
			invoiceHeader.setInvoiceDate(dfDate.getSQLDate());

			// simple invoice PO in add mode: take the purchase order from the customer
			if ((getMode() == 1) && (ssSIMPLEINVOICEPO == 1)) {
				invoiceHeader.setPurchaseOrder(customer.getCustomerPurchaseOrder() != null
						? customer.getCustomerPurchaseOrder().getPurchaseOrderNumber()
						: "");
			}

			// Only one of these acts: the first for contract usage 0 (single contract), the second
			// for 1 (predefined contract).
			loadInfoForSingleCustomerContract(invoiceHeader);
			loadInfoForPredefinedCustomerContract(invoiceHeader);

			if (forPWBClientInvoice) {
				srfClient.setCustomerToFilterFor(customer);
			}
			allowEditingDate = true;
			dfDate.setEnabled(bAllowManualInvDate && !hasInvoiceCurrency());
			allowEditingCustomer = false;

			srfCustomer.setEnabled(false);

			// consolidated invoice in add mode
			if (!isSettlementActive &&
					(getMode() == 1) &&
					(customer.getDebtor() != null) &&
					(customer.getDebtor().getCustomerBillingInfo() != null) &&
					customer.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice()) {
				enableConsolidateInv(invoiceHeader);
			}

			setPOFieldVisible(invoiceHeader);

			// Shows the debtor's currency code; if the lookup fails the field is left as it was.
			if (getMode() == 1) {
				try {
					txtCurrency.setText(
							ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
									.getCustomerCurrency(customer.getDebtor().getID()).getCode());
				} catch (Exception e) {
				}
			}
			return;
		} else if (getParentObject().getClass() == RouteControl.class) {
			// Opened from a route control: the date is its driving date and cannot be edited, and
			// the route comes from it.
			parameterNumber = PARAMETERNUMBER_ROUTE_DATE;
			routeControl = (RouteControl) getParentObject();

			if (routeControl == null) {
				routeControl = new RouteControl();
			}

			dfDate.setDate(routeControl.getDrivingDate());
			dfDeliveryDate.setDate(routeControl.getDrivingDate());

			allowEditingDate = false;
			dfDate.setEnabled(false);
			allowEditingCustomer = true;
			srfCustomer.setEnabled(true);

			// A new invoice starts without a customer.
			if (getMode() == 1) {
				srfCustomer.clearField();
			}

			if ((customer == null) && (srfCustomer.getSelectedCustomer() != null)) {
				actionAfterSelectingCustomer();
			}

			Route route = routeControl.getRoute();

			if (route != null) {

				txtRoute.setText(String.valueOf(route.getRouteNumber()), route.getDescription());
			} else {
				txtRoute.setText("", "");
			}

		}

		// Reached only in add mode under a route control or an unhandled parent class; all other
		// paths return earlier.
		oldEmailStatus = invoiceHeader.getEmailStatus();
	}

	/**
	 * Date bounds apply only to manual invoices (type 2); other invoice types keep the field's
	 * existing limits.
	 */
	private void enableDisableSelectionDatesForManualInvoice(InvoiceHeader invoiceHeader) {
		if (invoiceHeader.getInvoiceType() != 2) {
			return;
		}

		dfDate.setMinAvailableDate(calculateMinAvailableDate(invoiceHeader));
		dfDate.setMaxAvailableDate(calculateMaxAvailableDate(invoiceHeader));
	}

	/**
	 * With MANUALINVOICEDATECONTROL = 1 in add or modify mode, dates before today (add) or before
	 * the creation date (modify) are blocked; otherwise the application minimum applies.
	 */
	private Date calculateMinAvailableDate(InvoiceHeader invoiceHeader) {
		if ((isAddMode() || isModifyMode()) && (ssMANUALINVOICEDATECONTROL == 1)) { // Prevent invoice for past date
			return isAddMode() ? today
					: ABSDateUtils.fromTimestampToDate(invoiceHeader.getCreationTimestamp());
		}

		return ABSDateUtils.getABSMinDate();
	}

	/**
	 * In add or modify mode with MANUALINVOICEDATELIMIT = 10, the latest date is today (add) or
	 * the creation date (modify) plus 10 days; otherwise the application maximum applies.
	 */
	private Date calculateMaxAvailableDate(InvoiceHeader invoiceHeader) {
		if (!isAddMode() && !isModifyMode()) {
			return ABSDateUtils.getABSMaxDate();
		}

		if (ssMANUALINVOICEDATELIMIT > 0) {
			Date referenceDate = isAddMode() ? today
					: ABSDateUtils.fromTimestampToDate(invoiceHeader.getCreationTimestamp());
			return ABSDateUtils.getDatePlusDays(referenceDate, ssMANUALINVOICEDATELIMIT); // Prevent invoice date higher
																							// than N days
		}

		return ABSDateUtils.getABSMaxDate();
	}

	/**
	 * True only with AUSCUSTOM or UNFCUSTOM, settlement active, and the header's route control
	 * (entity or DTO) at Pocket PC status 2.
	 */
	private boolean isRouteControlPocketPCImported(InvoiceHeader invoiceHeader) {
		// route control is in status imported
		return (hasAUSCUSTOM || hasUNFCUSTOM) && isSettlementActive &&
				((((invoiceHeader.getRouteControl() != null) &&
						(invoiceHeader.getRouteControl().getPocketPCStatus() == 2))
						 || ((invoiceHeader.getDTORouteControl() != null) &&
								(invoiceHeader.getDTORouteControl()
										.getPocketPCStatus() == 2))));
	}

	/**
	 * True when either the route control entity or its DTO has Pocket PC status 1; unlike the
	 * imported check it needs no license.
	 */
	private boolean isRouteControlPocketPCExported(InvoiceHeader invoiceHeader) {
		// route control is in status exported
		return (((invoiceHeader.getRouteControl() != null) &&
				(invoiceHeader.getRouteControl().getPocketPCStatus() == 1))
				 || ((invoiceHeader.getDTORouteControl() != null) &&
						(invoiceHeader.getDTORouteControl()
								.getPocketPCStatus() == 1)));
	}

	/**
	 * Adds this invoice's own non-tax line amounts back to each contract PO's remaining value.
	 * Example: 500 remaining and 200 on this invoice's lines gives 700, which
	 * checkRemainingValueOfContractPO then compares the lines against.
	 */
	private void updateRemainedValueContractPO(List<DTOContractPONumber> dtoContractPOList) {
		for (DTOContractPONumber dtoContractPO : dtoContractPOList) {
			dtoContractPO.setRemainedValue(dtoContractPO.getRemainedValue()
					+ calculateSumAmountOfInvoiceLinesNoTaxPerContractPO(dtoContractPO.getID()));
		}
	}

	/**
	 * Tells whether the saved invoice carries more than one currency. With the module and a saved
	 * ID, the result turns false at the first currency row and true again as soon as a different
	 * currency follows. Example: EUR,EUR gives false and EUR,USD true. With no rows it stays true.
	 */
	private boolean hasInvoiceCurrency() {
		boolean hasInvCurrency = hasInvoiceCurrency;
		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();

		if (hasInvCurrency && (invoiceHeader.getID() > 0)) {

			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("invoiceheader_id", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeader.getID()), SelectionCriteria.AND);
			try {
				Currency compareCurrency = null;
				List<InvoiceHeaderCurrency> ihCurrencies = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
						.getInvoiceHeaderCurrencies(sc);
				for (InvoiceHeaderCurrency invoiceHeaderCurrency : ihCurrencies) {
					if (compareCurrency == null) {
						hasInvCurrency = false;
						compareCurrency = invoiceHeaderCurrency.getCurrency();
					} else {
						if (!compareCurrency.equals(invoiceHeaderCurrency.getCurrency())) {
							hasInvCurrency = true;
						}
					}
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}

		// Never true in mode 1 or 6, so new invoices keep the date editable.
		return hasInvCurrency && (getMode() != 1) && (getMode() != 6);
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {

		// Copies the screen back into the header; without a chosen customer nothing is copied.
		InvoiceHeader invoiceHeader = (InvoiceHeader) po;

		if ((invoiceHeader == null) || (customer == null)) {
			return;
		}

		// For a settled direct client invoice, the paid date is stored and the form is switched to
		// mode 2, whatever mode it was shown in.
		if ((invoiceHeader.getDocumentType() == 3) && // client invoice
				(invoiceHeader.getInvoiceHeaderClient() != null) &&
				(invoiceHeader.getInvoiceHeaderClient().getClientInvoiceType() == 1) && // direct invoice
				(invoiceHeader.getStatus() != null) &&
				("2".equals(invoiceHeader.getStatus().getCode())) &&
				("IN".equals(invoiceHeader.getStatus().getStatusType()))) { // let paid date be changed regardless the
																			// mode
			invoiceHeader.getInvoiceHeaderClient().setPaidDate(dfPaidDate.getSQLDate());
			setMode(2);
		}

		// always set from screen
		if (isSettlementActive) {
			invoiceHeader.setRealCollectionType(cmbPaymentType.getSelectedIndex() + 1);
		} else {
			invoiceHeader.setRealCollectionType(customer.getPaymentMethod());
		}

		invoiceHeader.setInvoiceDate(dfDate.getSQLDate());

		if (!isSettlementActive) {
			// settlement by cost center unless the invoice is split by cost center group
			if (invoiceHeader.getSplitLevel() != 4) {
				CostCenter costCenter = (CostCenter) cmbCostCenter.getSelectedItem();
				if (costCenter != null) {
					invoiceHeader.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
					if (invoiceHeader.getSplitLevel() == 2) {
						invoiceHeader.setSplitUpCode(costCenter.getCode());
						invoiceHeader.setSplitUpDesc(costCenter.getDescription());
						invoiceHeader.setSplitLevel(2);

					}
				}
			} else if (hasCostCenterGroup) {
				CostCenterGroup costCenterGroup = (CostCenterGroup) cmbCostCenterGroup.getSelectedItem();
				if (costCenterGroup != null) {
					invoiceHeader.setCostCenterGroup(costCenterGroup);
					invoiceHeader.setSplitUpCode(costCenterGroup.getCode());
					invoiceHeader.setSplitUpDesc(costCenterGroup.getDescription());
					invoiceHeader.setSplitLevel(4);

				}
			}
		}

		invoiceHeader.setCustomer(customer);
		invoiceHeader.setInvoiceComments(txtInvoiceRemark.getText());

		// save internal remark
		invoiceHeader.setInternalRemark(txtInternalRemark.getText());

		// The email status is written only while the combo is shown, which depends on
		// EDITABLEEMAILSTATUSINV.
		if (cmbEmailStatus.isVisible() && (cmbEmailStatus.getSelectedItem() != null)) {
			invoiceHeader.setEmailStatus(
					EmailStatus.getEmailStatusCodeFromDescription((String) cmbEmailStatus.getSelectedItem()));
		}

		if (hasAUSCUSTOM) {
			mapScreenToObjectInvoiceCreditReason(invoiceHeader);
		}

		// the remaining fields are only set in add mode
		if (getMode() != 1) {
			return;
		}

		// A new invoice takes the customer's split level, overwriting what the cost-center mapping
		// above may have set.
		invoiceHeader.setSplitLevel(customer.getSplitInvoices());

		if (forPWBClientInvoice) {
			if (invoiceHeader.getInvoiceHeaderClient() == null) {
				invoiceHeader.setInvoiceHeaderClient(new InvoiceHeaderClient(invoiceHeader.getID()));
			}
			invoiceHeader.getInvoiceHeaderClient().setClient(client);
		}

		// In settlement a Stop is built from the route stop; without a routed stop a Stop with
		// number -1 is stored.
		if (isSettlementActive) {
			invoiceHeader.setRealCollectionType(cmbPaymentType.getSelectedIndex() + 1);
			invoiceHeader.setRouteControl(routeControl);
			invoiceHeader.setRouteStop(routeStop);
			if ((routeStop != null) && (routeStop.getRoute() != null)) {
				Stop stop = new Stop();
				stop.setStopNumber(routeStop.getStopNumber());
				stop.setRouteControl(routeControl);
				stop.setRouteStop(routeStop);
				stop.setCustomer(customer);
				invoiceHeader.setStop(stop);
			} else {
				Stop stop = new Stop();
				stop.setStopNumber(-1);
				invoiceHeader.setStop(stop);
			}
		} else {
			invoiceHeader.setRealCollectionType(customer.getPaymentMethod());
			invoiceHeader.setRouteControl(null);
			invoiceHeader.setRouteStop(null);
		}

		// Every invoice created through this form gets document type 1 and the customer's
		// currency, and its lines are taken straight from the line table.
		invoiceHeader.setDocumentType(1);

		invoiceHeader.setInvoiceLines(invoiceLineTable.getTableModel().getDataArray());

		invoiceHeader.setCurrency(customer.getCurrency());

		// The consolidation flag is written only when the radio buttons were shown; the first
		// button means include in the consolidated invoice.
		if (btnInvoiceType.getRBButton(0).isVisible()) {
			invoiceHeader.setAddtoConsolidatedInv(btnInvoiceType.getSelectedValue() == 0);
		}

		if (hasInvoicePerActivity && !isSettlementActive && fillCluster) {
			invoiceHeader.getCustomer().setInvoiceCluster((Cluster) cmbCluster.getSelectedItem());
		}

	}

	private void mapObjectToScreenInvoiceHeaderReason(InvoiceHeaderReason invoiceHeaderReason) {
		if (invoiceHeaderReason == null) {
			creditReasonCodeComboBox.setSelectedNullItem();
		} else {
			creditReasonCodeComboBox.setSelectedItem(invoiceHeaderReason.getCreditReasonCode());
		}
	}

	private void mapScreenToObjectInvoiceCreditReason(InvoiceHeader invoiceHeader) {

		// A reason is stored only for a negative total with a chosen reason; the header reason
		// object is created on first use.
		if ((txtTotalAmount.getValue() < 0) && (creditReasonCodeComboBox.getSelectedItem() != null)) {

			if (invoiceHeader.getInvoiceHeaderReason() == null) {
				invoiceHeader.setInvoiceHeaderReason(new InvoiceHeaderReason(invoiceHeader.getID()));
			}

			invoiceHeader.getInvoiceHeaderReason()
					.setCreditReasonCode((ReasonCode) creditReasonCodeComboBox.getSelectedItem());
		}

		// The line sum is recomputed first, then the reason is dropped when the lines add up to
		// more than 0 and nothing is selected; a sum of exactly 0 keeps any stored reason.
		calculateTotalAmountFromLines();
		// clear invoiceHeaderReason if TotalSum of invoiceLines >0
		if ((invoiceLineTableSum > 0) && (creditReasonCodeComboBox.getSelectedItem() == null)) {
			if (invoiceHeader.getInvoiceHeaderReason() != null) {
				invoiceHeader.setInvoiceHeaderReason(null);
			}
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// The loaded header gets its display DTOs filled before the framework shows it.
		PersistentObject po = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(id);
		setDTOObjects((InvoiceHeader) po);
		return po;
	}

	@Override
	public void store() throws Exception {

		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();

		// Takes the server's latest timestamp and user for this header before the update is sent,
		// then runs the Vertex tax update and rebuilds the DTOs.
		refreshTimestampSystemUser(invoiceHeader);

		ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateInvoiceHeader(invoiceHeader);
		updateInvoiceWithVertexTax(invoiceHeader);

		setDTOObjects(invoiceHeader);
	}

	/**
	 * Updates the taxes of the invoice with Vertex when the license is active.
	 */
	protected void updateInvoiceWithVertexTax(InvoiceHeader invoiceHeader) {
		// A Vertex failure shows a dialog asking to save again and is not rethrown, so the header
		// update itself stands.
		try {
			if (hasVERTEXTAX) {
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateTaxesWithVertex(invoiceHeader);
				resetFlagToUpdateInvoiceWithVertexTax();
			}
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e,
					res.getString("msgErrorVertexSaveAgain") + "\n" + res.getString("msgErrorVertexSaveAgain2") + "\n");
		}
	}

	private void resetFlagToUpdateInvoiceWithVertexTax() {
		if (invoiceLineTable != null) {
			invoiceLineTable.hasToUpdateInvoiceWithVertexTax = false;
		}
	}

	/**
	 * Creates a new manual invoice. It collects per-line special charges and asks whether a
	 * minimum-amount line and special-charge lines should be added. It rejects an empty Vertex
	 * invoice, then sends everything to the billing manager, runs Vertex, and may start the
	 * automatic credit flow.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void create() throws Exception {

		// Detached first so the table changes made while creating do not trigger total
		// recalculation.
		invoiceLineTable.getTableModel().removeTableModelListener(myTableModelListener);

		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();
		setDTOObjects(invoiceHeader);

		// Whether the plant defines invoice line type 17 and type 16; the first gates the
		// minimum-amount question, the second the special-charge question.
		boolean createMinInvAmount = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
				.isInvoiceLineTypeDefinedForPlant(17, true);
		// special charges configured per plant
		boolean isSpecialChargeInvLineDefinedPerPlant = ProxyAppServer.getInstance()
				.getBillingMgr(getDialogInfo())
				.isInvoiceLineTypeDefinedForPlant(16, false);
		boolean createSpecialCharge = false;
		// The minimum-amount question is asked only when there are lines; the total is the plain
		// sum of all line amounts.
		if ((invoiceHeader.getInvoiceLines() != null) && !invoiceHeader.getInvoiceLines().isEmpty()) {
			double totalAmount = 0;

			for (Iterator it = invoiceHeader.getInvoiceLines().iterator(); it.hasNext();) {

				InvoiceLine invoiceLine = (InvoiceLine) it.next();
				totalAmount += invoiceLine.getAmount();

				// special charges by customer and by cost center
				if (!forPWBClientInvoice) {
					invoiceLine.setAllSpecialCharges(
							ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
									.getSpecialChargeCollection(invoiceLine, false));
				}

			}

			createMinInvAmount = createMinInvAmount && createMinimumInvoiceAmountLine(invoiceHeader, totalAmount);
		}

		List<? extends SpecialCharge> specCharges = null;
		// special charges only when the invoice lines contain no manual special charge
		if (MaintainInvoiceSpecialOrderUtils.isNoInvLineManualSpecialCharge(invoiceHeader.getInvoiceLines())) {

			specCharges = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.getAllFASpecialChargeNoManualSpecCharge(invoiceHeader, true);

			if (!forPWBClientInvoice && isSpecialChargeInvLineDefinedPerPlant) {
				// create special charges for the cost center if it has specific special charges enabled
				if ((invoiceHeader.getCostCenter() != null)
						&& invoiceHeader.getCostCenter().isSpecificSpecialCharge()) {
					// A cost center with specific special charges asks once, and only if it has at
					// least one charge.
					List<CostCenterSpecialCharge> al = ProxyAppServer
							.getInstance().getCustomerMgr(getDialogInfo())
							.getCostCenterSpecialCharges(invoiceHeader.getCostCenter().getID());
					for (Iterator<CostCenterSpecialCharge> it = al.iterator(); it.hasNext();) {
						createSpecialCharge = createSpecialChargesLineCC(this);
						break;
					}
				} else if ((specCharges != null)
						&& !specCharges.isEmpty()) {

					createSpecialCharge = createSpecialChargesLine(this, customer);
				}
			}

		}

		// with Vertex an invoice without lines cannot be created
		if (hasVERTEXTAX &&
				invoiceHeader.getInvoiceLines().isEmpty() &&
				((customer.getMinimumInvoiceAmount() == 0) || !createMinInvAmount) &&
				(!createSpecialCharge || !existSpecialChargeForEmptyInvoice(specCharges))) {
			throw new InvoiceWithoutLinesException("This invoice has no lines.");
		}

		List idAndMsg;

		// Uses the business unit chosen in validateObject and clears it so the next create does
		// not reuse it.
		if (invoiceBU != null) {
			idAndMsg = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.addManualInvoiceHeader(invoiceHeader, createMinInvAmount, createSpecialCharge, invoiceBU);
			invoiceBU = null;
		} else {
			idAndMsg = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
					.addManualInvoiceHeader(invoiceHeader, createMinInvAmount, createSpecialCharge, null);
		}

		// The server answers with the new ID at index 0 and, at index 1, a message shown as a
		// warning when the invoice could not be linked.
		long id = (Long) idAndMsg.get(0);
		invoiceHeader.setID(id);

		if (idAndMsg.get(1) != null) {
			JOptionPane.showMessageDialog(this, res.getString("msgInvNotLinked") + "\n" + idAndMsg.get(1),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
		// Calling vertex calculate tax service
		try {
			if (hasVERTEXTAX) {
				ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).callVertexCalculateTax(invoiceHeader);
			}
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e,
					res.getString("msgErrorVertexSaveAgain") + "\n" + res.getString("msgErrorVertexSaveAgain2") + "\n");
		}
		refreshSettlement();

		// automatic credit for negative manual invoices
		if (hasNegativeManualInvoiceFlow &&
				isSettlementActive) {

			InvoiceHeader invoiceHeaderUpdated = ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo()).genericLoad(invoiceHeader.getID(), InvoiceHeader.class);

			if ((!hasVERTEXTAX || (hasVERTEXTAX &&
					invoiceHeaderUpdated.getTaxStatus() == 2))
					&& (invoiceHeaderUpdated.getTotalAmountExclVAT() < 0)) {

				// refresh route from the invoice header's route control
				if (invoiceHeaderUpdated.getRouteControl() != null &&
						invoiceHeaderUpdated.getRouteControl().getRoute() == null) {
					invoiceHeaderUpdated.getRouteControl().setRoute(invoiceHeader.getRouteControl().getRoute());
				}

				negativeManualInvoiceFlow(invoiceHeaderUpdated);
			}

		}

	}

	/**
	 * Offers the automatic credit for a negative manual invoice. The delivery customer comes from
	 * the search field. The chosen remarks are saved, then a CreditFlowThread runs for the debtor.
	 * Cancelling the dialog or getting no answer stops the flow.
	 */
	private void negativeManualInvoiceFlow(InvoiceHeader invoiceHeader) {

		if (srfCustomer.getSelectedCustomer() != null) {
			invoiceHeader.setDelToCustomerID(srfCustomer.getSelectedCustomer().getID());
		}

		CreditFlowDTO creditFlowDTO = CreditInvoiceAutomaticDialog.getInvoiceComment(getDialogInfo(),
				MainFrame.getInstance(), "", "", false, invoiceHeader, true, true, false);

		if ((creditFlowDTO == null) || creditFlowDTO.isCancelAction()) {
			return;
		}

		try {
			ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateInvoiceCommentsForCredit(
					creditFlowDTO.getCreditRemark(), creditFlowDTO.getInternalRemark(), invoiceHeader.getID());
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}

		new CreditFlowThread(getDialogInfo(), creditFlowDTO, true, invoiceHeader.getDebtor().getID()).start();

		return;
	}

	/**
	 * Recomputes the route-control totals when this dialog was opened from a route control, and
	 * reloads the foreign-currency table when that module is licensed.
	 */
	public void refreshSettlement() {
		// refresh panel for driver's history
		EmbeddedPanelIC defIC = getParentDataEntryForm();
		if (defIC instanceof MaintainInvoiceHeaderDialog) {
			JABSPresentationObject parentPresObj = ((MaintainInvoiceHeaderDialog) defIC).getTablePanel()
					.getParentPresentationObject();
			if (parentPresObj instanceof JRouteControl) {
				((JRouteControl) parentPresObj).refreshComputedFields();
			}
		}

		if (hasInvoiceCurrency) {
			foreignCurrenciesTable.actionRefresh();
		}

	}

	/**
	 * Asks only when the customer has special charges; with none it returns false without a
	 * dialog.
	 */
	public static boolean createSpecialChargesLine(JPanel parentPanel, Customer customer) {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		if ((customer != null) && (customer.getAllSpecialCharges() != null)
				&& !customer.getAllSpecialCharges().isEmpty()
				&& JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parentPanel,
						res.getString("msgDo_you_want_the2"), res.getString("msgQuestion1"),
						JOptionPane.YES_NO_OPTION)) {
			return true;
		}
		return false;
	}

	/**
	 * Asks whether the special charge line should be added.
	 **/
	public static boolean createSpecialChargesLineCC(JPanel parentPanel) {
		// Unlike createSpecialChargesLine it always shows the question; the caller checks that
		// cost-center charges exist.
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parentPanel,
				res.getString("msgDo_you_want_the2"), res.getString("msgQuestion1"), JOptionPane.YES_NO_OPTION)) {
			return true;
		}
		return false;
	}

	/**
	 * True when any charge is a fixed amount with minimum invoice amount 0, which would give an
	 * empty invoice a line.
	 */
	private boolean existSpecialChargeForEmptyInvoice(List<? extends SpecialCharge> specCharges) {
		if (specCharges == null) {
			return false;
		}

		for (Object specialChargeObj : specCharges) {
			SpecialCharge specialCharge = (SpecialCharge) specialChargeObj;
			if (specialCharge.isFixedAmount() && (specialCharge.getMinInvoiceAmount() == 0)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Does nothing: this form does not delete invoice headers.
	 */
	@Override
	public void remove() {
	}

	/**
	 * Asks about a minimum-amount line when the total is not negative and a positive minimum
	 * exists. Client invoices whose client has an invoice category take that category's minimum.
	 * The total is not compared with the minimum: minimum 50 with total 80 still asks, total -10
	 * returns false.
	 */
	private boolean createMinimumInvoiceAmountLine(InvoiceHeader invoiceHeader, double totalAmount) throws Exception {
		double minInv = customer.getMinimumInvoiceAmount(invoiceHeader);

		if (forPWBClientInvoice &&
				(client.getBillingInfo().getInvoiceCategory() != null)) {
			Client cl = invoiceHeader.getInvoiceHeaderClient().getClient();
			minInv = cl.getBillingInfo().getInvoiceCategory().getMinInvoiceAmount();
		}

		if ((totalAmount < 0) || (minInv <= 0)) {
			return false;
		}

		return JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(this, res.getString("msgDo_you_want_the3"),
				res.getString("msgQuestion1"), JOptionPane.YES_NO_OPTION);
	}

	/**
	 * Null checks are needed because cmbCostCenter is never created when settlement is active.
	 */
	protected void enableCustomerAndCostCenter(boolean enable) {
		if (srfCustomer != null) {
			srfCustomer.setEnabled(enable);
		}
		if (cmbCostCenter != null) {
			cmbCostCenter.setEnabled(enable);
		}
	}

	/**
	 * Ticking fills today's date and unticking clears it; callers that show a stored date set it
	 * afterwards.
	 */
	private void actionPaidDateSelected() {
		dfPaidDate.setEnabled(cbPaidDate.isSelected());
		dfPaidDate.setDate(cbPaidDate.isSelected() ? new Date(System.currentTimeMillis()) : null);
	}

	/**
	 * Creates every widget and reads the settlement flag and status IDs; jbInit calls it before
	 * laying out, so fields used by the constructor and mapObjectToScreen exist.
	 */
	protected void initialize() {

		res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();

		try {
			// All three lookups share one try; a failure shows a dialog and leaves the remaining
			// IDs at 0.
			invoiceSettledID = ProxyAppServer.getInstance().getStatusID("IN", "2", Locale.getDefault());
			invoiceUnsettledID = ProxyAppServer.getInstance().getStatusID("IN", "1", Locale.getDefault());
			invoiceCancelledID = ProxyAppServer.getInstance().getStatusID("IN", "3", Locale.getDefault());
		} catch (Exception e) {
			ExceptionHandler.handleWithDialog(e, "Cannot get Statuses!");
		}

		lblDate = new JLabel();
		lblDate.setText(res.getString("lblDate_Text1"));
		dfDate = new JABSDateField();
		lblDate.setLabelFor(dfDate);
		dfDate.setNotNull(true);

		ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");

		lblClient = new JLabel();
		lblClient.setText(res2.getString("lblClient"));
		srfClient = new JABSClientSearchField(getDialogInfo());
		srfClient.addActionListener(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				actionAfterSelectingClient();
			}
		});
		srfClient.setNotNull(true);
		srfClient.getAccessibleContext().setAccessibleName(lblClient.getText());
		srfClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfClient.setFilterForActive(false);
		srfClient.setChangeColorWhenInactive(true);

		lblCustomer = new JLabel();
		lblCustomer.setText(res.getString("lblCustomer_Text1"));

		// Before a customer is shown, its name and legal name are made equal according to
		// USELEGALNAMEDELTO, so the field and later code see one consistent name.
		srfCustomer = new JABSCustomerSearchField(getDialogInfo()) {
			@Override
			public void setPersistentObject(PersistentObject po) {
				Customer cust = (Customer) po;

				if (cust != null) {
					if (useLegalNameDelTo) {
						cust.setName(cust.getLegalName());
					} else {
						cust.setLegalName(cust.getName());
					}
				}

				super.setPersistentObject(po);
			}
		};

		srfCustomer.setNotNull(true);
		if (hasUNFCUSTOM) {
			srfCustomer.setFilterForInvoicedBU(true);
			srfCustomer.setFilterForDefaultBU(true);
		}
		srfCustomer.getAccessibleContext().setAccessibleName(lblCustomer.getText());
		srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblCustomer.setLabelFor(srfCustomer);

		lblDebtor = new JLabel();
		lblDebtor.setText(res.getString("lblDebtor_Text"));
		txtDebtor = new JABSRedisplayField();
		txtDebtor.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDebtor.setLabelFor(txtDebtor);

		lblInvoice = new JLabel();
		lblInvoice.setText(res.getString("lblInvoice_Text1"));

		txtInvoice = new JABSRedisplayField();
		txtInvoice.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblInvoice.setLabelFor(txtInvoice);

		lblDeliveryDate = new JLabel();
		lblDeliveryDate.setText(res.getString("lblDeliveryDate_Text"));

		dfDeliveryDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
		lblDeliveryDate.setLabelFor(dfDeliveryDate);
		dfDeliveryDate.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

		lblRoute = new JLabel();
		lblRoute.setText(res.getString("lblRoute_Text"));

		txtRoute = new JABSRedisplayField();
		txtRoute.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblRoute.setLabelFor(txtRoute);

		lblPaymentType = new JLabel();
		lblPaymentType.setText(res.getString("lblPaymentType_Text"));

		cmbPaymentType = new PaymentTypeComboBox();
		cmbPaymentType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblPaymentType.setLabelFor(cmbPaymentType);

		lblStop = new JLabel();
		lblStop.setText(res.getString("lblStop_Text"));

		txtStop = new JABSRedisplayField();
		txtStop.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblStop.setLabelFor(txtStop);

		lblCluster = new JLabel();
		lblCluster.setText(res.getString("lblCluster_Text"));
		cmbCluster = ClusterComboBox.createComboBox(getDialogInfo());
		cmbCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbCluster.setToolTipText(res.getString("lblCluster_Text"));
		cmbCluster.setNotNullText(res.getString("lblCluster_Text"));

		lblTotalAmount = new JLabel(res.getString("lblTotalAmount_Text"));

		txtTotalAmount = new JABSRealRedisplayField(16, 6);
		txtTotalAmount.setName("txtTotalAmount");
		txtTotalAmount.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblTotalAmount.setLabelFor(txtTotalAmount);

		lblComment = new JLabel();
		lblComment.setText(res.getString("txtComment"));
		txtComment = new JABSRedisplayField();
		lblComment.setLabelFor(txtComment);

		// internal remark of the invoice
		lblInternalComment = new JLabel();
		lblInternalComment.setText(res.getString("txtInternalComment"));
		txtInternalComment = new JABSRedisplayField();
		lblInternalComment.setLabelFor(txtInternalComment);

		lblCurrency = new JLabel();
		lblCurrency.setText(res.getString("lblCurrency"));

		txtCurrency = new JABSStringTextField();
		txtCurrency.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		lblCreditReason = new JLabel();
		lblCreditReason.setText(res.getString("lblCreditReason_Text"));
		creditReasonCodeComboBox = ReasonCodeComboBox.createComboboxForCreditInvoice(getDialogInfo());

		creditReasonCodeComboBox.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		lblCreditReason.setLabelFor(creditReasonCodeComboBox);

		lblPurchaseOrder = new JLabel(res.getString("lblPurchaseOrder"));
		txtPurchaseOrder = new JABSRedisplayField();
		txtPurchaseOrder.setName("txtPurchaseOrder");
		txtPurchaseOrder.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblPurchaseOrder.setLabelFor(txtPurchaseOrder);

		if (hasVERTEXTAX) {
			lblError = new JLabel();
			lblError.setText(res.getString("msgError2"));
			txtError = new JABSRedisplayField();
			lblError.setLabelFor(txtError);
		}

		lblTotalTaxAmount = new JLabel(res.getString("lblTotalTaxAmount"));

		txtTotalTaxAmount = new JABSRealRedisplayField(9, 2);
		txtTotalTaxAmount.setName("txtTotalTaxAmount");
		txtTotalTaxAmount.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		lblTotalTaxAmount.setLabelFor(txtTotalTaxAmount);

		invoiceLineTable = new InvoiceLineTable(this, 47);
		invoiceLineTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);

		btnDefinePeriod = new JABSButton(res.getString("btnDefinePeriod"));

		btnDefinePeriod.addActionListener(ev -> openDefinePeriodDlg());

		btnInvoiceType = new InvoiceTypeBtnGroupModel().createABSRBBtnGroup();

		// The cost center and group combos exist only outside settlement, and the group combo also
		// needs the cost-center-group module.
		if (!isSettlementActive) {
			lblCostCenter = new JLabel();
			lblCostCenter.setText(res.getString("lblCost_Center"));

			cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());

			cmbCostCenter.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			// Every selection is passed to the line table so new lines use the chosen cost center.
			cmbCostCenter.addItemListener(ev -> {
				if (invoiceLineTable != null)
					invoiceLineTable.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
			});

			lblCostCenter.setLabelFor(cmbCostCenter);
			cmbCostCenter.setOptimiseCombo(false);
		}

		if (!isSettlementActive && hasCostCenterGroup) {

			lblCostCenterGroup = new JLabel();
			lblCostCenterGroup.setText(res.getString("lblCost_Center_Group"));

			cmbCostCenterGroup = CostCenterGroupComboBox.createComboBox(getDialogInfo());

			cmbCostCenterGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			lblCostCenterGroup.setLabelFor(cmbCostCenterGroup);
			cmbCostCenterGroup.setOptimiseCombo(false);

			cmbCostCenterGroup.addItemListener(ev -> {
				if (invoiceLineTable != null)
					invoiceLineTable.setCostCenterGroup((CostCenterGroup) cmbCostCenterGroup.getSelectedItem());
			});

		}

		dfPaidDate = new JABSDateField();

		cbPaidDate = new JABSCheckBox(res.getString("lblPaidDate"));

		cbPaidDate.addActionListener(ev -> actionPaidDateSelected());

		titleInvoiceRemark = new JABSFaddingLabel();
		titleInvoiceRemark.setText(res.getString("titleInvoiceRemark_Text"));
		txtInvoiceRemark = new JABSTextArea();
		txtInvoiceRemark.setPreferredSize(new Dimension(1000, 150));
		txtInvoiceRemark.setNoOfChars(300);

		titleInternalRemark = new JABSFaddingLabel();
		titleInternalRemark.setText(res.getString("titleInternalRemark_Text"));
		txtInternalRemark = new JABSTextArea();
		txtInternalRemark.setPreferredSize(new Dimension(1000, 150));
		txtInternalRemark.setNoOfChars(300);

		// A non-null starting unit; validateObject replaces it in add mode before create() uses
		// it.
		invoiceBU = new BusinessUnit();

		lblOriginalInvoiceDate = new JLabel();
		lblOriginalInvoiceDate.setText(res.getString("lblOriginalInvoiceDate"));
		txtOriginalInvoiceDate = new JABSRedisplayDate(JABSRedisplayDate.DATE_TIME);
		txtOriginalInvoiceDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		lblOriginalInvoiceDate.setLabelFor(txtOriginalInvoiceDate);

		lblEmailStatus = new JLabel();
		lblEmailStatus.setText(res.getString("Email_Status"));

		cmbEmailStatus = EmailStatusComboBox.createEmailStatusComboBox(getDialogInfo());
		cmbEmailStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cmbEmailStatus.setNotNull(true);
		cmbEmailStatus.setVisible(settingEditableEmailStatusInv == 1); // email status editable only when
																	// EDITABLEEMAILSTATUSINV = 1
		// validate data for sending status
		cmbEmailStatus.addActionListener(ev -> actionEmailStatusChanged());

		// The foreign-currency table exists only with the invoice-currency module; all its uses
		// check the same flag.
		if (hasInvoiceCurrency) {
			foreignCurrenciesTable = new ForeignCurrenciesInvoiceHeaderTable(this);
			foreignCurrenciesTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
		}

	}

	/**
	 * Set by validateObject when the selected email status differs from oldEmailStatus; nothing
	 * resets it to false.
	 */
	public boolean isEmailStatusChanged() {
		return emailStatusChanged;
	}

	public int getEmailStatus() {
		return EmailStatus.getEmailStatusCodeFromDescription((String) cmbEmailStatus.getSelectedItem());
	}

	protected void disableEmailComboBox() {
		cmbEmailStatus.setEnabled(false);
	}

	/**
	 * Radio buttons in this order: include in the consolidated invoice first, finalize separately
	 * second; a selected value of 0 means the first.
	 */
	public class InvoiceTypeBtnGroupModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

		public InvoiceTypeBtnGroupModel() {
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbIncludeInConsolidate"), res.getString("rbFinalizeSeparately") });
		}

	}

	/**
	 * Locks or restores the customer, date and Define-period controls around the period dialog.
	 * The customer is never editable in mode 2 and the date never with several currencies.
	 */
	public void enableControlsForInvoicePeriodDlg(boolean enable) {
		srfCustomer.setEnabled((allowEditingCustomer && enable) && (getMode() != 2));
		dfDate.setEnabled((allowEditingDate && enable) && !hasInvoiceCurrency());
		btnDefinePeriod.setEnabled(hasFullAccess() && enable);
	}

	/**
	 * Needs an invoice date and a customer. It writes both into the header, disables the controls,
	 * and opens the period dialog with the default radio choice. dlg stays null when the parent
	 * form is not a JDataEntryDialog.
	 */
	protected void openDefinePeriodDlg() {

		if (dfDate.getSQLDate() == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgInvDateNotFilled"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (customer == null) {
			JOptionPane.showMessageDialog(this, res.getString("msgCustNotFilled"), res.getString("msgError"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		JDataEntryDialog dlg = null;
		if (getParentDataEntryForm() instanceof JDataEntryDialog) {
			dlg = (JDataEntryDialog) getParentDataEntryForm();
		}

		InvoiceHeader ih = (InvoiceHeader) getObject();

		ih.setCustomer(customer);
		ih.setInvoiceDate(dfDate.getSQLDate());
		enableControlsForInvoicePeriodDlg(false);
		dlgDefinePeriod = new InvoiceHeaderPeriodDefiningForm(getDialogInfo(), dlg, this, ih, selectedRBBtnValue);

	}

	/**
	 * Rows are numbered by index and grow downwards. Columns 1-4 hold the left fields and 5-6 the
	 * right ones, and the settlement flag changes which rows exist.
	 */
	@Override
	protected void jbInit() {

		initialize();

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		ABSGridBagPanel panel1 = new ABSGridBagPanel(getDialogInfo());
		ABSGridBagPanel panel2 = new ABSGridBagPanel(getDialogInfo());

		int index = 1;

		panel.addComponent(lblDate, index, 1);
		panel.addComponent(dfDate, index, 2);

		// Settlement shows the delivery date next to the invoice date; otherwise that space holds
		// the Define period button.
		if (isSettlementActive) {

			panel1.addFilledComponent(lblDeliveryDate, 1, 1);
			panel1.addComponent(dfDeliveryDate, 1, 2);

			panel.addComponent(panel2, index, 3);
			panel.addComponent(panel1, index, 4);
		} else {
			panel.addFilledComponent(btnDefinePeriod, index, 3, 2, 1, GridBagConstraints.BOTH);
		}

		panel.addComponent(lblOriginalInvoiceDate, index, 5);
		panel.addComponent(txtOriginalInvoiceDate, index, 6);

		index++;

		panel.addComponent(lblInvoice, index, 5);
		panel.addComponent(txtInvoice, index, 6);

		panel.addComponent(lblCustomer, index, 1, 1, 1);
		panel.addFilledComponent(srfCustomer, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);

		// Settlement adds the route, payment type and stop rows; both branches put the client and
		// paid-date row first.
		if (isSettlementActive) {

			index++;

			panel.addComponent(lblClient, index, 1, 1, 1);
			panel.addFilledComponent(srfClient, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			panel.addComponent(cbPaidDate, index, 5, 1, 1);
			panel.addFilledComponent(dfPaidDate, index, 6, GridBagConstraints.BOTH);

			index++;

			panel.addComponent(lblRoute, index, 1);
			panel.addFilledComponent(txtRoute, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			panel.addComponent(lblPaymentType, index, 5);
			panel.addComponent(cmbPaymentType, index, 6);

			index++;

			panel.addComponent(lblStop, index, 5);
			panel.addComponent(txtStop, index, 6);
		} else {
			index++;

			panel.addComponent(lblClient, index, 1, 1, 1);
			panel.addFilledComponent(srfClient, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			panel.addComponent(cbPaidDate, index, 5, 1, 1);
			panel.addFilledComponent(dfPaidDate, index, 6, GridBagConstraints.BOTH);

			index++;

		}

		panel.addComponent(lblDebtor, index, 1);
		panel.addFilledComponent(txtDebtor, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		if (hasInvoicePerActivity && !isSettlementActive && fillCluster) {
			panel.addComponent(lblCluster, index, 5, 1, 1);
			panel.addComponent(cmbCluster, index, 6, 1, 1);
		}

		index++;

		panel.addFilledComponent(lblTotalAmount, index, 5);
		panel.addFilledComponent(txtTotalAmount, index, 6);

		index++;

		// The cost center and cost center group share one cell; checkCustomerForCostCenter keeps
		// only one of them visible.
		if (!isSettlementActive) {
			panel.addComponent(lblCostCenter, index, 1);
			panel.addFilledComponent(cmbCostCenter, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			if (hasCostCenterGroup) {
				panel.addComponent(lblCostCenterGroup, index, 1);
				panel.addFilledComponent(cmbCostCenterGroup, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			}

			panel.addFilledComponent(lblCurrency, index, 5);
			// index++ after use puts the currency on the current row and moves the comment to the
			// next one.
			panel.addFilledComponent(txtCurrency, index++, 6);
			panel.addComponent(lblComment, index, 1);
			panel.addFilledComponent(txtComment, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		} else {
			panel.addComponent(lblComment, index, 1);
			panel.addFilledComponent(txtComment, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
			panel.addFilledComponent(lblCurrency, index, 5);
			panel.addFilledComponent(txtCurrency, index++, 6);
			if (hasAUSCUSTOM) {
				panel.addFilledComponent(lblCreditReason, index, 5);
				panel.addFilledComponent(creditReasonCodeComboBox, index++, 6);
			}
		}

		index++;

		panel.addComponent(lblInternalComment, index, 1);
		panel.addFilledComponent(txtInternalComment, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(lblPurchaseOrder, index, 5);
		panel.addFilledComponent(txtPurchaseOrder, index, 6);

		index++;

		if (hasVERTEXTAX) {
			panel.addComponent(lblError, index, 1);
			panel.addFilledComponent(txtError, index, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		}
		panel.addFilledComponent(lblTotalTaxAmount, index, 5);
		panel.addFilledComponent(txtTotalTaxAmount, index, 6);

		// Leaves empty rows before the consolidation buttons and the email status.
		index += 4;

		panel.addFilledComponent(btnInvoiceType.getRBButton(0), index, 2, 1, 1, GridBagConstraints.HORIZONTAL);
		panel.addFilledComponent(btnInvoiceType.getRBButton(1), index, 3, 1, 1, GridBagConstraints.HORIZONTAL);

		// if setting EDITABLEEMAILSTATUSINV = 1, allow changing of emailstatus
		panel.addFilledComponent(lblEmailStatus, index, 5);
		panel.addFilledComponent(cmbEmailStatus, index, 6);

		index++;

		// Tabs: invoice lines, remarks, and foreign currencies when licensed.
		JTabbedPane mainPanel = new JTabbedPane();

		JPanel panelNorthInvoiceLinesTabPanel = new JPanel();
		panelNorthInvoiceLinesTabPanel.setLayout(new BorderLayout());
		panelNorthInvoiceLinesTabPanel.add(invoiceLineTable, BorderLayout.CENTER);

		// invoice and internal remarks
		ABSGridBagPanel remarkPanel = new ABSGridBagPanel(getDialogInfo());

		int line = 1;
		remarkPanel.addFilledComponent(titleInvoiceRemark, line++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		remarkPanel.addComponent(txtInvoiceRemark, line++, 1);
		remarkPanel.addFilledComponent(titleInternalRemark, line++, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		remarkPanel.addComponent(txtInternalRemark, line++, 1);

		JPanel panelNorthRemarks = new JPanel();
		panelNorthRemarks.setLayout(new BorderLayout());
		panelNorthRemarks.add(remarkPanel, BorderLayout.NORTH);

		mainPanel.addTab(res.getString("tabInvoiceLines"), panelNorthInvoiceLinesTabPanel);
		mainPanel.addTab(res.getString("tabRemarks"), panelNorthRemarks);

		if (hasInvoiceCurrency) {
			JPanel foreignCurrenciesPanel = new JPanel();
			foreignCurrenciesPanel.setLayout(new BorderLayout());
			foreignCurrenciesPanel.add(foreignCurrenciesTable, BorderLayout.CENTER);

			mainPanel.addTab(res.getString("tabForeignCurrencies"), foreignCurrenciesPanel);
		}

		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
		add(mainPanel, BorderLayout.CENTER);
	}

	/**
	 * Totals and line amounts use the currency's invoice amount decimals, while line prices use
	 * its general decimals.
	 */
	private void setFractionDigits(Currency currency) {
		txtTotalAmount.setFractionDigits(currency.getInvoiceAmountDecimals());
		txtTotalTaxAmount.setFractionDigits(currency.getInvoiceAmountDecimals());

		invoiceLineTable.setPriceFractionDigits(currency.getDecimals());
		invoiceLineTable.setAmountFractionDigits(currency.getInvoiceAmountDecimals());
	}

	/**
	 * Finds the customer's route and stop for the invoice date and, unless the form came from a
	 * route control, the route control and its delivery date. It does nothing without a date or
	 * customer, and with UNFCUSTOM when opened from a customer or invoice.
	 */
	private void getRouteInformation() {

		Date date = dfDate.getSQLDate();

		if ((date == null) || (customer == null)) {
			return;
		}

		if (hasUNFCUSTOM && ((getParentObject() instanceof Customer)
				|| (getParentObject() instanceof InvoiceHeader))) {
			return;
		}
		txtRoute.setText("");
		txtStop.setText("");

		// An empty RouteStop is the fallback whenever no stop is found.
		routeStop = new RouteStop();

		try {

			// Without a route control the stop comes from the delivery manager; with one, the
			// first stop of that route for the customer is used, or an empty stop carrying the
			// route.
			if (parameterNumber != PARAMETERNUMBER_ROUTE_DATE) {

				// route stop to take route in order to get routeControl
				routeStop = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.getRouteStopForCustomerForDate(customer.getID(), ABSDateUtils.fromDateToLong(date),
								-1);

				if (routeStop == null) {
					routeStop = new RouteStop();
				}

			} else {

				if ((routeControl != null)
						&& (routeControl.getRoute() != null)) {

					routeStop = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.getFirstRouteStopForRouteAndCustomer(customer.getID(),
									routeControl.getRoute().getID());

				}

				if (routeStop == null) {
					routeStop = new RouteStop();
					routeStop.setRoute(routeControl.getRoute());
				}

			}
			if (routeStop.getRoute() != null) {
				txtRoute.setText(String.valueOf(routeStop.getRoute().getRouteNumber()),
						routeStop.getRoute().getDescription());
			}
			// An ID of -1 marks an unsaved stop, so no stop number is shown.
			if (routeStop.getID() != -1) {
				txtStop.setText(String.valueOf(routeStop.getStopNumber()));
			}

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		// when parameterNumber == ROUTE_DATE, routeControl is already got from
		// invoiceHeader

		if (parameterNumber != PARAMETERNUMBER_ROUTE_DATE) {

			routeControl = null;

			if ((routeStop != null) && (routeStop.getRoute() != null)) {

				try {
					routeControl = (RouteControl) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.getRouteControlForRouteAndDate(routeStop.getRoute()
									.getID(), ABSDateUtils.fromDateToLong(date), true);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}

			}

			if (routeControl != null) {
				dfDeliveryDate.setDate(routeControl.getDrivingDate());
			} else {
				dfDeliveryDate.setDate(null);
			}

		}

	}

	/**
	 * Loads the full customer for invoicing and fills the dependent fields: debtor, cluster,
	 * decimals, payment type, comment and period. In settlement the invoice date is first moved to
	 * the customer's next delivery date, which the lookup then uses.
	 */
	private void loadCustomerInfo() {
		if (customer == null) {
			return;
		}

		try {

			Date nextDate = null;
			if (prevCustomer != customer.getID()) {
				prevCustomer = customer.getID();
			}

			// in settlement the next delivery date of the customer is proposed
			if (isSettlementActive) {
				nextDate = getNextCustomerDate(customer.getID());

				if (nextDate != null) {
					dfDate.setDate(nextDate);
				}
			} else {
				nextDate = dfDate.getSQLDate();
			}

			// Replaces the customer with the server's copy, so names and other changes must be
			// applied after this call.
			customer = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).loadCustomerInfoForInvoice(
					customer,
					true,
					ABSDateUtils.fromDateToLong(nextDate));

			if (useLegalNameDelTo) {
				customer.setName(customer.getLegalName());
			} else {
				customer.setLegalName(customer.getName());
			}

			// fill debtor
			if (customer.getDebtor() != null) {

				// The debtor's two names are made equal according to USELEGALNAMEBILLTO.
				if (!useLegalNameBillTo) {
					customer.getDebtor().setLegalName(customer.getDebtor().getName());
				} else {
					customer.getDebtor().setName(customer.getDebtor().getLegalName());
				}

				txtDebtor.setText(String.valueOf(customer.getDebtor().getNumber()),
						customer.getDebtor().getLegalName());
				// With no cluster the field is cleared and optional. With one it is selected and
				// locked. With more than one the user must choose.
				if (hasInvoicePerActivity && !isSettlementActive && fillCluster) {
					cmbCluster.refreshForCustomersPerCluster(customer.getDebtor().getID());
					if (cmbCluster.getModel().getSize() == 0) {
						cmbCluster.clearField();
						cmbCluster.setEnabled(false);
						cmbCluster.setNotNull(false);
					} else if (cmbCluster.getModel().getSize() == 1) {
						cmbCluster.setSelectedIndex(0);
						cmbCluster.setEnabled(false);
						cmbCluster.setNotNull(false);
					} else if (cmbCluster.getModel().getSize() > 1) {
						cmbCluster.setEnabled(true);
						cmbCluster.setNotNull(true);
					}
				}
			} else {
				txtDebtor.setText("");
			}

			// Requires the customer to have a debtor; missing billing info only shows an error and
			// loading goes on.
			if (customer.getDebtor().getCustomerBillingInfo() == null) {
				JOptionPane.showMessageDialog(this, res.getString("msgDebtor"), res.getString("msgError"),
						JOptionPane.ERROR_MESSAGE);
			}

			setFractionDigits(customer.getCurrency());

			// Combo position is payment method minus one, so method 2 selects the second entry.
			cmbPaymentType.setSelectedIndex(customer.getPaymentMethod() - 1);

			if (getMode() == 1) { // use the customer's invoice comment when it is currently valid
				CustomerBillingComment customerBillingComment = customer.getInvoiceComment();
				if ((customerBillingComment != null) &&
						(customerBillingComment.getStartDate() != null) &&
						(customerBillingComment.getEndDate() != null) &&
						(ABSDateUtils.compareSQLDates(customerBillingComment.getStartDate(), today) <= 0) &&
						(today.before(customerBillingComment.getEndDate()))) {
					txtComment.setText(customerBillingComment.getDescription());
					txtInvoiceRemark.setText(customerBillingComment.getDescription());
				} else {
					txtComment.setText(null);
					txtInvoiceRemark.setText(null);
				}
			}

			// Add and mode 4 reset the period fields, and in settlement also fetch the route;
			// other modes only compute the default radio choice.
			if ((getMode() == 1) || (getMode() == 4)) {
				initializePeriodFields();

				if (isSettlementActive) {
					getRouteInformation();
				}
			} else {
				selectedRBBtnValue = getDefaultSelectedRBBtnValue(customer);
			}

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	/**
	 * For contract usage 0 in add mode, takes the contract code, dates and, without
	 * SIMPLEINVOICEPO, the purchase order from the active contract on the invoice date; no
	 * contract clears all of them.
	 */
	private void loadInfoForSingleCustomerContract(InvoiceHeader invoiceHeader) {
		if ((getMode() == 1) &&
				(customer.getContractUsage() == 0)) { // contract usage is set to single

			ContractsPerCustomer custContract = null;
			try {
				custContract = (ContractsPerCustomer) ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.getActiveContract(customer.getID(), ABSDateUtils.fromDateToLong(invoiceHeader
								.getInvoiceDate()));

				invoiceHeader.setContractCode(custContract != null ? custContract.getCode() : null);
				invoiceHeader.setContractStartDate(custContract != null ? custContract.getDateActive() : null);
				invoiceHeader.setContractEndDate(custContract != null ? custContract.getDateInactive() : null);

				if (ssSIMPLEINVOICEPO == 0) {
					// no purchase order when it expired before the invoice date
					if ((custContract != null) && hasAUSCUSTOM
							&& (custContract.getPurchaseOrderExpirationDate() != null)
							&& (ABSDateUtils.compareSQLDates(custContract.getPurchaseOrderExpirationDate(),
									invoiceHeader.getInvoiceDate()) == -1)) {
						invoiceHeader.setPurchaseOrder(null);
					} else {
						invoiceHeader.setPurchaseOrder(custContract != null ? custContract.getPurchaseOrder() : null);
					}
				}

			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}

	}

	/**
	 * For contract usage 1 in add mode, takes the same contract fields from the active customer
	 * contract.
	 */
	private void loadInfoForPredefinedCustomerContract(InvoiceHeader invoiceHeader) {

		if ((getMode() == 1) &&
				(customer.getContractUsage() == 1)) { // contract usage is set to predefined contract

			ContractCustomer custContract = null;
			try {
				custContract = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.getActiveCustomerContract(customer.getID(), ABSDateUtils.fromDateToLong(invoiceHeader
								.getInvoiceDate()));

				invoiceHeader.setContractCode(custContract != null ? custContract.getCode() : null);
				invoiceHeader.setContractStartDate(custContract != null ? custContract.getStartDate() : null);
				invoiceHeader.setContractEndDate(custContract != null ? custContract.getEndDate() : null);
				// without simple invoice PO the purchase order comes from the contract
				if (ssSIMPLEINVOICEPO == 0) {
					invoiceHeader.setPurchaseOrder(custContract != null ? custContract.getPurchaseOrder() : null);
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}

	}

	/**
	 * Resets the year, month and week period fields and fills the dates from the invoice date.
	 * Example with a rent period and invoice date the 10th: the start and end dates are the 9th,
	 * and the next period starts and ends on the 10th with one week.
	 */
	protected void initializePeriodFields() {

		if (getObject() == null) {
			return;
		}

		((InvoiceHeader) getObject()).setStartYear(0);
		((InvoiceHeader) getObject()).setEndYear(0);

		((InvoiceHeader) getObject()).setStartMonth(0);
		((InvoiceHeader) getObject()).setEndMonth(0);

		((InvoiceHeader) getObject()).setStartWeek(0);
		((InvoiceHeader) getObject()).setEndWeek(0);

		if (customer != null) {

			Date invDate = dfDate.getSQLDate();

			if (customer.getRentPeriod() != 0) {

				Date yesterday = ABSDateUtils.getDatePlusDays(invDate, -1);
				((InvoiceHeader) getObject()).setNextPeriodStartDate(invDate);
				((InvoiceHeader) getObject()).setNextPeriodEndDate(invDate);
				((InvoiceHeader) getObject()).setNextPeriodNoWeeks(1);

				((InvoiceHeader) getObject()).setStartDate(yesterday);
				((InvoiceHeader) getObject()).setEndDate(yesterday);

			} else {
				((InvoiceHeader) getObject()).setStartDate(invDate);
				((InvoiceHeader) getObject()).setEndDate(invDate);
			}

			// Monthly invoicing stores the month-year and month of the invoice date, weekly the
			// week-year and week; the other unit stays 0, and start equals end.
			if (customer.getInvoiceFrequency() != null) {

				boolean weekly = customer.getInvoiceFrequency().isWeekly();
				boolean monthly = customer.getInvoiceFrequency().isMonthly();

				int year = 0;
				int week = 0;
				int month = 0;

				if (monthly) {

					year = ABSDateUtils.getYearNumberOfMonth(invDate);
					month = ABSDateUtils.getMonthNumber(invDate);

				} else if (weekly) {

					year = ABSDateUtils.getYearNumberOfWeek(invDate);
					week = ABSDateUtils.getWeekNumber(invDate);

				}

				((InvoiceHeader) getObject()).setStartYear(year);
				((InvoiceHeader) getObject()).setEndYear(year);

				((InvoiceHeader) getObject()).setStartWeek(week);
				((InvoiceHeader) getObject()).setEndWeek(week);

				((InvoiceHeader) getObject()).setStartMonth(month);
				((InvoiceHeader) getObject()).setEndMonth(month);

				selectedRBBtnValue = getDefaultSelectedRBBtnValue(customer);
			}

		}

	}

	public void setDefaultSelectedRBBtnValue(int selectedRBBtnValue) {
		this.selectedRBBtnValue = selectedRBBtnValue;
	}

	/**
	 * Example: a weekly or monthly customer gives 3; otherwise no rent period gives 1 and a rent
	 * period gives 2.
	 */
	private int getDefaultSelectedRBBtnValue(Customer customer) {
		if (customer.getInvoiceFrequency().isWeekly() || customer.getInvoiceFrequency().isMonthly()) {
			return 3;
		}
		return customer.getRentPeriod() == 0 ? 1 : 2;

	}

	/**
	 * Runs when a customer is picked. It loads its data, decides the consolidation buttons,
	 * prepares the cost center, sets the valid invoice comment in add mode, and warns when the
	 * customer's invoice unit is not on the route. Clearing the customer disables adding lines.
	 */
	protected void actionAfterSelectingCustomer() {

		customer = srfCustomer.getSelectedCustomer();
		invoiceLineTable.setEnabledAddButton(customer != null); // lines can only be added with a customer

		if (customer != null) {
			loadCustomerInfo();

			if (!isSettlementActive && (customer.getDebtor() != null)
					&& (customer.getDebtor().getCustomerBillingInfo() != null) &&
					customer.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice()) {
				enableConsolidateInv(null);
			} else {
				btnInvoiceType.getRBButton(0).setVisible(false);
				btnInvoiceType.getRBButton(1).setVisible(false);
			}

			// settlement by cost center
			checkCustomerForCostCenter(customer, null);
			// use the customer's invoice comment when it is currently valid
			if (getMode() == 1) {
				CustomerBillingComment customerBillingComment = customer.getInvoiceComment();
				// The comment is valid from its start date up to, but not including, its end date;
				// both must be set.
				if ((customerBillingComment != null) &&
						(customerBillingComment.getStartDate() != null) &&
						(customerBillingComment.getEndDate() != null) &&
						(customerBillingComment.getStartDate().compareTo(today) <= 0) &&
						(today.before(customerBillingComment.getEndDate()))) {
					txtComment.setText(customerBillingComment.getDescription());
					txtInvoiceRemark.setText(customerBillingComment.getDescription());
				} else {
					txtComment.setText(null);
					txtInvoiceRemark.setText(null);
				}
			}

			// warn when the customer's invoice BU is not among the BUs on the route
			checkDelToInvoiceBUsIsSameAsCustomersBUsOnRoute();
		}

		if (forPWBClientInvoice) {
			srfClient.setCustomerToFilterFor(customer);
		}

	}

	/**
	 * Sets up the cost center or cost center group combo for the customer and split level. In add
	 * mode the split level comes from the customer. Level 4 uses the group combo and any other
	 * level the cost center combo. Does nothing without a customer.
	 */
	private void checkCustomerForCostCenter(Customer customer, InvoiceHeader invoiceHeader) {

		if (customer == null) {
			return;
		}

		int noOfCostCenters = 0;

		if (invoiceHeader == null) {
			invoiceHeader = (InvoiceHeader) getCurrentObject();
		}

		if (getMode() == 1) {
			invoiceHeader.setSplitLevel(customer.getSplitInvoices());
		}

		splitInvoice = invoiceHeader.getSplitLevel();
		if (!isSettlementActive) {
			cmbCostCenter.setNotNull(cmbCostCenter.isVisible());
			if (splitInvoice != 4) {
				if (hasCostCenterGroup) {
					cmbCostCenterGroup.setVisible(false);
					lblCostCenterGroup.setVisible(false);
				}
				cmbCostCenter.setVisible(true);
				lblCostCenter.setVisible(true);
				cmbCostCenter.refresh(customer.getID());
				noOfCostCenters = cmbCostCenter.getModel().getSize();

				CostCenter firstCostCenterInvLineForInvHeader = null;
				try {
					firstCostCenterInvLineForInvHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.getFirstCostCenterInvLineForInvHeader(invoiceHeader);
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}

				long costCenterID = -1;
				// Outside add mode, when not split by cost center and several cost centers exist,
				// the cost center is read from the invoice lines.
				if (((getMode() == 2) || (getMode() == 3)) &&
						(splitInvoice != 2) && (noOfCostCenters > 1)) {
					try {
						costCenterID = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
								.getCostCenterIdFromCostCenterInvoiceLines(invoiceHeader.getID());
					} catch (Exception e) {
						ExceptionHandler.handle(e);
					}
				}
				cmbCostCenter.setEnabled(getMode() != 3);
				// With several cost centers: add mode requires a choice. Modify or mode 3 with
				// lines fixes the line's cost center. Modify without lines, or split by cost
				// center, leaves it editable at access level 0. A single cost center is selected
				// and locked.
				if ((getMode() == 1) && (noOfCostCenters > 1)) {
					cmbCostCenter.setEnabled(true);
					cmbCostCenter.setNotNull(cmbCostCenter.isVisible());
					if (hasCostCenterGroup) {
						cmbCostCenterGroup.setNotNull(cmbCostCenterGroup.isVisible());
					}
				} else if (((getMode() == 2) || (getMode() == 3)) &&
						(splitInvoice != 2) &&
						(firstCostCenterInvLineForInvHeader != null) &&
						(noOfCostCenters > 1)) {
					cmbCostCenter.setSelectedItem(costCenterID == -1 ? null : new CostCenter(costCenterID));
					cmbCostCenter.setEnabled(false);
					cmbCostCenter.setNotNull(false);
				} else if ((getMode() == 2) &&
						(((splitInvoice == 2)
								&& (noOfCostCenters > 1))
								|| ((splitInvoice != 2)
										&& (noOfCostCenters > 1)
										&&
										(firstCostCenterInvLineForInvHeader == null)))) {

					cmbCostCenter.setEnabled(getAccessLevel() == 0);
				} else if (noOfCostCenters == 1) {

					cmbCostCenter.setSelectedItem(cmbCostCenter.getItemAt(0));
					cmbCostCenter.setEnabled(false);
				}
				// prevCostCenter is kept only when the combo is editable in modify mode;
				// validateObject then detects a change from it.
				if (cmbCostCenter.isVisible() && (getMode() == 2)) {
					if (cmbCostCenter.isEnabled() && (firstCostCenterInvLineForInvHeader != null)) {
						cmbCostCenter.setSelectedItem(firstCostCenterInvLineForInvHeader);
						prevCostCenter = firstCostCenterInvLineForInvHeader;
					} else {
						prevCostCenter = null;
					}
				} else {
					prevCostCenter = null;
				}
				if (invoiceLineTable != null) {
					invoiceLineTable.isCostCenterEnabled(cmbCostCenter.isEnabled());
				}
				// An empty selection falls back to the header's split-up code.
				if (cmbCostCenter.getSelectedItem() == null) {
					cmbCostCenter.setSelectedItem(invoiceHeader.getSplitUpCode());
				}
			}
			// by group
			else if (hasCostCenterGroup) {
				cmbCostCenter.setVisible(false);
				lblCostCenter.setVisible(false);
				cmbCostCenterGroup.setVisible(true);
				lblCostCenterGroup.setVisible(true);
				cmbCostCenterGroup.refresh(customer.getID());
				noOfCostCenters = cmbCostCenterGroup.getModel().getSize();

				if ((getMode() == 1) && (noOfCostCenters > 1)) {
					cmbCostCenterGroup.setEnabled(true);
					cmbCostCenterGroup.setNotNull(cmbCostCenterGroup.isVisible());
					cmbCostCenter.setNotNull(cmbCostCenter.isVisible());
				}
				// One group is selected and locked; otherwise the header's stored group is
				// selected.
				if (noOfCostCenters == 1) {

					cmbCostCenterGroup.setSelectedItem(cmbCostCenterGroup.getItemAt(0));
					cmbCostCenterGroup.setEnabled(false);
				} else {
					cmbCostCenterGroup.setSelectedItem(invoiceHeader.getCostCenterGroup());
				}
				if (invoiceLineTable != null) {
					invoiceLineTable.isCostCenterGroupEnabled(cmbCostCenterGroup.isEnabled());
				}

			}

		}
	}

	/**
	 * When the invoice has a routed route control, warns if the customer's default invoice unit is
	 * not among the units of customers on that route for the driving date. Answering no clears the
	 * customer.
	 */
	private void checkDelToInvoiceBUsIsSameAsCustomersBUsOnRoute() {
		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();
		int ret;
		if ((invoiceHeader != null) && (invoiceHeader.getRouteControl() != null)
				&& (invoiceHeader.getRouteControl().getRoute() != null)) {
			try {
				List<Long> customerBusinessUnitIDsFromRoute = ProxyAppServer
						.getInstance()
						.getBillingMgr(getDialogInfo())
						.getCustomersBusinessUnitIDsFromRoute(invoiceHeader
								.getRouteControl()
								.getRoute()
								.getID(),
								invoiceHeader
										.getRouteControl()
										.getDrivingDate());

				if (!ABSCollectionsUtils.isEmpty(customerBusinessUnitIDsFromRoute)) {

					boolean isDelToCustomerBUOnRoute = customerBusinessUnitIDsFromRoute.stream()
							.anyMatch(buID -> buID.longValue() == customer.getDefaultInvoiceBU().getID());
					if (!isDelToCustomerBUOnRoute) {
						ret = JOptionPane.showConfirmDialog(this, res.getString("msgDelToHasDifferentBUFromCustOnRoute"),
								res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);

						if (ret == JOptionPane.NO_OPTION) { // clear customer selection
							srfCustomer.clearField();
						}
					}
				}

			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}

	}

	/**
	 * Reloads the chosen client and its invoice category, so createMinimumInvoiceAmountLine can
	 * read the category's minimum; errors are only reported.
	 */
	private void actionAfterSelectingClient() {

		try {
			client = (Client) srfClient.getPersistentObject();

			if (client != null) {
				client = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
						.getClient(client.getID());
				client.getBillingInfo().setInvoiceCategory(ProxyAppServer
						.getInstance().getPWBMgr(getDialogInfo())
						.genericLoad(client.getBillingInfo().getInvoiceCategory().getID(),
								ClientInvoiceCategory.class));
			}

		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

	}

	private class MyActionListener extends AbstractAction {

		@Override
		public void actionPerformed(ActionEvent e) {

			actionAfterSelectingCustomer();

		}
	}

	/**
	 * Returns the customer's next delivery date from today, or null if the lookup fails.
	 */
	private Date getNextCustomerDate(long customerID) {
		Date nextDelDate = null;
		try {
			nextDelDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getNextDeliveryDate(ABSDateUtils.fromDateToLong(
							today),
							customerID,
							-1,
							0,
							false,
							false,
							0,
							-2));

		} catch (Exception e) {
			nextDelDate = null;
		}
		return nextDelDate;
	}

	/**
	 * A new invoice date in add or mode 4 resets the period and the client's active date; in
	 * settlement it also refreshes the route.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);

		if ("selectedItem".equals(evt.getPropertyName()) && evt.getSource().equals(dfDate)) {
			if ((getMode() == 1) || (getMode() == 4)) {
				initializePeriodFields();

				if (forPWBClientInvoice) {
					// client must be active on the invoice date
					srfClient.setDateForClientActiveness(dfDate.getSQLDate());
				}
			}

			if (isSettlementActive) {
				getRouteInformation();
			}

		}

	}

	/**
	 * Called after lines change. Outside add mode the totals, tax status and timestamp are
	 * reloaded from the server. Then the totals are recomputed, the parent table refreshed and the
	 * line buttons updated. The changed flag is restored afterwards, so refreshing alone does not
	 * mark the form dirty.
	 */
	public void refreshAfterChangingLines() {

		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();
		boolean saveSomethingChangedFlag = isSomethingChanged();

		try {

			if (getMode() != 1) {
				InvoiceHeader newIH = (InvoiceHeader) load(invoiceHeader.getID());
				invoiceHeader.setTimestamp(newIH.getTimestamp());

				invoiceHeader.setPreBilledAmount(newIH.getPreBilledAmount());
				invoiceHeader.setPayThisAmount(newIH.getPayThisAmount());
				invoiceHeader.setTotalMinusAdjustment(newIH.getTotalMinusAdjustment());
				invoiceHeader.setTotalPlusAdjustment(newIH.getTotalPlusAdjustment());
				invoiceHeader.setCreditLimitAmount(newIH.getCreditLimitAmount());
				invoiceHeader.setTotalAmountExclVAT(newIH.getTotalAmountExclVAT());
				invoiceHeader.setRoundingAmount(newIH.getRoundingAmount());
				invoiceHeader.setCashCollected(newIH.getCashCollected());
				invoiceHeader.setTaxStatus(newIH.getTaxStatus());
				invoiceHeader.setDummyPurchaseOrder(newIH.getDummyPurchaseOrder());
			}

			invoiceHeader.setSumInvoiceLineTotalTaxAmounts(txtTotalTaxAmount.getValue());
			txtTotalAmount.setValue(invoiceHeader.getPayThisAmount());

			// recalculate from the lines only in modify and add mode
			if ((getMode() == 2) ||
					(getMode() == 1)) {
				calculateTotalAmountFromLines();
			}

		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		refreshSettlement();

		EmbeddedPanelIC defIC = getParentDataEntryForm();

		if (defIC instanceof MaintainInvoiceHeaderDialog) {
			JABSTablePanel tablePanel = ((MaintainInvoiceHeaderDialog) defIC)
					.getTablePanel();

			if (tablePanel instanceof InvoiceHeaderTableForStatus) {
				((InvoiceHeaderTableForStatus) tablePanel).refreshAmountsAndTaxStatus(invoiceHeader);

			}
			// A group split's group can only change while the invoice has no lines.
			if ((invoiceHeader.getSplitLevel() == 4)
					&& hasCostCenterGroup) {
				cmbCostCenterGroup.setEnabled(invoiceHeader.getInvoiceLines().isEmpty());
			}
		}

		// refresh buttons of the invoice line table
		invoiceLineTable.refreshInvoiceHeaderAndButtons(invoiceHeader);

		// restore the changed flag
		setSomethingChanged(saveSomethingChangedFlag);

	}

	/**
	 * Only with AUSCUSTOM and a non-empty reason list. In add mode the reason is required exactly
	 * when the value is negative. In modify mode it also needs the invoice's status ID to equal 1.
	 * Every other case disables and clears it.
	 */
	private void setCreditComboBox(double invoiceValue) {

		// null reason is chosen by default
		if (hasAUSCUSTOM && (creditReasonCodeComboBox != null)) {

			if (!creditReasonCodeComboBox.getDataArray().isEmpty()) {
				if (getMode() == 1) {

					if ("".equals(txtTotalAmount.getText())) {
						enableDisableCreditReasonCodeComboBox(Boolean.FALSE);
					}

					if (invoiceValue >= 0) {
						enableDisableCreditReasonCodeComboBox(Boolean.FALSE);
					} else {
						enableDisableCreditReasonCodeComboBox(Boolean.TRUE);
					}

				} else if (getMode() == 2) {

					InvoiceHeader ih = (InvoiceHeader) getObject();
					boolean isPrevInvoiceHeaderValid = ((ih != null) && (ih.getStatus().getID() == Integer.parseInt("1")));

					// Enabling Automatic Credit in Modify mode
					double value = invoiceValue;
					boolean enabled = isPrevInvoiceHeaderValid && (invoiceValue < 0);
					creditReasonCodeComboBox.setEnabled(enabled);
					creditReasonCodeComboBox.setNotNull(enabled);
					if(value >= 0) {
						enableDisableCreditReasonCodeComboBox(Boolean.FALSE);
					}
				} else {
					enableDisableCreditReasonCodeComboBox(Boolean.FALSE);
				}
			} else {
				enableDisableCreditReasonCodeComboBox(Boolean.FALSE);
			}

		}
	}

	/**
	 * Enabling also makes the reason required and reselects the current item so the combo
	 * refreshes; disabling clears the selection.
	 */
	private void enableDisableCreditReasonCodeComboBox(boolean enabled) {

		creditReasonCodeComboBox.setEnabled(enabled);
		creditReasonCodeComboBox.setNotNull(enabled);
		// this needed for both list data change and editable reset NULL
		if (enabled && (creditReasonCodeComboBox.isEnabled() && (creditReasonCodeComboBox.getSelectedItem() != null))) {
			creditReasonCodeComboBox.setSelectedItem(creditReasonCodeComboBox.getSelectedItem());
		} else {
			creditReasonCodeComboBox.setSelectedNullItem();
		}
	}

	/**
	 * The grid is reloaded before the purchase order text, which reads the lines.
	 */
	public void refreshLines() {
		invoiceLineTable.actionRefreshGrid();
		setTxtPurchaseOrder();
	}

	/**
	 * Shows the purchase order of the invoice. When the invoice lines refer to
	 * several contract purchase orders, the field shows "multiple" and the
	 * tooltip lists their numbers.
	 */
	void setTxtPurchaseOrder() {

		InvoiceHeader invoiceHeader = (InvoiceHeader) getObject();

		// Simple PO mode, or a real purchase order that is not "Multiple" and matches any dummy
		// PO, is shown as is.
		if ((ssSIMPLEINVOICEPO == 1) ||
				!((invoiceHeader.getPurchaseOrder() == null) ||
						invoiceHeader.getPurchaseOrder().isEmpty() ||
						"Multiple".equals(invoiceHeader.getPurchaseOrder()) ||
						((invoiceHeader.getDummyPurchaseOrder() != null) &&
								!invoiceHeader.getDummyPurchaseOrder().isEmpty() &&
								!invoiceHeader.getDummyPurchaseOrder().equals(invoiceHeader.getPurchaseOrder())))) {
			txtPurchaseOrder.setText(invoiceHeader.getPurchaseOrder());
			txtPurchaseOrder.setToolTipText(invoiceHeader.getPurchaseOrder());
			return;
		}

		// A single-contract customer shows its purchase order directly and the parent table's PO
		// column is refreshed.
		if ((invoiceHeader.getPurchaseOrder() != null) &&
				!invoiceHeader.getPurchaseOrder().isEmpty() &&
				(invoiceHeader.getCustomer() != null) &&
				(invoiceHeader.getCustomer().getContractUsage() == 0)) {
			txtPurchaseOrder.setText(invoiceHeader.getPurchaseOrder());
			txtPurchaseOrder.setToolTipText(invoiceHeader.getPurchaseOrder());
			refreshInvoiceHeaderTableForStatusPOColumn(invoiceHeader);
			return;
		}

		// distinct contract purchase orders of the lines
		ArrayList<ContractPurchaseOrder> contractPoList = (ArrayList<ContractPurchaseOrder>) invoiceHeader
				.getInvoiceLines()
				.stream()
				.map(t -> (t).getContractPO())
				.filter(t -> t != null)
				.distinct()
				.collect(Collectors.toList());
		int size = contractPoList.size();
		if (size > 1) { // If Multiple PO exists, show Multiple in text field, and all of
			// them in tooltip
			txtPurchaseOrder.setText(res.getString("txtMultiple"));

			// split PO numbers
			ArrayList<String> contractPoNumbersList = new ArrayList<>();
			contractPoList
					.forEach(
							contractPoNumber -> contractPoNumbersList.add(contractPoNumber.getPurchaseOrderNumber()));

			// concat with ","
			String concatenatedContractPoNumber = String.join(",", contractPoNumbersList);
			txtPurchaseOrder.setToolTipText(concatenatedContractPoNumber);

		} else {
			// set dummy or contract PO
			String strPurchaseOrderNumber = size > 0 ? contractPoList.get(0).getPurchaseOrderNumber()
					: invoiceHeader.getDummyPurchaseOrder();
			txtPurchaseOrder.setText(strPurchaseOrderNumber);
			txtPurchaseOrder.setToolTipText(strPurchaseOrderNumber);
		}

	}

	/**
	 * The PO field is shown in simple PO mode, or for a customer whose PO setup qualifies. When
	 * shown and the header says "Multiple", the remaining PO values are adjusted for this
	 * invoice's lines.
	 */
	private void setPOFieldVisible(InvoiceHeader invoiceHeader) {

		purchaseOrderFieldVisible = ssSIMPLEINVOICEPO == 1;

		if ((ssSIMPLEINVOICEPO == 0) &&
				(invoiceHeader.getCustomer() != null)) {
			purchaseOrderFieldVisible = isPoTypeInvoiceOrSimpleOrPredefContractWithTypeReference(
					invoiceHeader.getCustomer());
		}

		lblPurchaseOrder.setVisible(purchaseOrderFieldVisible);
		txtPurchaseOrder.setVisible(purchaseOrderFieldVisible);

		if (purchaseOrderFieldVisible) {
			setTxtPurchaseOrder();

			if ((invoiceHeader.getContractPOList() != null) &&
					"Multiple".equals(invoiceHeader.getPurchaseOrder())) {
				updateRemainedValueContractPO(invoiceHeader.getContractPOList());
			}
		}
	}

	/**
	 * Only a parent dialog holding an InvoiceHeaderTableForStatus has a PO column to refresh.
	 */
	private void refreshInvoiceHeaderTableForStatusPOColumn(InvoiceHeader invoiceHeader) {
		EmbeddedPanelIC defIC = getParentDataEntryForm();

		if (!(defIC instanceof MaintainInvoiceHeaderDialog)) {
			return;
		}

		JABSTablePanel tablePanel = ((MaintainInvoiceHeaderDialog) defIC).getTablePanel();

		if (!(tablePanel instanceof InvoiceHeaderTableForStatus)) {
			return;
		}

		((InvoiceHeaderTableForStatus) tablePanel).refreshPurchaseOrderColumn(invoiceHeader);

	}

	/**
	 * Closes an open period dialog and detaches the customer listener added in the constructor.
	 */
	@Override
	public void actionDestroy() {
		super.actionDestroy();

		if (dlgDefinePeriod != null) {
			dlgDefinePeriod.dispose();
			dlgDefinePeriod = null;
		}

		srfCustomer.removeActionListener(myActionListener);

		invoiceBU = null;
	}

	/**
	 * Enabling or disabling the form also sets what enableControlsForInvoicePeriodDlg may later
	 * restore.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		allowEditingCustomer = enabled;
		allowEditingDate = enabled;

	}

	/**
	 * A header with no status counts as unsettled; status codes 2 and 3 do not.
	 */
	private boolean isInvoiceUnsettled() {
		InvoiceHeader ih = (InvoiceHeader) getObject();
		return (ih != null) && ((ih.getStatus() == null) ||
				(!"2".equals(ih.getStatus().getCode()) && !"3".equals(ih.getStatus().getCode())));
	}

	// refresh total amount from the lines
	private void calculateTotalAmountFromLines() {
		double sumILAmounts = 0;
		List<InvoiceLine> invoiceLines = invoiceLineTable.getTableModel().getDataArray();
		for (InvoiceLine invoiceLine : invoiceLines) {
			// for extended lines
			if (invoiceLine.isExtend() &&
					(invoiceLine.getInvoiceLineType().getType() != InvoiceLineType.CASH_DELAY)) {
				sumILAmounts += invoiceLine.getAmount();
			}
		}

		invoiceLineTableSum = sumILAmounts;
		if ((sumILAmounts != txtTotalAmount.getValue()) && isInvoiceUnsettled()) {
			txtTotalAmount.setValue(sumILAmounts);
			setSomethingChanged(true);
		}

		setCreditComboBox(invoiceLineTableSum);

	}

	/**
	 * Tax lines count their adjustment amount when they carry an adjustment reason, else their
	 * amount. Example: 10 without reason and a line with adjustment amount 3 give 13.
	 */
	public void calculateTotalTaxAmountFromLines() {
		double sumILTaxAmounts = invoiceLineTable.getTableModel().getDataArray()
				.stream()
				.filter(il -> il.getInvoiceLineType().getType() == InvoiceLineType.TAX)
				.mapToDouble(il -> il.getAdjustmentReason() == null ? il.getAmount() : il.getAdjustmentAmount())
				.sum();

		txtTotalTaxAmount.setValue(sumILTaxAmounts);

		if (hasVERTEXTAX) {
			// highlight depending on the tax status and the total tax amount
			int currentTaxStatus = ((InvoiceHeader) getObject()).getTaxStatus();
			// Under Vertex the tax total turns red for tax status 3, or for status 0 with no tax;
			// otherwise it matches the total field.
			if ((currentTaxStatus == 3)
					|| ((sumILTaxAmounts == 0) && (currentTaxStatus == 0))) {
				txtTotalTaxAmount.setBackground(ABSStyleProperties.NEW_RED_COLOR);
			} else {
				txtTotalTaxAmount.setBackground(txtTotalAmount.getBackground());
			}
		}
	}

	private class MyTableModelListener implements TableModelListener {

		@Override
		public void tableChanged(TableModelEvent e) {

			// The table may fire before it holds any data, so the totals are only recomputed once
			// rows exist.
			if (invoiceLineTable.getTableModel().getDataArray() == null) { // not populated yet
				return;
			}

			calculateTotalAmountFromLines();
			calculateTotalTaxAmountFromLines();

		}

	}

	public InvoiceLineTable getInvoiceLineTable() {
		return invoiceLineTable;
	}

	public void setCalledFromRecordLostCustomer(boolean calledFromLostCustomer) {
		this.calledFromLostCustomer = calledFromLostCustomer;
	}

	/**
	 * Fills the display DTOs from the header's entities. The customer DTO is rebuilt on every
	 * call, while the debtor DTO is built only when none exists.
	 */
	public static InvoiceHeader setDTOObjects(InvoiceHeader ih) {

		if (ih.getCustomer() != null) {
			ih.setDTOCustomer(new DTOCustomer(ih.getCustomer().getID()));
			ih.getDTOCustomer().setLegalName(ih.getCustomer().getLegalName());
			ih.getDTOCustomer().setNumber(ih.getCustomer().getNumber());
			ih.getDTOCustomer().setActive(ih.getCustomer().isActive());
			if (ih.getCustomer().getServiceTeam() != null) {
				ih.getDTOCustomer()
						.setDTOServiceTeam(new DTOCodeDesc(ih.getCustomer().getServiceTeam().getID(),
								ih.getCustomer().getServiceTeam().getCode(),
								ih.getCustomer().getServiceTeam().getDescription()));
			}
			if (ih.getCustomer().getDefaultBU() != null) {
				ih.getDTOCustomer().setDTODefaultBU(new DTOCodeDesc(ih.getCustomer().getDefaultBU().getID(),
						ih.getCustomer().getDefaultBU().getCode(), ih.getCustomer().getDefaultBU().getDescription()));
			}
			ih.getDTOCustomer().setPoRequired(ih.getCustomer().getPoRequired());

		}
		if ((ih.getDTODebtor() == null) && (ih.getDebtor() != null)) {
			ih.setDTODebtor(new DTODebtor(ih.getDebtor().getID(), ih.getDebtor().getNumber(),
					ih.getDebtor().getLegalName()));
			if ((ih.getDebtor() != null) && (ih.getDebtor().getCustomerBillingInfo() != null)) {
				ih.getDTODebtor().setDTOCustomerBillingInfo(
						new DTOCustomerBillIingInfo(ih.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice(),
								ih.getDebtor().getCustomerBillingInfo().getPrintInvoice()));
			}
		}

		// adjustment reason
		if (ih.getAdjustmentReason() != null) {
			// The adjustment reason DTO gets ID -1 and empty strings for a missing code or
			// description in the current language.
			DescriptionObject dd = ih.getAdjustmentReason().getDescription(ABSSettings.getCurrentLanguage());
			ih.setDTOAdjustmentReason(new DTOReasonCode(-1));
			ih.getDTOAdjustmentReason().setCodeDesc(
					ih.getAdjustmentReason().getCode() != null ? ih.getAdjustmentReason().getCode() : "",
					dd != null ? dd.getDescription() : "");
		}

		if (ih.getInvoiceBusinessUnit() != null) {
			ih.setDTOInvBU(new DTOCodeDesc(ih.getInvoiceBusinessUnit().getID(),
					ih.getInvoiceBusinessUnit().getCode(), ih.getInvoiceBusinessUnit().getDescription()));
		}

		if (ih.getCluster() != null) {
			ih.setDTOCluster(new DTOCodeDesc(ih.getCluster().getID(), ih.getCluster().getCode()));
		}

		return ih;
	}

	/**
	 * Runs the save checks in order; each failure shows a message and returns false. In add mode
	 * it also decides the invoice business unit, and in modify mode it may move the lines to a new
	 * cost center, so it has side effects even when it passes.
	 */
	@Override
	protected boolean validateObject() {
		if (!super.validateObject())
			return false;

		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();

		LocalDate invocePeriodCloseDate = ABSSettings.getCurrentBusinessUnit()
				.getInvoicePeriodCloseDate() == null ? null
						: ABSSettings.getCurrentBusinessUnit()
								.getInvoicePeriodCloseDate().toLocalDate();
		LocalDate invoiceDate = invoiceHeader.getInvoiceDate() == null ? null
				: invoiceHeader.getInvoiceDate().toLocalDate();

		if (getMode() == 1) {

			List<InvoiceLine> invoiceLines = invoiceHeader.getInvoiceLines();
			// In add mode with MANUALINVOICEVALUECONTROL = 1, a negative sum of line amounts is
			// refused.
			if ((ssMANUALINVOICEVALUECONTROL == 1) &&
					(invoiceLines.stream().mapToDouble(InvoiceLine::getAmount).sum() < 0)) {

				JOptionPane.showMessageDialog(getParentFrame(),
						res.getString("msgNegativeInvoiceNotAllowed"), res.getString("msgError1"),
						JOptionPane.WARNING_MESSAGE);
				return false;
			}

			if ((ssMANUALINVOICEDATECONTROL == 1) &&
					(invoiceDate != null) && // Prevent invoice for past date
					invoiceDate.isBefore(LocalDate.now())) {

				JOptionPane.showMessageDialog(this,
						res.getString("msgInvoiceDateBeforeNotAllowed"),
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// Example with limit 5 and today the 10th: the 15th passes and the 16th is refused.
			if ((ssMANUALINVOICEDATELIMIT > 0) && // Prevent invoice date higher than N days
					(invoiceDate != null) &&
					invoiceDate.isAfter(LocalDate.now().plusDays(ssMANUALINVOICEDATELIMIT))) {

				JOptionPane.showMessageDialog(this,
						MessageFormat.format(res.getString("msgInvoiceDateGreaterNotAllowed"),
								ssMANUALINVOICEDATELIMIT),
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				return false;
			}

			if ((invoiceHeader.getRouteControl() != null) &&
					invoiceHeader.getRouteControl().getPocketPCStatus() == 1) {
				JOptionPane.showMessageDialog(this, res.getString("msgInvoiceExported_NoAdd"),
						res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				return false;
			}

			if (hasAUSCUSTOM && (invoiceHeader.getRouteControl() != null) &&
					invoiceHeader.getRouteControl().getPocketPCStatus() == 2) {
				JOptionPane.showMessageDialog(this, res.getString("msgInvoiceCompleted_NoAdd"),
						res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
				return false;
			}

			// The unit is looked up by customer when MANUALINVOICEBUSINESSUNIT is 3, else by
			// debtor; a failed lookup leaves the previous unit.
			long customerIdForInvoiceBU = manualInvoiceBU == 3
					? customer.getID()
					: customer.getDebtor().getID();

			try {

				invoiceBU = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
						.getInvoiceBUForCustomer(customerIdForInvoiceBU);

			} catch (Exception e1) {
			}

			if ((invoiceBU != null) && (ABSSettings.getCurrentBusinessUnit() != null)) {
				invoiceHeader.setInvoiceBusinessUnit(invoiceBU);

				switch (manualInvoiceBU) {
					case 0:
					case 3: {

						if (!isCallFromDashBoard()
								&& (invoiceBU.getID() != ABSSettings.getCurrentBusinessUnit().getID())) {
							JOptionPane.showMessageDialog(this,
									res.getString("msgInvoiceWillBeConnectedTo") + " " + invoiceBU.getCode()
											+ ". " + res.getString("msgInvoiceWillBeShown"),
									res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
						}

						break;
					}
					// The header keeps the looked-up unit, but the unit passed to create() becomes
					// the current one unless called from the dashboard.
					case 1: {

						invoiceBU = isCallFromDashBoard() ? invoiceBU : ABSSettings.getCurrentBusinessUnit();
						break;
					} // no need for warning

					// When the invoice unit differs from the current one the user picks one of the
					// two; closing without a choice stops the save.
					case 2: {

						// if the invoice BU differs from the current BU, the user chooses one of them
						if (!isCallFromDashBoard()) {
							if (invoiceHeader.getInvoiceBusinessUnit().getID() != ABSSettings.getCurrentBusinessUnit()
									.getID()) {

								SelectTheInvoiceBUForm selectTheInvoiceBUForm = null;

								try {
									selectTheInvoiceBUForm = new SelectTheInvoiceBUForm(getDialogInfo(), getParentFrame());

									selectTheInvoiceBUForm.addBU(ABSSettings.getCurrentBusinessUnit());
									selectTheInvoiceBUForm.addBU(invoiceBU);
									selectTheInvoiceBUForm.clearBU();

									selectTheInvoiceBUForm.setModal(true);
									selectTheInvoiceBUForm.setVisible(true);
								} catch (Exception e1) {
									ExceptionHandler.handle(e1);
								}

								if (selectTheInvoiceBUForm.getSelectedBU() != null) {
									invoiceHeader.setInvoiceBusinessUnit(selectTheInvoiceBUForm.getSelectedBU());
									invoiceBU = selectTheInvoiceBUForm.getSelectedBU();
								} else {
									return false;
								}

							} else {
								invoiceHeader.setInvoiceBusinessUnit(ABSSettings.getCurrentBusinessUnit());
							}
						}
						break;
					}
					default:
						break;
				}

			}
		}

		int noOfCostCenters = 0;
		boolean checkCostCenter = false;
		if (cmbCostCenter != null) {
			if (cmbCostCenter.getModel() != null) {
				noOfCostCenters = cmbCostCenter.getModel().getSize();
			}
			// In modify mode, when the editable cost center differs from the one at start, the
			// user confirms. No restores the old one and fails. Yes moves the lines to the new
			// cost center right away.
			if (!isSettlementActive && (prevCostCenter != null)
					&& (customer.getSplitInvoices() != 4)) {

				CostCenter newCostCenter = (CostCenter) cmbCostCenter.getSelectedItem();
				checkCostCenter = cmbCostCenter.isEnabled() && (prevCostCenter.getID() != newCostCenter.getID())
						&& (getMode() == 2)
						&&
						((splitInvoice == 2)
								||
								((splitInvoice != 2) && (noOfCostCenters > 1)));

				if (checkCostCenter) {
					int ret = JOptionPane.showConfirmDialog(this, res.getString("msgChangingCostCenter"),
							res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
					if (ret == JOptionPane.NO_OPTION) {
						// restore the previous cost center
						cmbCostCenter.setSelectedItem(prevCostCenter);
						return false;
					} else {
						// update the cost center of the invoice lines
						long invoiceHeaderID = invoiceHeader.getID();
						try {
							ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateCostCenterInvLines(
									invoiceHeaderID, newCostCenter.getID());
						} catch (Exception ex) {
							ExceptionHandler.handle(ex);
						}
					}
				}
			}
		}

		// A paid date before the invoice date is refused.
		if (cbPaidDate.isVisible() &&
				(dfPaidDate.getSQLDate() != null) &&
				(ABSDateUtils.compareSQLDates(dfPaidDate.getSQLDate(), dfDate.getSQLDate()) < 0)) {
			JOptionPane.showMessageDialog(this, res.getString("msgPaidDate"),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
			return false;

		}

		// Dates on or before the business unit's invoice period close date are refused; equal
		// dates count as closed.
		if ((invocePeriodCloseDate != null) && (invoiceDate != null) &&
				(invoiceDate.isBefore(invocePeriodCloseDate) || invoiceDate.isEqual(invocePeriodCloseDate))) {

			JOptionPane.showMessageDialog(this, res.getString("msgSelectedPeriodCannotBeBeforeClosingDate"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// For manual invoices that do not credit another invoice, a negative pre-billed amount, a
		// date before the creation date, or a date beyond creation plus the limit are refused,
		// depending on their settings.
		if ((invoiceHeader.getInvoiceType() == 2) &&
				(ssMANUALINVOICEVALUECONTROL == 1) &&
				(invoiceHeader.getCreditedInvoiceHeader() == null) && // allow Credit of negative
				(invoiceHeader.getPreBilledAmount() < 0)) {

			JOptionPane.showMessageDialog(getParentFrame(),
					res.getString("msgNegativeInvoiceNotAllowed"), res.getString("msgError1"),
					JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if ((invoiceHeader.getInvoiceType() == 2) &&
				(ssMANUALINVOICEDATECONTROL == 1) &&
				(invoiceHeader.getCreditedInvoiceHeader() == null) && // allow Credit of negative
				(invoiceDate != null) &&
				(invoiceHeader.getCreationTimestamp() != null) &&
				invoiceDate.isBefore(invoiceHeader.getCreationTimestamp().toLocalDateTime().toLocalDate())) {

			JOptionPane.showMessageDialog(this,
					res.getString("msgInvoiceDateBeforeCreationDateNotAllowed"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if ((invoiceHeader.getInvoiceType() == 2) &&
				(ssMANUALINVOICEDATELIMIT > 0) &&
				(invoiceHeader.getCreditedInvoiceHeader() == null) && // allow Credit of negative
				(invoiceDate != null) &&
				(invoiceHeader.getCreationTimestamp() != null) &&
				invoiceDate
						.isAfter(invoiceHeader.getCreationTimestamp().toLocalDateTime().toLocalDate()
								.plusDays(ssMANUALINVOICEDATELIMIT))) {

			JOptionPane.showMessageDialog(this,
					MessageFormat.format(res.getString("msgInvoiceDateGreaterThanCreationDateNotAllowed"),
							ssMANUALINVOICEDATELIMIT,
							invoiceHeader.getCreationTimestamp().toLocalDateTime().toLocalDate()),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// Marks the email status as changed for callers reading isEmailStatusChanged.
		if (EmailStatus.getEmailStatusCodeFromDescription((String) cmbEmailStatus.getSelectedItem()) != oldEmailStatus) {
			emailStatusChanged = true;
		}

		if (purchaseOrderFieldVisible && checkRemainingValueOfContractPO()) {
			JOptionPane.showMessageDialog(this,
					res.getString("msgValueAssignedToPOGreaterRemainingValueContractPO"),
					res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// warn when the customer's route has no route control for the invoice date
		if (!hasUNFCUSTOM &&
				isSettlementActive && (routeControl == null)) {
			routeStop = new RouteStop();
			Route route = new Route();
			try {
				routeStop = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
						.getRouteStopForCustomerForDate(
								customer.getID(),
								ABSDateUtils.fromDateToLong(dfDate.getSQLDate()),
								-1);

				if ((routeStop != null) && (routeStop.getID() != -1)) {
					route = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
							.getRouteByRouteStop(routeStop.getID());
				}

			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}

			if ((route != null) && (route.getID() != -1)) {
				JOptionPane.showMessageDialog(this, res.getString("msgRouteControlNotFoundNumber")
						+ " " + route.getRouteNumber() + " " + res.getString("msgRouteControlNotFoundDate")
						+ " " + dfDate.getSQLDate() + " " + res.getString("msgRouteControlNotFound"),
						res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);

			}
		}

		return true;
	}

	/**
	 * True when any contract PO's line total exceeds its remaining value, checked only when the
	 * header's purchase order is "Multiple".
	 */
	private boolean checkRemainingValueOfContractPO() {
		InvoiceHeader invoiceHeader = (InvoiceHeader) getCurrentObject();

		if ((invoiceHeader.getContractPOList() != null) &&
				"Multiple".equals(invoiceHeader.getPurchaseOrder())) {
			for (DTOContractPONumber dtoContractPONumber : invoiceHeader.getContractPOList()) {
				if (calculateSumAmountOfInvoiceLinesNoTaxPerContractPO(dtoContractPONumber.getID())
						> dtoContractPONumber.getRemainedValue()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Tax lines (type 18) are left out, so a PO's consumption is measured without tax. Lines
	 * without a contract PO are skipped.
	 */
	private double calculateSumAmountOfInvoiceLinesNoTaxPerContractPO(long contractPOId) {
		double result = 0;
		List<InvoiceLine> invoiceLines = invoiceLineTable.getTableModel().getDataArray();
		for (InvoiceLine invoiceLine : invoiceLines) {
			// for the lines with the provided contractPO but not tax lines
			if ((invoiceLine.getInvoiceLineType().getType() != InvoiceLineType.TAX) &&
					(invoiceLine.getContractPO() != null) &&
					(invoiceLine.getContractPO().getID() == contractPOId)) {
				result += invoiceLine.getAmount();
			}
		}

		return result;
	}

	/**
	 * Modal chooser between two business units; OK stays disabled until one is selected, and
	 * cancelling leaves getSelectedBU null.
	 */
	private class SelectTheInvoiceBUForm extends ABSSelectionDialog {

		JABSFaddingLabel lblMainSelection;
		BusinessUnitComboBox cmbInvoiceBU;
		JLabel txtQuestionBUInvoice;
		BusinessUnit selectedBU;

		public SelectTheInvoiceBUForm(DTODialogInfo dialogInfo, Frame f) {
			super(dialogInfo, f, false, true, "");
		}

		@Override
		public boolean actionOk() {
			selectedBU = (BusinessUnit) cmbInvoiceBU.getSelectedItem();
			return true;
		}

		@Override
		public void actionCancel() {
			super.actionCancel();
			selectedBU = null;
		}

		@Override
		public void initializeMainPanel() {
			// Loads the bundle into the outer field because this runs from the superclass
			// constructor, before the inner class's own fields are set.
			JMaintainInvoiceHeader.this.res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

			lblMainSelection = new JABSFaddingLabel();
			lblMainSelection.setText(JMaintainInvoiceHeader.this.res.getString("Invoice_Business_Unit"));

			txtQuestionBUInvoice = new JLabel();
			txtQuestionBUInvoice.setText(JMaintainInvoiceHeader.this.res.getString("msgSelectBUforInvoice"));

			cmbInvoiceBU = new BusinessUnitComboBox(getDialogInfo());
			cmbInvoiceBU.setNotNull(true);
			cmbInvoiceBU.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			cmbInvoiceBU.addItemListener(e -> {
				btnOk.setEnabled(cmbInvoiceBU.getSelectedItem() != null);
			});

			mainPanel = new ABSGridBagPanel(getDialogInfo());

			mainPanel.addComponent(txtQuestionBUInvoice, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(2, 10, 2, 10));
			mainPanel.addComponent(cmbInvoiceBU, 2, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(2, 10, 2, 10));

			selectedBU = new BusinessUnit();

		}

		/**
		 * Appends to the combo's current data and reapplies it as the model.
		 */
		protected void addBU(BusinessUnit bu) {
			@SuppressWarnings("unchecked")
			List<BusinessUnit> modelData = cmbInvoiceBU.getDataArray();
			modelData.add(bu);
			cmbInvoiceBU.setModelData(modelData);
		}

		protected void clearBU() {
			cmbInvoiceBU.clearField();
			btnOk.setEnabled(false);

		}

		protected BusinessUnit getSelectedBU() {
			return selectedBU;
		}

	}

	/**
	 * Sets which cost-center combo is visible for manual invoices. Outside settlement, unsettled
	 * manual invoices show the cost center unless split level 4 or a client invoice; the group is
	 * shown and editable only for level 4 with no lines. Others show only the group, locked.
	 */
	protected void checkVisibilityForCostCenterAndCostCenterGroup(InvoiceHeader invoiceHeader) {

		Customer cust = null;
		PersistentObject obj = getParentObject();

		if (obj instanceof Customer) {
			cust = (Customer) getParentObject();
		}

		if (obj instanceof InvoiceHeader) {
			cust = invoiceHeader.getCustomer();
		}

		// Client invoices in add mode hide all cost center widgets, even before the customer is
		// known.
		if ((getMode() == 1) && // client invoices in add mode hide the cost center fields
				forPWBClientInvoice) {
			if (cmbCostCenter != null) {
				cmbCostCenter.setVisible(false);
			}

			if (lblCostCenter != null) {
				lblCostCenter.setVisible(false);
			}

			if (cmbCostCenterGroup != null) {
				cmbCostCenterGroup.setVisible(false);
			}

			if (lblCostCenterGroup != null) {
				lblCostCenterGroup.setVisible(false);
			}

		}

		if ((invoiceHeader == null) || (cust == null)) {
			return;
		}

		if (getMode() == 1) {
			invoiceHeader.setSplitLevel(cust.getSplitInvoices());
		}

		if (!isSettlementActive) {

			if (hasCostCenterGroup) {
				cmbCostCenterGroup.setSelectedItem(invoiceHeader.getCostCenterGroup());
			}

			if ((invoiceHeader.getInvoiceType() == 2) &&
					((invoiceHeader.getStatus() == null)
							|| !"2".equals(invoiceHeader.getStatus().getCode()))) {
				cmbCostCenter
						.setVisible(
								invoiceHeader.getSplitLevel() != 4 &&
										!forPWBClientInvoice);
				lblCostCenter.setVisible(
						invoiceHeader.getSplitLevel() != 4 &&
								!forPWBClientInvoice);
				cmbCostCenter.setEnabled(false);
				if (hasCostCenterGroup) {
					cmbCostCenterGroup
							.setVisible(
									invoiceHeader.getSplitLevel() == 4);
					cmbCostCenterGroup.setEnabled(
							invoiceHeader.getSplitLevel() == 4
									&& (invoiceHeader.getInvoiceLines() == null
											|| invoiceHeader.getInvoiceLines().isEmpty()));
					lblCostCenterGroup
							.setVisible(
									invoiceHeader.getSplitLevel() == 4);
				}

			} else {
				cmbCostCenter.setVisible(false);
				lblCostCenter.setVisible(false);
				if (hasCostCenterGroup) {
					cmbCostCenterGroup
							.setVisible(
									invoiceHeader.getSplitLevel() == 4);
					lblCostCenterGroup
							.setVisible(
									invoiceHeader.getSplitLevel() == 4);
					cmbCostCenterGroup.setEnabled(false);
				}
			}
		}
	}

	private void actionEmailStatusChanged() {
		String emailAddress = null;
		// Choosing email status 1 requires an email address for the invoice; without one an error
		// is shown and the status returns to 0.
		if ((EmailStatus.getEmailStatusCodeFromDescription((String) cmbEmailStatus.getSelectedItem())) == 1) {
			try {
				emailAddress = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
						.getEmailAddressForInvoiceHeader(getCurrentObject().getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			if (emailAddress == null) {
				JOptionPane.showMessageDialog(this, res.getString("msgEmailStatusError"),
						res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
				cmbEmailStatus.setSelectedItem(EmailStatus
						.getEmailStatusDescriptionFromCode(0));
			}
		}
	}

	/**
	 * The line sum is computed before refreshAfterChangingLines, which reloads the header totals
	 * and recalculates them again in add and modify mode.
	 */
	public void refreshDataForInvoiceLines() {
		calculateTotalAmountFromLines();
		refreshAfterChangingLines();
		calculateTotalTaxAmountFromLines();
	}

	/*
	 * whether the invoice lines require an update of the invoice with Vertex taxes
	 */
	protected boolean hasToUpdateInvoiceWithVertexTax() {
		return (invoiceLineTable != null) && invoiceLineTable.hasToUpdateInvoiceWithVertexTax;
	}

	public boolean isCallFromDashBoard() {
		return callFromDashBoard;
	}

	public void setCallFromDashBoard(boolean callFromDashBoard) {
		this.callFromDashBoard = callFromDashBoard;
	}

	/**
	 * Reads the last update user and timestamp of this invoice header row from the configuration
	 * manager; a failure is reported and the object keeps its old values.
	 */
	public void refreshTimestampSystemUser(PersistentObject obj) {
		try {
			POUpdateInfo poUpdateInfo = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
					.getPOUpdateInfo("INVOICEHEADER", obj.getID());
			obj.setSystemUserID(poUpdateInfo.getSystemUserID());
			obj.setTimestamp(poUpdateInfo.getTimestamp());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}

	}

}
