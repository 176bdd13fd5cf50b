package obvatia.forms.garment;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryCredit;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.product.Product;
import obvatia.bl.scan.UniqueItemFixedInfo;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.product.ProductComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWearerInventory extends JABSPresentationObject {
    private transient ABSResourceBundle  res;
    
    private ProductComboBox                 cmbProduct;
    private EmblemTemplateComboBox cmbEmblem;
            
    private JABSButton btnViewEmblemTemplate;
    private EmblemTemplateDialog     emblemTemplateDialog;
    private WearerEmployment               wearerEmployment;
    private boolean                        hasGARMENTDISPENSER    = false;

    private Product                        prevProduct            = new Product(-1);

    WearerInventory                        wearerInventory;
    
    JTabbedPane                               tabbedPanel;
    
    boolean                                dummyForPool;
    
    // Returning clothing status fields
    ProductListPerCustomer plpc2;
    JABSRedisplayField                      txtQtyMarkedForReplacement;
    JABSRedisplayField                      txtQtyFlagged;
    JABSRedisplayField                      txtReplacementWo;
    JABSRedisplayDate                       txtReplacementDate;
    
    // Loss charge
    JABSRedisplayField                      txtStatus;                 
    JABSRedisplayField                      txtQuantityReturn;         
    JABSRedisplayField                      txtPriceReturn;            
    JABSRedisplayField                      txtAmountReturn;  
    
    JABSRedisplayField                      txtQtyReturnedTransit;
    
    JABSRedisplayField                      txtQuantityLoss;           
    JABSRedisplayField                      txtPriceLoss;              
    JABSRedisplayField                      txtAmountLoss;             
    JABSRedisplayField                      txtInvoiceLoss;            
    JABSRedisplayDate                       txtDateLoss;               
    JABSRedisplayField                      txtQuantityCredited;       
    JABSRedisplayField                      txtPriceCredited;          
    JABSRedisplayField                      txtAmountCredited;         
    JABSRedisplayField                      txtQuantityCredited2;      
    JABSRedisplayField                      txtPriceCredited2;         
    JABSRedisplayField                      txtAmountCredited2;        
    JABSRedisplayField                      txtInvoiceCredited2;       
    JABSRedisplayDate                       txtDateCredited2;          
    
    JButton                                 btnDetails;                

    JPanel                                 garmentDispenserPanel;     
    
    int                                    settingWeeksLossGracePeriod;
    WearerInventoryCreditsDialog           creditsDialog;

    private boolean                        refreshProduct = true;
    private long                           curProdIDForSizeRefresh = -1;
    private boolean hasRaAndroidModule;
    
    @SystemSettingValue(settingCode="LOSSCHARGEINVENTORYTYPE")
    private int losschargeinventorytype;

    private boolean displayLossCharges() {
        if (getMode()!=2 && getMode()!=3) { return false; }
        if (getCustomer()==null) { return false; }
        if (!getCustomer().isChargeLossCharge()) { return false; }
        // Loss charges show only in modes 2 and 3, for a customer that charges loss charges, and
        // not when the product line's billing method is 5. A null product line still allows the
        // display.
        return (plpc2==null || plpc2.getBillingMethod()!=5);
    }

    /**
     * Adds, removes, enables or disables the Garment Dispenser tab.
     * Returns -1 when the selected tab is the Garment Dispenser tab and it gets
     * removed or disabled, otherwise the given selected index.
     */
    private int displayGarmentDispenserTab(int selIndex) {
        boolean isGDTabSupposedToShow = true;
        //If setting or customer-level gd-flag`s off then don't show.
        if (!hasGARMENTDISPENSER || getCustomer() == null || !getCustomer().isUsesGarmentDispenser()) {
            isGDTabSupposedToShow = false;
        }
        //If gd-info exists but this is a pool dummy then don't show.
        if (wearerEmployment != null && wearerEmployment.getGarmentDispenser() != null && dummyForPool) {
            isGDTabSupposedToShow = false;
        }
        // The selected index is compared before removal because removing the tab shifts the
        // indices of all later tabs.
        if (!isGDTabSupposedToShow && existsTabTitle(res.getString("tabGarmentDispenser"))) {
            int idxTabGarmentDispenser = getTabNoForTitle(res.getString("tabGarmentDispenser"));
            tabbedPanel.removeTabAt( getTabNoForTitle(res.getString("tabGarmentDispenser")));
            if (selIndex == idxTabGarmentDispenser) {
                // -1 tells the caller that the selected tab is gone and something else must be
                // selected.
                return -1;
            }
        }
        if (!isGDTabSupposedToShow) {
            return selIndex;
        }
        if (!existsTabTitle(res.getString("tabGarmentDispenser"))) {
            // The tab is inserted at fixed position 3, so at least three tabs must already exist
            // or insertTab throws.
            tabbedPanel.insertTab(res.getString("tabGarmentDispenser"), null, garmentDispenserPanel, null, 3);
        }
        // The index is looked up again after a possible insert, because the tab may have just
        // moved or been added.
        int idxTabGarmentDispenser = getTabNoForTitle(res.getString("tabGarmentDispenser"));
        if (wearerEmployment != null && wearerEmployment.getGarmentDispenser() != null && !dummyForPool) {
            tabbedPanel.setEnabledAt(idxTabGarmentDispenser, true);
        } else {
            // The tab stays visible but disabled when the setting allows it and there is no
            // garment dispenser for this employment. A disabled tab that was selected reports -1,
            // the same as a removed one.
            tabbedPanel.setEnabledAt(idxTabGarmentDispenser, false);
            if (selIndex == idxTabGarmentDispenser) {
                return -1;
            }
        }
        return selIndex;
    }

    private void displayLossChargeInfo(WearerInventory wi) {
        NumberFormat format = NumberFormat.getInstance();
        // Both minimum and maximum digits are set, so amounts always show exactly the currency's
        // invoice decimals. With 2 decimals, 5 shows as "5.00".
        format.setMaximumFractionDigits(getCustomer().getCurrency().getInvoiceAmountDecimals());
        format.setMinimumFractionDigits(getCustomer().getCurrency().getInvoiceAmountDecimals());
        
        long qtyReturned = 0;
        // Status can be Active [1], Warning [2] or Grace period/Closed [3]
        int status = 0;
        
        txtQuantityReturn.setText("");
        txtPriceReturn.setText("");
        txtQtyReturnedTransit.setText("");

        // Active needs both the inventory and the product line to be inactive only in the future.
        // A null product line falls through to Warning or Grace period/Closed.
        if (ABSDateUtils.compareSQLDates(wi.getDateInActive(), new Date(System.currentTimeMillis())) > 0 && plpc2 != null && ABSDateUtils.compareSQLDates(plpc2.getDateInactive(), new Date(System.currentTimeMillis())) > 0) {
            txtStatus.setText(res.getString("Active"));
            try {
                // A server failure is only logged, and the quantity then shows as 0.
                qtyReturned = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfItemsForReplacementFlag(wi.getID());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
            txtQuantityReturn.setText("" + qtyReturned);
            status = 1;
        }
        else if (wi.getLossChargeDate() == null) {
            txtStatus.setText(res.getString("Warning"));
            // In Warning status the quantity to return is circulating inventory plus the
            // free-of-charge quantity. For example, 8 circulating and 2 free gives 10.
            qtyReturned = wi.getCircInventory() + Long.valueOf(wi.getFreeOfChargeQty());
            txtQuantityReturn.setText("" + qtyReturned);
            status = 2;
        } else {
            status = 3;
            // Grace period runs for settingWeeksLossGracePeriod weeks after the loss charge date.
            // With 4 weeks and a loss charge date of the 1st, the status reads Grace period until
            // 4 weeks later and then Closed.
            if (ABSDateUtils.compareSQLDates(ABSDateUtils.getDatePlusWeeks(wi.getLossChargeDate(), settingWeeksLossGracePeriod), new Date(System.currentTimeMillis())) > 0) {
            	txtStatus.setText(res.getString("GracePeriod"));
            }
            else {
            	txtStatus.setText(res.getString("Closed"));
            }
        }
        
        if(hasRaAndroidModule) {
            int nrOfReturnedItems = 0;
            
            try {
                nrOfReturnedItems = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getNrOfReturnedItems(wi.getID());
                
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, "");
            }
            
            // The in-transit field is filled only with the Android module. Otherwise it keeps the
            // empty text set above.
            txtQtyReturnedTransit.setText(String.valueOf(nrOfReturnedItems));
        }

        double replacementPrice = 0;
        // When status<3 then the replacement price is to be displayed. Otherwise it should be empty
        if (status<3) {
            GenericPrice genericPrice = null;
            try {
                if (plpc2 != null) {
                    genericPrice = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(3, plpc2, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
                }
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }

            if (genericPrice != null) {
                replacementPrice = genericPrice.getPrice();
            }
            txtPriceReturn.setText(format.format(replacementPrice));
        }
        txtAmountReturn.setText("");
        
        txtQuantityLoss.setText("");
        txtPriceLoss.setText("");
        txtAmountLoss.setText("");

        if (status == 2) {
            // Warning amount is replacement price times circulating inventory when the inventory
            // type setting is 1, otherwise times maximum inventory. For example, 10 max at 12.50
            // gives 125.00.
            txtAmountReturn.setText(format.format(losschargeinventorytype == 1 ? wi.getCircInventory() * replacementPrice : wi.getMaxInventory() * replacementPrice));
            
            // Warning has no loss invoice or credits, so every loss and credit field is cleared
            // here.
            txtInvoiceLoss.setText("");
            txtDateLoss.setText("");
            txtQuantityCredited.setText("");
            txtPriceCredited.setText("");
            txtAmountCredited.setText("");

            txtQuantityCredited2.setText("");
            txtPriceCredited2.setText("");
            txtAmountCredited2.setText("");
            txtInvoiceCredited2.setText("");
            txtDateCredited2.setText("");
        } else {
            // Amount for clothing returned
            if (status == 1) {
                // In Active status the returned quantity is capped at maximum inventory unless the
                // inventory type is 1. For example, 12 returned, max 10, price 5 gives 50.
                txtAmountReturn.setText(format.format(losschargeinventorytype == 1 || qtyReturned < wi.getMaxInventory() ? qtyReturned * replacementPrice : wi.getMaxInventory() * replacementPrice));
            }

            // Loss charge invoice line and number of unique items charged for loss
            InvoiceLine invLine = null;
            InvoiceHeader invHeader = null;
            long nrOfUINP = 0;
            if (status == 1) {
                try {
                    // Only Active looks up the non-pool unique items charged for loss, and
                    // nrOfUINP stays 0 in other statuses.
                    nrOfUINP = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfUniqueItemNonPool_ChargedForLoss(wi.getID());
                    invLine = (InvoiceLine) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLineForLossCharge(wi.getID());
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
            } else {
                try {
                    // Grace period/Closed reads the invoice line stored on the inventory, so a
                    // loss charge date is assumed to come with that invoice line.
                    invLine = (InvoiceLine) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLine(wi.getLossChargeInvoiceLine().getID());
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
            }
            if (invLine != null) {
                // An invoice line ID of -1 marks several invoice lines, so no single header is
                // fetched.
                if (invLine.getID() == -1) {
                    txtInvoiceLoss.setText(res.getString("Multiple"));

                } else {
                    try {
                        invHeader = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(invLine.getInvoiceHeader().getID());
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                    }
                }
            }
            if (invLine != null) {
                if (status != 1) {
                    txtQuantityLoss.setText("" + (int) invLine.getBilledQty());
                    txtPriceLoss.setText(format.format(invLine.getPrice()));
                    if (invLine.getAdjustmentReason()==null) {
                        txtAmountLoss.setText(format.format(invLine.getAmount()));
                    } else {
                        txtAmountLoss.setText(format.format(invLine.getAdjustmentAmount()));
                    }
                }
                else if (status == 1) {
                    // Quantity defaults to the unique-item count or maximum inventory. When a
                    // single real invoice line exists, its billed quantity overwrites this below.
                    txtQuantityLoss.setText(losschargeinventorytype == 1 ? String.valueOf(nrOfUINP) : String.valueOf(wi.getMaxInventory()));
                    if (invLine.getID() < 0) {
                        txtPriceLoss.setText(res.getString("Multiple"));
                        txtAmountLoss.setText(res.getString("Multiple"));
                    } else {
                        txtPriceLoss.setText(format.format(invLine.getPrice()));
                        txtQuantityLoss.setText("" + (int) invLine.getBilledQty());
                        // When an adjustment reason exists, the adjusted amount replaces the plain
                        // line amount.
                        if (invLine.getAdjustmentReason()==null) {
                            txtAmountLoss.setText(format.format(invLine.getAmount()));
                        } else {
                            txtAmountLoss.setText(format.format(invLine.getAdjustmentAmount()));
                        }
                    }
                }
            }
            if (invHeader != null) {
                txtInvoiceLoss.setText("" + invHeader.getInvoiceNumber());
            }
            else if (invLine != null && invLine.getID() != -1) {
                // A single invoice line whose header could not be loaded shows as Unknown rather
                // than blank.
                txtInvoiceLoss.setText(res.getString("Unknown"));
            }
            if (status != 1) {
                txtDateLoss.setDate(wi.getLossChargeDate());
            } else {
                try {
                    // The date comes from the loss-charged unique item. An ID of -1 marks several
                    // items with different dates.
                    UniqueItemFixedInfo uif = (UniqueItemFixedInfo) (Object) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemForLossCharge(wi.getID());
                    if (uif != null) {
                        if (uif.getID() != -1) {
                            txtDateLoss.setDate(uif.getLossChargeDate());
                        } else {
                            txtDateLoss.setText(res.getString("Multiple"));
                        }
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
            }
            
            txtQuantityCredited.setText("" + getReturnedToBeCreditedQuantity(wi));
            txtAmountCredited.setText(format.format(getReturnedToBeCreditedAmount(wi)));
            
            if (getReturnedToBeCreditedQuantity(wi) > 0) {
                // The credit price is copied from the loss price text. It may be "Multiple" and is
                // set only when a credit quantity exists.
                txtPriceCredited.setText(txtPriceLoss.getText());
            }

            txtQuantityCredited2.setText("" + getReturnedToBeCreditedQuantity2(wi));
            if (getReturnedToBeCreditedQuantity2(wi) > 0) {
                txtPriceCredited2.setText(txtPriceLoss.getText());
            }
            txtAmountCredited2.setText(format.format(getReturnedToBeCreditedAmount2(wi)));

            fillInvoiceInfoAlreadyCredited(wi);
        }
        // Details is enabled only when the inventory has at least one credit record.
        btnDetails.setEnabled(wi.getAllWearerInventoryCredits() != null && !wi.getAllWearerInventoryCredits().isEmpty());
    }

    private void emptyLossChargeInfoDisplay() {
        txtQuantityReturn.setText("");
        txtPriceReturn.setText("");
        txtStatus.setText("");
        txtAmountReturn.setText("");

        txtQuantityLoss.setText("");
        txtPriceLoss.setText("");
        txtAmountLoss.setText("");
        txtInvoiceLoss.setText("");
        txtDateLoss.setText("");
        
        txtQuantityCredited.setText("");
        txtPriceCredited.setText("");
        txtAmountCredited.setText("");
        txtQuantityCredited2.setText("");
        txtPriceCredited2.setText("");
        txtAmountCredited2.setText("");
        txtInvoiceCredited2.setText("");
        txtDateCredited2.setText("");
    }

    private void emptyReplacementInfoDisplay() {
        txtQtyMarkedForReplacement.setText("");
        txtQtyFlagged.setText("");
        txtReplacementWo.setText("");
        txtReplacementDate.setText("");
    }

    /**
     * Counts credits not yet invoiced, skipping zero-amount credits. The amount sum below has no
     * such filter.
     */
    private int getReturnedToBeCreditedQuantity(WearerInventory wi) {
        if (wi.getAllWearerInventoryCredits() == null) {
            return 0;
        }
        int qty = 0;
        Iterator it = wi.getAllWearerInventoryCredits().iterator();
        while (it.hasNext()) {
            WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
            if (wic.getInvoiceHeader() == null && wic.getAmount()!=0){
                qty += wic.getQuantity();
            }
        }
        return qty;
    }

    private double getReturnedToBeCreditedAmount(WearerInventory wi) {
        if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
            return 0;
        }
        double qty = 0;
        Iterator it = wi.getAllWearerInventoryCredits().iterator();
        while (it.hasNext()) {
            WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
            if (wic.getInvoiceHeader() == null){
                qty += wic.getAmount();
            }
        }
        return qty;
    }

    /**
     * Counts credits that already have a positive invoice header ID.
     */
    private int getReturnedToBeCreditedQuantity2(WearerInventory wi) {
        if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
            return 0;
        }
        int qty = 0;
        Iterator it = wi.getAllWearerInventoryCredits().iterator();
        while (it.hasNext()) {
            WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
            if (wic.getInvoiceHeaderID()>0){
                qty += wic.getQuantity();
            }
        }
        return qty;
    }

    private double getReturnedToBeCreditedAmount2(WearerInventory wi) {
        if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
            return 0;
        }
        double qty = 0;
        Iterator it = wi.getAllWearerInventoryCredits().iterator();
        while (it.hasNext()) {
            WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
            if (wic.getInvoiceHeaderID()>0) {
                qty += wic.getAmount();
            }
        }
        return qty;
    }

    private void fillInvoiceInfoAlreadyCredited(WearerInventory wi) {
        txtInvoiceCredited2.setText("");
        txtDateCredited2.setText("");
        if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
            return;
        }
        ArrayList invoiceHeaders = new ArrayList();
        Iterator it = wi.getAllWearerInventoryCredits().iterator();
        while (it.hasNext()) {
            WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
            // Each credited line is listed separately, so two credits on the same invoice still
            // show "Multiple".
            if (wic.getInvoiceHeaderID()>0) {
                invoiceHeaders.add(wic.getInvoiceHeader());
            }
        }
        if (invoiceHeaders.size() > 1) {
            txtInvoiceCredited2.setText(res.getString("lblMultiple"));
        }
        if (invoiceHeaders.size() == 1) {
            InvoiceHeader invHeader = (InvoiceHeader) invoiceHeaders.get(0);
            // A null header or negative invoice number shows Unknown.
            if (invHeader != null && invHeader.getInvoiceNumber()>=0) {
                txtInvoiceCredited2.setText(""+invHeader.getInvoiceNumber());
                txtDateCredited2.setDate(invHeader.getInvoiceDate());
            } 
            else {
                txtInvoiceCredited2.setText(res.getString("Unknown"));
            }
        }
    }

    private void actionDisplayWearerInventoryCredits() {
        // Only one credits dialog is kept open at a time, and the old one is destroyed before a
        // new one is made.
        if (creditsDialog != null) {
            creditsDialog.actionDestroy();
            creditsDialog.dispose();
        }
        creditsDialog = new WearerInventoryCreditsDialog(getDialogInfo(), getParentFrame(), wearerInventory);
        creditsDialog.setVisible(true);
    }

    @Override
    public boolean canCloseChildDialogs() {
        // Open child dialogs are torn down before the parent checks whether it can close.
        if (creditsDialog != null) {
            creditsDialog.actionDestroy();
            creditsDialog.dispose();
        }
        if (emblemTemplateDialog != null) {
           emblemTemplateDialog.actionDestroy();
           emblemTemplateDialog.dispose();
        }
        return super.canCloseChildDialogs();
    }

    // refresh product only if its combo box has actually been de-selected or selected 
    // or size fields are absolutely being refreshed
    public void setRefreshProduct(boolean b) {
        // In mode 1 a refresh request is kept when focus is still in the product editor and the
        // selection differs from prevProduct. Other cases take the flag as given.
        if (getMode() == 1 && cmbProduct.getEditor().getEditorComponent().hasFocus() && !b
                && cmbProduct.getSelectedItem() != null && ((Product) cmbProduct.getSelectedItem()).getID() != prevProduct.getID()) {
            refreshProduct = !b;
        }
        else if (getMode() == 2) {
            Product product=(Product)cmbProduct.getSelectedItem();
            // -2 stands for no selection, so it differs from the initial -1 and a cleared
            // selection forces a refresh.
            long prodID = (product==null ? -2 : product.getID());
            if (curProdIDForSizeRefresh!=prodID) {
                refreshProduct=true;
            } else {
                refreshProduct = b;
            }
        } else {
            refreshProduct = b;
        }
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // Mode 4 clears the loss charge and replacement fields so no data from the previous record
        // stays shown.
        if (mode == 4) {
            emptyLossChargeInfoDisplay();
            emptyReplacementInfoDisplay();
        }
    }
    
    private void emblemSelectionChanged() {
        btnViewEmblemTemplate.setEnabled(this.cmbEmblem.getSelectedItem()!=null);
    }
   
    private class ActionShowEmblemTemplate extends AbstractAction {
        @Override
        public void actionPerformed(final ActionEvent e) {
            actionShowEmblemTemplate();
        }
    }
   
    private void actionShowEmblemTemplate() {
        final EmblemTemplate et = (EmblemTemplate)this.cmbEmblem.getSelectedItem();
        // Any previous template dialog is closed before a new one is shown, even when the new
        // selection is empty.
        if (this.emblemTemplateDialog != null) {
            this.emblemTemplateDialog.setVisible(false);
            this.emblemTemplateDialog.actionDestroy();
            this.emblemTemplateDialog.dispose();
        }
        if (et == null) {
            this.btnViewEmblemTemplate.setEnabled(false);
            return;
        }
       // This assumes wearerEmployment is set whenever an emblem is selected.
       this.emblemTemplateDialog = new EmblemTemplateDialog(this.getDialogInfo(), this.getParentFrame(), et, this.wearerEmployment.getWearerFunctionSubtype());
       this.emblemTemplateDialog.setVisible(true);
    }
}
