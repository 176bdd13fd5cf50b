package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JLabel;

public class JInvoiceLine extends JABSPresentationObject {

	private InvoiceLineTypeComboBox cmbInvoiceLineType;
	private JABSRealTextField txtQtyWght;
	private JLabel lblFrequency;
	private JABSRealTextField txtFrequency;
	private JABSRealTextField txtPrice;
	private JABSRealRedisplayField txtTax;
	private JABSProductSearchField srfProduct;
	private ProductComboBox cmbProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private WearerEmploymentComboBox cmbWearerEmployment;
	private ABSRBBtnGroup rbBtnFilterPLPC;
	private WeighingCategoryComboBox cmbWeighingCategory;
	private ABSRBBtnGroup btnFilterWCPC;
	private TaxGroupComboBox cmbTaxGroup;
	private TurnoverGroupComboBox cmbTurnoverGroup;
	private JLabel lblCostCenter;
	private CostCenterComboBox cmbCostCenter;
	private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;

	private InvoiceLineType ilt;
	private ProductListPerCustomer plpc = null;

	@SystemSettingValue(settingCode = "USETURNOVERGROUP")
	protected boolean isUseTurnoverGroup;
	protected boolean isTaxDefinitionEU;
	protected transient List<TaxGroup> initialTaxGroupCollection;
	protected boolean filterPLPC;
	protected boolean filterWCPC;
	protected InvoiceHeader invoiceHeader = null;
	protected boolean isAddMode;
	protected boolean isDuplicateMode;
	protected boolean isAdjust = false;
	protected int lineType;

	private boolean isCustomerTaxable;

	@LicenseModuleAvailable(module = ABSModules.CHARGESPECIALSIZE)
	private boolean hasChargeSpecialSize;

	@LicenseModuleAvailable(module = ABSModules.IMAGECARE)
	private boolean hasImageCareModule;

	@LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
	private boolean hasUniqueItemServiceModule;
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;
	double prevValueChangesPerWeek;

	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;

	private List<ProductListPerCustomer> customerAllPlpcImageCare;
	private List<ProductListPerCustomer> customerAllPlpcSrcMethod;

	private List<BusinessUnit> buProcessFromCustActivities;

	@LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
	private boolean hasVERTEXTAX;

	private double prevQtyValue;
	private double prevPriceValue;

	/*
	 * ItemListener
	 */
	private class InvoiceLineTypeItemListener implements ItemListener {

		private void refreshCmbTaxGroup() {
			if (isCustomerTaxable) {
				cmbTaxGroup.refresh(invoiceHeader.getCustomer().getCountry());
				cmbTaxGroup.setSelectedItem(cmbTaxGroup
						.getDefaultMiscTaxGroup(ilt.getID()));
				initialTaxGroupCollection = ((IABSTableModel) cmbTaxGroup
						.getModel()).getDataArray();

				cmbTaxGroup.setNotNull(initialTaxGroupCollection != null
						&& !initialTaxGroupCollection.isEmpty());
			}
		}

		public void itemStateChanged(ItemEvent e) {

			// Item listeners fire for both the deselection of the old item and the selection of
			// the new one; only the SELECTED event is handled, so the work below runs once per
			// change.
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;

			ilt = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
			if (ilt != null) {
				// A new line type invalidates any customer product chosen for the previous type,
				// so the cached plpc is dropped before the controls are rebuilt.
				plpc = null;

				if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
					cmbTurnoverGroup.setSelectedItem(null);

				maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(
						isAddMode || isDuplicateMode);
				// Frequency is shown only when the header has invoice type 2 and document type 1
				// and the line type is 1; with no header it stays hidden.
				boolean freqVisible = invoiceHeader != null
						&& invoiceHeader.getInvoiceType() == 2
						&& invoiceHeader.getDocumentType() == 1
						&& ilt.getType() == 1;
				lblFrequency.setVisible(freqVisible);
				txtFrequency.setVisible(freqVisible);

				// The cost center controls are only ever made visible here, never hidden again, so
				// they stay shown after switching away from line type 16.
				if (invoiceHeader != null
						&& invoiceHeader.getInvoiceType() == 2
						&& invoiceHeader.getDocumentType() == 1
						&& ilt.getType() == 16) {
					lblCostCenter.setVisible(true);
					cmbCostCenter.setVisible(true);
				}
			}

			// In edit mode the stored line keeps its product and type-specific data; only add and
			// duplicate modes rebuild the controls below.
			if (!isAddMode && !isDuplicateMode)
				return;

			// A cleared selection leaves nothing to filter products by, so the product list is
			// emptied instead of being refreshed.
			if (ilt == null) {
				cmbProduct.removeAllItems();
				return;
			}

			lineType = ilt.getType();
			showControls(false, currentObject);

			if (isAdjust) {
				refreshReasonCodeCombo(null);
			}
			if (ilt.getType() == 15) {
				refreshForInvoiceLineTypeMiscellaneous();

			} else if (ilt.getType() == 16) {
				refreshForInvoiceLineTypeSpecial();

			} else if (ilt.getType() == 12) {
				cmbInvoiceLineSubType
						.refreshForStockroomHandlingEmblem(ABSSettings
								.getCurrentLanguage().getID());

			} else if (ilt.getType() == 35) {
				refreshForInvoiceLineTypeService();
			}
			// The garment insurance type is set only when budget protection is not licensed,
			// checked on the server rather than through the hasBudgetProtection field.
			if (!ProxyAppServer.getInstance().hasModule(
					ABSModules.BUDGETPROTECTION))
				setCustomerGarmentInsuranceType();
		}

