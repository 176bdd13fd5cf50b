package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.PhaseOutWearerInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.dto.product.DTOProductConversion;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.sql.Date;
import java.text.MessageFormat;
import java.time.LocalDate;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JWearerInventory extends JABSPresentationObject {
    private transient ABSResourceBundle res;
    private ProductComboBox cmbProduct;
    private ModificationComboBox[] cmbModification;
    private JABSSpinField spMaxInventory;
    private JABSSpinField spChangesPerWeek;
    private JABSSpinField spMaxFreeCharge;
    private JABSPriceField txtPrice;
    private JABSButton btnResetRefMax;
    private WearerEmployment wearerEmployment;
    private int putInUse = 0;
    private int changesPerWeek = 0;
    WearerInventory wearerInventory;
    private JLabel lblInvoiceCategory;
    private WearerInvoiceCategoryComboBox cmbInvoiceCategory;
    private JABSSpinField sfCredit;
    JTabbedPane tabbedPanel;
    JPanel phaseInProductPanel;
    private JLabel lblPiPProduct;
    JABSRedisplayField txtPiPProduct;
    private JLabel lblPiPSize;
    JABSRedisplayField txtPiPSize;
    private JLabel lblPiPEmblemTemplate;
    JABSRedisplayField txtPiPEmblemTemplate;
    private JLabel lblPiPStartDate;
    JABSDateField txtPiPStartDate;
    int dispenseCredit;
    ProductListPerCustomer plpc;
    private boolean recalculateMaxInventory = true;
    private boolean setICChanged = false;
    private int settingWearerInventoryPhasedOut;
    @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
    private boolean hasContractManagement;
    private boolean openFromContract;
    @LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
    private boolean hasMerchandiseBuyoutCharge;
    @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
    private int ssMakeCircEqualToMaxOnChangeMax;

    public class EmblemTemplateDialog extends ABSSimpleDialog {
        private EmblemTemplate emblemTemplate;
        private WearerFunctionSubtype wearerFunctionSubtype;
        private Frame frame;
        private JEmblemTemplate absPresentationObject;

        public EmblemTemplateDialog(DTODialogInfo dialogInfo, Frame frame, EmblemTemplate emblemTemplate,
                WearerFunctionSubtype wearerFunctionSubtype) {
            super(dialogInfo, frame);
            this.frame = frame;
            this.emblemTemplate = emblemTemplate;
            this.wearerFunctionSubtype = wearerFunctionSubtype;
            try {
                jbInit();
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
            }
            // The constructor packs, centers and shows the dialog, even when jbInit failed and the
            // error was only logged.
            pack();
            centerDialog();
            setVisible(true);
        }

        @Override
        public void jbInit() throws Exception {
            super.jbInit();
            setTitleDialog(JWearerInventory.this.res.getString("lblEmblem_Text"));
            absPresentationObject = new JEmblemTemplate(getDialogInfo());
            absPresentationObject.setParentFrame(frame);
            // The embedded editor has no parent presentation object and uses access level 1.
            absPresentationObject.setParentPresentationObject(null);
            absPresentationObject.setAccessLevel(1);
            absPresentationObject.setFunctionAndFunctionSubtype(wearerFunctionSubtype);
            // The template is loaded again by its ID, so the dialog shows the stored state rather
            // than the instance that was passed in.
            emblemTemplate = (EmblemTemplate) absPresentationObject.load(emblemTemplate.getID());
            absPresentationObject.setCurrentObject(emblemTemplate);
            JPanel centerPanel = new JPanel(new BorderLayout());
            centerPanel.add(absPresentationObject, BorderLayout.CENTER);
            getContentPane().add(centerPanel, BorderLayout.CENTER);
        }

        @Override
        public boolean actionsBeforeClosing() {
            return true;
        }

        @Override
        public void actionDestroy() {
            super.actionDestroy();
            if (absPresentationObject != null) {
                absPresentationObject.canCloseChildDialogs();
                absPresentationObject.actionDestroy();
                absPresentationObject = null;
            }
        }

        @Override
        public boolean actionClose() {
            return super.actionClose();
        }

        @Override
        public void dispose() {
            // Cleanup is repeated here because the dialog may be disposed without actionDestroy;
            // the null check makes sure it runs only once.
            if (absPresentationObject != null) {
                absPresentationObject.canCloseChildDialogs();
                absPresentationObject.actionDestroy();
                absPresentationObject = null;
            }
            super.dispose();
        }
    }

    /*
     * checking if the TAB name' panel exisits
     */
    protected boolean existsTabTitle(String title) {
        for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
            // The match ignores case and returns the first tab found; getTabNoForTitle returns -1
            // when no tab matches.
            if (tabbedPanel.getTitleAt(i).equalsIgnoreCase(title)) {
                return true;
            }
        }
        return false;
    }

    /*
     * get TAB panel number for specified name title
     */
    protected int getTabNoForTitle(String title) {
        for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
            if (tabbedPanel.getTitleAt(i).equalsIgnoreCase(title)) {
                return i;
            }
        }
        return -1;
    }

    private void initializePhaseInProductTab() {
        // phase in product active
        ABSGridBagPanel gridPhaseIn = new ABSGridBagPanel(getDialogInfo());
        gridPhaseIn.addComponent(this.lblPiPProduct, 1, 1);
        gridPhaseIn.addComponent(txtPiPProduct, 1, 2);
        gridPhaseIn.addComponent(lblPiPSize, 2, 1);
        gridPhaseIn.addComponent(txtPiPSize, 2, 2);
        gridPhaseIn.addComponent(lblPiPEmblemTemplate, 3, 1);
        gridPhaseIn.addComponent(txtPiPEmblemTemplate, 3, 2);
        gridPhaseIn.addComponent(this.lblPiPStartDate, 4, 1);
        gridPhaseIn.addComponent(txtPiPStartDate, 4, 2);
        JPanel phaseInProductPanelInner = new JPanel(new BorderLayout());
        phaseInProductPanelInner.add(gridPhaseIn, BorderLayout.WEST);
        phaseInProductPanel = new JPanel(new BorderLayout());
        phaseInProductPanel.add(phaseInProductPanelInner, BorderLayout.NORTH);
    }

    /*
     * Refreshes the invoice category combo box for the customer and product, shows it only if categories exist
     * and selects the wearer inventory's category
     */
    private void displayAndRefreshWearerInvoiceCateg(WearerInvoiceCategory curWearerInvoiceCategory, long productID) {
        // Cleared on every call, so it reflects only the outcome of the latest refresh.
        setICChanged = false;
        if (cmbInvoiceCategory != null && getCustomer() != null) {
            // first the refresh is executed for customer and Product = -1
            cmbInvoiceCategory.refresh(getCustomer().getID(), -1L);
            if (((ABSPOTableModel) cmbInvoiceCategory.getModel()).getDataArray().isEmpty()) {
                lblInvoiceCategory.setVisible(false);
                cmbInvoiceCategory.setVisible(false);
                cmbInvoiceCategory.setNotNull(false);
            } else {
                // A second refresh narrows the list to the product. The combo is shown and
                // mandatory only when the product-specific list is not empty.
                cmbInvoiceCategory.refresh(getCustomer().getID(), productID);
                boolean existsWInvCategForProduct = (((ABSPOTableModel) cmbInvoiceCategory.getModel())
                        .getDataArray().size() != 0);
                lblInvoiceCategory.setVisible(existsWInvCategForProduct);
                cmbInvoiceCategory.setVisible(existsWInvCategForProduct);
                cmbInvoiceCategory.setNotNull(existsWInvCategForProduct);
                if (curWearerInvoiceCategory != null) {
                    // The argument is used only as a non-null flag. The category that gets
                    // selected always comes from wearerInventory, so wearerInventory must be set
                    // whenever a non-null category is passed.
                    curWearerInvoiceCategory = wearerInventory.getWearerInvoiceCategory();
                    try {
                        if (ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsWearerInvoiceCategory(
                                getCustomer().getID(), productID, curWearerInvoiceCategory.getCode())) {
                            cmbInvoiceCategory.setSelectedItem(curWearerInvoiceCategory);
                        } else {
                            // A category that is no longer valid for this customer and product is
                            // still shown, as an extra entry, so the stored value stays visible.
                            cmbInvoiceCategory.refreshExtraObjectAndSelect(curWearerInvoiceCategory);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }
                } else {
                    // A new inventory with no category yet, for a product that has categories, is
                    // marked as changed and gets focus, so the user has to pick one before saving.
                    if (existsWInvCategForProduct) {
                        setICChanged = true;
                        setSomethingChanged(true);
                        cmbInvoiceCategory.requestFocus();
                    }
                }
            }
        }
    }

    private void displayPhaseOutWearerInventory(PhaseOutWearerInventory powi) {
        if (powi != null && powi.getPhaseInWearerInventory() != null) {
            if (powi.getPhaseInWearerInventory().getProduct() != null) {
                txtPiPProduct.setText(
                        powi.getPhaseInWearerInventory().getProduct().getCode(),
                        (powi.getPhaseInWearerInventory().getProduct().getDescription(ABSSettings.getCurrentLanguage())
                                != null)
                                ? powi.getPhaseInWearerInventory().getProduct()
                                        .getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                                : null);
            }
            if (powi.getPhaseInWearerInventory().getSizeDefinition() != null) {
                txtPiPSize.setText(
                        powi.getPhaseInWearerInventory().getSizeDefinition().getCode(),
                        (powi.getPhaseInWearerInventory().getSizeDefinition().getDescription(
                                ABSSettings.getCurrentLanguage()) != null)
                                ? powi.getPhaseInWearerInventory().getSizeDefinition().getDescription(
                                        ABSSettings.getCurrentLanguage()).getDescription()
                                : null);
            }
            if (powi.getPhaseInWearerInventory().getEmblemTemplate() != null) {
                txtPiPEmblemTemplate.setText(
                        powi.getPhaseInWearerInventory().getEmblemTemplate().getCode(),
                        powi.getPhaseInWearerInventory().getEmblemTemplate().getDescription());
            }
            // The start date comes from the form's wearerInventory, not from the phase-in
            // inventory, so wearerInventory must be set when powi is not null.
            txtPiPStartDate.setDate(wearerInventory.getStartDateProductConversion());
        } else {
            txtPiPProduct.clearField();
            txtPiPSize.clearField();
            txtPiPEmblemTemplate.clearField();
            txtPiPStartDate.clearField();
        }
    }

    /**
     * Colors the Modification combo box when the selected Modification is inactive or moved from its group.
     *
     * @param i is the index of the current Modification combo box
     */
    private void actionModificationChanged(int i) {
        Modification m = (Modification) cmbModification[i].getSelectedItem();
        boolean inactive = m != null && (!m.isActive() || m.isMovedFromGroup());
        // An inactive Modification, or one moved from its group, gets the inactive color.
        // Otherwise the editor takes the product combo's background, so all combos match.
        cmbModification[i].getEditor().getEditorComponent()
                .setBackground((inactive ? ABSStyleProperties.INACTIVE_COLOR : cmbProduct.getBackground()));
        cmbModification[i].setNeedsColoring(inactive);
        cmbModification[i].backgroundColorForTextEditor();
        cmbModification[i].setColoredStandard();
    }

    /*
     * It makes quantity control, if the product has quantity control it will disable fields (Max Stock, Max Changes
     * Per Week, Max Free Charge, Price), else it will enable them
     */
    private void quantityControl() {
        // Mode 3, access level 1, opening from a contract, or having no customer leave the fields
        // in whatever enabled state they already have.
        if (openFromContract || getMode() == 3 || getAccessLevel() == 1
                || getCustomer() == null) {
            return;
        }
        Product product = (Product) cmbProduct.getSelectedItem();
        if (product == null) {
            return;
        }
        boolean wearerQtyControl = false;
        try {
            wearerQtyControl = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).doesProductHaveQtyControl(
                    this.getCustomer().getID(), product.getID());
        } catch (ServerArchipelException e) {
            // If the server call fails, the fields are enabled rather than locked.
            ExceptionHandler.handleWithLogOnly(e, "wearerQtyControl = false due to server errors");
            wearerQtyControl = false;
        }
        if (wearerQtyControl) {
            disableQtyControlFields();
        } else {
            enableQtyControlFields();
        }
    }

    /*
     * Enables fields: Max Stock, Max Changes Per Week, Max Free Charge, Price
     */
    private void enableQtyControlFields() {
        txtPrice.setEnabled(canEnableTxtPrice());
        spChangesPerWeek.setEnabled(canEnableSpChangesPerWeek());
        spMaxInventory.setEnabled(canEnableField());
        spMaxFreeCharge.setEnabled(canEnableField());
    }

    /*
     * Disables fields: Max Stock, Max Changes Per Week, Max Free Charge, Price; in mode 1 without a wizard product
     * it also clears their values
     */
    private void disableQtyControlFields() {
        txtPrice.setEnabled(false);
        spChangesPerWeek.setEnabled(false);
        spMaxInventory.setEnabled(false);
        spMaxFreeCharge.setEnabled(false);
        // Values are cleared only in mode 1 for products that do not come from the wizard. This
        // keeps wizard defaults, which mapDefaultStandardDeliveryAttributes applies, from being
        // wiped.
        if (getMode() == 1 && !isProductFromWizard()) {
            txtPrice.clearField();
            spChangesPerWeek.clearField();
            spMaxInventory.clearField();
            spMaxFreeCharge.clearField();
        }
    }

    /**
     * Map the default standard delivery attributes to the according fields
     */
    private void mapDefaultStandardDeliveryAttributes() {
        spMaxInventory.setIntValue(putInUse);
        // Keeps the max inventory that was just set from being overwritten by a later
        // recalculation.
        recalculateMaxInventory = false;
        spChangesPerWeek.setIntValue(changesPerWeek);
        sfCredit.setIntValue(dispenseCredit);
        displayPriceForWizard();
        displayFMForWizard();
        displaySeasonForWizard();
        // The quantity-control check runs last, so it can disable, and in mode 1 clear, the values
        // mapped above.
        if (hasContractManagement) {
            quantityControl();
        }
    }

    /*
     * Return true if the customer uses the merchandise buyout charge, else return false
     */
    private boolean checkMBYO() {
        boolean customerUsesMBYO = false;
        // Treated as buyout only when the license module is present, a product list exists, and
        // its return-to-stock value is 4. The server is asked only in that case, and a server
        // error returns false.
        if (hasMerchandiseBuyoutCharge && plpc != null
                && plpc.getAllowReturnToStock() == 4) {
            try {
                customerUsesMBYO = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .isCustomerUsingMerchandiseBuyoutCharge(plpc.getCustomerID());
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        return customerUsesMBYO;
    }

    /*
     * Method returns one of the following values: 0 - no phase in/out for the product or the user continues,
     * 1 - the product is phased out and the StartDate has passed, so adding the product is not permitted,
     * 2 - the product is phased out and the user chose not to continue, 3 - the product is phased in and the user
     * chose not to continue
     */
    public int checkProductConversion(long custID, long prodID, boolean justInfo) throws ServerArchipelException {
        int ret = 0;
        DTOProductConversion dtopc = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
                .getProductConversionDTO(custID, prodID, false, -1L, true);
        if (dtopc == null) { // there is no conversion data for this product
            return 0;
        }
        if (dtopc.getType() == 1) { // phase out
            String msgProductIsPhasedOut = res.getString("msgWarnProdConvPhaseOut1") + " " + dtopc.getCode() + " | "
                    + ((dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null)
                            ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                            : "")
                    + " " + res.getString("msgWarnProdConvPhaseOut2") + " " + String.valueOf(dtopc.getStartDate());
            // Blocking needs both conditions: the setting equals 0 and the conversion start date
            // is strictly before today. A start date of today, or any other setting value, falls
            // through to the warning or confirmation branches below.
            if (settingWearerInventoryPhasedOut == 0
                    && ABSDateUtils.compareSQLDates(dtopc.getStartDate(), Date.valueOf(LocalDate.now())) < 0) {
                JOptionPane.showMessageDialog(null, msgProductIsPhasedOut, res.getString("Error1"),
                        JOptionPane.ERROR_MESSAGE);
                ret = 1;
            } else if (justInfo) {
                JOptionPane.showMessageDialog(null, msgProductIsPhasedOut, res.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
            } else {
                int optSel = JOptionPane.showConfirmDialog(null,
                        msgProductIsPhasedOut + res.getString("msgDoYouWantToContinue"), res.getString("Warning"),
                        JOptionPane.YES_NO_OPTION);
                // Closing the dialog without choosing counts as "no", so ret becomes 2 (or 3 in
                // the phase-in branch).
                if (optSel != JOptionPane.YES_OPTION) {
                    ret = 2;
                }
            }
        } else if (dtopc.getType() == 2) { // phase in
            String msgProductIsPhasedIn = res.getString("msgWarnProdConvPhaseIn1") + " " + dtopc.getCode() + " | "
                    + ((dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null)
                            ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                            : "")
                    + " " + res.getString("msgWarnProdConvPhaseIn2") + " " + String.valueOf(dtopc.getStartDate());
            if (justInfo) {
                JOptionPane.showMessageDialog(null, msgProductIsPhasedIn, res.getString("Warning"),
                        JOptionPane.WARNING_MESSAGE);
            } else {
                int optSel = JOptionPane.showConfirmDialog(null,
                        msgProductIsPhasedIn + res.getString("msgWarnProdConvPhaseIn3"), res.getString("Warning"),
                        JOptionPane.YES_NO_OPTION);
                if (optSel != JOptionPane.YES_OPTION) {
                    ret = 3;
                }
            }
        }
        return ret;
    }

    /**
     * Returns True if SS is ON and User Group should have the Btn enabled.
     */
    private boolean isShowResetRefMax() {
        // The button is offered only when the system setting equals exactly 1 and the user's group
        // allows a reset; otherwise setupShowResetRefMax leaves the button untouched.
        if (ssMakeCircEqualToMaxOnChangeMax != 1) {
            return false;
        }
        UserGroup userGr = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup();
        return (userGr != null && userGr.isAllowResetRefMax());
    }

    /**
     * The method fills and sets-up the reset reference max Button
     */
    private void setupShowResetRefMax(WearerInventory wearerInventory) {
        if (!isShowResetRefMax())
            return;
        if (wearerInventory == null) {
            // The two placeholders in the label receive the temporary max and the circulation
            // count. For example, a temporary max of 5 and a circulation count of 3 give "(5)" and
            // "(3)". With no inventory, both placeholders are blank and the button is disabled.
            btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"), "", ""));
            btnResetRefMax.setEnabled(false);
            return;
        }
        btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"),
                "(" + wearerInventory.getTemporaryMaxInventory() + ")", "(" + wearerInventory.getCircInventory() + ")"));
        btnResetRefMax.setEnabled(canEnableResetRefMax(wearerInventory));
    }

    /**
     * The method decides if the Button should be enabled or Disabled.
     */
    private boolean canEnableResetRefMax(WearerInventory wearerInventory) {
        // Enabled only in mode 2, for an active inventory with an active product list entry, where
        // circulation is below max and has not already been reset, that is, it differs from the
        // temporary max. For example, with max 6, circulation 4 and temporary max 6, the button is
        // enabled; once reset, the temporary max is 4 and the button is disabled.
        return canEnableField() &&
                getMode() == 2 &&
                wearerInventory.getCircInventory() < wearerInventory.getMaxInventory() &&
                // Should be false when CIRC = MAX
                wearerInventory.getCircInventory() != wearerInventory.getTemporaryMaxInventory() &&
                // Already Reset
                existsActiveProductListPerCustomer(wearerInventory) && wearerInventory.isActive();
    }

    /**
     * The method checks for Active Work orders for the current WI.
     */
    private String getActiveWorkorderNumbers() {
        try {
            // Needs wearerEmployment, plus the product, size and finishing method of
            // wearerInventory, to be non-null. Any failure is reported and returns null, which
            // resetReferenceMax treats as "no open work orders".
            List<Long> woNumberList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                    .getNotCompletedWorkOrderForWearerInventory(wearerEmployment.getID(),
                            wearerInventory.getProduct().getID(),
                            wearerInventory.getSizeDefinition().getID(),
                            wearerInventory.getFinishingMethod().getID());
            // null means no open work orders. Otherwise the list text, such as "[101, 102]", is
            // inserted into the message.
            return (woNumberList != null && !woNumberList.isEmpty()) ? woNumberList.toString() : null;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return null;
        }
    }

    /**
     * Resets the Temporary Max Inventory to the CIRC of the Wearer Inventory.
     */
    private void resetReferenceMax() {
        if (currentObject == null) {
            return;
        }
        String workOrders = getActiveWorkorderNumbers();
        // A reset is refused while any work order for this inventory is still not completed.
        if (workOrders != null) {
            JOptionPane.showMessageDialog(this,
                    MessageFormat.format(res.getString("msgExistsWorkOrdersResetRefMax"), workOrders),
                    res.getString("Error"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        int circInv = ((WearerInventory) currentObject).getCircInventory();
        try {
            // The column is written on the server first. The in-memory object and the button are
            // updated only after that call succeeds, so a failure leaves the form showing the old
            // values.
            ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn(
                    "WEARERINVENTORY", "TEMPORARYMAXINVENTORY",
                    currentObject.getID(),
                    circInv,
                    2);
            ((WearerInventory) currentObject).setTemporaryMaxInventory(circInv);
            setupShowResetRefMax((WearerInventory) currentObject);
            // take care for the Table
            if (((JDataEntryDialog) getParentDataEntryForm())
                    .getTablePanel() instanceof WearerInventoryTable) {
                reloadWearerInventories((WearerInventory) currentObject,
                        (WearerInventoryTable) ((JDataEntryDialog) getParentDataEntryForm())
                                .getTablePanel());
            }
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
    }

    /**
     * Reloads the table with the wearer inventories of the given Wearer Inventory's wearer employment
     */
    private void reloadWearerInventories(WearerInventory wi, WearerInventoryTable wiTable) {
        if (wi == null || wiTable == null)
            return;
        try {
            WearerEmployment origWe = wi.getWearerEmployment();
            WearerEmployment we = ProxyAppServer.getInstance()
                    .getGarmentMgr(getDialogInfo())
                    .getDetailWearerEmployment(wi.getWearerEmployment().getID());
            List<WearerInventory> lines = we.getWearerInventories();
            if (lines != null) {
                for (WearerInventory wil : lines) {
                    // The reloaded lines are pointed back at the wearer employment already held by
                    // the form, instead of the newly fetched copy.
                    wil.setWearerEmployment(origWe);
                }
            }
            // Uses the list from the server as it is; a null list is passed to populate unchanged.
            wiTable.getTableModel().populate(we.getWearerInventories());
            wiTable.refreshButtonGenerateWorkOrders();
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, res.getString("Error"));
        }
    }

}
