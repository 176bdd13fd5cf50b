package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.TaxGroup;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;

import javax.swing.JLabel;

/**
 *  Presentation Object for the invoice Line Details
 */
public class JInvoiceLine extends JABSPresentationObject {

	private transient ABSResourceBundle res = null;

	private javax.swing.JLabel lblInvoice;
	private obvatia.swing.JABSRedisplayField txtInvoice;
	private javax.swing.JLabel lblDate;
	private obvatia.swing.JABSRedisplayDate txtDate;
	private javax.swing.JLabel lblCustomer;
	private obvatia.swing.JABSRedisplayField txtCustomer;
	private javax.swing.JLabel lblProduct;

	private obvatia.forms.product.JABSProductSearchField srfProduct;

	private ProductComboBox cmbProduct;
	private javax.swing.JLabel lblSizeDefinition;
	private obvatia.forms.product.SizeDefinitionComboBox cmbSizeDefinition;
	private javax.swing.JLabel lblFinishingMethod;
	private obvatia.forms.product.FinishingMethodComboBox cmbFinishingMethod;

	private javax.swing.JLabel lblPurchaseOrderNumber;
	private obvatia.forms.contract.ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
	private obvatia.forms.contract.ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;
	
	private ABSGridBagPanel panel1;
	private obvatia.swing.ABSRBBtnGroup rbBtnFilterPLPC;

	/**
	 * Two-option radio group for the product filter. Button 0 is "rbFromPLPC" and button 1 is
	 * "rbAllProducts".
	 */
	public class FilterPLPCRBBtnGroupModel extends ABSRBBtnGroupModel {

		ABSResourceBundle res;

		public FilterPLPCRBBtnGroupModel() {
			res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
			configureABSRBBtnGroup(false, new String[] { res
					.getString("rbFromPLPC"), res.getString("rbAllProducts") });
		}
	}

	/**
	 * Two-option radio group for the weighing category filter. Button 0 is "rbFromWCPC" and button
	 * 1 is "rbAllWeighCat".
	 */
	public class FilterWCPCRBBtnGroupModel extends ABSRBBtnGroupModel {

		ABSResourceBundle res;

		public FilterWCPCRBBtnGroupModel() {
			res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
			configureABSRBBtnGroup(false, new String[] { res
					.getString("rbFromWCPC"), res.getString("rbAllWeighCat") });
		}
	}

	private javax.swing.JLabel lblWeighingCategory;
	private obvatia.forms.product.WeighingCategoryComboBox cmbWeighingCategory;
	private ABSGridBagPanel panel2;
	private obvatia.swing.ABSRBBtnGroup btnFilterWCPC;	
	
	private javax.swing.JLabel lblMiscellaneousDescription;
	private obvatia.swing.JABSStringTextField txtMiscellaneousDescription;

	private TaxGroupComboBox cmbTaxGroup;
	
	private javax.swing.JLabel lblTurnoverGroup;
	private TurnoverGroupComboBox cmbTurnoverGroup;
	
	private obvatia.swing.ABSGridBagPanel panel3;

	private javax.swing.JLabel lblCostCenter;
	private obvatia.forms.customer.CostCenterComboBox cmbCostCenter;

	private javax.swing.JLabel lblDescription;
	private obvatia.swing.JABSRedisplayField txtDescription;
	private obvatia.swing.ABSGridBagPanel panel4;
	
	private javax.swing.JLabel lblEmblemDescription;
	private obvatia.swing.JABSStringTextField txtEmblemDescription;
	private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;
	private javax.swing.JLabel lblInvoiceLineSubType;
	
	private ReasonCodeComboBox cmbReasonCode;
	private javax.swing.JLabel lblReasonCode;
	private obvatia.swing.ABSGridBagPanel panel6;
		
	private javax.swing.JPanel cardPanel;
	private java.awt.CardLayout cardLayout;

	@SystemSettingValue(settingCode = "USETURNOVERGROUP")
	protected boolean isUseTurnoverGroup;

	protected boolean isTaxDefinitionEU;

	@SystemSettingValue(settingCode = "TAXDEFINITION")
	protected String taxDefinition;
	
	private JABSFaddingLabel titleInvoiceLineRemark;
	private JABSTextArea txtRemark;
	private javax.swing.JLabel lblClient;
	private obvatia.swing.JABSRedisplayField txtClient;
	
	@LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
	private boolean hasContractPo;

	@LicenseModuleAvailable(module = ABSModules.INVOICECURRENCY)
	private boolean hasInvoiceCurrency;
	
	private boolean isTaxDetailsVisible;
	
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;
	