		private void refreshForInvoiceLineTypeSpecial() {
			maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(true);
			// A non-null but empty list of customer special charges forces charge type 1 and locks
			// the choice; a null list falls through to type 0 with the buttons left enabled.
			if (maintainInvSpecOrderUtils.getCustomerSpecialCharges() != null
					&& maintainInvSpecOrderUtils.getCustomerSpecialCharges()
							.isEmpty()) {
				maintainInvSpecOrderUtils.getRbSpecialChargeType()
						.setSelectedValue(1);
				maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(
						false);
			} else
				maintainInvSpecOrderUtils.getRbSpecialChargeType()
						.setSelectedValue(0);

			// With EU tax definitions the turnover groups tied to the selected tax group are
			// excluded; -1 is passed when the customer is not taxable or no tax group is selected.
			if (isUseTurnoverGroup && isTaxDefinitionEU) {
				if (isCustomerTaxable && cmbTaxGroup.getSelectedItem() != null)
					cmbTurnoverGroup.refreshExcludingDefinedForTaxes(((TaxGroup) cmbTaxGroup
							.getSelectedItem()).getID());
				else
					cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);

			}

			SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils
					.getCmbSpecialCharge().getSelectedItem();
			// The turnover group follows the selected special charge, overriding the filtered
			// refresh above.
			if (selectedSpecCharge != null)
				cmbTurnoverGroup.setSelectedItem(selectedSpecCharge
						.getTurnoverGroup());
		}

