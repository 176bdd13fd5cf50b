package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JInvoiceLine extends JABSPresentationObject {

	private transient ABSResourceBundle res;
	private JLabel lblPercentage;
	private JLabel lblInvoiceLineType;
	private InvoiceLineTypeComboBox cmbInvoiceLineType;
	private JLabel lblQtyWght;
	private JABSRealTextField txtQtyWght;
	private JLabel lblFrequency;
	private JABSRealTextField txtFrequency;
	private JLabel lblPrice;
	private JABSRealTextField txtPrice;
	private JLabel lblDiscount;
	private JABSRealTextField txtDiscount;
	private JLabel lblAmount;
	private JABSRealRedisplayField txtAmount;
	private JLabel lblTax;
	private JABSRealRedisplayField txtTax;
	private JLabel lblCoefficient;
	private JABSRealRedisplayField txtCoefficient;
	private JLabel lblProduct;
	private JABSProductSearchField srfProduct;
	private ProductComboBox cmbProduct;
	private JLabel lblSizeDefinition;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private JLabel lblFinishingMethod;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JLabel lblWearerEmployment;
	private WearerEmploymentComboBox cmbWearerEmployment;
	private ABSRBBtnGroup rbBtnFilterPLPC;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private ABSRBBtnGroup btnFilterWCPC;
	private JABSStringTextField txtMiscellaneousDescription;
	private JLabel lblTaxGroup;
	private TaxGroupComboBox cmbTaxGroup;
	private JLabel lblTurnoverGroup;
	private TurnoverGroupComboBox cmbTurnoverGroup;
	private JLabel lblCostCenter;
	private CostCenterComboBox cmbCostCenter;
	private JABSStringTextField txtEmblemDescription;
	private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;
	private ReasonCodeComboBox cmbReasonCode;
	private JPanel cardPanel;
	private CardLayout cardLayout;

	private InvoiceLineType ilt;
	protected boolean isSettlementActive;
	@SystemSettingValue(settingCode = "USETURNOVERGROUP")
	protected boolean isUseTurnoverGroup;
	protected JButton btnCostReport;
	protected JButton btnDeliveryHistory;
	protected transient List<TaxGroup> initialTaxGroupCollection;
	protected boolean filterPLPC;
	protected boolean filterWCPC;
	protected boolean isAddMode;
	protected boolean isDuplicateMode;
	private JLabel lblBillingAdjReason;
	private ReasonCodeComboBox cmbBillingAdjReason;
	
	protected int lineType;
	private boolean isCustomerTaxable;
	@LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
	private boolean hasContractPo;
	@LicenseModuleAvailable(module = ABSModules.IMAGECARE)
	private boolean hasImageCareModule;
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;
	private JLabel lblCustomerGarmentInsurance;
	private JABSRedisplayField txtCustomerGarmentInsurance;
	
	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
	@LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
	private boolean hasVERTEXTAX;
	
	private JLabel lblOveruseInvoiceLineSubType;
	private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;

	/**
	 * Builds the detail grid row by row; cost center, discount and turnover group rows are
	 * included only when their settings allow, so later row numbers shift with those flags.
	 */
	protected ABSGridBagPanel jbInitPanelDetails() {
		ABSGridBagPanel panelDetails = new ABSGridBagPanel(getDialogInfo());
		int line = 1;
		if (!isSettlementActive) {
			panelDetails.addComponent(lblCostCenter, line, 1);
			panelDetails.addFilledComponent(cmbCostCenter, line, 2, 7, 1, 2);
			line++;
		}
		panelDetails.addComponent(lblInvoiceLineType, line, 1);
		panelDetails.addFilledComponent(cmbInvoiceLineType, line, 2, 7, 1, 2);
		line++;
		// The card panel spans two grid rows, which is why the line counter is advanced twice
		// after it.
		panelDetails.addComponent(cardPanel, line, 1, 8, 2, 17, 1, new Insets(0, 0, 0, 0));
		line++;
		line++;
		panelDetails.addComponent(lblTaxGroup, line, 1);
		panelDetails.addFilledComponent(cmbTaxGroup, line, 2, 6, 1, 2);
		line++;
		if (isUseTurnoverGroup) {
			panelDetails.addComponent(lblTurnoverGroup, line, 1);
			panelDetails.addFilledComponent(cmbTurnoverGroup, line, 2, 5, 1, 2);
			line++;
		}
		// An empty row is left before the business unit controls, which the helper places at the
		// given line.
		line++;
		maintainInvSpecOrderUtils.jbInitBusinessUnit(line, panelDetails);
		line++;
		line++;
		panelDetails.addComponent(lblWearerEmployment, line, 1);
		panelDetails.addFilledComponent(cmbWearerEmployment, line, 2, 6, 1, 2);
		line++;
		int idx = 2;
		panelDetails.addComponent(lblQtyWght, line, idx++);
		panelDetails.addComponent(lblFrequency, line, idx++);
		panelDetails.addComponent(lblPrice, line, idx++);
		// Label columns start at 2 and advance one per control, so the header row must add exactly
		// as many cells as the field row below it.
		if (!isSettlementActive) {
			// Settlement mode adds the discount label plus an extra skipped column, so with the
			// lblPercentage cell the label row and the field row stay aligned under the same
			// columns.
			panelDetails.addComponent(lblDiscount, line, idx++);
			idx++;
		}
		panelDetails.addComponent(lblCoefficient, line, idx++);

		panelDetails.addComponent(lblAmount, line, idx++);
		// The tax column is added only when the VERTEXTAX module is licensed, and it is always the
		// last column of the row.
		if (hasVERTEXTAX)
			panelDetails.addComponent(lblTax, line, idx);
		
		line++;
		idx = 2;
		panelDetails.addComponent(txtQtyWght, line, idx++);
		panelDetails.addComponent(txtFrequency, line, idx++);
		panelDetails.addComponent(txtPrice, line, idx++);
		// Discount and its percentage label take two columns here, matching the two increments in
		// the label row above.
		if (!isSettlementActive) {
			panelDetails.addComponent(txtDiscount, line, idx++);
			panelDetails.addComponent(lblPercentage, line, idx++);
		}
		panelDetails.addComponent(txtCoefficient, line, idx++);
		panelDetails.addComponent(txtAmount, line, idx++);
		if (hasVERTEXTAX)
			panelDetails.addComponent(txtTax, line, idx);
		line++;

		panelDetails.addComponent(btnDeliveryHistory, line, 3, 4, 1, 13, 1);
		panelDetails.addComponent(btnCostReport, line, 6, 3, 1, 13, 1);
		line++;

		panelDetails.addComponent(lblBillingAdjReason, line, 1, 1, 1);
		panelDetails.addFilledComponent(cmbBillingAdjReason, line, 2, 7, 1, 2);
		
		return panelDetails;
	}

	/**
	 * Shows or hides every product-related control and makes each required only while it is shown,
	 * so hidden controls never block validation.
	 */
	private void showHideProductControls(boolean showOrHide) {
		cmbProduct.setVisible(showOrHide);
		cmbProduct.setNotNull(showOrHide);
		srfProduct.setVisible(showOrHide);
		lblProduct.setVisible(showOrHide);
		srfProduct.setNotNull(showOrHide);
		lblSizeDefinition.setVisible(showOrHide);
		cmbSizeDefinition.setVisible(showOrHide);
		cmbSizeDefinition.setNotNull(showOrHide);
		lblFinishingMethod.setVisible(showOrHide);
		cmbFinishingMethod.setVisible(showOrHide);
		cmbFinishingMethod.setNotNull(showOrHide);
		// The overuse sub-type controls exist only with budget protection, so they are touched
		// only when that module is licensed.
		if(hasBudgetProtection) {
			lblOveruseInvoiceLineSubType.setVisible(showOrHide);
			cmbOveruseInvoiceLineSubType.setVisible(showOrHide);
			cmbOveruseInvoiceLineSubType.setNotNull(showOrHide);
		}
	}

	/**
	 * Overuse lines show product controls only when the image care or budget protection module is
	 * licensed; otherwise the garment insurance field is shown in their place.
	 */
	private void clearForOveruseLine() {
		rbBtnFilterPLPC.setVisible(false);
		rbBtnFilterPLPC.setSelectedValue(0);
		lblCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
		txtCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
		showHideProductControls(hasImageCareModule || hasBudgetProtection);
	}

	/**
	 * Resets every control to the defaults for the current line type before the type-specific show
	 * method runs. It must run first, because the later methods only switch on what they need.
	 */
	private void clearAndHideControls(PersistentObject po) {
		lblPrice.setText(res.getString("lblPrice_Text"));
		// The product list filter radio group is hidden for line types 36 and 37.
		rbBtnFilterPLPC.setVisible(lineType != 36 && lineType != 37);
		cmbWearerEmployment.setVisible(false);
		lblWearerEmployment.setVisible(false);
		lblCustomerGarmentInsurance.setVisible(false);
		txtCustomerGarmentInsurance.setVisible(false);
		maintainInvSpecOrderUtils.getCmbSpecialCharge().setNotNull(false);
		showHideProductControls(lineType != 36);
		txtMiscellaneousDescription.clearField();
		setVisibilityForCoefficient(false);
		

		setVisibilityForOveruseInvoiceLineSubType(false);
		
		// Only line types 15 and 16 use the business unit and tax group controls; every other type
		// hides them and clears their required flags.
		if (lineType != 15 && lineType != 16) {
			txtMiscellaneousDescription.setNotNull(false);
			cmbTaxGroup.setNotNull(false);
			if (isUseTurnoverGroup)
				cmbTurnoverGroup.setNotNull(true);
			maintainInvSpecOrderUtils.getLblBusinessUnit().setVisible(false);
			maintainInvSpecOrderUtils.getCmbBusinessUnit().setVisible(false);
			maintainInvSpecOrderUtils.getCmbBusinessUnit().setNotNull(false);
			lblTaxGroup.setVisible(false);
			cmbTaxGroup.setVisible(false);
			cmbTaxGroup.setEnabled(false);
		} else {
			if (lineType == 16) 
				txtMiscellaneousDescription.setNotNull(false);
			maintainInvSpecOrderUtils.getLblBusinessUnit().setVisible(true);
			maintainInvSpecOrderUtils.getCmbBusinessUnit().setVisible(true);
			lblTaxGroup.setVisible(true);
			cmbTaxGroup.setVisible(true);
		}
		if (lineType != 3 && lineType != 4)
			cmbWeighingCategory.setNotNull(false);
		// Product, size and finishing method are cleared as required for every type outside this
		// list, and the list's own show method sets them again.
		if (lineType != 2 
				&& lineType != 1 
				&& lineType != 11 
				&& lineType != 5
				&& lineType != 7 
				&& lineType != 9 
				&& lineType != 35) {
			srfProduct.setNotNull(false);
			cmbProduct.setNotNull(false);
			cmbSizeDefinition.setNotNull(false);
			cmbFinishingMethod.setNotNull(false);
		}
		// Runs after the general product reset so the overuse rules for product visibility win.
		if (lineType == 11)
			clearForOveruseLine();
		if (lineType != 12) {
			txtEmblemDescription.setNotNull(false);
			cmbInvoiceLineSubType.setNotNull(false);
		}
		if (lineType == 2  
				|| lineType == 1 
				|| lineType == 6 
				|| lineType == 9 
				|| lineType == 10 
				|| lineType == 12) {
			cmbWearerEmployment.setVisible(true);
			lblWearerEmployment.setVisible(true);
			refreshCmbWearerEmployment();
			// Emblem lines show wearer employment but no product controls.
			if (lineType == 12)
				showHideProductControls(false);
		}
		if (lineType == 5 && isUseTurnoverGroup) {
            if (po instanceof InvoiceLineVarious) {
                lblTurnoverGroup.setVisible(false);
                cmbTurnoverGroup.setVisible(false);
                cmbTurnoverGroup.setNotNull(false);
            }
        }
        if (lineType == 35)
            refreshForInvoiceLineTypeService();
        
        if (lineType == 36) {
			// Type 36 shows card 1 while its product controls were hidden above.
			cardLayout.show(cardPanel, "1");
			cardPanel.setPreferredSize(null);
			}
	}
	
	private void setVisibilityForOveruseInvoiceLineSubType(boolean isVisible) {
		if(hasBudgetProtection) {
			lblOveruseInvoiceLineSubType.setVisible(isVisible);
			cmbOveruseInvoiceLineSubType.setVisible(isVisible);
			cmbOveruseInvoiceLineSubType.setNotNull(isVisible);
		}
	}

	private void showControlsMiscellaneous() {
		txtMiscellaneousDescription.setNotNull(true);
		// The tax group is required only when adding or duplicating and there are initial tax
		// groups to choose from.
		cmbTaxGroup.setNotNull((isAddMode || isDuplicateMode) && initialTaxGroupCollection != null && !initialTaxGroupCollection.isEmpty());
		if (isUseTurnoverGroup) {
			lblTurnoverGroup.setVisible(true);
			cmbTurnoverGroup.setVisible(true);
			cmbTurnoverGroup.setSelectedItem(null);
			cmbTurnoverGroup.setNotNull(true);
			cmbTurnoverGroup.setEnabled(isAddMode || isDuplicateMode);
		}
		((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
		// Loading the initial tax groups into the model must come before this line, because the
		// enabled check reads the combo's item count.
		cmbTaxGroup.setEnabled((isAddMode||isDuplicateMode) && (cmbTaxGroup.hasTaxDefinitionEU() || (!cmbTaxGroup.hasTaxDefinitionEU() && cmbTaxGroup.getItemCount() > 0)));
		if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
			cmbTurnoverGroup.setSelectedItem(ilt.getTurnoverGroup());
		lblQtyWght.setText(res.getString("lblQtyWght_Text"));
		txtQtyWght.setNoOfChars(8);
		txtQtyWght.setFractionDigits(0);
		txtMiscellaneousDescription.requestFocus();
		// Only type 15 lets the user edit the description; type 16 shows it read-only.
		txtMiscellaneousDescription.setEnabled(lineType == 15);
	}
	
	/**
	 * Rebuilds the form for the current line type, first clearing everything and then showing one
	 * card. The order of the branches matters: type 5 on an InvoiceLineVarious is caught before
	 * the general list that also holds type 5.
	 */
	private void showControls(boolean refreshCostCenter, PersistentObject po) {
		clearAndHideControls(po);
		Customer customer = ((InvoiceHeader) getParentObject()).getCustomer();
		// The taxable flag is stored here because the miscellaneous and special handlers read it
		// further down.
		isCustomerTaxable = customer.isTaxable();
		int invoiceFrequency = ((InvoiceHeader) getParentObject()).getInvoiceFrequency()
				.getInvoiceFrequencyNumber();
		if (refreshCostCenter)
			refreshCostCenterInfo(customer);
		refreshTurnoverGroup();
		if (hasContractPo)
			setVisibilityOfContractPurchaseOrderInfo(customer);
		if (lineType == 3 || lineType == 4) {
			showControlsForSoilWeightOrCleanWeight();
		} else if (lineType == 15) {
			showControlsForMiscellaneous();
		} else if (lineType == 5 && po instanceof InvoiceLineVarious) {
            showControlsForSales();
		} else if (lineType == 11) {
			showControlsForOveruse();
		} else if (lineType == 1 || lineType == 2 || lineType == 5
				|| lineType == 7 || lineType == 9 || lineType == 22 || lineType == 26
		            || lineType == 30 || lineType == 6 || lineType == 8 || lineType == 10 || lineType == 35) {
            showControlsForRentWashSalesReplacementLossLeaseResidentialWashClientRentRepairAutoReplacementOrRemainingValue();
		} else if (lineType == 19 || lineType == 20 || lineType == 21 || lineType == 23
		        || lineType == 24 || lineType == 25 || lineType == 32) {
            showControlsForEmblemRentLockerRentLockerServiceStockChargeLostCustResvalChargeLostRevenueChargeOrDownPayment();
		} else if (lineType == 16) {
            showControlsForSpecial();
		} else if (lineType == 12) {
            showControlsForEmblem();
		}
        // The coefficient is shown only for type 1 lines when the header's invoice frequency
        // number is 112.
        if (lineType == 1 && invoiceFrequency == 112)
            setVisibilityForCoefficient(true);
        // The layout is validated and repainted after visibility changes so that hidden rows
        // collapse.
        validate();
        repaint();
    }

    private void showControlsForEmblemRentLockerRentLockerServiceStockChargeLostCustResvalChargeLostRevenueChargeOrDownPayment() {
        cardLayout.show(cardPanel, "4");
        cardPanel.setPreferredSize(null);
    }

    private void showControlsForRentWashSalesReplacementLossLeaseResidentialWashClientRentRepairAutoReplacementOrRemainingValue() {
        cardLayout.show(cardPanel, "1");
        cardPanel.setPreferredSize(null);
        // Exactly one product input is required when adding: the combo box when the list filter is
        // on, the search field otherwise.
        srfProduct.setNotNull(!filterPLPC && isAddMode);
		cmbProduct.setNotNull(filterPLPC && isAddMode);
        cmbSizeDefinition.setNotNull(isAddMode);
        cmbFinishingMethod.setNotNull(isAddMode);
        lblQtyWght.setText(res.getString("lblQtyWght_Text"));
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setFractionDigits(0);
        // Value 0 of the radio group means the filter is on, and 1 means it is off.
        rbBtnFilterPLPC.setSelectedValue(filterPLPC ? 0 : 1);
    }

    private void showControlsForSales() {
        cardLayout.show(cardPanel, "3");
    }

	private void showControlsForMiscellaneous() {
		showControlsForSales();
		// Card 3 is given a fixed height of 30 at the description field's width, where the other
		// cards reset their size to null.
		cardPanel.setPreferredSize(new Dimension(txtMiscellaneousDescription.getWidth(), 30));
		showControlsMiscellaneous();
		// For a non-taxable customer the tax group is disabled, and its required text is set to an
		// empty string.
		if (!isCustomerTaxable) {
			cmbTaxGroup.setEnabled(false);
			cmbTaxGroup.setNotNullText("");
		}
	}

	private void showControlsForSpecial() {
		cardLayout.show(cardPanel, "5");
		cardPanel.setPreferredSize(null);
		lblCostCenter.setVisible(!isSettlementActive);
		cmbCostCenter.setVisible(!isSettlementActive);
		maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(true);
		maintainInvSpecOrderUtils.getRbSpecialChargeType().setVisible(true);
		maintainInvSpecOrderUtils.getCmbSpecialCharge().setNotNull(true);
		if (isUseTurnoverGroup) {
			lblTurnoverGroup.setVisible(true);
			cmbTurnoverGroup.setVisible(true);
			cmbTurnoverGroup.setNotNull(true);
			cmbTurnoverGroup.setEnabled(isAddMode || isDuplicateMode);
		}
		// When adding or duplicating, a special line starts with no turnover group, whereas
		// miscellaneous lines take the line type's turnover group.
		if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
			cmbTurnoverGroup.setSelectedItem(null);
		if (!isCustomerTaxable) {
			cmbTaxGroup.setEnabled(false);
			cmbTaxGroup.setNotNullText("");
		}
	}

	private void showControlsForEmblem() {
		cardLayout.show(cardPanel, "6");
		txtEmblemDescription.setNotNull(true);
		txtEmblemDescription.setEnabled(isAddMode || isDuplicateMode);
		cmbReasonCode.setSelectedItem(null);
		cmbInvoiceLineSubType.setNotNull(true);
		cmbInvoiceLineSubType.requestFocus();
	}

	private void setVisibilityForCoefficient(boolean visible) {
		lblCoefficient.setVisible(visible);
		txtCoefficient.setVisible(visible);
	}
	
	private void showControlsForOveruse() {
		cardLayout.show(cardPanel, "1");
		cardPanel.setPreferredSize(null);
		// Product inputs are required only when adding and when the image care or budget
		// protection module supplies product data.
		srfProduct.setNotNull(!filterPLPC && isAddMode && (hasImageCareModule || hasBudgetProtection));
		cmbProduct.setNotNull(filterPLPC && isAddMode && (hasImageCareModule || hasBudgetProtection));
		cmbSizeDefinition.setNotNull(isAddMode && (hasImageCareModule || hasBudgetProtection));
		cmbFinishingMethod.setNotNull(isAddMode && (hasImageCareModule || hasBudgetProtection));
		lblQtyWght.setText(res.getString("lblQtyWght_Text"));
		txtQtyWght.setNoOfChars(8);
		txtQtyWght.setFractionDigits(0);
		rbBtnFilterPLPC.setSelectedValue(filterPLPC ? 0 : 1);
		if(hasBudgetProtection) {
			lblOveruseInvoiceLineSubType.setVisible(true);
			cmbOveruseInvoiceLineSubType.setVisible(true);
			cmbOveruseInvoiceLineSubType.setNotNull(isAddMode);
		}
	}
	
	private void showControlsForSoilWeightOrCleanWeight() {
		cardLayout.show(cardPanel, "2");
		cardPanel.setPreferredSize(null);
		// The weighing category can be edited and is required only when adding or duplicating.
		cmbWeighingCategory.setEnabled(isAddMode || isDuplicateMode);
		cmbWeighingCategory.setNotNull(isAddMode || isDuplicateMode);
		lblQtyWght.setText(res.getString(" lblQtyWght_Text"));
		// Weights allow 10 characters with 2 decimals, where quantities allow 8 characters and
		// whole numbers.
		txtQtyWght.setNoOfChars(10);
		txtQtyWght.setFractionDigits(2);
		btnFilterWCPC.setSelectedValue(filterWCPC ? 0 : 1);
		// Applies the current filter choice to the weighing category list before focus moves to
		// it.
		wcpcFilterSelected();
		cmbWeighingCategory.requestFocus();
	}
}
