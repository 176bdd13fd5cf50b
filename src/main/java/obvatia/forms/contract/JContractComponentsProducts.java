/*
 * Shows a contract's products tab: a row of compliancy labels (billing, pricing, logistics,
 * miscellaneous, delivery frequency, plus budget protection, image care, billing method 6 and
 * wearer inventory control when their license flags are set), a checkbox allowing products not in
 * the contract, and a products table. mapObjectToScreen takes the compliancy delegate from the
 * parent JContract, fills the checkbox and table, then asks the server for each group's
 * per-customer compliancy and copies every result back into that shared delegate. A label is only
 * created, laid out and refreshed under its license flag, so the flags must hold their final
 * values before jbInit runs. A label button opens a separate window listing non-contract products,
 * and store pushes the checkbox value to the server.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.contract.IContractFields.FIELDS;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSFrame;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.JABSCompliancyPlpcBudgetProtectionField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Components Maintenance.
 */
public class JContractComponentsProducts extends JABSPresentationObjectForCompliancy<ContractProduct> {

	/**
	 * Loaded in jbInit before initialize, which reads every label text from it.
	 */
	private transient ABSResourceBundle res;
	
	/**
	 * Created in initialize with this panel as owner; mapObjectToScreen gives it the contract and
	 * repopulates it each time.
	 */
	private ContractProductsTable contractProductsTable;
	
	private JABSFaddingLabel flProductsCommonCompliancy;
	/**
	 * Each compliancy label wraps a field editor through setCompliancyLabelFor and is given the
	 * shared delegate on every refresh.
	 */
	private JABSCompliancyLabel billingButton;
	private JABSCompliancyLabel pricingButton;

	private JABSCompliancyLabel logisticsButton;

	private JABSCompliancyLabel miscellaneousButton;

	private JABSCompliancyLabel budgetProtectionButton;
	
	private JABSCompliancyLabel imageCareButton;

	private JABSCompliancyLabel deliveryFrequencyButton;

	/**
	 * Stays null unless hasBillingMethod6; the budget protection, image care and wearer inventory
	 * control labels follow the same rule with their own flags, and every use is guarded by that
	 * flag.
	 */
	private JABSCompliancyLabel billingMethod6Button;

	private JABSCompliancyLabel wearerInventoryControlButton;
	
	private JABSCheckBox cbAllowProductsNotInContract;

	/**
	 * A plain label used as a button through a mouse listener; it stays hidden until a refresh
	 * shows it for a contract whose category is not 4.
	 */
	private JABSLabel nonContractProductsButton;

	/**
	 * At most one window is kept; each click destroys the previous one before opening a new one.
	 */
	private NonContractProductsOnCustomerFrame nonContractProductsFrame;
	
	/**
	 * Consulted only by store.
	 */
	@LicenseModuleAvailable(module = ABSModules.ROUTEASSISTANTCONTRACT)
	private boolean hasRouteAssistantContract;
	
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;

	@LicenseModuleAvailable(module = ABSModules.IMAGECARE)
	private boolean hasImageCare;
	
	/**
	 * Only passed into the budget protection field, so it has no effect without
	 * hasBudgetProtection.
	 */
	@LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
	private boolean hasMERCHANDISEBUYOUTCHARGE;
	
	@LicenseModuleAvailable(module = ABSModules.BILLINGMETHOD6)
	private boolean hasBillingMethod6;
	
	/**
	 * Checked case-sensitively by prefix in isSSNotInContractSet, so "yes" enables the checkbox
	 * while "Yes" does not.
	 */
	@SystemSettingValue(settingCode = "NOTINCONTRACTALLOWED")
	private String ssNOTINCONTRACTALLOWED;
	
	@LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
	private boolean hasWearerInventoryControl;
	
