/*
 * Edits the payment part of a contract, held as a ContractComponentPayment: payment method and
 * type, payment terms, finance charge days and where the charge is put, a cash delay charge with
 * its price, and credit card payment options with a charge schedule. jbInit reads server settings,
 * builds every widget in initialize and lays them out in a grid. mapObjectToScreen fills the
 * widgets and recomputes which are enabled, mapScreenToObject writes them back, and store or
 * create hand the object to the contract manager. Listeners on payment method, payment type and
 * the two charge checkboxes rerun enableDisableFields and actionCashDelayCharge, and the latter
 * can save a default cash delay price on the server.
 */
package obvatia.forms.contract;

import java.awt.GridBagConstraints;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.ContractComponentPayment;
import obvatia.bl.contract.ContractPrice;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.PaymentTerms;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.PaymentTabVisibility;
import obvatia.forms.customer.CreditCardPaymentChargeSchedulePanel;
import obvatia.forms.customer.JCustomerInner;
import obvatia.forms.customer.PaymentTermsComboBox;
import obvatia.forms.garment.JABSCompliancyPriceField;
import obvatia.forms.garment.JABSPriceTable;
import obvatia.models.customer.CustomerDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSCompliancyRBBtnGroup;
import obvatia.swing.ABSCompliancyRBBtnGroupModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSCompliancySpinField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JContractComponentsPayment extends JABSPresentationObjectForCompliancy<ContractComponentPayment> { // NOSONAR

	/**
	 * Positions passed to PaymentTabVisibility to ask whether the payment terms entry (0) and the
	 * finance charge entry (1) are visible or editable.
	 */
	private static final int PAYMENT_TERMS_POSITION = 0;
	private static final int FINANCE_CHARGES_POSITION = 1;
	
	/**
	 * Loaded on the first jbInit only; every text lookup in initialize needs it set first.
	 */
	private transient ABSResourceBundle res;
	private JABSFaddingLabel flPaymentSettings;
	private JABSCompliancyLabel lblPaymentMethod;
	private ABSRBBtnGroup rbPaymentMethod;
	private ABSCompliancyRBBtnGroupModel.MyCompliancyComboBox cmbPaymentType;
	private JABSCompliancyLabel lblPaymentTerms;
	private PaymentTermsComboBox cmbPaymentTerms;
	private JABSCompliancyLabel lblFinancialCharge;
	private JABSCheckBox cbFinancialCharge;
	private JABSCompliancySpinField sfFinancialChargeDays;
	private JLabel lblFinancialChargeDays;
	private JABSCompliancyLabel lblPutOn;
	private ABSCompliancyRBBtnGroup rbPutOn;
	private JABSCompliancyLabel lblCashDelayCharge;
	private JABSCheckBox cbCashDelayCharge;
	private JABSCompliancyPriceField txtCashDelayChargePrice;
	
	private JABSFaddingLabel flCreditCardSettings;
	private JABSCompliancyLabel lblCreditCardPayment;
	private ABSCompliancyRBBtnGroup rbCreditCardPayment;
	private JABSCompliancyLabel lblCreditCardSchedule;
	private CreditCardPaymentChargeSchedulePanel schedulePanel;
	
	/**
	 * Drives the finance charge controls: 1 widens the spinner to 0..999 with step 15, and 3 hides
	 * the spinner and takes the days from the FINANCECHARGEDAYS setting.
	 */
	private int settingAragingMethod;
	/**
	 * True when FINANCECHARGEDAYS is not used as a default; under aging method 3 it disables the
	 * finance charge checkbox.
	 */
	private boolean fixedSettingFinanceChargeDays;
	private int settingFinanceChargeDays;
	private int settingBillingTab;
	
	/**
	 * This class never assigns the license flags; it only reads them to choose layout, combo model
	 * and hidden payment type options.
	 */
	@LicenseModuleAvailable(module = ABSModules.RAS)
	private boolean hasRASModule;
	@LicenseModuleAvailable(module = ABSModules.CREDITCARDINTERFACE)
	private boolean hasCreditCardInterface;
	@LicenseModuleAvailable(module = ABSModules.CREDITCARDCHARGESCHEDULE)
	private boolean hasCreditCardChargeSchedule;

	/**
	 * Compared with 1 in selectCashDelayCharge to decide whether the checkbox starts selected in
	 * add mode.
	 */
	@SystemSettingValue(settingCode ="CASHDELAYCHARGE")
	protected int ssCASHDELAYCHARGE; 
	/**
	 * Set in initSystemSettingsAndModules; in add mode the cash delay checkbox is enabled only
	 * when this is true.
	 */
	protected boolean defaultCASHDELAYCHARGE;
	/**
	 * A value above zero makes actionCashDelayCharge create a default price when the checkbox is
	 * on and no price exists yet.
	 */
	@SystemSettingValue(settingCode ="CASHDELAYCHARGEPRICE")
	protected double ssCASHDELAYCHARGEPRICE;
	/**
	 * Required, with full access outside inquiry mode and the checkbox selected, for the price
	 * field to be editable.
	 */
	protected boolean defaultCASHDELAYCHARGEPRICE;
	@LicenseModuleAvailable(module=ABSModules.KLHCUSTOM)
	private boolean hasKLHCUSTOM;
	@LicenseModuleAvailable(module=ABSModules.EXTINVOICESTRALFORS)
	private boolean hasEXTINVOICESTRALFORS;
	/**
	 * Computed in initializePaymentTabVisibility before any widget is built, since the widgets
	 * read them when created.
	 */
	private boolean showPaymentTabComponents;	
	private boolean showPaymentTerms;
	private boolean showFinanceCharge;
	


	/**
	 * Starts with an empty payment object so fillDefaultValues and the listeners have an object to
	 * work on before any data is mapped.
	 */
	public JContractComponentsPayment(DTODialogInfo dDTODialogInfo) {
		super(dDTODialogInfo);

		setCurrentObject(new ContractComponentPayment());
	}

	public JContractComponentsPayment(DTODialogInfo dDTODialogInfo, DataEntryFormIC dataEntryFormIC) {
		super(dDTODialogInfo, dataEntryFormIC);

		setCurrentObject(new ContractComponentPayment());
	}

	/**
	 * Reads each setting from the application server once per jbInit; it must run before
	 * initialize, because spinner range, label text and enablement all use these values.
	 */
	private void initSystemSettingsAndModules() {
		settingAragingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
		fixedSettingFinanceChargeDays = !ProxyAppServer.getInstance().isSettingUsedAsDefault("FINANCECHARGEDAYS");
		settingFinanceChargeDays = ProxyAppServer.getInstance().getIntegerSettingValue("FINANCECHARGEDAYS");
		settingBillingTab = ProxyAppServer.getInstance().getIntegerSettingValue("BILLINGTAB");
		defaultCASHDELAYCHARGE = ProxyAppServer.getInstance().isSettingUsedAsDefault("CASHDELAYCHARGE");
		defaultCASHDELAYCHARGEPRICE = ProxyAppServer.getInstance().isSettingUsedAsDefault("CASHDELAYCHARGEPRICE");
	}

	@Override
	protected void jbInit() {
		// The bundle is loaded only once, so repeated jbInit calls reuse it.
		if (res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}
		
		// Order matters: settings first, then widget creation, then layout, which places the
		// fields initialize has just created.
		initSystemSettingsAndModules();
		initialize();

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Row counter: a label and its value share a row, and the counter advances after the value
		// is placed.
		int line = 1;

		gridBagPanel.addFilledComponent(flPaymentSettings, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		gridBagPanel.addComponent(lblPaymentMethod, line, 1);		
		// Same test as the combo model choice in initialize, so the US combo model always appears
		// next to method radio buttons 1 and 2 on one row; otherwise the combo stands alone.
		if(hasRASModule&& settingBillingTab==SystemSettingValues.SS_BILLING_TAB_US_STYLE) {
			JPanel panelPaymentMethod = new JPanel(new FlowLayout(FlowLayout.LEADING,0,0));			
			panelPaymentMethod.add(rbPaymentMethod.getRBButton(1));
			panelPaymentMethod.add(rbPaymentMethod.getRBButton(2));
			panelPaymentMethod.add(cmbPaymentType);
			gridBagPanel.addComponent(panelPaymentMethod, line++,2);
		}
		else {
			gridBagPanel.addFilledComponent(cmbPaymentType, line++, 2);
		}

		gridBagPanel.addComponent(lblPaymentTerms, line, 1);
		gridBagPanel.addFilledComponent(cmbPaymentTerms, line++, 2);

		gridBagPanel.addComponent(lblFinancialCharge, line, 1);
		JPanel panelFinancialCharge = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelFinancialCharge.add(cbFinancialCharge);
		panelFinancialCharge.add(sfFinancialChargeDays);
		panelFinancialCharge.add(lblFinancialChargeDays);
		gridBagPanel.addComponent(panelFinancialCharge, line++, 2);

		gridBagPanel.addComponent(lblPutOn, line, 1);
		// The two put-on radio buttons take one row each, both under the same label.
		gridBagPanel.addComponent(rbPutOn.getRBButton(1), line++, 2);
		gridBagPanel.addComponent(rbPutOn.getRBButton(2), line++, 2);
		
		gridBagPanel.addComponent(lblCashDelayCharge, line, 1);
		JPanel panelCashDelayCharge = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panelCashDelayCharge.add(cbCashDelayCharge);
		panelCashDelayCharge.add(txtCashDelayChargePrice);
		gridBagPanel.addComponent(panelCashDelayCharge, line++, 2);

		// The credit card block is laid out only with the credit card interface license, and the
		// third radio button and schedule only with the schedule license; the widgets are still
		// created and mapped in every case.
		if (hasCreditCardInterface) {
			gridBagPanel.addFilledComponent(flCreditCardSettings, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
			
			gridBagPanel.addComponent(lblCreditCardPayment, line, 1);
			gridBagPanel.addComponent(rbCreditCardPayment.getRBButton(0), line++, 2);
			gridBagPanel.addComponent(rbCreditCardPayment.getRBButton(1), line++, 2);
			if(hasCreditCardChargeSchedule) {
				gridBagPanel.addComponent(rbCreditCardPayment.getRBButton(2), line++, 2);				
				gridBagPanel.addFilledComponent(lblCreditCardSchedule, line++, 1);
				gridBagPanel.addComponent(schedulePanel, line, 2);
			}
		}

		// NORTH keeps the grid at the top at its natural height instead of stretching it.
		this.setLayout(new BorderLayout());
		this.add(gridBagPanel, BorderLayout.NORTH);
	}

	
	private void initialize() {
		// Must run first, since the visibility flags are read by the widgets built below.
		initializePaymentTabVisibility();

		flPaymentSettings = new JABSFaddingLabel();
		flPaymentSettings.setText(res.getString("flPaymentSettings"));
		flPaymentSettings.setName("flPaymentSettings");
		// The header shows when either the payment terms or the finance charge section shows.
		flPaymentSettings.setVisible(showPaymentTerms || showFinanceCharge);

		lblPaymentMethod = new JABSCompliancyLabel(getDialogInfo());
		lblPaymentMethod.setName("lblPaymentMethod");
		lblPaymentMethod.setText(res.getString("lblPaymentMethod"));
		lblPaymentMethod.setVisible(showPaymentTabComponents);
		
		rbPaymentMethod = new JCustomerInner.PaymentMethodRBBtnGroup().createABSRBBtnGroup();
		rbPaymentMethod.setName("rbPaymentMethod");
		// Visibility here uses the RAS license and PaymentTabVisibility, not settingBillingTab, so
		// it is tested apart from the layout condition.
		rbPaymentMethod.setVisible(hasRASModule && PaymentTabVisibility.isPaymentTabComponentUSVisible());
		rbPaymentMethod.addActionListener(e -> actionRBPaymentMethodChanged());		
		
		ABSCompliancyRBBtnGroupModel paymentTypeModel;
		// US-style billing with RAS uses the US payment type model; every other case uses the EU
		// model, so the combo offers different options.
		if(hasRASModule && settingBillingTab == SystemSettingValues.SS_BILLING_TAB_US_STYLE){
			paymentTypeModel = new JCustomerInner.PaymentTypeComboModel();
		}else {
			paymentTypeModel = new JCustomerInner.PaymentTypeEUComboModel();
		}
		cmbPaymentType = paymentTypeModel.createComboBox(getDialogInfo(), "cmbPaymentType");
		cmbPaymentType.setName(IContractFields.FIELDS.CMB_PAYMENT_TYPE.getName());
		cmbPaymentType.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbPaymentType.setVisible(showPaymentTabComponents);
		cmbPaymentType.addActionListener(e -> actionPaymentTypeChanged());
		// Runs after the combo exists, because it hides options on it.
		hidePaymentTypeOptions();
		lblPaymentMethod.setCompliancyLabelFor(cmbPaymentType);

		lblPaymentTerms = new JABSCompliancyLabel(getDialogInfo());
		lblPaymentTerms.setName("lblPaymentTerms");
		lblPaymentTerms.setText(res.getString("lblPaymentTerms"));
		lblPaymentTerms.setVisible(showPaymentTerms);

		cmbPaymentTerms = PaymentTermsComboBox.createComboBoxActiveOnly(getDialogInfo());
		cmbPaymentTerms.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		// Payment terms are optional, so an empty selection passes.
		cmbPaymentTerms.setNotNull(false);
		cmbPaymentTerms.setName(IContractFields.FIELDS.CMB_PAYMENT_TERMS.getName());
		cmbPaymentTerms.setVisible(showPaymentTerms);
		lblPaymentTerms.setCompliancyLabelFor(cmbPaymentTerms);

		lblFinancialCharge = new JABSCompliancyLabel(getDialogInfo());
		lblFinancialCharge.setName("lblFinancialCharge");
		lblFinancialCharge.setVisible(showFinanceCharge);

		cbFinancialCharge = new JABSCheckBox();
		cbFinancialCharge.setText(res.getString("cbFinancialCharge_Text"));
		cbFinancialCharge.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cbFinancialCharge.setVisible(showFinanceCharge);
		cbFinancialCharge.addActionListener(e -> actionFinancialChargeChanged());

		sfFinancialChargeDays = new JABSCompliancySpinField(IContractFields.FIELDS.SF_FINANCIAL_CHARGE_DAYS.getName());
		// Example: aging method 1 gives 0..999 in steps of 15; any other value gives 0..99 in
		// steps of 1.
		sfFinancialChargeDays.setMinMaxValues(0, settingAragingMethod == 1 ? 999 : 99);
		sfFinancialChargeDays.setSpinStep(settingAragingMethod == 1 ? 15 : 1);
		sfFinancialChargeDays.setVisible(showFinanceCharge);

		lblFinancialChargeDays = new JLabel();
		// Example: aging method 2 shows the month text, while 1 or 3 show the days text; under 3
		// the label is hidden later anyway.
		lblFinancialChargeDays.setText(settingAragingMethod != 1 && settingAragingMethod != 3
				? res.getString("lblFinancialChargeMonth_Text") : res.getString("lblFinancialChargeDays_Text"));
		lblFinancialChargeDays.setVisible(showFinanceCharge);
		lblFinancialChargeDays.setLabelFor(sfFinancialChargeDays);
		lblFinancialCharge.setCompliancyLabelFor(sfFinancialChargeDays);

		lblPutOn = new JABSCompliancyLabel(getDialogInfo());
		lblPutOn.setName("lblPutOn");
		lblPutOn.setText(res.getString("lblPutOn_Text"));
		lblPutOn.setVisible(showFinanceCharge);

		rbPutOn = new JCustomerInner.PutOnRBBtnGroup().createABSRBBtnGroup(IContractFields.FIELDS.RB_PUT_ON.getName());
		rbPutOn.setVisible(showFinanceCharge);
		lblPutOn.setCompliancyLabelFor(rbPutOn);
		
		lblCashDelayCharge = new JABSCompliancyLabel(getDialogInfo());
		lblCashDelayCharge.setName("lblCashDelayCharge");

		cbCashDelayCharge = new JABSCheckBox();
		cbCashDelayCharge.setText(res.getString("cbCashDelayCharge_Text"));
		cbCashDelayCharge.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		cbCashDelayCharge.setVisible(showPaymentTabComponents);
		cbCashDelayCharge.addActionListener(e -> actionCashDelayCharge());

		// Overrides createDialog so the price table opens through the variant that has no link
		// action on its delete button.
		txtCashDelayChargePrice = new JABSCompliancyPriceField(this,IContractFields.FIELDS.TXT_CASH_DELAY_CHARGE_PRICE.getName()) {
			@Override
			public JABSPriceTable createDialog() {
				return super.createDialogWithNoLinkActionToButtonDelete();
			}
		};
		txtCashDelayChargePrice.setOptimizePriceField(true);
		txtCashDelayChargePrice.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		// The same price type string is passed to updateAllPrices when a default cash delay price
		// is saved.
		txtCashDelayChargePrice.setPriceType("CONTRACTCASHDELAYCHARGEPRICE");
		// The price field has no label of its own, so screen readers get the checkbox text as its
		// name.
		txtCashDelayChargePrice.getAccessibleContext().setAccessibleName(cbCashDelayCharge.getText());
		txtCashDelayChargePrice.setVisible(showPaymentTabComponents);
		
		// The compliancy label is linked to the price field only when the payment tab components
		// are shown.
		if(showPaymentTabComponents) {
			lblCashDelayCharge.setCompliancyLabelFor(txtCashDelayChargePrice);
		}

		flCreditCardSettings = new JABSFaddingLabel();
		flCreditCardSettings.setText(res.getString("flCreditCardSettings"));
		flCreditCardSettings.setName("flCreditCardSettings");
		flCreditCardSettings.setVisible(showPaymentTabComponents);

		lblCreditCardPayment = new JABSCompliancyLabel(getDialogInfo());
		lblCreditCardPayment.setName("lblCreditCardPayment");
		lblCreditCardPayment.setText(res.getString("lblCreditCardPayment"));
		lblCreditCardPayment.setVisible(showPaymentTabComponents);

		rbCreditCardPayment = new CustomerDetailsTableModel.CreditCardGeneratePaymentRBBtnGroup()
				.createABSRBBtnGroup(IContractFields.FIELDS.RB_CREDIT_CARD_PAYMENT.getName());
		rbCreditCardPayment.setName("rbCreditCardPayment");
		// Passing false recomputes enabled states while keeping the current credit card choice and
		// schedule.
		rbCreditCardPayment.addActionListener(e -> enableDisableFields(false));
		lblCreditCardPayment.setCompliancyLabelFor(rbCreditCardPayment);
		rbCreditCardPayment.setVisible(showPaymentTabComponents);

		lblCreditCardSchedule = new JABSCompliancyLabel(getDialogInfo());
		lblCreditCardSchedule.setName("lblCreditCardSchedule");
		lblCreditCardSchedule.setText(res.getString("lblCreditCardSchedule"));
		lblCreditCardSchedule.setVisible(showPaymentTabComponents);

		// Its visibility is not set here; it appears only when the schedule license puts it in the
		// layout.
		schedulePanel = new CreditCardPaymentChargeSchedulePanel(getDialogInfo(), IContractFields.FIELDS.BTN_SCHEDULE.getName());
		lblCreditCardSchedule.setCompliancyLabelFor(schedulePanel);
	}
	
	private void initializePaymentTabVisibility() {
		showPaymentTabComponents =PaymentTabVisibility.isPaymentTabComponentVisible();
		showPaymentTerms = PaymentTabVisibility.isComponentVisible(PAYMENT_TERMS_POSITION);
		showFinanceCharge = PaymentTabVisibility.isComponentVisible(FINANCE_CHARGES_POSITION);
	}
		
	
	/**
	 * Option 0 is hidden in every case, and option 7 stays visible only with EXTINVOICESTRALFORS
	 * or with US-style billing under RAS.
	 */
	private void hidePaymentTypeOptions() {
		if(hasKLHCUSTOM) {
			JCustomerInner.PaymentTypeEUComboModel.hidePaymentMethodsForKLH(cmbPaymentType);
		}		
		// invisible options
		cmbPaymentType.setOptionVisible(0, false);
		if(!hasEXTINVOICESTRALFORS &&(!hasRASModule || settingBillingTab != SystemSettingValues.SS_BILLING_TAB_US_STYLE)) {			
			cmbPaymentType.setOptionVisible(7, false);			
		} 	
	}
	

	@Override
	protected void mapObjectToScreen(ContractComponentPayment ccp) {
		// The parent object is needed for the price field and the contract currency, so without it
		// no widget is touched.
		if (ccp == null || getParentObject() == null)
			return;

		// A zero or negative method leaves the radio group as it is.
		if(ccp.getPaymentMethod()>0) {
			rbPaymentMethod.setSelectedValue(ccp.getPaymentMethod());
		}
		// The type becomes required only when the method group is visible and value 2 is selected.
		cmbPaymentType.setNotNull(rbPaymentMethod.isVisible() && rbPaymentMethod.getSelectedValue()==2);
		cmbPaymentType.setSelectedOption(ccp.getPaymentType());
		cmbPaymentTerms.setSelectedItem(ccp.getPaymentTerms());
		// Example: 30 days checks the box and sets the spinner to 30; 0 leaves it unchecked with
		// the spinner at 0.
		cbFinancialCharge.setSelected(ccp.getFinanceChargeDays() > 0);
		sfFinancialChargeDays.setIntValue(ccp.getFinanceChargeDays());
		rbPutOn.setSelectedValue(ccp.getPutFinanceChargeOn());
		rbCreditCardPayment.setSelectedValue(ccp.getGeneratePayment());
		schedulePanel.setCreditCardChargeSchedule(ccp.getCreditCardChargeSchedule());
		cbCashDelayCharge.setSelected(ccp.isCashDelayCharge());
		
		txtCashDelayChargePrice.setParentPO(getParentObject());
		// The parent must be a Contract; its currency sets the decimals of the price field, and a
		// null currency keeps the field's current digits.
		Currency currency = CompliancyRuleCustomersTable.getContractCurrency(getDialogInfo(), (Contract) getParentObject());
		if (currency != null)
			txtCashDelayChargePrice.setFractionDigits(currency.getDecimals());
		
		// mode 3 is inquiry
		if (getMode() != 3) {
			// Outside inquiry mode the enabled states are recomputed without clearing the loaded
			// credit card choice.
			enableDisableFields(false);
		}
		if(isAddMode()) {
			// In add mode the checkbox is preset from the setting before actionCashDelayCharge, so
			// the default price step sees that choice.
			selectCashDelayCharge();
		}
		actionCashDelayCharge();
	}

	@Override
	protected void mapScreenToObject(ContractComponentPayment ccp) {
		if (ccp == null)
			return;
		
		ccp.setPaymentTerms((PaymentTerms) cmbPaymentTerms.getSelectedItem());
		
		// Example: with aging method 3 a setting of 0 stores 1 and 45 stores 45; other methods
		// store the spinner value, and an unchecked box stores 0.
		if(!cbFinancialCharge.isSelected()) {
			ccp.setFinanceChargeDays(0);
		}else {
			if (settingAragingMethod == 3) {
				ccp.setFinanceChargeDays(settingFinanceChargeDays == 0 ? 1 : settingFinanceChargeDays);
			} else {
				ccp.setFinanceChargeDays(sfFinancialChargeDays.getIntValue());
			}			
		}
		ccp.setPutFinanceChargeOn(rbPutOn.getSelectedValue());
		// Method, type and credit card choice are written every time, even when their widgets are
		// hidden.
		ccp.setPaymentMethod(rbPaymentMethod.getSelectedValue());
		ccp.setPaymentType(cmbPaymentType.getSelectedOption());
		ccp.setCashDelayCharge(cbCashDelayCharge.isSelected());
		ccp.setGeneratePayment(rbCreditCardPayment.getSelectedValue());
		// The schedule is kept only with both credit card licenses and an enabled panel; otherwise
		// it is set to null.
		if(hasCreditCardInterface && hasCreditCardChargeSchedule && schedulePanel.isEnabled()) {
			ccp.setCreditCardChargeSchedule(schedulePanel.getCreditCardChargeSchedule());
		}else {
			ccp.setCreditCardChargeSchedule(null);
		}		
	}

	/**
	 * true clears the credit card choice and schedule, as user changes of method or type need;
	 * false keeps the loaded values.
	 */
	private void enableDisableFields(boolean resetCreditCardPayment) {
		boolean isEnabledFinanceChargeComponent = PaymentTabVisibility.isComponentEditable(FINANCE_CHARGES_POSITION);
		
		// Under aging method 3 the checkbox is the only finance charge control, with its own text,
		// and it is editable only when the days setting is not fixed.
		if (settingAragingMethod == 3) {
			cbFinancialCharge.setEnabled(!fixedSettingFinanceChargeDays);
			cbFinancialCharge.setText(res.getString("cbFinancialCharge_Text2"));
			sfFinancialChargeDays.setVisible(false);
			lblFinancialChargeDays.setVisible(false);
		} else {
			cbFinancialCharge.setEnabled(isEnabledFinanceChargeComponent);
			cbFinancialCharge.setText(res.getString("cbFinancialCharge_Text"));
			sfFinancialChargeDays.setVisible(showFinanceCharge);
			lblFinancialChargeDays.setVisible(showFinanceCharge);
		}

		// The spinner needs the box checked, an aging method other than 3 and an editable finance
		// charge entry.
		sfFinancialChargeDays.setEnabled(cbFinancialCharge.isSelected() && settingAragingMethod != 3 && isEnabledFinanceChargeComponent);
		rbPutOn.setEnabled(isEnabledFinanceChargeComponent);

		cmbPaymentType.setEnabled(rbPaymentMethod.getSelectedValue()==2);

		enableCashDelayCharge();

		boolean creditCardPaymentAccess = hasCreditCardPaymentAccess();
		// the credit card payment options apply only to payment types 2 and 12
		if (cmbPaymentType.getSelectedOption()==2 
				|| cmbPaymentType.getSelectedOption()==12) {
			if (resetCreditCardPayment) {
				// The reset selects value 2 when the schedule license exists and 0 otherwise.
				rbCreditCardPayment.setSelectedValue(hasCreditCardChargeSchedule ? 2 : 0);
			}
			// All three options depend on the same access: full access outside inquiry mode and a
			// user profile authorised for credit cards.
			rbCreditCardPayment.setOptionEnabled(0, creditCardPaymentAccess);
			rbCreditCardPayment.setOptionEnabled(1, creditCardPaymentAccess);
			rbCreditCardPayment.setOptionEnabled(2, creditCardPaymentAccess);
		} else {
			if (resetCreditCardPayment)
				rbCreditCardPayment.setSelectedValue(0);
			// For every other payment type the whole group is disabled.
			rbCreditCardPayment.setEnabled(false);
		}
		if (resetCreditCardPayment)
			schedulePanel.setCreditCardChargeSchedule(null);

		// Example: with type 2 and a user without credit card authorisation, button 2 is disabled,
		// so the schedule stays read-only even when value 2 is selected.
		schedulePanel.enableFields(rbCreditCardPayment.getSelectedValue() == 2
				&& rbCreditCardPayment.getRBButton(2).isEnabled());
	}

	private boolean hasCreditCardPaymentAccess() {
		// Full access means access level 0, and mode 3 is inquiry.
		return isFullAccessAndNotInquiryMode() && ProxyAppServer.getInstance().getSysUserProfile().isCreditCardAuthorised();
	}

	private boolean isFullAccessAndNotInquiryMode() {
		return getAccessLevel() == 0 && getMode() != 3;
	}
	

	/*
	 * cbCashDelayCharge is enabled only with full access outside inquiry mode and
	 * when there is no payment method group or payment method 1 is selected
	 */
	private void enableCashDelayCharge() {
		if (hasFullAccess() && !isInquiryMode()) {
			boolean isEnabled = false;
			// A null group counts the same as payment method 1.
			boolean isPaymentMethodEnabled = rbPaymentMethod == null || rbPaymentMethod.getSelectedValue() == 1;
			if (isAddMode()) {
				// In add mode the checkbox is also gated by the CASHDELAYCHARGE setting being used
				// as default; in other modes only the method counts.
				isEnabled = defaultCASHDELAYCHARGE && isPaymentMethodEnabled;
			} else {
				isEnabled = isPaymentMethodEnabled;
			}

			cbCashDelayCharge.setEnabled(isEnabled);
		} else {
			cbCashDelayCharge.setEnabled(false);
		}

	}

	/*
	 * cbCashDelayCharge is selected from the system setting only when there is no
	 * payment method group or payment method 1 is selected
	 */
	private void selectCashDelayCharge() {
		// Example: setting 1 with method 1 selects the box; setting 1 with method 2, or setting 0,
		// clears it.
		boolean selected = ssCASHDELAYCHARGE == 1;		
		if(rbPaymentMethod != null) {
			selected = selected && rbPaymentMethod.getSelectedValue() == 1;
		}
		
		cbCashDelayCharge.setSelected(selected);
	}

	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();

		currentObject.setPaymentType(2);
		
		// The value from the DEFAULTPAYMENTTYPE setting is what the object keeps.
		currentObject.setPaymentType(ProxyAppServer.getInstance().getIntegerSettingValue("DEFAULTPAYMENTTYPE"));
				
		// The combo selects its default terms first, and the object then takes the same default
		// from the combo.
		cmbPaymentTerms.setDefaultPaymentTerms();
		currentObject.setPaymentTerms(cmbPaymentTerms.getDefaultPaymentTerms());
	}

	@Override
	public void store() throws Exception {
		// Saves an existing payment component through the contract manager; create below inserts a
		// new one.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeContractComponents(getCurrentObject());
	}

	@Override
	public void create() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).createContractComponents(getCurrentObject());
	}

	private void actionPaymentTypeChanged() {
		// The warning only arises when the stored type is 4 and the combo moves to another type.
		if (getCurrentObject() != null && getCurrentObject().getPaymentType() == 4
				&& cmbPaymentType.getSelectedOption() != 4) {
			try {
				// Asks the server whether the contract has product entries with an EAN or NAN
				// number set.
				if (ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.existsCPMWithEANNumberOfNANNumberNotNull(getObject().getID())) {
					handleEANorNaNNumberNotNull();
				}
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		}
		// Credit card rules are cleared first, then states are recomputed with the credit card
		// choice reset.
		setCreditCardCompliancyRuleNotInContract();
		enableDisableFields(true);
	}

	protected void setCreditCardCompliancyRuleNotInContract() {
		// For any selected type other than 2, the schedule is cleared. The credit card and schedule
		// compliancy entries are also removed from the label delegates so their rules no longer
		// apply.
		if (getCurrentObject() != null && cmbPaymentType.getSelectedOption() != 2) {
			schedulePanel.clearAllFields();
			ContractCompliancy cc = null;
			CompliancyDelegate cd;
			lblCreditCardPayment.setContractCompliancy(null);
			cd = lblCreditCardPayment.getDelegate();
			// The delegate may be null; when present, the matching compliancy entry is removed
			// from its list and the delegate is set back on the label.
			if (cd != null) {
				cc = cd.getContractCompliancy(IContractFields.FIELDS.RB_CREDIT_CARD_PAYMENT.getName());
				cd.getContractCompliancyList().remove(cc);
				lblCreditCardPayment.setDelegate(cd);
			}
			lblCreditCardSchedule.setContractCompliancy(null);
			cd = lblCreditCardSchedule.getDelegate();
			if (cd != null) {
				cc = cd.getContractCompliancy(IContractFields.FIELDS.BTN_SCHEDULE.getName());
				cd.getContractCompliancyList().remove(cc);
				lblCreditCardSchedule.setDelegate(cd);
			}
		}
	}

	private void handleEANorNaNNumberNotNull() {
		int answer = JOptionPane.showConfirmDialog(this,
				res.getString("msgContractProductMiscellaneousEANNumberFilled"), res.getString("msgWarning"),
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		// Yes keeps the new type in the object and clears the numbers on the server; any other
		// answer puts the combo back on type 4.
		if (answer == JOptionPane.YES_OPTION) {
			getCurrentObject().setPaymentType(cmbPaymentType.getSelectedOption());
			try {
				ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.setEANNumberAndNANNumberToNullForCPM(getObject().getID());
			} catch (ServerArchipelException e) {
				ExceptionHandler.handle(e);
			}
		} else {
			cmbPaymentType.setSelectedOption(4);
		}
	}
	
	private void actionRBPaymentMethodChanged() {
		// Choosing method 1 clears the type; the required flag is then recomputed for the new
		// method.
		if(rbPaymentMethod.getSelectedValue()==1){
			cmbPaymentType.clearField();
		}
		cmbPaymentType.setNotNull(rbPaymentMethod.isVisible() && rbPaymentMethod.getSelectedValue()==2);
		// After the reset, the cash delay checkbox is preset again and the price field is updated
		// to match it.
		enableDisableFields(true);	
		selectCashDelayCharge();
		actionCashDelayCharge();
	}
	
	@Override
	public void clearAllFields() {
	}

	@Override
	protected boolean validateObject() {
		// The schedule panel is checked first, and && skips the base validation when it fails.
		return schedulePanel.validateObject() && super.validateObject();
	}

	private void actionFinancialChargeChanged() {
		// The spinner is enabled only when the box is both checked and enabled, and outside aging
		// method 3.
		sfFinancialChargeDays.setEnabled(cbFinancialCharge.isSelected() && cbFinancialCharge.isEnabled()
				&& settingAragingMethod != 3);
		// A disabled spinner is set to 0, so unchecking the box also clears the days.
		if (!sfFinancialChargeDays.isEnabled())
			sfFinancialChargeDays.setIntValue(0);
	}
	
	private void actionCashDelayCharge() {
		// Returns early only when full access is missing and the form is also in inquiry mode.
		if (!hasFullAccess() && isInquiryMode()) {
			return;
		}

		txtCashDelayChargePrice.setNotNull(cbCashDelayCharge.isSelected());
		txtCashDelayChargePrice.setEnabled(isFullAccessAndNotInquiryMode() && defaultCASHDELAYCHARGEPRICE && cbCashDelayCharge.isSelected());
		if (cbCashDelayCharge.isSelected()) {
			txtCashDelayChargePrice.refresh();
		} else {
			if(txtCashDelayChargePrice.getDialog() != null) {
				txtCashDelayChargePrice.getDialog().actionCancel();
			}
			txtCashDelayChargePrice.setEnabled(false);
			txtCashDelayChargePrice.setAllPrices(null);
			txtCashDelayChargePrice.clearField();
		}
		boolean existsCashDelayPrice = txtCashDelayChargePrice.getAllPrices() != null
				&& !txtCashDelayChargePrice.getAllPrices().isEmpty();

		// A default price is built only in add or modify mode, with the box checked, a setting
		// price above zero and no price yet.
		if ((isAddMode() || isModifyMode()) && cbCashDelayCharge.isSelected() && ssCASHDELAYCHARGEPRICE > 0
				&& !existsCashDelayPrice) {
			// Example: a setting of 2.5 with no prices gives one ContractPrice of 2.5, flagged
			// 'I', starting today, saved under the parent contract's ID.
			ContractPrice contractCashDelayChargePrice = new ContractPrice();
			contractCashDelayChargePrice.setDbFlag('I');
			contractCashDelayChargePrice.setContract(new Contract(getParentObject().getID()));
			contractCashDelayChargePrice.setPrice(ssCASHDELAYCHARGEPRICE);
			contractCashDelayChargePrice.setPriceType(0);
			contractCashDelayChargePrice.setCategory(9);
			contractCashDelayChargePrice.setStartDate(Date.valueOf(LocalDate.now()));
			contractCashDelayChargePrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
			contractCashDelayChargePrice.setTimestamp(Timestamp.valueOf(LocalDateTime.now()));

			txtCashDelayChargePrice.setPersistentObject(contractCashDelayChargePrice);
			ArrayList<ContractPrice> defaultPrices = new ArrayList<>();
			defaultPrices.add(contractCashDelayChargePrice);
			txtCashDelayChargePrice.setAllPrices(defaultPrices);
			// If the server save fails, the field's prices, value and persistent object are
			// cleared before the error dialog is shown.
			try {
				ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateAllPrices(getParentObject().getID(),
						defaultPrices, "CONTRACTCASHDELAYCHARGEPRICE");
				txtCashDelayChargePrice.resetCache();
				txtCashDelayChargePrice.refresh();
			} catch (ServerArchipelException sae) {
				txtCashDelayChargePrice.setAllPrices(null);
				txtCashDelayChargePrice.clearField();
				txtCashDelayChargePrice.setPersistentObject(null);
				ExceptionHandler.handleWithDialog(sae, "An exception has occurred: " + sae.getMessage());
			}
		}
		// Compliancy is refreshed on every path that gets past the early return.
		lblCashDelayCharge.refreshCompliancy();
	}
}
