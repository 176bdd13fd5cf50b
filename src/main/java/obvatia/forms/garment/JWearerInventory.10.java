package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.models.garment.WearerInventoryTableModel;
import obvatia.models.garment.WearersInventoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JWearerInventory extends JABSPresentationObject
{
    private transient ABSResourceBundle res;
    private ProductComboBox cmbProduct;
    private SizeDefinitionComboBox cmbSizeDefinition;
    private FinishingMethodComboBox cmbFinishingMethod;
    private SeasonComboBox cmbSeason;
    private ModificationComboBox[] cmbModification;
    private JABSRedisplayField[] txtModificationGroup;
    private JABSSpinField spMaxInventory;
    private JABSRedisplayField txtFreeOfChargeQty;
    private JABSRedisplayField txtCircInventory;
    private JABSSpinField spMaxFreeCharge;
    private JABSPriceField txtPrice;
    private JABSDateField dfTempRSStartDate;
    private JABSDateField dfTempRSEndDate;
    private Customer customer;
    private boolean isWizard = false;
    WearerInventory wearerInventory;
    private JLabel          lblCredit;
    private JABSSpinField   sfCredit;
    private JLabel          lblItemUsedAs;
    private ABSRBBtnGroup   rbUsedAs;
    JPanel panelGarmentDispenser;


    ProductListPerCustomer plpc;
    ProductListPerCustomer plpc2;
    JABSFaddingLabel titleLossCharges;
    JLabel lblStatus;
    JLabel lblQuantity;
    JLabel lblPriceLossCharges;
    JLabel lblAmount;
    JLabel lblInvoice;
    JLabel lblDate;
    JABSRedisplayField txtStatus;
    JLabel lblToBeReturn;
    JLabel lblReturnedTransit;
    JABSRedisplayField txtQuantityReturn;
    JABSRedisplayField txtPriceReturn;
    JABSRedisplayField txtAmountReturn;
    JABSRedisplayField txtQtyReturnedTransit;
    JLabel lblChargeForLoss;
    JABSRedisplayField txtQuantityLoss;
    JABSRedisplayField txtPriceLoss;
    JABSRedisplayField txtAmountLoss;
    JABSRedisplayField txtInvoiceLoss;
    JABSRedisplayDate txtDateLoss;
    JLabel lblReturnCredited;
    JABSRedisplayField txtQuantityCredited;
    JABSRedisplayField txtPriceCredited;
    JABSRedisplayField txtAmountCredited;
    JLabel lblReturnCredited2;
    JABSRedisplayField txtQuantityCredited2;
    JABSRedisplayField txtPriceCredited2;
    JABSRedisplayField txtAmountCredited2;
    JABSRedisplayField txtInvoiceCredited2;
    JABSRedisplayDate txtDateCredited2;
    JButton btnDetails;
    JPanel lossChargePanel;
    JPanel garmentDispenserPanel;
    private boolean hasWearerGamentsBudget;
    private int allowSeasonWearerFunction;
    private int allowFMWearerFunction;
    private long fmID = -1;
    // 0 = finishing method stays enabled after selection from the wizard; other values disable it
    private int fmChangeMode = 0;
    private long seasonID = -1;
    // 0 = season stays enabled after selection from the wizard; other values disable it
    private int seasonChangeMode = 0;
    private boolean hasRaAndroidModule;
    @LicenseModuleAvailable(module= ABSModules.WEARERINVENTORYCONTROL)
    private boolean hasWEARERINVENTORYCONTROL;
    private ArrayList<double[]> wicPlpcProductSizeFmControlMaxCircPercIds;

    /**
     * Reports whether the outstanding work-order quantity would push the wearer over a limit. With
     * free set it checks the free-of-charge maximum, otherwise with inv set the inventory maximum;
     * free wins if both are set, and with neither set the result is always false. Example: max
     * free 5, already free 3, outstanding 3 gives 5 < 6, so true.
     */
    private boolean cheksForOutstandingWO(List<WorkOrderLine> workOrdersLines, boolean free, boolean inv) {
        int amnt = 0;
        if (free) {
            amnt =  JWearer.getAmountFromWorkOrderLines(workOrdersLines, (Product) cmbProduct.getSelectedItem(), (SizeDefinition) cmbSizeDefinition.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem(), true);
        } else if (inv) {
            amnt =  JWearer.getAmountFromWorkOrderLines(workOrdersLines, (Product) cmbProduct.getSelectedItem(), (SizeDefinition) cmbSizeDefinition.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem(), false);
        }
        // Zero outstanding never exceeds a limit, so this returns false before the text fields are
        // parsed.
        if (amnt == 0) {
            return false;
        } else if (free) {
            // The redisplay field text must hold a plain integer here, because Integer.parseInt
            // throws NumberFormatException on empty or non-numeric text.
            return amnt > 0 && spMaxFreeCharge.getIntValue() < amnt + Integer.parseInt(txtFreeOfChargeQty.getText());
        } else if (inv) {
            return amnt > 0 && spMaxInventory.getIntValue() < amnt + Integer.parseInt(txtCircInventory.getText());
        }

        return false;
    }

    public Customer getCustomer() {
        return customer;
    }

    /**
     * Pushes a price change straight into the table row that backs the dialog, so the grid shows
     * the new actual price without a full refresh.
     */
    private class MyListener implements PropertyChangeListener
    {
        @Override
        public void propertyChange(PropertyChangeEvent evt)
        {
            // Only mode 2 is handled; in every other mode the event is ignored.
            if (getMode()!=2)
                return;

            if (!"priceChanged".equals(evt.getPropertyName()))
                return;

            // The table row can only be updated when the parent form is a JDataEntryDialog, since
            // only that type exposes the table model and current row.
            DataEntryFormIC defIC = getParentDataEntryForm();
            if (defIC instanceof JDataEntryDialog)
            {
                try
                {
                    wearerInventory.setActualPrice(txtPrice.getPersistentObject());
                    if (((JDataEntryDialog)defIC).getTableModel() instanceof WearerInventoryTableModel)
                        ((JDataEntryDialog) defIC).getTableModel().updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(),wearerInventory);
                    else if (((JDataEntryDialog)defIC).getTableModel() instanceof WearersInventoryTableModel)
                        ((WearersInventoryTableModel) ((JDataEntryDialog)defIC).getTableModel()).updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(),wearerInventory);
                }
                catch (Exception ex)
                {
                    // A failed row update is only logged, so the dialog stays open and the user is
                    // not interrupted.
                    ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                }
            }
        }
    }

    /**
     * Two-button group that picks whether the item is used as a personalized or a non-personalized
     * garment.
     */
    private class UsedAsRBtnModel extends ABSRBBtnGroupModel
    {
        UsedAsRBtnModel()
        {
            configureABSRBBtnGroup(false, new String[] { res.getString("Personalized_garment"), res.getString("Not_Personalized_garment") });
        }
    }

    /**
     * Applies the current product-list-per-customer entry to the editable state of the temporary
     * date fields and the modification combos.
     */
    protected void checkProductListPerCustomer() {
        // With billing method 5 the temporary start and end dates are cleared as well as disabled,
        // so no stale dates stay on the inventory.
        if (plpc!=null && plpc.getBillingMethod()== 5)
        {
            dfTempRSStartDate.setEnabled(false);
            dfTempRSStartDate.setDate(null);
            dfTempRSEndDate.setEnabled(false);
            dfTempRSEndDate.setDate(null);
        }
        else
        {
            // Access level 1 keeps the dates read-only even when the billing method allows them.
            dfTempRSStartDate.setEnabled(getAccessLevel()!=1);
            dfTempRSEndDate.setEnabled(getAccessLevel()!=1);
        }

        if (hasWearerGamentsBudget)
        {
            if (getCustomer().isWearerGarmentsBudget() && plpc != null)
            {
                boolean disable;
                // For automatic sales the sales permission applies; otherwise the rent permission
                // decides whether modifications are allowed.
                if (plpc.isAutomaticSales())
                    disable = !plpc.isAllowModificationsForSales();
                else
                    disable = !plpc.isAllowModificationsForRent();

                // Always walks exactly three slots, so cmbModification and txtModificationGroup
                // must each hold at least three elements.
                for(int i=0;i<3;i++)
                {
                    if (disable)
                    {
                        // When modifications are not allowed, the lists are emptied and any chosen
                        // modification and its group text are cleared, not just disabled.
                        cmbModification[i].removeAllItems();
                        cmbModification[i].setSelectedItem(null);
                        txtModificationGroup[i].setText(null);
                    }
                    cmbModification[i].setEnabled(!disable && getAccessLevel() != 1 && getMode() != 3);
                }
            }
        }
    }

    /**
     * Fills the wearer-inventory-control fields from the cached rows for this product, size and
     * finishing method. Each row holds IDs as doubles: index 1 is the product, 2 the size, 3 the
     * finishing method, 4 the control maximum, 5 the circulation percentage.
     */
    private void refreshWearerInventoryControls (Product product, SizeDefinition size, FinishingMethod fm) {
        if (!hasWEARERINVENTORYCONTROL) {
            return;
        }
        // With no size selected the control fields are reset to zeros. With a size but no product
        // or no finishing method, the fields are left unchanged.
        if (size == null) {
            fillWearerInventoryControlsFields(0, 0, 0, 0);
        }
        else if (product != null && fm != null) {
            double[] controlMaxAndControlCirc = null;
            if (wicPlpcProductSizeFmControlMaxCircPercIds != null) {
                // The doubles are cast to long before comparing so that IDs match the long values
                // of the business objects.
                controlMaxAndControlCirc = wicPlpcProductSizeFmControlMaxCircPercIds.stream()
                        .filter(e -> (long) e[1] == (long) product.getID() && (long) e[2] == (long) size.getID() && (long) e[3] == (long) fm.getID())
                        .findFirst()
                        .orElse(null);
                if (controlMaxAndControlCirc == null) {
                    // Fall back to the entry with size ID 1 for the same product and finishing method
                    controlMaxAndControlCirc = wicPlpcProductSizeFmControlMaxCircPercIds.stream()
                            .filter(e -> (long) e[1] == (long) product.getID() && (long) e[2] == (long) 1 && (long) e[3] == (long) fm.getID())
                            .findFirst()
                            .orElse(null);
                }
            }
            // With no matching row or no customer extra info, all control fields fall back to
            // zeros.
            if (controlMaxAndControlCirc != null && getCustomer().getCustomerExtraInfo() != null) {
                fillWearerInventoryControlsFields(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(), (long) controlMaxAndControlCirc[4], controlMaxAndControlCirc[5], (Integer) spMaxInventory.getValue());
            }
            else {
                fillWearerInventoryControlsFields(0, 0, 0, 0);
            }

        }
    }

    /**
     * Runs whenever product, size or finishing method may have changed. It reloads the price-list
     * entry if needed, applies wizard presets, then cascades to finishing-method handling and the
     * inventory-control refresh.
     */
    protected void sizeSelected()
    {
        Product product = (Product)cmbProduct.getSelectedItem();
        SizeDefinition size = (SizeDefinition)cmbSizeDefinition.getSelectedItem();
        FinishingMethod fm = (FinishingMethod)cmbFinishingMethod.getSelectedItem();
        if (getCustomer()!=null && product!=null && size!=null && fm!=null)
        {
            // The cached entry is reused only while it still fits the customer, product, size and
            // finishing method. A size code of "*" matches any size, so it is not refetched just
            // because the size ID differs.
            if (plpc==null || plpc.getCustomer().getID()!=getCustomer().getID() || plpc.getProduct().getID()!=product.getID() ||
                    plpc.getSizeDefinition()==null || (plpc.getSizeDefinition().getID()!=size.getID() && !"*".equals(plpc.getSizeDefinition().getCode())) || plpc.getFinishingMethod().getID()!=fm.getID())
            {
                try
                {
                    // Looked up by today's date. On failure the old plpc is kept and the error
                    // goes to the handler.
                    plpc = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())), getCustomer().getID(),
                            product.getID(), size.getID(), fm.getID(), -1, false, true, false, false,  false);
                }
                catch (Exception e)
                {
                    ExceptionHandler.handle(e);
                }
            }
            checkProductListPerCustomer();

            // Standard-length sizes are marked by a lighter green background in the size editor.
            if (size.isStandardLength())
                cmbSizeDefinition.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
        }

        // When no current entry exists in mode 2 or 3, plpc2 is fetched for the inventory's own
        // activation date and its stored product, size and finishing method. Otherwise plpc2
        // simply mirrors plpc.
        if (plpc == null && (getMode() == 2 || getMode() == 3) && hasWearerInventoryDataForPLPC()) {
            try {
                plpc2 = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(ABSDateUtils.fromDateToLong(wearerInventory.getDateActive()), getCustomer().getID(),
                        wearerInventory.getProduct().getID(), wearerInventory.getSizeDefinition().getID(), wearerInventory.getFinishingMethod().getID(), -1, false, true, false, true,  false);

            }
            catch (Exception e)
            {
                ExceptionHandler.handle(e);
            }
        }   else {
            plpc2 = plpc;
        }
        // In the wizard, a product that came from the wizard gets its preset finishing method, and
        // fmChangeMode decides whether it can still be changed. For any other product the combo is
        // freely editable.
        if (isWizard && allowFMWearerFunction != 0) {
            if (isProductFromWizard()) {
                cmbFinishingMethod.setEnabled(fmChangeMode == 0);
                cmbFinishingMethod.setSelectedItem(new FinishingMethod(fmID));
            } else {
                cmbFinishingMethod.setEnabled(true);
            }
        }
        // Same rule as for the finishing method, but keyed on the product plus finishing method
        // coming from the wizard.
        if (isWizard && allowSeasonWearerFunction != 0) {
            if (isProductFMFromWizard()) {
                cmbSeason.setEnabled(seasonChangeMode == 0);
                cmbSeason.setSelectedItem(new Season(seasonID));
            } else {
                cmbSeason.setEnabled(true);
            }
        }

        // Must run after the wizard presets above so the finishing-method logic sees the
        // preselected method.
        finishingMethodSelected();

        // The flag is tested again inside refreshWearerInventoryControls, so the method returns
        // early there too when the module is off.
        if (hasWEARERINVENTORYCONTROL) {
            refreshWearerInventoryControls(product, size, fm);
        }
    }

    /**
     * True only when every value the historic lookup dereferences is present, so the plpc2 lookup
     * cannot hit a null.
     */
    private boolean hasWearerInventoryDataForPLPC() {
        return wearerInventory != null && wearerInventory.getDateActive() != null && getCustomer() != null && wearerInventory.getProduct() != null && wearerInventory.getSizeDefinition() != null && wearerInventory.getFinishingMethod() != null;
    }

    /**
     * Builds the garment dispenser tab, with credit on row 1 and the two used-as buttons stacked
     * on rows 2 and 3. Its rbUsedAs, lblCredit, lblItemUsedAs and sfCredit fields must already
     * exist before this runs.
     */
    private void initializeGarmentDispenserTab()
    {
        ABSGridBagPanel panel4 = new ABSGridBagPanel(getDialogInfo());
        panel4.addComponent(lblCredit, 1, 1);
        panel4.addComponent(sfCredit, 1, 2);
        panel4.addComponent(lblItemUsedAs, 2, 1);
        panel4.addComponent(rbUsedAs.getRBButton(0), 2, 2);
        panel4.addComponent(rbUsedAs.getRBButton(1), 3, 2);

        // The WEST and NORTH wrappers keep the grid at its preferred size, so it is not stretched
        // across the tab.
        panelGarmentDispenser = new JPanel(new java.awt.BorderLayout());
        panelGarmentDispenser.add(panel4, BorderLayout.WEST);

        garmentDispenserPanel = new JPanel(new java.awt.BorderLayout());
        garmentDispenserPanel.add(panelGarmentDispenser,java.awt.BorderLayout.NORTH);
    }

    /**
     * Builds the loss-charges tab. res must already be loaded, because every label text is read
     * from it here.
     */
    private void initializeLossChargesTab() {
        hasRaAndroidModule = false;
        // The returned-in-transit row is shown only when the route assistant Android module is
        // present.
        hasRaAndroidModule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
        titleLossCharges = new JABSFaddingLabel();
        titleLossCharges.setText( res.getString("titleLossCharges") );
        lblStatus = new JLabel();
        lblStatus.setText( res.getString("lblStatus") );
        txtStatus = new JABSRedisplayField();
        txtStatus.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblQuantity = new JLabel();
        lblQuantity.setText( res.getString("lblQuantity") );
        lblPriceLossCharges = new JLabel();
        lblPriceLossCharges.setText( res.getString("lblPriceLossCharges") );
        lblAmount = new JLabel();
        lblAmount.setText( res.getString("lblAmount") );
        lblInvoice = new JLabel();
        lblInvoice.setText( res.getString("lblInvoice") );
        lblDate = new JLabel();
        lblDate.setText( res.getString("lblDate") );
        lblToBeReturn = new JLabel();
        lblToBeReturn.setText( res.getString("lblToBeReturn") );
        txtQuantityReturn = new JABSRedisplayField();
        txtQuantityReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        lblReturnedTransit = new JLabel();
        lblReturnedTransit.setText( res.getString("lblReturnedTransit") );
        txtQtyReturnedTransit = new JABSRedisplayField();
        txtQtyReturnedTransit.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtPriceReturn = new JABSRedisplayField();
        txtPriceReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtAmountReturn = new JABSRedisplayField();
        txtAmountReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        lblChargeForLoss = new JLabel();
        lblChargeForLoss.setText( res.getString("lblChargeForLoss") );
        txtQuantityLoss = new JABSRedisplayField();
        txtQuantityLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtPriceLoss = new JABSRedisplayField();
        txtPriceLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtAmountLoss = new JABSRedisplayField();
        txtAmountLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtInvoiceLoss = new JABSRedisplayField();
        txtInvoiceLoss.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtDateLoss = new JABSRedisplayDate(4);
        txtDateLoss.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblReturnCredited = new JLabel();
        lblReturnCredited.setText( res.getString("lblReturnCredited") );
        txtQuantityCredited = new JABSRedisplayField();
        txtQuantityCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtPriceCredited = new JABSRedisplayField();
        txtPriceCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtAmountCredited = new JABSRedisplayField();
        txtAmountCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        lblReturnCredited2 = new JLabel();
        lblReturnCredited2.setText( res.getString("lblReturnCredited2") );
        txtQuantityCredited2 = new JABSRedisplayField();
        txtQuantityCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtPriceCredited2 = new JABSRedisplayField();
        txtPriceCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtAmountCredited2 = new JABSRedisplayField();
        txtAmountCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtInvoiceCredited2 = new JABSRedisplayField();
        txtInvoiceCredited2.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        txtDateCredited2 = new JABSRedisplayDate(4);
        txtDateCredited2.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        btnDetails = new JButton();
        btnDetails.setText( res.getString("btnDetails") );
        btnDetails.addActionListener(e -> actionDisplayWearerInventoryCredits());

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        // idxLine++ is placed on the last component of each row, so an optional row can be skipped
        // without leaving a gap in the grid.
        int idxLine = 1;
        panel.addFilledComponent(titleLossCharges, idxLine++, 1, 7, 1, 2);
        panel.addComponent(lblStatus, idxLine, 1);
        panel.addComponent(txtStatus, idxLine, 2);
        panel.addComponent(lblQuantity, idxLine, 3);
        panel.addComponent(lblPriceLossCharges, idxLine, 4);
        panel.addComponent(lblAmount, idxLine,   5);
        panel.addComponent(lblInvoice, idxLine, 6);
        panel.addComponent(lblDate, idxLine++, 7);
        panel.addComponent(lblToBeReturn, idxLine, 1, 2, 1);
        panel.addComponent(txtQuantityReturn, idxLine, 3);
        panel.addComponent(txtPriceReturn, idxLine, 4);
        panel.addComponent(txtAmountReturn, idxLine++, 5);

        if (hasRaAndroidModule) {
            panel.addComponent(lblReturnedTransit, idxLine, 1, 2, 1);
            panel.addComponent(txtQtyReturnedTransit, idxLine++, 3);
        }

        panel.addComponent(lblChargeForLoss, idxLine, 1, 2, 1);
        panel.addComponent(txtQuantityLoss, idxLine, 3);
        panel.addComponent(txtPriceLoss, idxLine, 4);
        panel.addComponent(txtAmountLoss, idxLine,5);
        panel.addComponent(txtInvoiceLoss, idxLine, 6); 
        panel.addComponent(txtDateLoss, idxLine++, 7);
        panel.addComponent(lblReturnCredited, idxLine, 1, 2, 1);
        panel.addComponent(txtQuantityCredited, idxLine, 3);
        panel.addComponent(txtPriceCredited, idxLine, 4);
        panel.addComponent(txtAmountCredited, idxLine++, 5);
        panel.addComponent(lblReturnCredited2, idxLine, 1, 2, 1);
        panel.addComponent(txtQuantityCredited2, idxLine, 3);
        panel.addComponent(txtPriceCredited2, idxLine, 4);
        panel.addComponent(txtAmountCredited2, idxLine, 5);
        panel.addComponent(txtInvoiceCredited2, idxLine, 6);
        panel.addComponent(txtDateCredited2, idxLine++, 7);
        // The details button shares the row index after the last credited row, so it always sits
        // directly under the date column.
        panel.addComponent(btnDetails, idxLine, 7);

        lossChargePanel = new JPanel(new BorderLayout());
        lossChargePanel.add(panel, BorderLayout.NORTH);
    }


}
