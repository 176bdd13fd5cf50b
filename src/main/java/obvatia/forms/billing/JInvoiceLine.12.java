package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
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
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JInvoiceLine extends JABSPresentationObject {

    private transient ABSResourceBundle res; // resource for multi language support

    private InvoiceLineTypeComboBox cmbInvoiceLineType; // Invoice line Type  
    private JLabel lblPrice;
    private JABSRealTextField txtPrice; // Price of Invoice Line
    private JABSProductSearchField srfProduct;
    private ProductComboBox cmbProduct; // Product of the invoice line (all)
    private SizeDefinitionComboBox cmbSizeDefinition; // Sizes of the product (need to be refreshed when product field has changed)
    private FinishingMethodComboBox cmbFinishingMethod; // Finishing method (need to be refreshed when product field has changed)    
    private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
    private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;
    private WearerEmploymentComboBox cmbWearerEmployment;
    private WeighingCategoryComboBox cmbWeighingCategory;
    private TaxGroupComboBox cmbTaxGroup;
    private TurnoverGroupComboBox cmbTurnoverGroup;
    private CostCenterComboBox cmbCostCenter;
    private JABSStringTextField txtEmblemDescription;
    private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;
    private ReasonCodeComboBox cmbReasonCode;
    private InvoiceLineType ilt;
    // Set when a size definition or finishing method is selected
    private ProductListPerCustomer plpc = null;
    // Set when a weighing category is selected
    private WeighingCategoryPerCustomer wcatpc = null;
    // Set when a reason code is selected for an emblem preparation line
    private CustomerPrepCharge customerPrepCharge = null;
    protected boolean isSettlementActive;

    @SystemSettingValue(settingCode = "USETURNOVERGROUP")
    protected boolean isUseTurnoverGroup;
    protected boolean isTaxDefinitionEU;
    protected boolean filterPLPC;
    protected InvoiceHeader invoiceHeader = null;
    protected boolean isAddMode;
    protected boolean isDuplicateMode;
    protected boolean isAdjust = false;
    private boolean isCustomerTaxable;
    protected int priceFactor;
    protected boolean forPWBClientInvoice;
    @LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
    private boolean hasContractPo;
    @LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
    private boolean hasBudgetProtection;
    private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
    private List<ReasonCode> reasonCodesForStockroomType;
    private List<CustomerPrepCharge> customerAllPrepCharge;
    private List<BusinessUnit> buProcessFromCustActivities;
    private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;


    @LicenseModuleAvailable(module = ABSModules.RENTBM1CPWMAX)
    private boolean hasRENTBM1CPWMAX;

    private class MyActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Cascading refreshes only happen while a line is being added or duplicated. In edit
            // mode, a change event must not reload dependent combos or overwrite the stored price.
            if (!(isAddMode || isDuplicateMode)) {
                return;
            }

            // Every branch below runs under a wait cursor. The finally block restores the default
            // cursor, so an exception handled in the catch cannot leave the dialog stuck showing
            // the wait cursor.
            JInvoiceLine.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            try {

                if (e.getSource() == srfProduct) {

                    Product product = srfProduct.getSelectedProduct();
                    if (product == null) {
                        cmbSizeDefinition.removeAllItems();
                        cmbFinishingMethod.removeAllItems();
                        cmbWearerEmployment.removeAllItems();
                    } else {
                        cmbSizeDefinition.refreshWithoutStarAndWithoutInactive(product.getID());
                        // Type 5 lines with merchandise type 4 get the full finishing method list.
                        // Every other case only offers the methods of the chosen product.
                        boolean allowEmblem = ilt != null && ilt.getType() == 5
                                && product.getTypeOfMerchandise() == 4;
                        if (!allowEmblem) {                            
                            cmbFinishingMethod.refresh(product.getID());
                        } else {
                            cmbFinishingMethod.refresh();
                        }
                    }

                    if (isAdjust) {
                        refreshReasonCodeCombo(product);
                    }

                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        // For a customer whose contract usage is 0, the purchase order is taken
                        // over from the invoice header after the combo refresh.
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbProduct) {
                    Product product = (Product) cmbProduct.getSelectedItem();
                    if (product != null && invoiceHeader.getCustomer() != null) {

                        // Type 30 lines load sizes valid for the customer on the invoice date.
                        // Finishing methods are then loaded only when a size was preselected.
                        if (ilt.getType() == 30) {
                            cmbSizeDefinition.refreshForResidentialRent(invoiceHeader.getCustomer().getID(), product.getID(), invoiceHeader.getInvoiceDate());

                            SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                            if (sd != null) {
                                cmbFinishingMethod.refreshForResidentialRent(invoiceHeader.getCustomer().getID(), product.getID(), sd.getID(), invoiceHeader.getInvoiceDate());
                            }
                        } else {
                            cmbSizeDefinition.refreshFast(invoiceHeader.getCustomer().getID(), product.getID());
                            cmbFinishingMethod.refresh(invoiceHeader.getCustomer().getID(), product.getID());
                            
                            onOveruseProductChanges(product);
                        }

                        // This runs after the regular size refresh and replaces it with the sizes
                        // allowed for BM1 CPW max rent.
                        if (shouldFilterFieldsForRent()) {
                            cmbSizeDefinition.refreshSizeForRentBM1CPWMax(invoiceHeader.getCustomer().getID(), product.getID());
                        }
                    } else {
                        cmbSizeDefinition.removeAllItems();
                        cmbFinishingMethod.removeAllItems();
                        cmbWearerEmployment.removeAllItems();
                        // The overuse subtype combo only exists with budget protection, and here
                        // it is only cleared for type 11 lines.
                        if (hasBudgetProtection && ilt.getType() == 11) {
                            cmbOveruseInvoiceLineSubType.removeAll();
                        }
                    }

                    if (isAdjust) {
                        refreshReasonCodeCombo(product);
                    }

                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbSizeDefinition || e.getSource() == cmbFinishingMethod) {
                    // Look up the customer's product list entry with its active prices for the selected product, size and finishing method
                    Product product = filterPLPC ? (Product) cmbProduct.getSelectedItem() : (Product) srfProduct.getPersistentObject();
                    SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                    FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();

                    if (product != null && sd != null && fm != null && invoiceHeader.getCustomer() != null) {
                        // plpc is kept in the field and later passed to the budget protection
                        // price lookup. It is only replaced when product, size, finishing method
                        // and customer are all present, so otherwise the previous value stays.
                        plpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                                .getProductListPerCustomerAndActivePrices(invoiceHeader.getCustomer().getID(), product.getID(), sd.getID(),
                                fm.getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()), true);
                        
                        // This applies only to type 1 lines entered through the free search field.
                        // A product list entry with a nonzero BM1 rent CPW max is refused there,
                        // and the product, size and finishing fields are cleared.
                        if (!filterPLPC && ilt.getType() == 1) {
                            if (plpc.getBM1RentCPWMax() != 0) {
                                refreshFieldsForProductsWithRentBM1CPWMax();
                            }
                        }
                        
                        if (hasContractPo) {
                            refreshPurchaseOrderCombo();
                            if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                                setPurchaseOrderFromInvoiceHeader();
                            }
                        }

                        // For invoice type 2 with document type 1, the frequency control is shown
                        // instead of filling the default price.
                        if (invoiceHeader != null && invoiceHeader.getInvoiceType() == 2
                                && invoiceHeader.getDocumentType() == 1) {
                            showFrequencyControl(plpc);
                        } else {
                            fillDefaultPrice();
                        }
                    } else {
                        fillDefaultPrice();
                    }

                    if (e.getSource() == cmbFinishingMethod) {
                        // priceFactor resets to 1 on every finishing method change. Only a factor
                        // greater than 1 replaces it, so a factor of 0 or 1 gives 1. For example,
                        // a factor of 3 makes the price label show the price per 3.
                        priceFactor = 1;
                        if (fm != null && fm.getPriceFactor() > 1) {
                            priceFactor = fm.getPriceFactor();
                        }
                        maintainInvSpecOrderUtils.displayPriceLbl(res, res, lblPrice, priceFactor);
                    } else if (shouldFilterFieldsForRent() && product != null
                            && cmbSizeDefinition.getSelectedItem() != null) {
                        // For filtered rent lines, a size change reloads the finishing methods
                        // that are allowed for that size.
                        cmbFinishingMethod.refreshForRentBM1CPWMax(invoiceHeader.getCustomer().getID(), product.getID(), ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).getID());
                    }

                    onOveruseProductChanges(product);
                    
                } else if (e.getSource() == cmbWeighingCategory) {
                    WeighingCategory wcat = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
                    if (wcat != null) {
                        wcatpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                                .getWeighingCategoryPerCustomerAndActivePrice(invoiceHeader.getCustomer().getID(), wcat.getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()));
                    }
                    fillDefaultPrice();
                    
                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbContractPurchaseOrder) {
                    Product product = filterPLPC ? (Product) cmbProduct.getSelectedItem() : (Product) srfProduct.getPersistentObject();
                    SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                    FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
                    if (product != null && sd != null && cmbContractPurchaseOrder.getSelectedItem() != null) {
                        // A missing finishing method is passed as -1 so that the order lines can
                        // still be filtered by product and size.
                        cmbContractPurchaseOrderLine.refresh(((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem()).getID(), product.getID(), sd.getID(), fm != null ? fm.getID() : -1L);
                    }
                    // Order lines can only be chosen when an order is selected and at least one
                    // line matched.
                    cmbContractPurchaseOrderLine.setEnabled(cmbContractPurchaseOrder.getSelectedItem() != null && cmbContractPurchaseOrderLine.getModel().getSize() > 0);

                } else if (e.getSource() == cmbWearerEmployment) {
                    // This branch is skipped for PWB client invoices and while settlement is
                    // active, which leaves the cost center untouched.
                    if (!forPWBClientInvoice && !isSettlementActive) {
                        if (cmbWearerEmployment != null && cmbWearerEmployment.getSelectedItem() != null && cmbWearerEmployment.isVisible()) {
                            maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
                        } else {
                            // Without a visible selected wearer employment, the cost center stays
                            // editable unless the customer's split invoices setting is 2.
                            cmbCostCenter.setEnabled(invoiceHeader.getCustomer().getSplitInvoices() != 2);
                        }
                    }
                } else if (e.getSource() == cmbReasonCode) {
                    ReasonCode reasonCode = (ReasonCode) cmbReasonCode.getSelectedItem();
                    if (reasonCode != null && cmbInvoiceLineSubType.getSelectedItem() != null &&
                            ((InvoiceLineSubType) cmbInvoiceLineSubType.getSelectedItem()).getSubtype() == 9L) {
                        // Prefer a prep charge for this reason code, otherwise fall back to one without a reason code
                        customerPrepCharge = customerAllPrepCharge.stream()
                                                                  .filter(elem -> elem.getReasonCode() != null &&
                                                                          elem.getReasonCode().getID() == (reasonCode.getID()) &&
                                                                          elem.getStartDate().compareTo(invoiceHeader.getInvoiceDate()) < 0)
                                                                  .findFirst().orElse(null);
                        if (customerPrepCharge == null) {
                            // This fallback only runs when no reason-specific charge was found. A
                            // generic charge with a null reason code then applies, and if there is
                            // none the field stays null and fillDefaultPrice gets no prep charge.
                            customerPrepCharge = customerAllPrepCharge.stream()
                                                                      .filter(elem -> elem.getReasonCode() == null &&
                                                                              elem.getStartDate().compareTo(invoiceHeader.getInvoiceDate()) < 0)
                                                                      .findFirst().orElse(null);
                        }
                    } else {
                        customerPrepCharge = null;
                    }
                    fillDefaultPrice();
                } else if (e.getSource() == cmbInvoiceLineSubType) {
                    InvoiceLineType invlt = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
                    InvoiceLineSubType ils = (InvoiceLineSubType) cmbInvoiceLineSubType.getSelectedItem();
                    txtEmblemDescription.setText("");
                    
                    // This is true when no prep charge of the customer carries a reason code with
                    // an ID above zero. Then subtype 9 does not depend on the reason code, so the
                    // reason combo is disabled and emptied.
                    boolean reasonIndependent = customerAllPrepCharge.stream()
                            .filter(elem -> elem.getReasonCode() != null && elem.getReasonCode().getID() > 0L)
                            .findFirst().orElse(null) == null;
                    
                    if (ils != null) {
                        // For subtype 10, and for subtype 9 when it is reason independent, any
                        // earlier prep charge choice is cleared here. This stops a stale charge
                        // from feeding fillDefaultPrice.
                        if (ils.getSubtype() == 10L ||
                                (ils.getSubtype() == 9L && reasonIndependent)) {
                            cmbReasonCode.setEnabled(false);
                            ((ReasonCodeComboModel) cmbReasonCode.getModel()).setDataArray(new ArrayList<>());
                            customerPrepCharge = null;
                        } else {
                            cmbReasonCode.setEnabled(true);
                            ((ReasonCodeComboModel) cmbReasonCode.getModel()).setDataArray(reasonCodesForStockroomType);
                        }

                        if (ils.getSubtype() == 9L) {
                            // The emblem description takes the first description of the selected
                            // line type. The call assumes a line type is selected and has at least
                            // one description.
                            txtEmblemDescription.setText(((DescriptionObject) invlt.getAllDescriptions().get(0)).getDescription());
                        }
                    }

                    fillDefaultPrice();
                } else if (e.getSource() == maintainInvSpecOrderUtils.getCmbSpecialCharge()) {
                    maintainInvSpecOrderUtils.refreshSpecialChargeFields(buProcessFromCustActivities);
                    refreshSpecialChargePriceAndAmountFields();
                    if (isCustomerTaxable) {
                        maintainInvSpecOrderUtils.refreshTaxGroupforSpecialCharge(cmbTaxGroup);
                    }
                    SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem();
                    if (cmbTurnoverGroup != null) {
                        if (isUseTurnoverGroup && selectedSpecCharge != null) {
                            // With EU tax definition, turnover groups already defined for the
                            // special charge's tax group are excluded. Otherwise -1 is passed,
                            // meaning no tax group.
                            cmbTurnoverGroup.refreshExcludingDefinedForTaxes(isTaxDefinitionEU && selectedSpecCharge.getTaxGroup() != null ? selectedSpecCharge.getTaxGroup().getID() : -1L);
                            cmbTurnoverGroup.setSelectedItem(selectedSpecCharge.getTurnoverGroup());
                        } else {
                            // When turnover groups are not in use or no special charge is
                            // selected, the turnover group is cleared.
                            cmbTurnoverGroup.setSelectedItem(null);
                        }
                    }                    
                } else if (hasBudgetProtection && e.getSource() == cmbOveruseInvoiceLineSubType && cmbOveruseInvoiceLineSubType.getSelectedItem() != null) {
                    InvoiceLineSubType currentInvoiceLineSubType = (InvoiceLineSubType) cmbOveruseInvoiceLineSubType.getSelectedItem();
                    // The overuse subtype is narrowed to int to find the budget protection type.
                    int budgetProtectionType = getBudgetProtectionType((int) currentInvoiceLineSubType.getSubtype());
                    Double price = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getBudgetProtectionPrice(invoiceHeader.getCustomer(), invoiceHeader, plpc, budgetProtectionType);
                    // A null or non-positive price leaves the existing price and amount unchanged.
                    if (price != null && price > 0) {
                        txtPrice.setValue(price);
                        calculateAmount();
                    }
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            } finally {
                JInvoiceLine.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

        private boolean shouldFilterFieldsForRent() {
            // This holds only for type 1 lines on the filtered product combo when the
            // RENTBM1CPWMAX module is licensed.
            return filterPLPC && hasRENTBM1CPWMAX && ilt.getType() == 1;
        }

        private void refreshFieldsForProductsWithRentBM1CPWMax() {
            // After the warning, the product, size and finishing fields are cleared and focus goes
            // back to the search field for a new choice.
            JOptionPane.showMessageDialog(getParentFrame(), res.getString("msgProductsNotAllowed"), res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
            srfProduct.clearField();
            cmbSizeDefinition.clearField();
            cmbFinishingMethod.clearField();
            srfProduct.requestFocus();
        }
    }

}