	/**
	 * Creates an instance.
	 *
	 * @param dialogInfo
	 *            the application access context.
	 */
	public JContractComponentsProducts(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
	
	/**
	 * Initializes user interface.
	 */
	@Override
	protected void jbInit() {
		// The bundle is loaded once, so a repeated jbInit reuses it.
		if (res == null) {
			res = ABSResourceBundle.getBundle("ContractComponents_Res");
		}
		// Must run before the layout below, which adds the components it creates.
		initialize();
		
		JPanel headerPanel = new JPanel(new BorderLayout());
		
		ABSGridBagPanel headerGridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// Row counter: the heading goes on row 1 and the label row on row 2.
		int line = 1;

    	// The heading spans four columns and stretches horizontally.
    	headerGridBagPanel.addFilledComponent(flProductsCommonCompliancy, line++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
    	// The order of add calls is the left-to-right order on screen; optional labels are
    	// inserted at fixed positions only when their license flag is set.
    	JPanel panelCompliancyLabels = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	panelCompliancyLabels.add(billingButton);
    	if (hasBillingMethod6) {
    		panelCompliancyLabels.add(billingMethod6Button);	
    	}
    	panelCompliancyLabels.add(pricingButton);
    	panelCompliancyLabels.add(logisticsButton);
    	panelCompliancyLabels.add(miscellaneousButton);
    	if (hasBudgetProtection) {
    		panelCompliancyLabels.add(budgetProtectionButton);
    	}
    	if (hasImageCare) {
    		panelCompliancyLabels.add(imageCareButton);
    	}
    	panelCompliancyLabels.add(deliveryFrequencyButton);
		if (hasWearerInventoryControl) {
			panelCompliancyLabels.add(wearerInventoryControlButton);
		}
    	panelCompliancyLabels.add(nonContractProductsButton);
    	panelCompliancyLabels.add(cbAllowProductsNotInContract);
    	
    	headerGridBagPanel.addComponent(panelCompliancyLabels, line++, 1);
    	headerPanel.add(headerGridBagPanel, BorderLayout.WEST);
    	
		// The table takes CENTER so it receives all space left below the header.
		setLayout(new BorderLayout());
		add(headerGridBagPanel, BorderLayout.NORTH);
		add(contractProductsTable, BorderLayout.CENTER);
	}
	
	private void initialize() {
		flProductsCommonCompliancy = new JABSFaddingLabel();
		flProductsCommonCompliancy.setText(res.getString("lblProductsCommonCompliancy"));

	    // Every compliancy label follows the same steps: name, size, then a field editor built
	    // from its FIELDS group name and label text, bound with setCompliancyLabelFor.
	    billingButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblBilling"));
	    billingButton.setName("billingButton");
	    billingButton.setSize(new Dimension(100, 10));
		JABSCompliancyContractAttributes srfBillingCompliancyAttributes = new JABSCompliancyContractAttributes(getDialogInfo(), FIELDS.BILLING_GROUP.getName());
		srfBillingCompliancyAttributes.setContractAttributeGroupNumber(10);
		srfBillingCompliancyAttributes.setLabelText(res.getString("lblBilling"));
	    billingButton.setCompliancyLabelFor(srfBillingCompliancyAttributes);

	    pricingButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblPricing"));
	    pricingButton.setName("pricingButton");
	    pricingButton.setSize(new Dimension(100, 10));
		JABSCompliancyContractAttributes srfPricingCompliancyAttributes = new JABSCompliancyContractAttributes(getDialogInfo(), FIELDS.PRICING_GROUP.getName());
		srfPricingCompliancyAttributes.setContractAttributeGroupNumber(11);
		srfPricingCompliancyAttributes.setLabelText(res.getString("lblPricing"));
	    pricingButton.setCompliancyLabelFor(srfPricingCompliancyAttributes);
	    
	    logisticsButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblLogistics"));
	    logisticsButton.setName("logisticsButton");
	    logisticsButton.setSize(new Dimension(100, 10));
		JABSCompliancyContractAttributes srfLogisticsCompliancyAttributes = new JABSCompliancyContractAttributes(getDialogInfo(), FIELDS.LOGISTICS_GROUP.getName());
		srfLogisticsCompliancyAttributes.setContractAttributeGroupNumber(12);
		srfLogisticsCompliancyAttributes.setLabelText(res.getString("lblLogistics"));
		logisticsButton.setCompliancyLabelFor(srfLogisticsCompliancyAttributes);

	    miscellaneousButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblMiscellaneous"));
	    miscellaneousButton.setName("miscellaneousButton");
	    miscellaneousButton.setSize(new Dimension(100, 10));
		JABSCompliancyContractAttributes srfMiscellaneousCompliancyAttributes = new JABSCompliancyContractAttributes(getDialogInfo(), FIELDS.MISCELLANEOUS_GROUP.getName());
		srfMiscellaneousCompliancyAttributes.setContractAttributeGroupNumber(13);
		srfMiscellaneousCompliancyAttributes.setLabelText(res.getString("lblMiscellaneous"));
		miscellaneousButton.setCompliancyLabelFor(srfMiscellaneousCompliancyAttributes);

		// Creates the budget protection and image care labels, which jbInit places after
		// miscellaneous.
		addInsuranceButton();
		
	    deliveryFrequencyButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblDeliveryFrequency"));
	    deliveryFrequencyButton.setName("deliveryFrequencyButton");
	    deliveryFrequencyButton.setSize(new Dimension(100, 10));
		JABSCompliancyDeliveryFrequency deliveryFrequencyField = new JABSCompliancyDeliveryFrequency(getDialogInfo(), FIELDS.DELIVERY_GROUP.getName());
		deliveryFrequencyField.setLabelText(res.getString("lblDeliveryFrequency"));
		// The delivery frequency field gets the text as well as the label text.
		deliveryFrequencyField.setText(res.getString("lblDeliveryFrequency"));
		deliveryFrequencyButton.setCompliancyLabelFor(deliveryFrequencyField);

		addBillingMethod6Button();
		
		nonContractProductsButton = new JABSLabel();
		nonContractProductsButton.setText(res.getString("lblNonContractProducts"));
		nonContractProductsButton.setName("nonContractProductsButton");
		// Default icon; refreshIconForBtnNonContractProducts restores this same path when the
		// contract has no non-contract products.
		nonContractProductsButton.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/generalpricelist4.gif"));
		nonContractProductsButton.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				actionShowNonContractProductList();
			}
		});
		nonContractProductsButton.setEnabled(true);
		// Hidden until refreshCommonProductsButtonsCompliancy decides its visibility from the
		// contract category.
		nonContractProductsButton.setVisible(false);
		
