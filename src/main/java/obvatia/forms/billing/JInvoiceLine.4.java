package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.exceptions.NoDataFoundException;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.util.List;

public class JInvoiceLine extends JABSPresentationObject {
	private transient ABSResourceBundle res;

	/** Whether the net price is stored on the invoice. */
	@SystemSettingValue(settingCode = "NETPRICEONINVOICE")
	protected boolean isNETPRICEONINVOICE;

	/** The quantity / weight text field. */
	private JABSRealTextField txtQtyWght;

	/** The price text field. */
	private JABSRealTextField txtPrice;

	/** The discount text field. */
	private JABSRealTextField txtDiscount;

	/** The product search field. */
	private JABSProductSearchField srfProduct;

	/** The product combo box. */
	private ProductComboBox cmbProduct;

	/** The size definition combo box. */
	private SizeDefinitionComboBox cmbSizeDefinition;

	/** The finishing method combo box. */
	private FinishingMethodComboBox cmbFinishingMethod;

	/** The contract purchase order combo box. */
	private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;

	private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;

	/** The wearer employment combo box. */
	private WearerEmploymentComboBox cmbWearerEmployment;

	/** The weighing category combo box. */
	private WeighingCategoryComboBox cmbWeighingCategory;

	/** The miscellaneous description text field. */
	private JABSStringTextField txtMiscellaneousDescription;

	/** The tax group combo box. */
	private TaxGroupComboBox cmbTaxGroup;

	/** The turnover group combo box. */
	private TurnoverGroupComboBox cmbTurnoverGroup;

	/** The cost center combo box. */
	private CostCenterComboBox cmbCostCenter;

	/** The emblem description text field. */
	private JABSStringTextField txtEmblemDescription;

	private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;

	/** The invoice line type. */
	private InvoiceLineType ilt;

	/** The invoice line product. */
	private InvoiceLineProduct invoiceLineProduct;

	/** The invoice line Various. */
	private InvoiceLineVarious invoiceLineVarious;

	/** The product list per customer. */
	private ProductListPerCustomer plpc = null;

	/** Whether settlement is active. */
	protected boolean isSettlementActive;

	/** Whether turnover groups are used. */
	@SystemSettingValue(settingCode = "USETURNOVERGROUP")
	protected boolean isUseTurnoverGroup;

	/** The amount. */
	protected double amount;

	/** The filter plpc. */
	protected boolean filterPLPC;

	/** The invoice header. */
	protected InvoiceHeader invoiceHeader = null;

	/** The is add mode. */
	protected boolean isAddMode;

	protected boolean isDuplicateMode;

	/** The cmb billing adj reason. */
	private ReasonCodeComboBox cmbBillingAdjReason;

	/** The txt remark. */
	private JABSTextArea txtRemark;

	/** The is adjust. */
	protected boolean isAdjust = false;

	/** The line type. */
	protected int lineType;

	/** The price factor. */
	protected int priceFactor;

	/** Whether the line belongs to a PWB client invoice. */
	protected boolean forPWBClientInvoice;

	/** Whether the contract PO module is licensed. */
	@LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
	private boolean hasContractPo;

	/** Whether the budget protection module is licensed. */
	@LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
	private boolean hasBudgetProtection;

	/** Helper for the special order related fields. */
	private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;

	/** The overuse invoice line sub type combo box. */
	private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;