	private ForeignCurrenciesInvoiceLineTable foreignCurrenciesTable;
	private TaxDetailsTableUS taxDetailsTable;
	private javax.swing.JTabbedPane mainPanel;
	private int nrOfTabs;
	
	private javax.swing.JLabel lblCustomerGarmentInsurance;
	private obvatia.swing.JABSRedisplayField txtCustomerGarmentInsurance;
	
	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
	
	private javax.swing.JLabel lblOveruseInvoiceLineSubType;
	private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;
	
	
	/**
	 *  Initializes the fields in the upper panel - Panel1
	 */
	private void initializePanel1() {

		lblProduct = new javax.swing.JLabel();
		lblProduct.setText(res.getString("lblProduct_Text")); 
		lblProduct.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		srfProduct = new obvatia.forms.product.JABSProductSearchField(getDialogInfo());
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblProduct.setLabelFor(srfProduct);
		srfProduct.setFilterForMultiPlantSetting();
		srfProduct.setType('B');
		srfProduct.setDisplayOneColumn(false);
		srfProduct.setFilterForBusinessUnit(false);
		srfProduct.setFilterForActive(true);
		// set accessible name
		srfProduct.getAccessibleContext().setAccessibleName(res.getString("lblProduct_Text"));
		cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
		cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);		
		// set accessible name
		cmbProduct.getAccessibleContext().setAccessibleName(res.getString("lblProduct_Text"));
		lblSizeDefinition = new javax.swing.JLabel();
		lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text")); 
		lblSizeDefinition.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblSizeDefinition.setLabelFor(cmbSizeDefinition);
		// Turns optimisation off for the size definition combo.
		cmbSizeDefinition.setOptimiseCombo(false);

		lblFinishingMethod = new javax.swing.JLabel();
		lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text")); 
		lblFinishingMethod.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblFinishingMethod.setLabelFor(cmbFinishingMethod);
		cmbFinishingMethod.setOptimiseCombo(false);
		
		// The contract PO fields exist only with the CONTRACTPO license module. Otherwise they
		// stay null, and every use of them must check hasContractPo in the same way.
		if (hasContractPo) {
			lblPurchaseOrderNumber = new JLabel(res.getString("colPurchaseOrderNumber"));
			cmbContractPurchaseOrder = ContractPurchaseOrderComboBox.createEmptyComboBox(
					getDialogInfo(), true);
			cmbContractPurchaseOrder.setHighlightUnavailableObject(true);
			cmbContractPurchaseOrder.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			lblPurchaseOrderNumber.setLabelFor(cmbContractPurchaseOrder);
			lblPurchaseOrderNumber.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
			cmbContractPurchaseOrderLine = 
					ContractPurchaseOrderLineComboBox.createEmptyComboBox(getDialogInfo());
			cmbContractPurchaseOrderLine.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
		}

		rbBtnFilterPLPC = new FilterPLPCRBBtnGroupModel().createABSRBBtnGroup();
		// Index 0 selects the first option, "rbFromPLPC", by default.
		rbBtnFilterPLPC.setSelectedValue(0);
		
		lblCustomerGarmentInsurance = new javax.swing.JLabel();

		lblCustomerGarmentInsurance.setText(res.getString("lblCustomerGarmentInsurance"));
		lblCustomerGarmentInsurance.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

		txtCustomerGarmentInsurance = new obvatia.swing.JABSRedisplayField();
		txtCustomerGarmentInsurance.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		lblCustomerGarmentInsurance.setLabelFor(txtCustomerGarmentInsurance);
		
