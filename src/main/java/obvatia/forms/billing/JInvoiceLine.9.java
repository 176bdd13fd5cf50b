package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.CostCenterInvoiceLine;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.Product;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JInvoiceLine extends JABSPresentationObject{

    private transient ABSResourceBundle res;
    
    @SystemSettingValue(settingCode = "NETPRICEONINVOICE")
    protected boolean isNETPRICEONINVOICE;    
    
    private InvoiceLineTypeComboBox cmbInvoiceLineType;
    private JABSRealTextField txtQtyWght;
    private JABSRealTextField txtPrice;
    private JABSRealTextField txtDiscount;
    private JABSRealRedisplayField txtAmount;
    private JLabel lblPurchaseOrderNumber;
    private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
    private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;    
    private TaxGroupComboBox cmbTaxGroup;
    private JLabel lblTurnoverGroup;
    private TurnoverGroupComboBox cmbTurnoverGroup;
    private CostCenterComboBox cmbCostCenter;
    private InvoiceLineType ilt;
    private ProductListPerCustomer plpc = null;
    private WeighingCategoryPerCustomer wcatpc = null;
    private CustomerPrepCharge customerPrepCharge = null;
    
    protected boolean isSettlementActive;
    @SystemSettingValue(settingCode = "USETURNOVERGROUP")    
    protected boolean isUseTurnoverGroup;
    
    protected JButton btnDeliveryHistory;
    
    protected transient List<TaxGroup> initialTaxGroupCollection;
    protected boolean isExtend;
    protected double amount;
    protected InvoiceHeader invoiceHeader = null;
    protected boolean isAddMode;
    protected boolean isDuplicateMode;
    private ReasonCodeComboBox cmbBillingAdjReason;
    protected int lineType;
    protected boolean isCustomerHPL;
    protected boolean isCustomerAMM;
    private boolean isCustomerTaxable;
    protected InquireDeliveryHistoryDialog dlg;
    protected int priceFactor;
    protected boolean forPWBClientInvoice;
    @LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
    private boolean hasContractPo;
    @SystemSettingValue(settingCode = "SIMPLEINVOICEPO")
    private int ssSIMPLEINVOICEPO;
    @SystemSettingValue(settingCode = "MANUALINVOICEVALUECONTROL")
    private int ssMANUALINVOICEVALUECONTROL;
   
    

    private void setVisibilityOfContractPurchaseOrderInfo(Customer customer) {
        // Line types 11, 12, 16 and 35 never show the contract purchase order fields.
        boolean showContractPO = lineType != 11
                                   && lineType != 12
                                   && lineType != 16
                                   && lineType != 35;
        lblPurchaseOrderNumber.setVisible(ilt.isIncludePOCheck() && showContractPO && ssSIMPLEINVOICEPO == 0);
        cmbContractPurchaseOrder.setVisible(ilt.isIncludePOCheck() && showContractPO && ssSIMPLEINVOICEPO == 0);
        if (customer != null) {
         int contractPurchaseOrderType = customer.getContractPurchaseOrderType();
         cmbContractPurchaseOrderLine.setVisible(ilt.isIncludePOCheck() && (contractPurchaseOrderType == 1 
                 || contractPurchaseOrderType == 2 
                 || contractPurchaseOrderType == 4) 
                 && showContractPO);
         if (cmbContractPurchaseOrderLine.isVisible()) {
             // The contract PO becomes required only when the PO line combo is visible and the
             // customer demands a PO.
             cmbContractPurchaseOrder.setNotNull(customer.getPoRequired() == 1);
         }
        }
        else
            cmbContractPurchaseOrderLine.setVisible(false);        
    }    

    private void refreshCostCenterInfo(Customer customer) {
        if (customer == null || invoiceHeader == null || cmbCostCenter == null) {
            return;
        }
        
        CostCenter selectedCostCenter = null;
        // For split level 4 the selection made before the refresh is kept, because refreshing for
        // the cost center group would otherwise lose it.
        if (invoiceHeader.getSplitLevel() != 4){
            cmbCostCenter.refresh(customer.getID());
        } else {
            selectedCostCenter = (CostCenter) cmbCostCenter.getSelectedItem();
            cmbCostCenter.refreshForCostCenterGroup(customer.getID(), invoiceHeader.getCostCenterGroup() != null ? invoiceHeader.getCostCenterGroup().getID() : -1L);
            cmbCostCenter.setEnabled(true);
        }        
        
        if (invoiceHeader.getInvoiceType() != 2) {
            // Cost center is optional for PWB client invoices, active settlement and invoice type
            // 5, and required otherwise.
            if((forPWBClientInvoice) || (isSettlementActive) || (invoiceHeader.getInvoiceType() == 5)){
                cmbCostCenter.setNotNull(false);
            } else {
                cmbCostCenter.setNotNull(true);
            }
            enableCostcenter(customer, false);
        } else {
            refreshCostCenterInfoForManualInvoice(customer, selectedCostCenter);
        }
    }

    private void refreshCostCenterInfoForManualInvoice(Customer customer, CostCenter selectedCostCenter) {
        if (!forPWBClientInvoice) {
            cmbCostCenter.setNotNull(true);
        }
        enableCostcenter(customer, true);
        // Mode 2 is edit mode: the cost center comes from the line's stored cost-center rows; in
        // other modes it comes from the header (mode 1) or the line itself.
        if (getMode() != 2) {
            if(customer.getSplitInvoices() != 4){
                cmbCostCenter.setSelectedItem(getMode() == 1 ? 
                    invoiceHeader.getCostCenter() : 
                    ((InvoiceLine) getObject()).getCostCenter());
                } else {
                    if (selectedCostCenter != null) {
                        cmbCostCenter.setSelectedItem(selectedCostCenter);
                    }                        
                }
        } else {
            InvoiceLine invoiceLine =(InvoiceLine) getObject();
            List<CostCenterInvoiceLine> cc = null;
            try{
                cc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCostCenterInvoiceLines(invoiceLine.getID());
            } catch(Exception ex) {
                ExceptionHandler.handle(ex);
            }
            // Only the first stored cost center line is used.
            if (cc != null && !cc.isEmpty()) {
                CostCenter costCenter = cc.get(0).getCostCenter();
                cmbCostCenter.setSelectedItem(costCenter);
            } else {
                cmbCostCenter.setSelectedItem(selectedCostCenter != null ? selectedCostCenter : invoiceHeader.getCostCenter());
            }
        }
        ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
        // The tax group stays disabled in edit mode, and also when there is no EU tax definition
        // and the list is empty.
        if (cmbTaxGroup.isVisible())
            cmbTaxGroup.setEnabled((isAddMode || isDuplicateMode) && (cmbTaxGroup.hasTaxDefinitionEU() || (!cmbTaxGroup.hasTaxDefinitionEU() && cmbTaxGroup.getItemCount() > 0)));
    }
  
    private void enableCostcenter(Customer customer, boolean isManualInvoice) {
        if (customer == null) {
            return;
        }
            
        int noOfCostCenters = cmbCostCenter.getModel().getSize();
        boolean isSplit = customer.getSplitInvoices() == 2;
        boolean shouldDisable = false;
        boolean canChange = getAccessLevel() == 0 && getMode() != 3;
        if (isManualInvoice) {
            // For manual invoices a single available cost center disables the combo; for other
            // invoices it is only editable for line type 15.
            shouldDisable = isSplit || (noOfCostCenters == 1) || !canChange;
        } else {
            shouldDisable = isSplit || !canChange || ilt.getType() != 15;
        }
        
        cmbCostCenter.setEnabled(!shouldDisable);
    }
    
    private void refreshTurnoverGroup(){
        // The turnover group controls are hidden when USETURNOVERGROUP is set.
        if (isUseTurnoverGroup){
            lblTurnoverGroup.setVisible(false);
            cmbTurnoverGroup.setVisible(false);
            cmbTurnoverGroup.setNotNull(false);
            cmbTurnoverGroup.setEnabled(false);
        }    
    }
    
    private void calculateAmount(){

        if (!isSettlementActive) {
            if (!isNETPRICEONINVOICE) {
                // A zero price on line type 5 or 32 leaves the amount field and the stored amount
                // untouched, so a previously calculated amount survives.
                if (this.txtPrice.getValue() == 0 && (this.checkInvoiceLineType(5) || this.checkInvoiceLineType(32))) {
                    return;
                }
            
                // Discount is a percentage applied to the gross line value, e.g. qty 10 at price
                // 5.00 with discount 20 gives 10 * 5.00 * 0.8 = 40.00 before the price factor and
                // final rounding.
                amount = (this.txtQtyWght.getValue() * this.txtPrice.getValue()) * (1 - (this.txtDiscount.getValue() / 100));
            } else {
                // With net pricing the discounted unit price is rounded to the currency decimals
                // first and then multiplied, e.g. price 3.333 with discount 10 and 2 decimals
                // gives 3.00 per unit, so 7 units give 21.00 instead of 20.9979.
                amount = this.txtQtyWght.getValue() * ABSNumberUtils.round((this.txtPrice.getValue() * (1 - (this.txtDiscount.getValue() / 100))), invoiceHeader.getCurrency().getDecimals());
            }
        } else {
            if(!isCustomerAMM) {
                // For non-AMM customers in settlement mode, a zero price on line type 5 returns
                // early and keeps the previous amount; AMM customers always recalculate.
                if (this.txtPrice.getValue() == 0
                    && this.cmbInvoiceLineType.getSelectedItem() != null
                    && this.checkInvoiceLineType(5)) {
                    return;
                }
            }
            // Settlement mode ignores the discount field entirely, which matches validateObject
            // skipping the negative discount check when settlement is active.
            amount = this.txtQtyWght.getValue() * this.txtPrice.getValue();
        }
        // apply price factor
        if(priceFactor == 0)
            priceFactor = 1;
        // A zero price factor is replaced by 1 before dividing, so division by zero cannot occur;
        // e.g. factor 100 turns 250.00 into 2.50.
        amount = amount / priceFactor;
        // Final rounding uses the invoice amount decimals, which may differ from the currency
        // decimals used for the net unit price above.
        amount = ABSNumberUtils.round(amount, invoiceHeader.getCurrency().getInvoiceAmountDecimals());

        // When isExtend is false the amount is still computed and kept in the field amount, only
        // the display is blanked.
        if (isExtend)
            txtAmount.setValue(amount);
        else
            txtAmount.setText("");
        // Turnover group can only be picked in edit mode for line type 15 when the amount is
        // positive.
        if (this.checkInvoiceLineType(15) && getMode() == 2){       
            cmbTurnoverGroup.setEnabled(amount > 0);
        } 
    }

    private boolean checkInvoiceLineType(int invoiceLineType) {
        return ((this.cmbInvoiceLineType.getSelectedItem() != null) &&
                (((InvoiceLineType) this.cmbInvoiceLineType.getSelectedItem()).getType() == invoiceLineType));
    }

    /**
     * Get modified invoice header
     * @return modified invoice header
     */
    protected InvoiceHeader getNewInvoiceHeader() {

        InvoiceHeader ih = (InvoiceHeader)getParentObject();
        InvoiceLine newInvoiceLine = (InvoiceLine) getCurrentObject();
        ArrayList<InvoiceLine> changedInvoiceLines = null;
        try {
            // The auto-replacement line is only sent along on non-manual invoices; manual invoices
            // always use the single-line call.
            if(ih.getInvoiceType() != 2) {
                // check if virtual invoice line is to be added
                if(newInvoiceLine instanceof InvoiceLineProduct
                    && ((InvoiceLineProduct)newInvoiceLine).getAutoReplacementInvoiceLine() != null) {
                    changedInvoiceLines = new ArrayList<InvoiceLine>();
                    changedInvoiceLines.add(newInvoiceLine);
                    changedInvoiceLines.add(((InvoiceLineProduct) newInvoiceLine).getAutoReplacementInvoiceLine());
                }            
            }
            
            InvoiceHeader newInvoiceHeader = null;
            // With no replacement line the single-line virtual header call is used; the list is
            // either null or holds exactly two lines.
            if(changedInvoiceLines == null || changedInvoiceLines.size() <= 1) {
                newInvoiceHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getVirtualInvoiceHeader(newInvoiceLine, true, true);
            } else {
                newInvoiceHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getVirtualInvoiceHeaderAddedInvoiceLine(changedInvoiceLines, true);
            }
            return newInvoiceHeader;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
            return ih;
        }
    }

    /**
     * Recalculate global taxes & special charges on the parent invoice header when it asks for it,
     * otherwise refresh its totals
     */
    protected void refreshParentIHPresObj() {
        JABSPresentationObject parentPresObj = getParentPresObj();
        // check if parent presentation object is invoice header
        if(!(parentPresObj instanceof JAdjustInvoiceHeader))
            return;

        // check if need to recalculate taxes and following charges
        if(((JAdjustInvoiceHeader)parentPresObj).autoRecalculateTaxesAndSpecialCharges()) {
            InvoiceHeader newInvoiceHeader = getNewInvoiceHeader();
            // A null header leaves the parent's line table as it was.
            if (newInvoiceHeader == null) {
                return;
            }

            // refresh invoice lines of parent invoice header
            ((JAdjustInvoiceHeader)parentPresObj).populateLineTable(newInvoiceHeader.getInvoiceLines());
        } else {
            ((JAdjustInvoiceHeader)parentPresObj).refreshAfterChangingLines((txtAmount.getValue()));
        }
    }

    @Override
    protected boolean validateObject() {
        if (txtPrice.getValue() < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgPrice_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (txtDiscount.getValue() < 0 && !isSettlementActive) {
            JOptionPane.showMessageDialog(this, res.getString("msgDiscount_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        
        this.calculateAmount();
        if (this.amount < 0){
            BusinessUnit ihBusinessUnit = getInvoideHeaderBusinessUnit();
            
            // A negative line may only be entered from the business unit that owns the invoice;
            // otherwise the user gets an error naming that unit's code.
            if (ihBusinessUnit.getID() != ABSSettings.getCurrentBusinessUnit().getID()) {               
                JOptionPane.showMessageDialog(getParentFrame(), MessageFormat.format(res.getString("msgNegativeInvoiceSwitchboard"), ihBusinessUnit.getCode()),
                                                    res.getString("msgError1"),
                                                    JOptionPane.ERROR_MESSAGE); 
                return false;
            }
            // The total adds the current line amount to all lines already on the header; when
            // editing an existing line that line may be counted both in amount and in the header
            // lines.
            double totalInvoiceLinesAmount = amount + invoiceHeader.getInvoiceLines()
                .stream()
                .mapToDouble(il -> ((InvoiceLine) il).getAmount())
                .sum();
            // Only manual invoices (type 2) that are not credit notes are checked, and only when
            // MANUALINVOICEVALUECONTROL is 1.
            if (invoiceHeader.getInvoiceType() == 2 && invoiceHeader.getCreditedInvoiceHeader() == null 
                        && ssMANUALINVOICEVALUECONTROL == 1 && totalInvoiceLinesAmount < 0) {
                JOptionPane.showMessageDialog(this, res.getString("msgNegativeManualInvoiceNotAllowed"),
                            res.getString("msgError1"),
                            JOptionPane.ERROR_MESSAGE); 
                return false;
                }
        }
        // Setting the tax group to optional must happen before super.validateObject, which
        // enforces the not-null flags.
        if((ilt.getType() == 15 || ilt.getType() == 16) && !isCustomerTaxable) {
            cmbTaxGroup.setNotNull(false);
        }
        if (!super.validateObject()){
            return false;
        }       
        // Quantity must lie within plus or minus 9999999.99 and be non-zero unless the line type
        // is 15; HPL customers may leave quantity 0 on a non-credit line of a credit invoice.
        if (!(isCustomerHPL && (txtQtyWght.getValue() == 0 && invoiceHeader.getCreditedInvoiceHeader() != null && !((InvoiceLine)getObject()).isCredit())) &&
            (txtQtyWght.getValue() < -9999999.99 || txtQtyWght.getValue() > 9999999.99 || (txtQtyWght.getValue() == 0 && ilt.getType() != 15))) {
            JOptionPane.showMessageDialog(this, res.getString("msgQuantity_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
            }
        // This only warns and does not block saving.
        if (hasContractPo && cmbContractPurchaseOrder.getModel().getSize() == 0 && cmbContractPurchaseOrder.isNotNull()){
            JOptionPane.showMessageDialog(getParentPresObj(), res.getString("msgNoActivePO"),
                    res.getString("msgError1"),
                    JOptionPane.WARNING_MESSAGE);
        }        
        // The parent header is refreshed only after every check has passed, so a rejected line
        // never changes the header totals.
        refreshParentIHPresObj();
        return true;
    }  

    private BusinessUnit getInvoideHeaderBusinessUnit() {
        BusinessUnit ihBusinessUnit = invoiceHeader.getInvoiceBusinessUnit();
        // A negative ID marks a business unit that is not set yet; the unit is then looked up
        // through the customer's debtor when called from the dashboard and otherwise falls back to
        // the current unit, including when the lookup fails.
        if (ihBusinessUnit.getID() < 0) {
            boolean isCallFromDashBoard = (getParentPresObj() instanceof JMaintainInvoiceHeader && ((JMaintainInvoiceHeader)getParentPresObj()).isCallFromDashBoard());
                if (isCallFromDashBoard) {
                    try{
                        ihBusinessUnit = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceBUForCustomer(invoiceHeader.getCustomer().getDebtor().getID()); 
                    }catch (Exception e){
                        ihBusinessUnit = ABSSettings.getCurrentBusinessUnit();
                    }
                } else {
                    ihBusinessUnit = ABSSettings.getCurrentBusinessUnit();
                }
        }
        return ihBusinessUnit;
    }
    
    private void refreshReasonCodeCombo(Product product){
        // refresh reason code combobox
        SelectionCriteria sc = new SelectionCriteria();
        // Reason codes for merchandise type 2 or 1 get extra garment or linen conditions on top of
        // the two base conditions.
        sc.addCondition("invoiceAdjustment", 1, 2, 9);
        sc.addCondition("affectsCurrentInvoice", 1, "Y", 9);
        if (product != null){
            if (product.getTypeOfMerchandise() == 2){
                sc.addCondition("invoiceAdjustment", 1, 2, 10);
                sc.addCondition("affectsCurrentInvoice", 1, "Y", 9);
                sc.addCondition("garmentReason", 1, "Y", 9);
            } else if (product.getTypeOfMerchandise() == 1){
                sc.addCondition("invoiceAdjustment", 1, 2, 10);
                sc.addCondition("affectsCurrentInvoice", 1, "Y", 9);
                sc.addCondition("linenReason", 1, "Y", 9);
        }
        }
        cmbBillingAdjReason.refresh(sc);        
    }
    
    /**
     * Displays the InquireDeliveryHistoryDialog
     */
    public void openDeliveryHistoryDlg(){
        // Only one delivery history dialog exists at a time; the button is disabled until the
        // dialog closes.
        if(dlg != null){
            dlg.dispose();
        }
        dlg = new InquireDeliveryHistoryDialog(getDialogInfo(), getParentFrame(), this, (InvoiceLine)getObject()){
            @Override
            public boolean actionClose() {
                if (! super.actionClose())
                    return false;
                JInvoiceLine.this.btnDeliveryHistory.setEnabled(true);
                return true;
            }
        };
        btnDeliveryHistory.setEnabled(false);
    }    
        
    private void fillDefaultPrice(){
        double crtPrice = 0;
        double crtDiscount = 0;

        if(plpc != null && ilt != null
        && (ilt.getType() == 1
            || ilt.getType() == 11
            || ilt.getType() == 2
            || ilt.getType() == 5
            || ilt.getType() == 7
            || ilt.getType() == 9
            || ilt.getType() == 26
            || ilt.getType() == 8
            || ilt.getType() == 10
            || ilt.getType() == 35)) {
            // A non-zero BM1 rent maximum gives the -999 marker, which leaves the price field
            // blank instead of filling a value.
            if (ilt.getType() == 1
            || ilt.getType() == 35) {
                crtPrice = plpc.getBM1RentCPWMax() == 0
                    ? plpc.getCurrentPriceValue(2)
                    : -999;
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(2);
                }
            } else if (ilt.getType() == 2
            || ilt.getType() == 26) {
                crtPrice = plpc.getCurrentPriceValue(1);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(1);
                }
            } else if (ilt.getType() == 5) {
                crtPrice = plpc.getCurrentPriceValue(4);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(4);
                }
            } else if (ilt.getType() == 7
                    || ilt.getType() == 9
                    || ilt.getType() == 8
                    || ilt.getType() == 10) {
                crtPrice = plpc.getCurrentPriceValue(3);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(3);
                }
            } else if (ilt.getType() == 11) {
                crtPrice = plpc.getCurrentPriceValue(9);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(9);
                }
            } 
        }
        
        // A weighing category price, and after it a prep charge for type 12, overrides any
        // product-list price set above because they are applied later.
        if (wcatpc != null 
                && (ilt.getType() == 3 
                || ilt.getType() == 4)){
            
            crtPrice = wcatpc.getCurrentPriceValue(5);
            if(!isSettlementActive) {
                crtDiscount = wcatpc.getCurrentDiscountValue(ilt.getType());
            }
        }
        
        if (ilt.getType() == 12 && customerPrepCharge != null){
            crtPrice = customerPrepCharge.getPrice();
        }
        
        // -999 marks a price that is not filled in
        if (crtPrice == -999) {
            txtPrice.setText("");
        } else {
            txtPrice.setValue(crtPrice);
        }
        // In settlement mode the discount field is left as it is.
        if(!isSettlementActive) {
            txtDiscount.setValue(crtDiscount);
        }
        calculateAmount();
    }
}
