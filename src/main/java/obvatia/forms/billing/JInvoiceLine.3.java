package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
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
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.billing.InvoiceLineSubTypeComboModel;
import obvatia.models.billing.SpecialChargeComboModel;
import obvatia.models.garment.WearerEmploymentComboModel;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

public class JInvoiceLine extends JABSPresentationObject {

    private transient ABSResourceBundle res;

    private JABSRealTextField txtQtyWght;

    private JLabel lblFrequency;

    private JABSRealTextField txtFrequency;

    private JLabel lblPrice;

    private JABSRealTextField txtPrice;

    private JABSProductSearchField srfProduct;

    private ProductComboBox cmbProduct;

    private SizeDefinitionComboBox cmbSizeDefinition;

    private FinishingMethodComboBox cmbFinishingMethod;

    private WearerEmploymentComboBox cmbWearerEmployment;

    private List<DTOWearerEmployment> customerDTOWearerEmployments;

    private List<DTOWearerEmployment> customerAllDTOWearerEmployments;

    private ABSRBBtnGroup rbBtnFilterPLPC;

    private WeighingCategoryComboBox cmbWeighingCategory;

    private ABSRBBtnGroup btnFilterWCPC;

    private JABSStringTextField txtMiscellaneousDescription;
    
    private TaxGroupComboBox cmbTaxGroup;
    
    private TurnoverGroupComboBox cmbTurnoverGroup;
    
    private CostCenterComboBox cmbCostCenter;

    private JABSStringTextField txtEmblemDescription;

    private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;

    private ReasonCodeComboBox cmbReasonCode;

    private InvoiceLineType ilt;

    private ProductListPerCustomer plpc = null;
    
    protected boolean isSettlementActive;
    
    @SystemSettingValue(settingCode = "USETURNOVERGROUP")
    protected boolean isUseTurnoverGroup;
    
    protected boolean isTaxDefinitionEU;
    
    protected transient List<TaxGroup> initialTaxGroupCollection;
    
    protected double amount;
    
    protected InvoiceHeader invoiceHeader = null;

    protected boolean isAddMode;
    
    protected boolean isDuplicateMode;

    MyFilterPropertyChangeListener myFilterPropertyChangeListener;

    protected boolean isLostInvoice;

    protected int priceFactor;

    protected boolean forPWBClientInvoice;
    
    @LicenseModuleAvailable(module = ABSModules.IMAGECARE)
    private boolean hasImageCareModule;
    
    @LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
    private boolean hasBudgetProtection;

    private JTabbedPane mainPanel;

    private int nrOfTabs;

    private JLabel lblCustomerGarmentInsurance;

    private JABSRedisplayField txtCustomerGarmentInsurance;
    
    private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
    
    private List<BusinessUnit> buProcessFromCustActivities;

    private double prevQtyValue;

    private double prevPriceValue;

    private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;

    private void mapObjectToScreenInvoiceLineProduct(PersistentObject po, InvoiceLine invoiceLine) {
        InvoiceLineProduct ilProduct = isAddMode ? new InvoiceLineProduct() : (InvoiceLineProduct) po; 
        // A stored price factor of 0 or less is treated as 1, e.g. 0 becomes 1 and 10 stays 10, so
        // the price label always shows a positive unit.
        this.priceFactor = Math.max(1, ilProduct.getPriceFactor());
        if (ilProduct.getFinishingMethod() != null) {
            ilProduct.getFinishingMethod().setPriceFactor(priceFactor);
        }
        maintainInvSpecOrderUtils.displayPriceLbl(this.res, this.res, lblPrice, priceFactor);
        // Types 3 and 4 use weighing categories instead of product, size and finishing controls
        // (see the else branch).
        if (ilt.getType() != 3 && ilt.getType() != 4) {
            
            if (ilProduct.getProduct() != null) {
                ilProduct.getProduct().addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(),
                        ilProduct.getDescription()));
            }
            this.txtEmblemDescription.setText(invoiceLine.getDescription());

            lblFrequency.setVisible(false);
            txtFrequency.setVisible(false);