		// invoice line sub type for the overuse line
		if (this.hasBudgetProtection) {			
			lblOveruseInvoiceLineSubType = new JLabel(res.getString("lblInvoiceLineSubType_Text"));
			lblOveruseInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
			cmbOveruseInvoiceLineSubType = InvoiceLineSubTypeComboBox.createComboBox(getDialogInfo());
			cmbOveruseInvoiceLineSubType.setOptimiseCombo(false);
			cmbOveruseInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblOveruseInvoiceLineSubType.setLabelFor(cmbOveruseInvoiceLineSubType);
		}
	}


	/**
	 * Lays out the fields of Panel1
	 */
	private void jbInit_Panel1() {
		panel1 = new ABSGridBagPanel(getDialogInfo());
		
		panel1.addFilledComponent(rbBtnFilterPLPC.getRBButton(0), 1, 2, 2, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
		panel1.addFilledComponent(rbBtnFilterPLPC.getRBButton(1), 1, 4, 2, 1,
				java.awt.GridBagConstraints.HORIZONTAL);	
		// The garment insurance row also uses row 2, column 1, the same cell as the product label
		// and field, so these rows are meant to be shown one at a time.
		panel1.addComponent(lblCustomerGarmentInsurance, 2, 1);
		panel1.addFilledComponent(txtCustomerGarmentInsurance, 2, 2, 5, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
		
		panel1.addComponent(lblProduct, 2, 1);
		panel1.addFilledComponent(srfProduct, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
		// The product search field and the product combo take the same grid cell, so only one of
		// them should be visible at a time; otherwise they overlap.
		panel1.addFilledComponent(cmbProduct, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);

		panel1.addComponent(lblSizeDefinition, 3, 1);
		panel1.addFilledComponent(cmbSizeDefinition, 3, 2, 5, 1, 2);

		panel1.addComponent(lblFinishingMethod, 4, 1);
		panel1.addFilledComponent(cmbFinishingMethod, 4, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
		
		if (hasContractPo) {
			panel1.addComponent(lblPurchaseOrderNumber, 6, 1, 2, 1);
			panel1.addFilledComponent(cmbContractPurchaseOrder, 6, 2, 2, 1,
					java.awt.GridBagConstraints.HORIZONTAL);
			panel1.addFilledComponent(cmbContractPurchaseOrderLine, 6, 4, 2, 1,
					java.awt.GridBagConstraints.HORIZONTAL);
		}
		
		if (this.hasBudgetProtection) {			
			// The overuse sub type goes to row 8 when the contract PO row takes row 6; without the
			// contract PO module it moves up to row 6.
			panel1.addComponent(lblOveruseInvoiceLineSubType, hasContractPo ? 8 : 6, 1);
			panel1.addFilledComponent(cmbOveruseInvoiceLineSubType, hasContractPo ? 8 : 6, 2, 5, 1, 2);
		}		
	}

	/**
	 *  Initializes the fields in the upper panel - Panel2
	 */
	private void initializePanel2() {
		lblWeighingCategory = new javax.swing.JLabel();
		lblWeighingCategory.setText(res.getString("lblWeighingCategory_Text")); 
		lblWeighingCategory.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		// The weighing category combo starts empty.
		cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
		cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblWeighingCategory.setLabelFor(cmbWeighingCategory);			
		btnFilterWCPC = new FilterWCPCRBBtnGroupModel().createABSRBBtnGroup();
		// Index 0 selects the first option, "rbFromWCPC", by default.
		btnFilterWCPC.setSelectedValue(0);	
	}		
	
	
	/**
	 * Lays out the fields of Panel2
	 */
	private void jbInit_Panel2() {
		panel2 = new ABSGridBagPanel(getDialogInfo());
		
		panel2.addFilledComponent(btnFilterWCPC.getRBButton(0), 1, 2, 2, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
		panel2.addFilledComponent(btnFilterWCPC.getRBButton(1), 1, 4, 2, 1,
				java.awt.GridBagConstraints.HORIZONTAL);	
		
		panel2.addComponent(lblWeighingCategory, 2, 1);
		panel2.addFilledComponent(cmbWeighingCategory, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
	}	
	
	/**
	 *  Initializes the Fields in the TAB Panel3
	 */
	private void initializePanel3() {
		// Must run before the turnover group check below. Any value of taxDefinition other than
		// exactly "EU", including null, counts as not EU.
		isTaxDefinitionEU = "EU".equals(taxDefinition);

		lblMiscellaneousDescription = new javax.swing.JLabel();
		lblMiscellaneousDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
		lblMiscellaneousDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtMiscellaneousDescription = new obvatia.swing.JABSStringTextField();
		// Limits the miscellaneous description to 40 characters.
		txtMiscellaneousDescription.setNoOfChars(40);
		txtMiscellaneousDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblMiscellaneousDescription.setLabelFor(txtMiscellaneousDescription);

		// The turnover group combo is only created when the USETURNOVERGROUP setting is on;
		// otherwise it stays null.
		if (isUseTurnoverGroup) {
			lblTurnoverGroup = new javax.swing.JLabel();
			lblTurnoverGroup.setText(res.getString("lblTurnoverGroup_Text")); 
			lblTurnoverGroup.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
			cmbTurnoverGroup = TurnoverGroupComboBox.createComboBoxExcludingDefinedForTaxes(getDialogInfo());
			cmbTurnoverGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblTurnoverGroup.setLabelFor(cmbTurnoverGroup);
		
			// refresh the turnover groups when the tax group changes
			if (isTaxDefinitionEU) {				
				// cmbTaxGroup is not created in this method, so it must already exist when this
				// method runs, or this line throws a NullPointerException.
				cmbTaxGroup.setOptimiseCombo(true);
				cmbTaxGroup.addActionListener(e->{
					TaxGroup tg = (TaxGroup)cmbTaxGroup.getSelectedItem();
					// A cleared tax group selection gives null; the turnover list then keeps its
					// last contents rather than being refreshed.
					if(tg != null) {
						cmbTurnoverGroup.setOptimiseCombo(true);
						cmbTurnoverGroup.refreshExcludingDefinedForTaxes(tg.getID());
					}	
				});
			}
		}

		lblCostCenter = new javax.swing.JLabel();
		lblCostCenter.setText(res.getString("lblCostCenter_Text")); 
		lblCostCenter.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());
		cmbCostCenter.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbCostCenter.setOptimiseCombo(false);		
		lblCostCenter.setLabelFor(cmbCostCenter);
	}

	/**
	 * Lays out the fields of Panel3
	 */
	private void jbInit_Panel3() {
		panel3 = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		panel3.addComponent(lblMiscellaneousDescription, line, 1);
		panel3.addFilledComponent(txtMiscellaneousDescription, line, 2, 5, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
	}

	/**
	 *  Initializes the Fields in the TAB Panel4
	 */
	private void initializePanel4() {
		lblDescription = new javax.swing.JLabel();
		lblDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
		lblDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtDescription = new obvatia.swing.JABSRedisplayField();
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblDescription.setLabelFor(txtDescription);
	}

	/**
	 * Lays out the fields of Panel4
	 */
	private void jbInit_Panel4() {
		panel4 = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		panel4.addComponent(lblDescription, line, 1);
		panel4.addFilledComponent(txtDescription, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
		// This increment has no effect, because nothing else is placed on panel 4 after it.
		line += 1;
	}


	/**
	 *  Initializes the Fields in the TAB Panel6
	 */
	private void initializePanel6() {
		lblEmblemDescription = new javax.swing.JLabel();
		lblEmblemDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
		lblEmblemDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		txtEmblemDescription = new obvatia.swing.JABSStringTextField();
		// Same 40 character limit as the miscellaneous description on panel 3.
		txtEmblemDescription.setNoOfChars(40);
		txtEmblemDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblEmblemDescription.setLabelFor(txtEmblemDescription);
	
		lblReasonCode = new javax.swing.JLabel();
		lblReasonCode.setText(res.getString("lblReasonCode_Text")); 
		lblReasonCode.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		cmbReasonCode =  ReasonCodeComboBox.createComboBoxForGeneralPrepCharge(getDialogInfo(), false, false);
		cmbReasonCode.setOptimiseCombo(false);
		cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblReasonCode.setLabelFor(cmbReasonCode);
		
		lblInvoiceLineSubType = new javax.swing.JLabel();
		lblInvoiceLineSubType.setText(res.getString("lblInvoiceLineSubType_Text")); 
		lblInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
		cmbInvoiceLineSubType =  InvoiceLineSubTypeComboBox.createComboBox(getDialogInfo());
		cmbInvoiceLineSubType.setOptimiseCombo(false);
		cmbInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		lblInvoiceLineSubType.setLabelFor(cmbInvoiceLineSubType);
	}

	/**
	 * Lays out the fields of Panel6
	 */
	private void jbInitPanel6() {
		panel6 = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		
		panel6.addComponent(lblInvoiceLineSubType, line, 1);
		panel6.addFilledComponent(cmbInvoiceLineSubType, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
		line += 1;
		
		panel6.addComponent(lblEmblemDescription, line, 1);
		panel6.addFilledComponent(txtEmblemDescription, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);				
		line += 1;
		panel6.addComponent(lblReasonCode, line, 1);
		panel6.addFilledComponent(cmbReasonCode, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
	}


	/**
	 *  Builds the header, the card panels and the tabs of the invoice line
	 */
	@Override
	protected void jbInit() {
		// Builds the widgets before the layout steps, because every jbInit_Panel* method places
		// fields that initialize creates; calling a layout step first would add null components.
		initialize();
		jbInit_Panel1();
		jbInit_Panel2();  // weighing categories
		jbInit_Panel3();
		jbInit_Panel4();
		
		// Panel 5 is not built here: the special order utils create the service charge panel, and
		// it must exist before it is added as card "5" below.
		maintainInvSpecOrderUtils.jbInitPanelServiceCharge(getDialogInfo(), false);
		
		jbInitPanel6();

		cardPanel = new javax.swing.JPanel();
		cardLayout = new java.awt.CardLayout();

		cardPanel.setLayout(cardLayout);
		// The card names "1" to "6" are the keys that CardLayout.show needs to switch panels, so
		// renaming one means changing every caller that shows that card.
		cardPanel.add(panel1, "1");
		cardPanel.add(panel2, "2");
		cardPanel.add(panel3, "3");
		cardPanel.add(panel4, "4");
		cardPanel.add(maintainInvSpecOrderUtils.getPanelServiceCharge(), "5");
		cardPanel.add(panel6, "6");
		
		int line = 1;
        ABSGridBagPanel panelHeader = new ABSGridBagPanel(getDialogInfo());
		panelHeader.addComponent(lblInvoice, line, 1);
		panelHeader.addComponent(txtInvoice, line, 2);

		panelHeader.addAnchoredComponent(lblDate, line, 5, java.awt.GridBagConstraints.EAST);
		panelHeader.addComponent(txtDate, line, 6);
		line += 1;
		panelHeader.addComponent(lblCustomer, line, 1, 1, 1);
		panelHeader.addFilledComponent(txtCustomer, line, 2, 6, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
		line += 1;
		panelHeader.addComponent(lblClient, line, 1, 1, 1);
		panelHeader.addFilledComponent(txtClient, line, 2, 6, 1,
				java.awt.GridBagConstraints.HORIZONTAL);

		ABSGridBagPanel panelDetails = jbInitPanelDetails();

		javax.swing.JPanel panelNorthDetails = new javax.swing.JPanel();
		panelNorthDetails.setLayout(new java.awt.BorderLayout());
		// Placing the details in the North region of a BorderLayout keeps them at their preferred
		// height instead of stretching them to fill the tab.
		panelNorthDetails.add(panelDetails, "North");


		ABSGridBagPanel remarkPanel = new ABSGridBagPanel(getDialogInfo());
		line = 1;
		remarkPanel.addFilledComponent(titleInvoiceLineRemark, line++, 1, 2, 1,
				java.awt.GridBagConstraints.HORIZONTAL);
		// The remark area spans two columns and two rows below the title.
		remarkPanel.addFilledComponent(txtRemark, line++, 1, 2, 2, 1);

		javax.swing.JPanel panelNorthRemarks = new javax.swing.JPanel();
		panelNorthRemarks.setLayout(new java.awt.BorderLayout());
		panelNorthRemarks.add(remarkPanel, "Center");

		mainPanel = new javax.swing.JTabbedPane();
		
		mainPanel.addTab(res.getString("tabLineDetails"), panelNorthDetails);
		
		mainPanel.addTab(res.getString("txtRemark"), panelNorthRemarks);
		// nrOfTabs counts the line details and remark tabs, plus the currency tab when one is
		// added. The US tax details tab added afterwards is not counted.
		nrOfTabs = 2;
		

		if (hasInvoiceCurrency) {

			// create a panel with a border layout
			javax.swing.JPanel foreignCurrenciesPanel = new javax.swing.JPanel();
			foreignCurrenciesPanel.setLayout(new java.awt.BorderLayout());
			// foreignCurrenciesTable must already exist here when the INVOICECURRENCY module is
			// licensed.
			foreignCurrenciesPanel.add(this.foreignCurrenciesTable, "Center");
			// add the panel as an extra tab
			mainPanel.addTab(res.getString("tabForeignCurrencies"), foreignCurrenciesPanel);
			// The foreign currencies tab always comes right after the two fixed tabs, so its index
			// is 2 when present.
			nrOfTabs = nrOfTabs + 1;
		}
		
		// Runs after the currency tab so that the tax details tab, when visible, is always the
		// last tab.
		initializeUSTaxDetailsTab();
		

		this.setLayout(new java.awt.BorderLayout());
		this.add(panelHeader, "North");
		this.add(mainPanel, "Center");

	}
	
	
	// adds the US tax details tab when it is visible
	private void initializeUSTaxDetailsTab() {
		
		// isTaxDetailsVisible is not set in this method, so it must be set before jbInit for the
		// tab to appear.
		if(isTaxDetailsVisible) {
	
			// create a panel with a border layout
			javax.swing.JPanel taxDetailsPanel = new javax.swing.JPanel();
			taxDetailsPanel.setLayout(new java.awt.BorderLayout());
			taxDetailsPanel.add(this.taxDetailsTable, "Center");
			// add the panel as an extra tab
			mainPanel.addTab(res.getString("titleTaxDetails"), taxDetailsPanel);
		}
	}
}