	/**
	 * Check to determine if the customer is a residential one.
	 * 
	 * @param customer
	 *            Customer
	 * @return boolean
	 */
	protected boolean isResidentialCustomer(Customer customer) {
		// With no customer, the customer is treated as not residential and no server call is made.
		if (customer == null) {
			return false;
		}
		try {
			return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).isResidentialCustomer(customer.getID());
		} catch (Exception e) {
			ExceptionHandler.handle(e);
			return false;
		}
	}

	/**
	 * Gets the residential settings for customer.
	 * 
	 * @param c
	 *            the customer
	 * @return the residential settings for customer
	 */
	private CustomerResidentialSettings getResidentialSettingsForCustomer(Customer c) {
		CustomerResidentialSettings crs = null;
		try {
			crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(c.getID());
		} catch (NoDataFoundException ndfe) {
			ExceptionHandler.handleWithLogOnly(ndfe, "NoDataFoundException in getResidentialSettingsForCustomer()");
		} catch (Exception thr) {
			ExceptionHandler.handleWithDialog(thr, res.getString("msgError"));
		}
		return crs;
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		InvoiceLine invoiceLine = (InvoiceLine) po;
		invoiceHeader = (InvoiceHeader) getParentObject();

		// Without a line or a chosen line type nothing can be mapped, so the screen values are not
		// copied and the object is left unchanged.
		if (invoiceLine == null || ilt == null) {
			return;
		}

		// Mode 1 is add and mode 4 is duplicate. These flags decide below whether a new line
		// object is built.
		isAddMode = (getMode() == 1);
		isDuplicateMode = (getMode() == 4);

		// A line already flagged for insert keeps 'I'; any other line is flagged for update.
		if (invoiceLine.getDbFlag() != 'I') {
			invoiceLine.setDbFlag('U');
		}
		invoiceLine.setInvoiceHeader(invoiceHeader);

		invoiceLine.setPrice(txtPrice.getValue());
		invoiceLine.setDiscountPercentage(txtDiscount.getValue());

		if (isAdjust) {
			invoiceLine.setAdjustmentBilledQty(txtQtyWght.getValue());
			invoiceLine.setAdjustmentAmount(amount);
		} else {
			invoiceLine.setBilledQty(txtQtyWght.getValue());
			invoiceLine.setAmount(amount);
		}

		if (hasContractPo && ilt.isIncludePOCheck()) {
			invoiceLine.setContractPO((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem());
			invoiceLine.setContractPOLine((ContractPurchaseOrderLine) cmbContractPurchaseOrderLine.getSelectedItem());
		}
		invoiceLine.setInvoiceLineType(ilt);
		invoiceLine.setSubjectToMinimum(ilt.isIncludeInMinimumCalc());
		invoiceLine.setRemark(txtRemark.getText());

		if (ilt.getType() == 15 || ilt.getType() == 16) {
			invoiceLine.setTaxGroup((TaxGroup) cmbTaxGroup.getSelectedItem());
			invoiceLine
					.setProcessingBusinessUnit((BusinessUnit) maintainInvSpecOrderUtils.getCmbBusinessUnit().getSelectedItem());
			if (isUseTurnoverGroup) {
				invoiceLine.setTurnoverGroup((TurnoverGroup) cmbTurnoverGroup.getSelectedItem());
			}
		}
		if (ilt.getType() == 15) {
			invoiceLine.setDescription(txtMiscellaneousDescription.getText());
		}

		// The cost center applies only to a line that is not on a PWB client invoice, not in
		// settlement and not on invoice type 5. The same rule is used again for the various and
		// product lines below.
		if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
			invoiceLine.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
		}
		if (ilt.getType() == 12) {
			invoiceLine
					.setInvoiceLineSubType(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
							.getSelectedItem()).getSubtype() : 0L);
			invoiceLine
					.setInvoicelineSubTypeDescription(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
							.getSelectedItem()).getDescription() : "");
		}

		// An overuse sub type is taken only for type 11 lines in add or duplicate mode, and only
		// when budget protection is licensed. With no selection the sub type is 0 and the
		// description is empty.
		if (hasBudgetProtection && ilt.getType() == 11 && (isAddMode || isDuplicateMode)) {
			invoiceLine.setInvoiceLineSubType(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
					.getSelectedItem()).getSubtype() : 0L);
			invoiceLine
					.setInvoicelineSubTypeDescription(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
							.getSelectedItem()).getDescription() : "");
		}

		if (isAdjust) {
			invoiceLine.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
		}

		if (!(isAddMode || isDuplicateMode)) {
			return;
		}

		// 'P' for a product line, 'V' for a various line
		final int invoiceLineClass = InvoiceLine.isInvoiceLineProduct(lineType) ? 'P' : 'V';

		// A various line is built here, so product, size, finishing method and weighing category
		// never apply to it.
		if (invoiceLineClass == 'V') {
			// In add mode a fresh InvoiceLineVarious replaces the passed object, so the values
			// already set on it above are dropped; in duplicate mode the passed object is reused
			// and keeps them.
			if (isAddMode) {
				po = new InvoiceLineVarious();
			}
			invoiceLineVarious = (InvoiceLineVarious) po;
			invoiceLineVarious.setDbFlag('I');

			// A type 32 line only takes the remark; every field below is filled only for types 15
			// and 16.
			if (ilt.getType() == 32) {
				invoiceLineVarious.setRemark(txtRemark.getText());
			} else if (ilt.getType() == 15 || ilt.getType() == 16) {
				if (ilt.getType() == 15) {
					invoiceLineVarious.setDescription(txtMiscellaneousDescription.getText());
					invoiceLineVarious.setRemark(txtRemark.getText());
				}
				if (ilt.getType() == 16) {
					SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem();
					String description = null;
					if (selectedSpecCharge != null) {
						invoiceLineVarious.setCode(selectedSpecCharge.getCode());
						description = getSpecialChargeDescription(selectedSpecCharge);
					}
					invoiceLineVarious.setDescription(description);
				}
				invoiceLineVarious.setInvoiceLineType(ilt);
				invoiceLineVarious.setPrice(txtPrice.getValue());
				invoiceLineVarious.setDiscountPercentage(txtDiscount.getValue());

				if (isAdjust) {
					invoiceLineVarious.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
					invoiceLineVarious.setAdjustmentBilledQty(txtQtyWght.getValue());
					invoiceLineVarious.setAdjustmentAmount(amount);
					invoiceLineVarious.setBilledQty(0);
					invoiceLineVarious.setAmount(0);
				} else {
					invoiceLineVarious.setBilledQty(txtQtyWght.getValue());
					invoiceLineVarious.setAmount(amount);
				}

				invoiceLineVarious.setTaxGroup((TaxGroup) cmbTaxGroup.getSelectedItem());
				if (isUseTurnoverGroup) {
					invoiceLineVarious.setTurnoverGroup((TurnoverGroup) cmbTurnoverGroup.getSelectedItem());
				} else {
					invoiceLineVarious.setTurnoverGroup(null);
				}

				if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
					invoiceLineVarious.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
				}
				invoiceLineVarious.setInvoiceHeader(invoiceHeader);

				invoiceLineVarious.setProcessingBusinessUnit((BusinessUnit) maintainInvSpecOrderUtils.getCmbBusinessUnit()
						.getSelectedItem());
			}

			currentObject = invoiceLineVarious;

		} else {
			// As on the various side, add mode builds a new InvoiceLineProduct, while duplicate
			// mode casts the passed object and keeps what was set on it above.
			if (isAddMode) {
				po = new InvoiceLineProduct();
			}

			invoiceLineProduct = (InvoiceLineProduct) po;

			invoiceLineProduct.setDbFlag('I');
			invoiceLineProduct.setInvoiceLineType(ilt);

			if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
				invoiceLineProduct.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
			}
			invoiceLineProduct.setInvoiceHeader(invoiceHeader);

			// Store the net price (discount applied) when the setting is active for a new line
			if (isNETPRICEONINVOICE && !isSettlementActive && isAddMode) {
				invoiceLineProduct.setPrice(ABSNumberUtils.round(
						txtPrice.getValue() * (1.00 - txtDiscount.getValue() / 100.00), invoiceHeader.getCurrency()
								.getDecimals()));
				invoiceLineProduct.setDiscountPercentage(0.00);
			} else {
				invoiceLineProduct.setPrice(txtPrice.getValue());
				invoiceLineProduct.setDiscountPercentage(txtDiscount.getValue());
			}

			// An adjustment line carries its quantity and amount in the adjustment fields only;
			// the regular billed quantity and amount are set to 0.
			if (isAdjust) {
				invoiceLineProduct.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
				invoiceLineProduct.setAdjustmentBilledQty(txtQtyWght.getValue());
				invoiceLineProduct.setAdjustmentAmount(amount);
				invoiceLineProduct.setBilledQty(0);
				invoiceLineProduct.setAmount(0);
			} else {
				invoiceLineProduct.setBilledQty(txtQtyWght.getValue());
				invoiceLineProduct.setAmount(amount);
			}

			// This stays -1 when there is no product or weighing category, and that is the value
			// sent to the code and description lookup.
			long itemID = -1;
			// Types 3 and 4 are billed by weighing category, so product, size and finishing method
			// are cleared; all other types work the other way round and have the weighing category
			// cleared.
			if (!(ilt.getType() == 3 || ilt.getType() == 4)) {
				invoiceLineProduct.setProduct(filterPLPC ? (Product) cmbProduct.getSelectedItem() : srfProduct.getSelectedProduct());
				invoiceLineProduct.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
				invoiceLineProduct.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
				// In add mode the size and finishing method descriptions are overwritten with the
				// text for the current user language. This changes the selected combo box objects
				// themselves.
				if (isAddMode && invoiceLineProduct.getSizeDefinition() != null && invoiceLineProduct.getFinishingMethod() != null) {
					invoiceLineProduct.getSizeDefinition().setDescription(
							invoiceLineProduct.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage()));
					invoiceLineProduct.getFinishingMethod().setDescription(
							invoiceLineProduct.getFinishingMethod().getStringDescription(ABSSettings.getCurrentLanguage()));
				}

				invoiceLineProduct.setWearerEmployment(maintainInvSpecOrderUtils
						.populateSelectedWearerEmployment((DTOWearerEmployment) cmbWearerEmployment.getSelectedItem()));
				invoiceLineProduct.setPriceFactor(priceFactor);
				invoiceLineProduct.setWeighingCategory(null);
				if (invoiceLineProduct.getProduct() != null) {
					itemID = invoiceLineProduct.getProduct().getID();
				}
				invoiceLineProduct.setPLPC(plpc);
			} else {
				WeighingCategory weighingCategory = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
				invoiceLineProduct.setProduct(null);
				invoiceLineProduct.setSizeDefinition(null);
				invoiceLineProduct.setFinishingMethod(null);
				invoiceLineProduct.setWeighingCategory(weighingCategory);
				if (weighingCategory != null) {
					itemID = weighingCategory.getID();
				}
			}

			// The code and description lookup runs only for a new line with a known customer. If
			// the list it returns is not empty, it must have at least two elements, code first and
			// description second.
			if (isAddMode && invoiceHeader.getCustomer() != null) {
				try {
					List<String> codeAndDescr = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
							.getInvoiceLineCodeAndDescription(ilt.getType(), itemID, plpc != null ? plpc.getID() : -1,
									invoiceHeader.getCustomer().getID());
					if (!codeAndDescr.isEmpty()) {
						invoiceLineProduct.setCode(codeAndDescr.get(0));
						invoiceLineProduct.setDescription(codeAndDescr.get(1));
					}
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}

				// A contract PO is stored only when the customer's contract usage is 1; otherwise
				// it is set to null. The PO line is stored either way.
				if (hasContractPo && ilt.isIncludePOCheck()) {
					invoiceLineProduct.setContractPO(invoiceHeader.getCustomer() != null
							&& invoiceHeader.getCustomer().getContractUsage() == 1 ? (ContractPurchaseOrder) cmbContractPurchaseOrder
							.getSelectedItem() : null);
					invoiceLineProduct.setContractPOLine((ContractPurchaseOrderLine) cmbContractPurchaseOrderLine.getSelectedItem());
				}
			}

			// For type 12 the emblem description overrides any description returned by the lookup
			// above, since it is set later.
			if (ilt.getType() == 12) {
				invoiceLineProduct.setDescription(txtEmblemDescription.getText());
				invoiceLineProduct
						.setInvoiceLineSubType(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
								.getSelectedItem()).getSubtype()

						: 0L);
				invoiceLineProduct
						.setInvoicelineSubTypeDescription(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
								.getSelectedItem()).getDescription() : "");
			}

			if (hasBudgetProtection) {
				if (ilt.getType() == 11 && (isAddMode || isDuplicateMode)) {
					invoiceLineProduct.setInvoiceLineSubType(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
							.getSelectedItem()).getSubtype() : 0L);
					invoiceLineProduct
							.setInvoicelineSubTypeDescription(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
									.getSelectedItem()).getDescription() : "");
				}
			}
			invoiceLineProduct.setRemark(txtRemark.getText());

			currentObject = invoiceLineProduct;
		}

		JABSPresentationObject parentPresObj = getParentPresObj();

		// Try to find possible automatic replacement products in case of adjustment
		if (invoiceHeader.getInvoiceType() != 2
				&& parentPresObj instanceof JAdjustInvoiceHeader) {
			InvoiceLineProduct newAutomaticReplacementLine = null;

			if (currentObject instanceof InvoiceLineProduct
					&& ((InvoiceLineProduct) currentObject).getInvoiceLineType().getType() == 1) {
				// When no customer product list entry is linked yet, one is looked up from the
				// product, size, finishing method and invoice date. If that lookup fails, the
				// entry is left null and no replacement line is built.
				if (((InvoiceLineProduct) currentObject).getPLPC() == null
						&& ((InvoiceLineProduct) currentObject).getProduct() != null
						&& ((InvoiceLineProduct) currentObject).getSizeDefinition() != null
						&& ((InvoiceLineProduct) currentObject).getFinishingMethod() != null
						&& ((InvoiceLine) currentObject).getInvoiceHeader().getCustomer() != null) {
					ProductListPerCustomer customerPlpc = null;
					try {
						customerPlpc = ProxyAppServer
								.getInstance()
								.getContractMgr(getDialogInfo())
								.getProductListPerCustomerAndActivePrices(
										((InvoiceLine) currentObject).getInvoiceHeader().getCustomer().getID(),
										((InvoiceLineProduct) currentObject).getProduct().getID(),
										((InvoiceLineProduct) currentObject).getSizeDefinition().getID(),
										((InvoiceLineProduct) currentObject).getFinishingMethod().getID(),
										ABSDateUtils.fromDateToLong(((InvoiceLine) currentObject).getInvoiceHeader()
												.getInvoiceDate()), true);
					} catch (Exception ex) {
						ExceptionHandler.handleWithLogOnly(ex, "Exception in getProductListPerCustomerAndActivePrices()");
						customerPlpc = null;
					}

					((InvoiceLineProduct) currentObject).setPLPC(customerPlpc);
				}

				// Only a list entry with source method 4 produces a replacement line.
				if (((InvoiceLineProduct) currentObject).getPLPC() != null
						&& ((InvoiceLineProduct) currentObject).getPLPC().getSrcMethod() == 4) {
					newAutomaticReplacementLine = new InvoiceLineProduct();

					// The replacement line and the current line get the same temporary ID from the
					// adjustment header, which links the two before they are saved.
					if (parentPresObj instanceof JAdjustInvoiceHeader) {
						int nextID = ((JAdjustInvoiceHeader) parentPresObj).getNextDummyID();
						newAutomaticReplacementLine.setID(nextID);
						currentObject.setID(nextID);
					}

					// If building the replacement fails, the error is shown and the replacement is
					// set to null, so the current line is stored without one.
					try {
						newAutomaticReplacementLine = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
								.getInfoForInvoiceLineProduct((InvoiceLineProduct) currentObject, newAutomaticReplacementLine);
					} catch (Exception ex) {
						ExceptionHandler.handleWithDialog(ex, "");
						newAutomaticReplacementLine = null;
					}
				}
				((InvoiceLineProduct) currentObject).setAutoReplacementInvoiceLine(newAutomaticReplacementLine);
			}
		}
		// recal tax & special charges if needed
		if (parentPresObj instanceof JAdjustInvoiceHeader
				&& ((JAdjustInvoiceHeader) parentPresObj).autoRecalculateTaxesAndSpecialCharges()) {
			try {
				((InvoiceLine) currentObject).setInvoiceHeader(invoiceHeader);

				currentObject = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
						.fillVirtualInvoiceLineManual((InvoiceLine) currentObject);
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
		}
	}

	/**
	 * Returns the language specific description. If not found, returns the default description.
	 * 
	 * @param selectedSpecCharge
	 *            the selected special charge
	 * @return the description of the special charge
	 */
	private String getSpecialChargeDescription(SpecialCharge selectedSpecCharge) {
		// This needs the header customer to be set. If there is no customer language, or no
		// description in that language, the default description is returned.
		Language customerLanguage = invoiceHeader.getCustomer().getLanguage();
		if (customerLanguage != null && selectedSpecCharge.getDescription(customerLanguage) != null) {
			return selectedSpecCharge.getDescription(customerLanguage).getDescription();
		} else {
			return selectedSpecCharge.getDescription();
		}
	}
}