		addWearerInventoryControlButton();
		
		cbAllowProductsNotInContract = new JABSCheckBox();
		cbAllowProductsNotInContract.setText(res.getString("cbAllowProductsNotInContract"));
		
		// The table is given this panel and the mode current at creation.
		contractProductsTable = new ContractProductsTable(this);
		contractProductsTable.setMode(getMode());
	}

	/**
	 * Leaves billingMethod6Button null when the license flag is false; jbInit and the refresh skip
	 * it under the same flag.
	 */
	protected void addBillingMethod6Button() {
		if (hasBillingMethod6){
			billingMethod6Button = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblBM6"));
			billingMethod6Button.setName("billingMethod6Button");
			billingMethod6Button.setSize(new Dimension(100, 10));
			JABSCompliancyBillingMethod6 billingMethod6Field = new JABSCompliancyBillingMethod6(FIELDS.BM6_GROUP.getName());
			billingMethod6Field.setLabelText(res.getString("lblBM6"));
			billingMethod6Field.setText(res.getString("lblBM6"));
			billingMethod6Button.setCompliancyLabelFor(billingMethod6Field);
		}
	}

	protected void addWearerInventoryControlButton() {
		if (hasWearerInventoryControl) {
			wearerInventoryControlButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblWearerInventoryControl"));
			wearerInventoryControlButton.setName("wearerInventoryControlButton");
			wearerInventoryControlButton.setSize(new Dimension(100, 10));
			JABSCompliancyContractAttributes srfWearerInventoryControlAtrributes = new JABSCompliancyContractAttributes(getDialogInfo(), FIELDS.WEARER_INV_CONTROL_GROUP.getName());
			srfWearerInventoryControlAtrributes.setContractAttributeGroupNumber(22);
			srfWearerInventoryControlAtrributes.setLabelText(res.getString("lblWearerInventoryControl"));
			wearerInventoryControlButton.setCompliancyLabelFor(srfWearerInventoryControlAtrributes);
			// Only this label is also told its parent presentation object.
			wearerInventoryControlButton.setParentPresentationObjectForCompliancy(this);
			
		}
	}

	/**
	 * The previous window is destroyed first, so with no parent contract the old window still
	 * closes and no new one opens.
	 */
	private void actionShowNonContractProductList() {
		if (nonContractProductsFrame != null) {
			nonContractProductsFrame.actionDestroy();
		}
		
		Contract contract = (Contract) getParentObject();
		if (contract != null) {
			// The new window lists the products for this contract's ID and is centred on the
			// parent frame.
			nonContractProductsFrame = new NonContractProductsOnCustomerFrame(
										getDialogInfo(),
										res.getString("titleNonContractProducts"),
										getParentFrame(),
										contract.getID());
			nonContractProductsFrame.setVisible(true);
		}
	}
	
	/**
	 * Creates the budget protection and image care labels independently, each only under its own
	 * license flag.
	 */
	private void addInsuranceButton() {
		if (hasBudgetProtection) {
			budgetProtectionButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblBudgetProtection"));
			budgetProtectionButton.setName("budgetProtectionButton");
			budgetProtectionButton.setSize(new Dimension(100, 10));
			// The budget protection field receives this panel and the merchandise buyout flag.
			JABSCompliancyPlpcBudgetProtectionField budgetProtectionField = new JABSCompliancyPlpcBudgetProtectionField(getDialogInfo(), this, FIELDS.BUDGET_PROTECTION_GROUP.getName(),
					hasMERCHANDISEBUYOUTCHARGE);
			budgetProtectionField.setLabelText(res.getString("lblBudgetProtection"));
			budgetProtectionButton.setCompliancyLabelFor(budgetProtectionField);
		}
		
		if (hasImageCare) {
			imageCareButton = new JABSCompliancyLabel(getDialogInfo(), res.getString("lblImageCare"));
			imageCareButton.setName("imageCareButton");
			imageCareButton.setSize(new Dimension(100, 10));
			JABSCompliancyImageCare imageCareField = new JABSCompliancyImageCare(FIELDS.IMAGECARE_GROUP.getName());
			imageCareField.setLabelText(res.getString("lblImageCare"));
			imageCareButton.setCompliancyLabelFor(imageCareField);
		}
		
		
	}
	
	@Override
	protected void mapObjectToScreen(ContractProduct po) {
		// The ContractProduct argument is not read; everything comes from the parent contract.
		Contract contract = (Contract) getParentObject();

		// The parent presentation object must be a JContract; taking its delegate on every mapping
		// makes the labels refreshed below share the parent's per-customer compliancy state.
		delegate = ((JContract)getParentPresObj()).getCompliancyDelegate();

		cbAllowProductsNotInContract.setSelected(contract.isAllowNonContractProducts());
		cbAllowProductsNotInContract.setEnabled(isSSNotInContractSet());
		// The checkbox is hidden for category 4 contracts and shown again for all other contracts.
		cbAllowProductsNotInContract.setVisible(contract.getCategory() != 4);
		
		// The table is filled before the compliancy refresh, which makes several server calls.
		contractProductsTable.setContract(contract);
		contractProductsTable.populate();
		
		refreshCommonProductsButtonsCompliancy(contract);
	}

	/**
	 * Helper method.
	 * 
	 * Condition: <pre>
	 * - form mode equals 2
	 * AND
	 * - current user has access level 0 to contract screen
	 * AND
	 * - contract category is not 4
	 * AND
	 * - system setting value for key "NOTINCONTRACTALLOWED"
	 * starts with "y" or "n"
	 * </pre>
	 */
	private boolean isSSNotInContractSet() {
		// Example: mode 2, access level 0, category 1 and setting "yes" give true; category 4
		// gives false whatever the setting.
		Contract contract = (Contract) getParentObject();
		
		if (contract != null) {
			// Enabled only in mode 2 with access level 0, for a non-category-4 contract, when the
			// setting's first character is "y" or "n". An empty or missing setting value leaves
			// it disabled.
			return (getMode() == 2)
					&& (getAccessLevel() == 0)
					&& (contract.getCategory() != 4)
					&& (ssNOTINCONTRACTALLOWED != null)
					&& ((ssNOTINCONTRACTALLOWED.startsWith("y"))
							|| (ssNOTINCONTRACTALLOWED.startsWith("n")));
		}
		// Without a parent contract the checkbox stays enabled.
		return true;
	}
	
	@Override
	public void setEnabled(boolean enabledValue) {
		super.setEnabled(enabledValue);
		// The checkbox ignores enabledValue and always ends up in the state isSSNotInContractSet
		// computes, so it can stay disabled after setEnabled(true) or enabled after
		// setEnabled(false).
		cbAllowProductsNotInContract.setEnabled(isSSNotInContractSet());		
	}
	
	/**
	 * Refreshes the compliancy of the common products buttons.
	 * 
	 * @param contract is the current Contract being edited.
	 * 
	 */
	public void refreshCommonProductsButtonsCompliancy(Contract contract) {
		// A ServerArchipelException aborts the remaining refreshes and is only logged; labels
		// refreshed before the failure keep their new state.
		try {
			//WIC
			if (hasWearerInventoryControl) {
				// Every customer's wearer inventory data is cleared first, so customers missing
				// from the server's WIC list end up with no products and a count of 0 instead of
				// stale values.
				delegate.getAllCustomers().stream().forEach(c -> {
					c.setWearerInventoryControlProducts(null);
					c.setWearerInventoryControlWICount(0L);
				});
			}
			// Billing
			refreshProductCompliancyLabel(billingButton,
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerContractProductBillingCompliancy(contract.getID()), FIELDS.BILLING_GROUP);
			
			// Pricing
			refreshProductCompliancyLabel(pricingButton, ProxyAppServer
					.getInstance().getContractMgr(getDialogInfo())
					.getCommonProductsPricingCompliancy(contract.getID()), FIELDS.PRICING_GROUP);
			
			// Logistics
			refreshProductCompliancyLabel(logisticsButton, ProxyAppServer
					.getInstance().getContractMgr(getDialogInfo())
					.getCustomerContractProductLogisticsCompliancy(contract.getID()), FIELDS.LOGISTICS_GROUP);
			
			// Miscellaneous
			refreshProductCompliancyLabel(miscellaneousButton, ProxyAppServer
					.getInstance().getContractMgr(getDialogInfo())
					.getCustomerContractProductMiscellaneousCompliancy(contract.getID()), FIELDS.MISCELLANEOUS_GROUP);
			
			// Budget Protection
			if (hasBudgetProtection) {
				refreshProductCompliancyLabel(budgetProtectionButton, ProxyAppServer
						.getInstance().getContractMgr(getDialogInfo())
						.getCustomerContractProductBudgetProtection(contract.getID()), FIELDS.BUDGET_PROTECTION_GROUP);
			}
			
			if (hasImageCare) {
				refreshProductCompliancyLabel(imageCareButton, ProxyAppServer
						.getInstance().getContractMgr(getDialogInfo())
						.getCustomerContractProductImageCare(contract.getID()), FIELDS.IMAGECARE_GROUP);
			}
			
			// Delivery Frequency
			refreshProductCompliancyLabel(deliveryFrequencyButton, ProxyAppServer
					.getInstance().getContractMgr(getDialogInfo())
					.getCustomerContractProductDeliveryFrequencyCompliancy(contract.getID()), FIELDS.DELIVERY_GROUP);
			// Billing method 6
			if (hasBillingMethod6) {
				// Billing method 6 compliancy comes from its own manager rather than the contract
				// manager.
				refreshProductCompliancyLabel(billingMethod6Button, ProxyAppServer
						.getInstance().getBillingMethod6Mgr(getDialogInfo())
						.getCustomerContractProductBillingMethod6Compliancy(contract.getID()), FIELDS.BM6_GROUP);
			}
			//wearerInventoryControlLabel
			refreshProductCompliancyLabelWIC(contract);

			// Non contract Products.
			nonContractProductsButton.setVisible(contract.getCategory() != 4);
			
			//refresh Non Contract Products button only when it's visible and non-contract products are not allowed
			if (nonContractProductsButton.isVisible() && !contract.isAllowNonContractProducts()) {
				// The icon is refreshed only when the button is visible and non-contract products
				// are not allowed; otherwise it keeps whatever it last showed.
				boolean hasNonContractProductsOnContract = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).hasNonContractProductsOnContract(contract.getID());
				refreshIconForBtnNonContractProducts(hasNonContractProductsOnContract);
			}
			
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}
	
	/**
	 * Public so it can run on its own; without the wearer inventory control license it does
	 * nothing.
	 */
	public void refreshProductCompliancyLabelWIC(Contract contract) {
		if (!hasWearerInventoryControl) {
			return;
		}
		try {
			// For each customer the server returns, the products and WI count are copied onto
			// every delegate customer with the same number; then the label is refreshed from the
			// same list.
			List<DTOCustomerContractCompliancy> customersHavingWicData = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerContractProductWearerInventoryControlCompliancy(contract.getID());
			
			//update DTOCustomerContractCompliancy with correct selected wic products of opened contract
			for (DTOCustomerContractCompliancy custHavingWicData: customersHavingWicData) {
								//Set wearer inventory control products and the wearer inv control wi count that the service found
				delegate.getAllCustomers().stream().filter(c -> c.getNumber() == custHavingWicData.getNumber()).forEach(c -> {
					c.setWearerInventoryControlProducts(custHavingWicData.getWearerInventoryControlProducts());
					c.setWearerInventoryControlWICount(custHavingWicData.getWearerInventoryControlWICount());
				});
			}
			
			// Also copies the wearer inventory control compliance flag back into the shared
			// delegate.
			refreshProductCompliancyLabel(wearerInventoryControlButton, customersHavingWicData, FIELDS.WEARER_INV_CONTROL_GROUP);
			
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, e.getMessage());
		}
	}

	private void refreshIconForBtnNonContractProducts(boolean hasNonContractProductsOnContract) {
		ImageIcon icon = null;
		
		// A contract with non-contract products gets the NOT_COMPLIANT icon; otherwise the default
		// price list icon returns.
		if (hasNonContractProductsOnContract) {
			icon = ABSIconProvider.getInstance().getImageIcon(
					CompliancyDelegate.COMPLIANCY.NOT_COMPLIANT.getIcon());
		}
		else {
			icon = ABSIconProvider.getInstance().getImageIcon(
					"/obvatia/icons/generalpricelist4.gif");
		}
		
		nonContractProductsButton.setIcon(icon);
	}
	
	/**
	 * The label's delegate is set to the shared delegate before the refresh, and the
	 * synchronisation then reads from whatever delegate the label holds afterwards.
	 */
	private void refreshProductCompliancyLabel(JABSCompliancyLabel compliancyLabel, 
			List<DTOCustomerContractCompliancy> dtoCustomerContractCompliancylist, IContractFields.FIELDS field) {
		compliancyLabel.setDelegate(delegate);
		compliancyLabel.refreshCompliancyForData(dtoCustomerContractCompliancylist);
		synchronizeCompliancyToGeneralDelegate(compliancyLabel.getDelegate(), delegate, field);
		
	}
	
	/**
	 * Copies one field's compliance flag, and only that one, from each source customer to the
	 * first target customer with the same number. Example: field PRICING_GROUP with source
	 * customer 17 not pricing compliant calls setPricingGroup(false) on target customer 17 and
	 * leaves its other groups alone. Fields with no case below are ignored.
	 */
	private void synchronizeCompliancyToGeneralDelegate(CompliancyDelegate delegateFrom, CompliancyDelegate delegateTo, IContractFields.FIELDS field) {
		
		for (DTOCustomerContractCompliancy ccCustomerFrom : delegateFrom.getAllCustomers()) {
			for (DTOCustomerContractCompliancy ccCustomerTo : delegateTo.getAllCustomers()) {
				if (ccCustomerTo.getNumber() == ccCustomerFrom.getNumber()) {
					switch (field) {
					case BILLING_GROUP:
						ccCustomerTo.setBillingGroup(ccCustomerFrom.isBillingGroupCompliant());
						break;
					case PRICING_GROUP:
						ccCustomerTo.setPricingGroup(ccCustomerFrom.isPricingGroupCompliant());
						break;
					case LOGISTICS_GROUP:
						ccCustomerTo.setLogisticsgGroup(ccCustomerFrom.isLogisticsgGroupCompliant());
						break;
					case MISCELLANEOUS_GROUP:
						ccCustomerTo.setMiscellaneousGroup(ccCustomerFrom.isMiscellaneousGroupCompliant());
						break;
					case BUDGET_PROTECTION_GROUP:
						ccCustomerTo.setBudgetProtectionGroup(ccCustomerFrom.isBudgetProtectionGroupCompliant());
						break;
					case IMAGECARE_GROUP:
						ccCustomerTo.setImageCareProtectionGroup(ccCustomerFrom.isImageCareGroupCompliant());
						break;
					case DELIVERY_GROUP:
						ccCustomerTo.setDeliveryFrequencyGroup(ccCustomerFrom.isDeliveryFrequencyGroupCompliant());
						break;
					case BM6_GROUP:
						ccCustomerTo.setBillingMethod6Group(ccCustomerFrom.isBillingMethod6Compliant());
						break;
					case WEARER_INV_CONTROL_GROUP:
						ccCustomerTo.setWearerInventoryControlGroup(ccCustomerFrom.isWearerInventoryControlGroup());
						break;
					
					default: 
						break;
					}
					// Leaves the inner loop after the first match; the breaks inside the switch
					// only leave the switch, so a duplicate customer number in the target is not
					// updated.
					break;
				}
			}
		}
	}
	
	/**
	 * Writes only the checkbox value into the parent contract; the ContractProduct argument is not
	 * used.
	 */
	@Override
	protected void mapScreenToObject(ContractProduct po) {
		((Contract)getParentObject()).setAllowNonContractProducts(cbAllowProductsNotInContract.isSelected());
	}
	
	@Override
	public void store() throws Exception {
		getCurrentObject();
		
		
		// The allow flag reaches the server from here only with the route assistant contract
		// license, sent with the contract ID; without it store sends nothing.
		if (hasRouteAssistantContract) {
			Contract contract = (Contract)getParentObject();
			ProxyAppServer.getInstance()
				.getProductMgr(getDialogInfo())
				.updateContractForComponentsProducts(contract.getID(), contract.isAllowNonContractProducts());
		}
	}
	
	@Override
	public void actionDestroy() {
		// The separate window is closed before the base class tears down this panel, so it does
		// not outlive the form.
		if (nonContractProductsFrame != null) {
			nonContractProductsFrame.actionDestroy();
		}
		super.actionDestroy();
	}
	
	/**
	 * A stand-alone window listing the products in the given contract's ID; closing it disposes
	 * it, and its fixed 700 by 550 size replaces the size pack computed.
	 */
	private static class NonContractProductsOnCustomerFrame extends JABSFrame {
		
		private NonContractProductsOnCustomerTable nonContractProductsTable;
		
		public NonContractProductsOnCustomerFrame(final DTODialogInfo dialogInfo, String title, Frame parentFrame, long contractID) {
			
			super(dialogInfo);
			setTitle(title);
			setIconImage(MainFrame.getInstance().getIconImage());
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			
			JPanel contentPane =  (JPanel) getContentPane();
			contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
			contentPane.setLayout(new BorderLayout());
			
			nonContractProductsTable = new NonContractProductsOnCustomerTable(getDialogInfo(), contractID);
			contentPane.add(nonContractProductsTable);
			
			pack();
			setSize(new Dimension(700, 550));
			setLocationRelativeTo(parentFrame);
		}
		
		public boolean actionDestroy() {
			// The table is destroyed before the window is disposed; the result is always true.
			nonContractProductsTable.actionDestroy();
			dispose();
			return true;
		}
	}
}