		private void refreshForInvoiceLineTypeMiscellaneous() {

			// Tax groups must be reloaded before the turnover filter below, which reads the
			// selected tax group.
			refreshCmbTaxGroup();

			// An empty business unit list gets the customer's default unit so the combo always has
			// one entry; a null list is passed through unchanged.
			if (buProcessFromCustActivities != null
					&& buProcessFromCustActivities.isEmpty())
				buProcessFromCustActivities.add(invoiceHeader.getCustomer()
						.getDefaultBU());

			((BusinessUnitComboModel) maintainInvSpecOrderUtils
					.getCmbBusinessUnit().getModel())
					.setDataArray(buProcessFromCustActivities);

			if (isUseTurnoverGroup && isTaxDefinitionEU) {
				if (isCustomerTaxable && cmbTaxGroup.getSelectedItem() != null)
					cmbTurnoverGroup.refreshExcludingDefinedForTaxes(((TaxGroup) cmbTaxGroup
							.getSelectedItem()).getID());
				else
					cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);
			}
		}
	}

	/*
	 * ActionListener regarding quantity, price and frequency fields
	 */
	private class PriceFieldsActionListener implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The wait cursor is reset in finally, so an exception in a recalculation cannot leave
			// it stuck.
			setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
			try {
				if (e.getSource() == txtQtyWght || e.getSource() == txtPrice) {
					actionQtyPriceValueChanged();
				}
				if (e.getSource() == txtFrequency) {
					// Frequency lookups hit the server, so they run only when the value differs
					// from the last one handled; any other source recalculates the amount.
					if (prevValueChangesPerWeek != txtFrequency.getValue()) {
						actionFrequencyChanged();
						prevValueChangesPerWeek = txtFrequency.getValue();
					}
				} else {
					calculateAmount();
				}
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			} finally {
				setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
			}
		}

	}
	
	private void actionQtyPriceValueChanged() {
		// With Vertex tax in mode 2, a changed quantity or price makes the shown tax stale; the
		// field is cleared and marked red, then the current values become the new baseline so the
		// reset happens once per change.
		if (hasVERTEXTAX && getMode() == 2 && 
				(prevQtyValue != txtQtyWght.getValue() ||
						prevPriceValue != txtPrice.getValue())) {
			resetTax();
			initPrevQtyPriceValue();
		}
	}

	private void resetTax() {
		txtTax.clearField();
		txtTax.setBackground(ABSStyleProperties.NEW_RED_COLOR);
	}


	protected void actionFrequencyChanged() throws Exception {
		// A blank frequency field is sent as -1; text that is not an integer makes parseInt throw,
		// and the caller reports the error.
		int changesPerWeek = txtFrequency.getText() != null
				&& !"".equals(txtFrequency.getText().trim()) ? Integer
				.parseInt(txtFrequency.getText().trim()) : -1;
		// Only customer products with billing method 1 are priced per frequency.
		if (filterPLPC && plpc != null
				&& plpc.getBillingMethod() == 1) {
			GenericRentPrice grp = null;
			// When special sizes are charged, the price lookup uses a copy with the selected size,
			// so the stored plpc keeps its own size.
			if (hasChargeSpecialSize) {
				ProductListPerCustomer plpcCopy = (ProductListPerCustomer) plpc
						.makeCopy();
				plpcCopy
						.setSizeDefinition((SizeDefinition) cmbSizeDefinition
								.getSelectedItem());
				grp = ProxyAppServer
						.getInstance()
						.getContractMgr(getDialogInfo())
						.findPricePerPLPCAndFrequency(
								plpcCopy,
								ABSDateUtils.fromDateToLong(invoiceHeader
										.getInvoiceDate()), changesPerWeek,
								true);
			} else
				grp = ProxyAppServer
						.getInstance()
						.getContractMgr(getDialogInfo())
						.findPricePerPLPCAndFrequency(
								plpc,
								ABSDateUtils.fromDateToLong(invoiceHeader
										.getInvoiceDate()), changesPerWeek,
								true);
			// The returned record may snap the frequency to the one its price belongs to, for
			// example 3 entered but 2 returned; with no price found, the price is cleared.
			if (grp != null) {
				txtFrequency.setValue(grp.getChangesPerWeek());
				txtPrice.setValue(grp.getPrice());
			} else
				txtPrice.setText("");
		}
	}

	protected void plpcFilterSelected(int invLineType) {
		filterPLPC = rbBtnFilterPLPC.getSelectedValue() == 0;
		srfProduct.setVisible(!filterPLPC);
		cmbProduct.setVisible(filterPLPC);

		// Line type 11 without image care or budget protection gets no product field at all,
		// overriding the visibility set just above.
		if (lineType == 11 && !hasImageCareModule
				&& !hasBudgetProtection) {
			srfProduct.setVisible(false);
			cmbProduct.setVisible(false);
		}

		srfProduct.setNotNull(!filterPLPC);
		// The product combo is required only when the filter buttons are visible and the customer
		// product filter is on.
		cmbProduct.setNotNull(rbBtnFilterPLPC.isVisible() && filterPLPC);

		// The list is cleared first so the condition below sees no selected product and reloads
		// it.
		if (cmbProduct.getItemCount() > 0 && cmbProduct.isVisible())
			cmbProduct.removeAllItems();

		if (filterPLPC && invoiceHeader != null
				&& invoiceHeader.getCustomer() != null
				&& cmbProduct.getSelectedItem() == null
				&& cmbInvoiceLineType.getSelectedItem() != null) {

			cmbSizeDefinition.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			cmbWearerEmployment.removeAllItems();

			// The allowed merchandise types are taken from the line type before the refresh; type
			// 30 ignores them and loads residential rent products for the invoice date.
			ArrayList<Integer> allowedMerchandizeTypes = maintainInvSpecOrderUtils
					.putAllowedMerchandizeTypes(invLineType);
			if (invLineType == 30) {
				cmbProduct.refreshResidentialRentProducts(invoiceHeader
						.getCustomer().getID(), invoiceHeader.getInvoiceDate());
			} else
				cmbProduct
						.refreshFastForProducts(invoiceHeader.getCustomer()
								.getID(), allowedMerchandizeTypes);

			// Each of the following steps narrows the list the refresh loaded, so this order must
			// be kept; type 1 in add mode finally replaces the list completely.
			if (invLineType == 35
					&& hasUniqueItemServiceModule) {
				List<Product> serviceProducts = ((POCodeMLDescriptionTableModel) cmbProduct
						.getModel()).getDataArray();
				serviceProducts = serviceProducts
						.stream()
						.filter(currentProd -> (currentProd
								.getUniqueItemService() != null)
								&& currentProd.getUniqueItemService().getType() == 1)
						.collect(Collectors.toList());
				((POCodeMLDescriptionTableModel) cmbProduct.getModel())
						.setDataArray(serviceProducts);
			}
			if (invLineType == 11
					&& (hasImageCareModule || hasBudgetProtection)) {
				List<ProductListPerCustomer> customerAllPlpcBudgetProtection = new ArrayList<>();
				// A server error is only reported and the empty list is kept, so the combo is left
				// with no budget protection products.
				if (hasBudgetProtection) {
					try {
						customerAllPlpcBudgetProtection = ProxyAppServer
								.getInstance()
								.getProductMgr(
										getDialogInfo())
								.getActivePLPCWithBudgetProtectionForCustomer(
										invoiceHeader.getCustomer().getID());
					} catch (ServerArchipelException e) {
						ExceptionHandler.handle(e);
					}
				}

				List<Product> imageCareOrBpProducts = maintainInvSpecOrderUtils
						.filterProducts(
								hasImageCareModule ? customerAllPlpcImageCare
										: customerAllPlpcBudgetProtection,
								((POCodeMLDescriptionTableModel) cmbProduct
										.getModel()).getDataArray());
				((POCodeMLDescriptionTableModel) cmbProduct.getModel())
						.setDataArray(imageCareOrBpProducts);
			}

			if (invLineType == 8) {
				List<Product> srcProducts = maintainInvSpecOrderUtils
						.filterProducts(
								customerAllPlpcSrcMethod,
								((POCodeMLDescriptionTableModel) cmbProduct
										.getModel()).getDataArray());
				((POCodeMLDescriptionTableModel) cmbProduct.getModel())
						.setDataArray(srcProducts);
			}
			if (invLineType == 1 && isAddMode) {
				cmbProduct
						.refreshProductForRENTBM1CPWMAX(invoiceHeader
								.getCustomer().getID());
			}
		}

		if (!filterPLPC) {

			setAllowedTypesOfMerchandize(invLineType);

			srfProduct
					.setFilterForServiceItems(invLineType == 35);

			cmbSizeDefinition.removeAllItems();
			cmbFinishingMethod.removeAllItems();
			cmbWearerEmployment.removeAllItems();
		}
	}

	private void setAllowedTypesOfMerchandize(int invLineType) {
		// Each line type maps to the merchandise type codes the search field accepts; any unlisted
		// type allows 1, 3 and 2.
		if (invLineType == 30
				|| invLineType == 35) {
			srfProduct
					.setAllowedTypesOfMerchandize(1);
		} else if (invLineType == 26) {
			srfProduct
					.setAllowedTypesOfMerchandize(5);
		} else if (invLineType == 6) {
			srfProduct
					.setAllowedTypesOfMerchandize(2);
		} else if (invLineType == 1
				|| invLineType == 7
				|| invLineType == 8
				|| invLineType == 9
				|| invLineType == 10
				|| invLineType == 11) {
			srfProduct
					.setAllowedTypesOfMerchandize(1, 2);
		} else if (invLineType == 2
				|| invLineType == 5
				|| invLineType == 12) {
			srfProduct
					.setAllowedTypesOfMerchandize(1, 3, 2, 4);
		} else {
			srfProduct
					.setAllowedTypesOfMerchandize(1, 3, 2);
		}
	}
	
	protected void wcpcFilterSelected() {
		filterWCPC = btnFilterWCPC.getSelectedValue() == 0;
		// The selection is saved before the refresh and restored after it, so it survives the
		// reload when the new list still contains it.
		WeighingCategory wCat = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
		if (filterWCPC && ilt != null)
			cmbWeighingCategory.refresh(
					invoiceHeader.getCustomer().getID(),
					ilt.getType() == 4,
					ilt.getType() == 3);
		else
			cmbWeighingCategory.refresh();
		cmbWeighingCategory.setSelectedItem(wCat);

	}

}