            //show also price (PLPC) and new frequency field
            if (getMode() == 2 && invoiceHeader.getInvoiceType() == 2
                    && invoiceHeader.getDocumentType() == 1
                    && ilProduct.getProduct() != null) {
                
                if (ilt.getType() == 1) {
                    lblFrequency.setVisible(true);
                    txtFrequency.setVisible(true);
                }
                
                if (ilt.getType() == 1
                ||  ilt.getType() == 2
                ||  ilt.getType() == 35
                ) {
                    // Price lookup for the customer, product, size and finishing method on the
                    // invoice date; it dereferences size definition and finishing method, so both
                    // must be set here. On failure plpc keeps its previous value.
                    try {
                        //get normal Price
                        plpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getProductListPerCustomerAndActivePrices(
                                invoiceHeader.getCustomer().getID(), ilProduct.getProduct().getID(), ilProduct.getSizeDefinition().getID()
                                , ilProduct.getFinishingMethod().getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()), true);

                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }

                    //select the option based on available Price
                    rbBtnFilterPLPC.setSelectedValue(plpc != null && plpc.getID() > 0 ? 0 : 1);

                    
                    //see if need to show the new start approve frequency date for this customer
                    if (plpc != null && ilt.getType() == 1)
                        showFrequencyControl(plpc);
                }
            }


            //prepare Product and Wearer Employment lists
            if (invoiceHeader.getCustomer().getID() > 0)
            {
                // Snapshot of the product list before the per-customer refresh; it is put back
                // below so the combo keeps its previous content while prodList holds the
                // customer-filtered IDs.
                List<Long> originalProducts = ((POCodeMLDescriptionTableModel)cmbProduct.getModel()).getDataArray();
                cmbProduct.buildMapProductsPerTypeOfMerchandise(invoiceHeader.getCustomer().getID());

                ArrayList<Integer> allowedMerchandizeTypes = new ArrayList<Integer>();
                allowedMerchandizeTypes.add(Integer.valueOf(1));
                allowedMerchandizeTypes.add(Integer.valueOf(2));
                allowedMerchandizeTypes.add(Integer.valueOf(3));
                allowedMerchandizeTypes.add(Integer.valueOf(4));

                cmbProduct.refreshFastForProducts(invoiceHeader.getCustomer().getID(),allowedMerchandizeTypes);

                // IDs of the products allowed for this customer (merchandise types 1 to 4), used
                // to narrow the wearer employments to wearers of those products.
                List<Long> prodList = ((ArrayList<PersistentObject>)((POCodeMLDescriptionTableModel)cmbProduct.getModel()).getDataArray())
                        .stream().map(PersistentObject::getID).collect(Collectors.toList());

                // Restore the pre-refresh list only when there was one; with an empty snapshot the
                // customer-filtered list stays in the combo.
                if(!originalProducts.isEmpty())
                    ((POCodeMLDescriptionTableModel)cmbProduct.getModel()).setDataArray(originalProducts);

                // Invoice type 2 with split level 2 keeps the wearer list as it is, so the full
                // customer refresh is skipped for it.
                boolean doNotChangeCC = invoiceHeader.getInvoiceType() == 2 && invoiceHeader.getSplitLevel() == 2;

                if (getMode() != 2 && !doNotChangeCC) {
                    cmbWearerEmployment.refreshWearersForSelectedCustomer(invoiceHeader.getCustomer().getID());
                }
                // The combo currently holds every wearer employment of the customer; keep that
                // list before it is narrowed to the product list below.
                customerAllDTOWearerEmployments = ((WearerEmploymentComboModel)cmbWearerEmployment.getModel()).getDataArray();

                cmbWearerEmployment.refreshWearersForProdList(invoiceHeader.getCustomer().getID(),prodList);
                // Narrowed list: only wearer employments tied to products in prodList.
                customerDTOWearerEmployments = ((WearerEmploymentComboModel)cmbWearerEmployment.getModel()).getDataArray();

            }

            //set the controls
            this.srfProduct.setPersistentObject(ilProduct.getProduct());
            cmbProduct.setSelectedItem(ilProduct.getProduct());

            if (!isAddMode) {

                // While duplicating, the size and finishing combos are filled with listeners muted
                // so refreshing them does not fire dependent changes that would overwrite the
                // copied values; listeners are switched back on right after.
                if (isDuplicateMode) {
                    cmbSizeDefinition.setAutoFireListeners(false);
                }
                if (ilProduct.getSizeDefinition() != null) {
                    cmbSizeDefinition.refresh(ilProduct.getSizeDefinition());
                } else {
                    cmbSizeDefinition.removeAllItems();
                }
                if (isDuplicateMode) {
                    cmbSizeDefinition.setAutoFireListeners(true);
                }

                if (isDuplicateMode) {
                    cmbFinishingMethod.setAutoFireListeners(false);
                }
                if (ilProduct.getFinishingMethod() != null) {
                    cmbFinishingMethod.refresh(ilProduct.getFinishingMethod());
                } else {
                    cmbFinishingMethod.removeAllItems();
                }
                if (isDuplicateMode) {
                    cmbFinishingMethod.setAutoFireListeners(true);
                }

                if (ilProduct.getWearerEmployment() == null) {
                    cmbWearerEmployment.removeAllItems();
                } else {

                    // Listeners stay off while the wearer list is reloaded, so the reload does not
                    // act as a user selection.
                    cmbWearerEmployment.setAutoFireListeners(false);
                    // Type 12 lists all wearers of the customer; other types list only wearers of
                    // the line's product.
                    if (ilt.getType() == 12) {
                        cmbWearerEmployment.refreshWearersForSelectedCustomer(invoiceHeader.getCustomer().getID());
                    } else if (invoiceHeader.getCustomer() != null && ilProduct.getProduct() != null) {
                        cmbWearerEmployment.refreshWearersForSelectedProd(
                                invoiceHeader.getCustomer().getID(),
                                ilProduct.getProduct().getID()
                        );
                    }

                    cmbWearerEmployment.setAutoFireListeners(true);
                }

                if (ilt.getType() == 12) {
                    cmbInvoiceLineSubType.refreshForStockroomHandlingEmblem(ABSSettings.getCurrentLanguage().getID());
                    List<InvoiceLineSubType> currentSubTypes = ((InvoiceLineSubTypeComboModel) cmbInvoiceLineSubType.getModel()).getDataArray();
                    // Select the sub type whose code matches the line; null clears the selection
                    // when none matches.
                    InvoiceLineSubType subType = currentSubTypes.stream()
                            .filter(elem -> elem.getSubtype() == ilProduct.getInvoiceLineSubType())
                            .findFirst().orElse(null);
                    cmbInvoiceLineSubType.setSelectedItem(subType);
                }
            } else {
                cmbSizeDefinition.removeAllItems();
                cmbFinishingMethod.removeAllItems();
                cmbWearerEmployment.removeAllItems();
                if (hasBudgetProtection && ilt.getType() == 11) {
                    cmbOveruseInvoiceLineSubType.removeAll();
                }
            }

            // Size and finishing method are selected after the combos are filled; in add mode both
            // values come from a new, empty line.
            this.cmbSizeDefinition.setSelectedItem(ilProduct.getSizeDefinition());
            this.cmbFinishingMethod.setSelectedItem(ilProduct.getFinishingMethod());

            if (ilProduct != null && ilProduct.getWearerEmployment() != null) {
                List<DTOWearerEmployment> currentListWearerEmp = ((WearerEmploymentComboModel) cmbWearerEmployment.getModel()).getDataArray();

                // Wearer employments are matched by ID because the combo holds DTOs, not the
                // line's own object.
                for (DTOWearerEmployment wearerEmp : currentListWearerEmp) {
                    if (ilProduct.getWearerEmployment().getID() == wearerEmp.getID()) {
                        cmbWearerEmployment.setSelectedItem(wearerEmp);
                        break;
                    }
                }
            }

            //allow editing for Add and Duplicate
            srfProduct.setEnabled(isAddMode || isDuplicateMode);
            cmbProduct.setEnabled(isAddMode || isDuplicateMode);
            cmbSizeDefinition.setEnabled(isAddMode || isDuplicateMode);
            cmbFinishingMethod.setEnabled(isAddMode || isDuplicateMode);
            cmbReasonCode.setEnabled(isAddMode || isDuplicateMode);
            cmbInvoiceLineSubType.setEnabled(isAddMode || isDuplicateMode);

            enableDisableWearerEmp(true);

            rbBtnFilterPLPC.getRBButton(0).setEnabled(isAddMode || isDuplicateMode);
            rbBtnFilterPLPC.getRBButton(1).setEnabled(isAddMode || isDuplicateMode);
            
            // Type 11 hides the price filter; the customer garment insurance field shows only when
            // neither the ImageCare nor the budget protection module is licensed.
            if (ilt.getType() == 11) {
                rbBtnFilterPLPC.setVisible(false);
                lblCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
                txtCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
                showHideProductControls(hasImageCareModule || hasBudgetProtection);
                if (hasBudgetProtection && getMode() == 2) {
                    // In mode 2 the overuse sub type combo gets a single entry built from the
                    // stored line, so its stored description is shown.
                    InvoiceLineSubType invoiceLineSubType = new InvoiceLineSubType(invoiceLine.getInvoiceLineSubType());
                    invoiceLineSubType.setDescription(invoiceLine.getInvoicelineSubTypeDescription());
                    ((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType.getModel()).setDataArray(List.of(invoiceLineSubType));
                }
            }
        } else {
            
            this.cmbWeighingCategory.setSelectedItem(ilProduct.getWeighingCategory());
            
            btnFilterWCPC.getRBButton(0).setEnabled(isAddMode || isDuplicateMode);
            btnFilterWCPC.getRBButton(1).setEnabled(isAddMode || isDuplicateMode);
            
            cmbWeighingCategory.setEnabled(isAddMode || isDuplicateMode);
        }
        
        // Cost center comes from the header except for invoice type 2, PWB client invoices, active
        // settlement and lost invoices.
        if ((invoiceHeader.getInvoiceType() != 2
            && !forPWBClientInvoice && !isSettlementActive) && !isLostInvoice) {
            cmbCostCenter.setSelectedItem(invoiceHeader.getCostCenter());
        }
    }
   
    private void mapObjectToScreenInvoiceLineVarious(PersistentObject po, InvoiceLine invoiceLine) {
        // Types 15 and 16 in add mode start from a new line, so no values from the passed object
        // are shown.
        if ((ilt.getType() == 15 || ilt.getType() == 16) && isAddMode) {
            po = new InvoiceLineVarious();
        }
        InvoiceLineVarious iLVarious = ((InvoiceLineVarious) po);
        txtMiscellaneousDescription.setText(iLVarious.getDescription());
        if (isAddMode || isDuplicateMode) {
            // Add and duplicate offer the initial tax group list and match the line's group by
            // code, ignoring case; with no group on the line nothing is selected.
            if (initialTaxGroupCollection != null) {
                ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
                TaxGroup taxGrp
                        = initialTaxGroupCollection
                                .stream()
                                .filter(e -> iLVarious.getTaxGroup() != null && e.getCode().equalsIgnoreCase(iLVarious.getTaxGroup().getCode()))
                                .findFirst()
                                .orElse(null);
                cmbTaxGroup.setSelectedItem(taxGrp);
            } else {
                cmbTaxGroup.removeAllItems();
            }
        } else {
            // In edit mode the combo is refilled from the line's own tax group, so only that group
            // is offered.
            if (iLVarious.getTaxGroup() != null) {
                cmbTaxGroup.refresh(iLVarious.getTaxGroup());
            } else {
                cmbTaxGroup.removeAllItems();
            }
            cmbTaxGroup.setSelectedItem(iLVarious.getTaxGroup());
        }

        if (this.isUseTurnoverGroup) {
            refreshCmbTurnoverGroup(iLVarious);
        }
        
        // Here invoice type 5, not 2, excludes the line's cost center, together with PWB client
        // invoices, active settlement and lost invoices.
        if ((invoiceHeader.getInvoiceType() != 5
            && !forPWBClientInvoice && !isSettlementActive) && !isLostInvoice) {
            cmbCostCenter.setSelectedItem(iLVarious.getCostCenter());
        }
        if (invoiceHeader.getCustomer() != null) {
            ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setSelectedItem(iLVarious.getProcessingBusinessUnit());
            int items = maintainInvSpecOrderUtils.getCmbBusinessUnit().getItemCount();
            // With exactly one business unit it is selected and locked; this enabled state is
            // overridden below for type 16.
            if(items ==1){
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setSelectedIndex(0);
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(false);
            }
            else{
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(true);
            }
        }
        maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(null);
        if (ilt.getType() == 16) {
            SpecialCharge spch = null;
            // A special charge is looked up by the line code, first among the customer's charges;
            // if not found there, among all charges, and the filter switches to 1 (all).
            spch = maintainInvSpecOrderUtils.getCustomerSpecialCharges().stream().filter(elem -> elem.getCode().equals(invoiceLine.getCode())).findFirst().orElse(null);

            ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getCustomerSpecialCharges());

            // The filter listener is removed while the radio buttons are set from code, so the
            // combo is not reloaded and the found charge stays selected; it is added back once
            // done.
            maintainInvSpecOrderUtils.getRbSpecialChargeType().removePropertyChangeListener(myFilterPropertyChangeListener);
            maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(0);
            if (spch == null) {
                spch = maintainInvSpecOrderUtils.getAllSpecialCharges().stream().filter(elem -> elem.getCode().equals(invoiceLine.getCode())).findFirst().orElse(null);

                ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getAllSpecialCharges());
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(1);
            }
            maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(spch);

            maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(isAddMode || isDuplicateMode);
            // With no customer charges, filter 1 (all) is forced and locked. Otherwise filter 0 is
            // set, even when the charge was found only among all charges.
            if (maintainInvSpecOrderUtils.getCustomerSpecialCharges().isEmpty()) {
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(1);
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(false);
            } else {
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(0);
            }
            maintainInvSpecOrderUtils.getRbSpecialChargeType().addPropertyChangeListener(myFilterPropertyChangeListener);
            maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(isAddMode || isDuplicateMode);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(isAddMode || isDuplicateMode);
        }
        // Miscellaneous lines always price per single unit.
        this.priceFactor = 1;
        maintainInvSpecOrderUtils.displayPriceLbl(this.res, this.res, lblPrice, priceFactor);

        lblFrequency.setVisible(false);
        txtFrequency.setVisible(false);

        // For type 12 lines being viewed, the sub type combo is read-only and shows one entry
        // rebuilt from the line's own sub type, code and description.
        if (ilt.getType() == 12 && !isAddMode && !isDuplicateMode) {
            cmbInvoiceLineSubType.refreshForStockroomHandlingEmblem(ABSSettings.getCurrentLanguage().getID());
            cmbInvoiceLineSubType.setEnabled(false);
            InvoiceLineSubType invoiceLineSubType = new InvoiceLineSubType(iLVarious.getInvoiceLineSubType());
            invoiceLineSubType.setCode(iLVarious.getCode());
            invoiceLineSubType.setDescription(iLVarious.getInvoicelineSubTypeDescription());
            ((InvoiceLineSubTypeComboModel) cmbInvoiceLineSubType.getModel()).setDataArray(List.of(invoiceLineSubType));
            cmbInvoiceLineSubType.setSelectedItem(invoiceLineSubType);
            if (iLVarious.getDescription() != null) {
                this.txtEmblemDescription.setText(iLVarious.getDescription());
            }
        }
    }
    
    private void refreshCmbTurnoverGroup(InvoiceLineVarious iLVarious) {
        // Only with the EU tax definition is the turnover group list narrowed; otherwise the combo
        // keeps its list and only the selection is set.
        if (this.isTaxDefinitionEU) {
            if (iLVarious.getTaxGroup() != null) {
                this.cmbTurnoverGroup.refreshExcludingDefinedForTaxes(iLVarious.getTaxGroup().getID());
            } else {
                if (checkInvoiceLineType(15) || checkInvoiceLineType(16)) {
                    // Types 15 and 16 without a tax group pass -1 as the tax group ID; in mode 2
                    // the combo is enabled only for a positive amount.
                    this.cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);
                    if (getMode() == 2) {
                        this.cmbTurnoverGroup.setEnabled(this.amount > 0);
                    }
                } else {
                    this.cmbTurnoverGroup.removeAllItems();
                }
            }
        }
        this.cmbTurnoverGroup.setSelectedItem(iLVarious.getTurnoverGroup());
    }

    private void initPrevQtyPriceValue() {
        // Saves the current quantity and price as the prior values.
        this.prevQtyValue = txtQtyWght.getValue();
        this.prevPriceValue = txtPrice.getValue();
    }

    private void enableDetailTabsByIL(InvoiceLine invoiceLine) {
        boolean shouldShowDetailsForUnnaceptedIL = false;
        // Applies only inside an InvoiceLineDialog whose table panel is an InvoiceLineTable.
        if (getParentDataEntryForm() instanceof InvoiceLineDialog
            && ((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
            // Details are held back only for lines the table does not accept that also qualify for
            // tax details.
            if (!((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).acceptLine(invoiceLine)) {
                shouldShowDetailsForUnnaceptedIL = ((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel())
                        .shouldShowTaxDetailsForUnnaceptedIL(invoiceLine);
            }
            // The loop runs over this form's component count, not the tab count. All covered tabs
            // are disabled for such lines; tab nrOfTabs is always enabled.
            for (int i = 0; i < this.getComponentCount(); i++) {
                mainPanel.setEnabledAt(i, shouldShowDetailsForUnnaceptedIL ? false : true);
            }
            mainPanel.setEnabledAt(nrOfTabs, true);
            // For such lines tab nrOfTabs is selected. Otherwise the first tab is selected, unless
            // tab nrOfTabs is already showing.
            mainPanel.setSelectedComponent(!shouldShowDetailsForUnnaceptedIL && !mainPanel.getSelectedComponent().equals(mainPanel.getComponentAt(nrOfTabs)) ?
                    mainPanel.getComponentAt(0) :
                    mainPanel.getComponentAt(nrOfTabs));
        }
    }
}
