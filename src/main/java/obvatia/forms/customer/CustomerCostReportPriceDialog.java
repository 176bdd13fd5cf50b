/*
 * Shows and edits how one customer product-list record builds its cost-report price, and computes
 * the same sum without any screen. The constructor creates the inner JCustomerReportPrice panel,
 * hands it the parent's total field and the customer's currency decimals, and loads the record in
 * edit mode. Inside the panel, four checkboxes each include one cost component, and a fifth picks
 * a specific weighing category. Their listeners recompute the matching amount and the total, and
 * store copies that total into the parent's field. The static calculatePrice follows the same
 * rules from the record's saved flags, and also adds the current cost-report price fetched from
 * the server.
 */
package obvatia.forms.customer;

import obvatia.ABSSwingUtils;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCostReportPrice;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.WeighingCategory;
import obvatia.forms.garment.JABSPriceField;
import obvatia.forms.garment.JABSPriceTable;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CustomerCostReportPriceDialog extends JDataEntryDialog {

    /**
     * Resource bundle for all titles and messages of this dialog; the inner panel loads the same
     * bundle again in its initialize.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
    protected Frame parentFrame;
    protected ProductListPerCustomer prodlistpercust;
    /**
     * Mode of the parent form, read once in the constructor; every later check for modes 1 and 6
     * uses this value, not the parent's current mode.
     */
    protected int parentMode;
    JProductListPerCustomer parentPresentationObject;

    /**
     * The record is shown as it stands; totalPrice is the parent's field that receives the
     * computed total when this dialog stores.
     */
    public CustomerCostReportPriceDialog(DTODialogInfo dialogInfo, int accessLevel, JProductListPerCustomer parentPresentationForm, Frame parent, ProductListPerCustomer currentobject, JABSRealTextField totalPrice) throws Exception {
        super(dialogInfo, accessLevel, null, false);
        setTitleForm(res.getString("costReportPrice"));
        titleLabel.setText(res.getString("costReportPrice"));
        setLocationRelativeTo(parent);
        prodlistpercust = currentobject;
        parentPresentationObject = parentPresentationForm;
        parentMode = parentPresentationForm.getMode();
        ((JCustomerReportPrice) absPresentationObject).setTotalPriceRedisplayInPLPC(totalPrice);
        ((JCustomerReportPrice) absPresentationObject).setFractionDigits(currentobject.getCustomer().getCurrency().getDecimals());
        absPresentationObject.setCurrentObject(currentobject);
        // edit mode
        absPresentationObject.setMode(2);
        // Calling updateNavigationButtons here hides the record navigation buttons, because the
        // dialog works on one record only.
        updateNavigationButtons();
        // Save starts disabled; the base dialog is left to enable it once something changes.
        btnSave.setEnabled(false);
        parentFrame = parent;
    }

    @Override
    protected JABSPresentationObject createPresentationObject() {
        return new JCustomerReportPrice(getDialogInfo());
    }

    /**
     * override this method to control which navigation buttons are visible or
     * not
     */
    @Override
    protected void updateNavigationButtons() {
        btnFirst.setVisible(false);
        btnNext.setVisible(false);
        btnPrevious.setVisible(false);
        btnLast.setVisible(false);
    }

    /**
     * Closing an already hidden dialog counts as success; if canChangeRecord refuses, the dialog
     * stays open and false is returned. Any exception is reported and also yields false.
     */
    public synchronized boolean actionClose() {
        try {
            if (!isVisible()) {
                return true;
            }
            if (!canChangeRecord()) {
                return false;
            }
            //Begin block deactivate this form
            setVisible(false);
            ActivateParentFrame();
            if (parentFrame != null) {
                parentFrame.requestFocus();
            }
            return true;
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Only acts when the parent is iconified; location and size are read before the state change
     * and put back afterwards, so the window comes back where it was.
     */
    private void ActivateParentFrame() {
        if (parentFrame != null && parentFrame.getState() == java.awt.Frame.ICONIFIED) {
            java.awt.Point p = parentFrame.getLocation();
            java.awt.Dimension size = parentFrame.getSize();
            parentFrame.setState(java.awt.Frame.NORMAL);
            parentFrame.setLocation(p);
            parentFrame.setSize(size);
            parentFrame.setVisible(true);
        }

    }

    /**
     * Validates first and stores only if that passes; the finally block restores the normal cursor
     * on every path, including early returns and failures.
     */
    public boolean saveCurrentRecord() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        try {
            if (!validatePresentationObject()) {
                return false;
            }
            absPresentationObject.store();
            return true;
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString(
                    "msgCannot_save_records"), this);
            return false;
        } finally {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public boolean actionSave() {
        // The change flag is cleared only after a successful save, so a failed save leaves the
        // panel marked as edited and the dialog open.
        if (saveCurrentRecord()) {
            absPresentationObject.setSomethingChanged(false);
            setVisible(false);
            ActivateParentFrame();
            if (parentFrame != null) {
                parentFrame.requestFocus();
            }
            // Marking the parent as changed makes the parent form treat the new cost settings as
            // unsaved data of its own.
            parentPresentationObject.setSomethingChanged(true);
            return true;
        }
        return false;
    }

    /**
     * Adds each component whose flag equals 1, with no screen involved. For example, with sales
     * 10.0 less discount 1.5, rent 4.0 less 0.5, a weight price of 2.0 per unit times weight 0.3,
     * and a report price of 1.2, the result is 8.5 + 3.5 + 0.6 + 1.2 = 13.8. An exception is only
     * logged, and the sum built up to that point is returned.
     */
    public static double calculatePrice(DTODialogInfo dialogInfo, ProductListPerCustomer prodList) {
        double price = 0;
        try {
            if (prodList.getCostPriceInclWashSalesPrice() == 1) {
                price += getSalesWashPrice(prodList);
            }

            if (prodList.getCostPriceInclRentPrice() == 1) {
                price += getRentPrice(prodList);
            }
            if (prodList.getCostPriceInclWeightPrice() == 1) {
                WeighingCategory wc = null;
                // A specific weighing category on the record takes precedence; otherwise the
                // product's own category is used, and that may be null.
                if (prodList.getSpecificWeighingCategory() != null) {
                    wc = prodList.getSpecificWeighingCategory();
                } else {
                    wc = prodList.getProduct().getWeighingCategory();
                }
                // getTheorethicalPrice gives a price per weight unit, so it is multiplied by the
                // product's theoretical weight to get the component amount.
                double thPrice = getTheorethicalPrice(dialogInfo, prodList, wc);
                thPrice = thPrice * prodList.getProduct().getTheoreticalWeight();
                price += thPrice;
            }
            if (prodList.getCostPriceInclCostReportPrice() == 1) {
                // The report price is the current price of type CUSTOMERCOSTREPORTPRICE held on
                // the server for this record's ID; a null result adds nothing.
                IPOPrice result = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).getActualPrice(prodList.getID(), "CUSTOMERCOSTREPORTPRICE");
                if (result != null) {
                    price += result.getPrice();
                }
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, "");
        }
        return price;
    }

    /**
     * Merchandise type 3 reads price kind 4 and subtracts no discount. All other types read kind 1
     * and subtract discount kind 1, so 10.0 with a discount of 1.5 gives 8.5.
     */
    private static double getSalesWashPrice(ProductListPerCustomer plpc) {
        if (plpc.getProduct().getTypeOfMerchandise() == 3) {
            double price = plpc.getCurrentPriceValue(4);
            // -999.0 means no price available
            if (price == -999.0) {
                return 0.0;
            }
            return price;
        } else {
            double price = plpc.getCurrentPriceValue(1);
            if (price == -999.0) {
                return 0.0;
            }
            price = price - plpc.getCurrentDiscountValue(1);
            return price;
        }
    }

    /**
     * Uses price and discount kind 2 in the same way as the sales price; a missing price gives 0.0
     * instead of the marker value.
     */
    private static double getRentPrice(ProductListPerCustomer plpc) {
        double price = plpc.getCurrentPriceValue(2);
        if (price == -999.0) {
            return 0.0;
        }
        price = price - plpc.getCurrentDiscountValue(2);
        return price;
    }

    /**
     * Returns 0.0 when the category is null, when the server lookup fails (logged only, so wcpc
     * stays null), when no record is found (ID -1), or when no price is set. Otherwise it returns
     * price kind 5 less discount kind 5.
     */
    private static double getTheorethicalPrice(DTODialogInfo dialogInfo, ProductListPerCustomer plpc, WeighingCategory wc) {
        if (wc != null) {
            WeighingCategoryPerCustomer wcpc = null;
            try {
                // The lookup is for today: the current time is wrapped in a java.sql.Date and
                // converted to the long form the contract manager expects.
                wcpc = ProxyAppServer.getInstance().getContractMgr(dialogInfo).getWeighingCategoryPerCustomerAndActivePrice(plpc.getCustomer().getID(), wc.getID(), ABSDateUtils.fromDateToLong(new java.sql.Date(System.currentTimeMillis())));
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
            if (wcpc != null && wcpc.getID() != -1) {
                double price = wcpc.getCurrentPriceValue(5);
                if (price == -999.0) {
                    return 0.0;
                }
                price = price - wcpc.getCurrentDiscountValue(5);
                return price;
            } else {
                return 0.0;
            }
        } else {
            return 0.0;
        }
    }

    /**
     * Inner class, so it can read parentMode and prodlistpercust of the enclosing dialog and call
     * its static price helpers.
     */
    public class JCustomerReportPrice extends JABSPresentationObject {

        private transient ABSResourceBundle res;
        //components
        private JLabel lblspecificWeighingCategory;
        private JABSCheckBox cbSpecificWeighing;
        private WeighingCategoryComboBox cmbSpecificWeighing;
        private JABSFaddingLabel titleCosts;
        private JABSCheckBox cbNetSalesCost;
        private JLabel lblNetSalesCost;
        private JABSRealTextField netSalesCost;
        private JABSCheckBox cbNetRentCost;
        private JLabel lblNetRentCost;
        private JABSRealTextField netRentCost;
        private JABSCheckBox cbTheoreticalCost;
        private JLabel lblTheoreticalCost;
        private JABSRealTextField netTheoreticalCost;
        private JABSCheckBox cbReportingCost;
        private JLabel lblReportingCost;
        private JABSPriceField reportingPriceField;
        private JLabel lblTotalPrice;
        private JABSRealTextField totalPriceRedisplay;
        /**
         * The parent form's total field; store writes into it. Without
         * setTotalPriceRedisplayInPLPC, store would have no target.
         */
        private JABSRealTextField totalPriceRedisplayInPLPC;
        /**
         * Weight unit text shown in the theoretical-cost label; it stays empty when the setting
         * cannot be read.
         */
        private String weighUnit;

        public JCustomerReportPrice(DTODialogInfo dialogInfo) {
            super(dialogInfo);
        }

        public void create() throws Exception {
            // getCurrentObject is called only for its side effect; the return value is discarded.
            getCurrentObject();
        }

        public PersistentObject load(long id) throws Exception {
            return null;
        }

        public void remove() throws Exception {
        }

        /**
         * After the object is refreshed from the screen, the total shown here is copied into the
         * parent's total field, so the parent shows it without recomputing.
         */
        public void store() throws Exception {
            getCurrentObject();
            totalPriceRedisplayInPLPC.setValue(totalPriceRedisplay.getValue());
        }

        @Override
        protected boolean validateObject() {
            // A checked specific-weighing box without a selected category blocks saving with an
            // error dialog, before the base validation runs.
            if (cbSpecificWeighing.isSelected()) {
                if (cmbSpecificWeighing.getSelectedItem() == null) {
                    JOptionPane.showMessageDialog(this, res.getString("msgImageName"), res.getString("errorSpecificWeight"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }
            }
            return super.validateObject();
        }

        @Override
        protected void mapScreenToObject(PersistentObject po) {
            ProductListPerCustomer plpc = (ProductListPerCustomer) po;
            if (cbSpecificWeighing.isSelected()) {
                plpc.setSpecificWeighingCategory((WeighingCategory) cmbSpecificWeighing.getSelectedItem());
            } else {
                plpc.setSpecificWeighingCategory(null);
            }
            plpc.setCostPriceInclWashSalesPrice(cbNetSalesCost.isSelected() ? 1 : 0);
            plpc.setCostPriceInclRentPrice(cbNetRentCost.isSelected() ? 1 : 0);
            plpc.setCostPriceInclWeightPrice(cbTheoreticalCost.isSelected() ? 1 : 0);
            plpc.setCostPriceInclCostReportPrice(cbReportingCost.isSelected() ? 1 : 0);

            plpc.setCurrentPrice(102, (CustomerCostReportPrice) reportingPriceField.getPersistentObject());
            plpc.setAllPrices(102, reportingPriceField.getAllPrices());
        }

        /**
         * With 2 currency decimals, the three cost fields show 8 characters, the total shows 10
         * characters with 3 decimals, and the report price field shows 2 decimals. If this runs
         * after initialize, it replaces the 4 decimals set there.
         */
        public void setFractionDigits(int digits) {
            netSalesCost.setFractionDigits(digits);
            reportingPriceField.setFractionDigits(digits);
            netRentCost.setFractionDigits(digits);
            netTheoreticalCost.setFractionDigits(digits);
            totalPriceRedisplay.setFractionDigits(digits + 1);

            netSalesCost.setNoOfChars(6 + digits);
            netRentCost.setNoOfChars(6 + digits);
            netTheoreticalCost.setNoOfChars(6 + digits);
            totalPriceRedisplay.setNoOfChars(8 + digits);
        }

        @Override
        protected void mapObjectToScreen(PersistentObject po) {
            ProductListPerCustomer plpc = (ProductListPerCustomer) po;
            if (plpc.getSpecificWeighingCategory() != null) {
                cbSpecificWeighing.setSelected(true);
                // With a specific category, the combo is reloaded with this customer's
                // cost-reporting categories before that category is selected in it.
                cmbSpecificWeighing.refreshForCostReporting(plpc.getCustomer().getID(), true);
                cmbSpecificWeighing.refreshExtraObjectAndSelect(plpc.getSpecificWeighingCategory());

                cmbSpecificWeighing.setEnabled(true);
                cmbSpecificWeighing.setEditable(true);
            } else {
                cbSpecificWeighing.setSelected(false);
                // Without a specific category, the combo stays disabled but shows the product's
                // own category. The theoretical cost is later computed from that selection.
                cmbSpecificWeighing.setSelectedNullItem();
                cmbSpecificWeighing.setEnabled(false);
                if (plpc.getProduct().getWeighingCategory() != null) {
                    cmbSpecificWeighing.refreshExtraObjectAndSelect(plpc.getProduct().getWeighingCategory());
                }
            }
            cbNetRentCost.setSelected(plpc.getCostPriceInclRentPrice() == 1);
            cbNetSalesCost.setSelected(plpc.getCostPriceInclWashSalesPrice() == 1);
            cbTheoreticalCost.setSelected(plpc.getCostPriceInclWeightPrice() == 1);
            cbReportingCost.setSelected(plpc.getCostPriceInclCostReportPrice() == 1);
            reportingPriceField.setEnabled(cbReportingCost.isSelected());
            if (cbReportingCost.isSelected()) {
                // In modes 1 and 6 the report prices come from the record held in memory; in other
                // modes the field reloads them through refresh.
                if ((parentMode == 1) ||
                        (parentMode == 6)) {
                    reportingPriceField.setAllPrices(plpc.getAllPrices(102));
                    reportingPriceField.setPersistentObject((CustomerCostReportPrice) plpc.getCurrentPrice(102));
                } else {
                    reportingPriceField.refresh();
                }
            } else {
                // Unchecking the report price flags every price it holds for deletion and clears
                // its value, so the price no longer counts.
                reportingPriceField.setDeleteFLagToAllPrices();
                reportingPriceField.setPersistentObject(null);
                reportingPriceField.setText("");
            }
            if (parentMode == 1 ||
                    parentMode == 6) {
                // In modes 1 and 6 the stored sales and rent flags are ignored: billing methods 3
                // and 4 select sales, and 1, 2 and 5 select rent. Any other method leaves both
                // boxes unchecked.
                cbNetSalesCost.setSelected(plpc.getBillingMethod() == 3 ||
                        plpc.getBillingMethod() == 4
                        );
                if (plpc.getBillingMethod() == 1 ||
                        plpc.getBillingMethod() == 2 ||
                        plpc.getBillingMethod() == 5) {
                    cbNetRentCost.setSelected(true);
                } else {
                    cbNetRentCost.setSelected(false);
                }
            }

            if (cbNetSalesCost.isSelected()) {
                netSalesCost.setValue(getSalesWashPrice(plpc));
            } else {
                netSalesCost.setText("");
            }
            if (cbNetRentCost.isSelected()) {
                netRentCost.setValue(getRentPrice(plpc));
            } else {
                netRentCost.setText("");
            }
            if (cbTheoreticalCost.isSelected()) {
                // The label is reset only in the unchecked branch; when the box is checked, the
                // helper appends the weight and price detail to the current label text.
                netTheoreticalCost.setValue(getTheorethicalPriceAndUpdateText(plpc));
            } else {
                netTheoreticalCost.setText("");
                lblTheoreticalCost.setText(res.getString("theoreticalWeight"));
            }
            updateTotalPrice();
        }

        /**
         * The total is always the sum of the four amount fields as they show now, whether or not
         * their boxes are checked.
         */
        private void updateTotalPrice() {
            totalPriceRedisplay.setValue(netSalesCost.getValue() + netRentCost.getValue() + netTheoreticalCost.getValue() + reportingPriceField.getValue());
        }

        /**
         * Uses the category selected in the combo, not the record's. With weight 0.5, unit "kg"
         * and price 2.0, it appends " (0.5kg*2.0 )" to the label and returns 1.0.
         */
        private double getTheorethicalPriceAndUpdateText(ProductListPerCustomer plpc) {
            double price = CustomerCostReportPriceDialog.getTheorethicalPrice(getDialogInfo(), plpc, (WeighingCategory) cmbSpecificWeighing.getSelectedItem());
            lblTheoreticalCost.setText(lblTheoreticalCost.getText() + " (" + plpc.getProduct().getTheoreticalWeight() + weighUnit + "*" + price + " )");
            return price * plpc.getProduct().getTheoreticalWeight();
        }

        /**
         * Each listener below ignores every property change except "selectedItem", which is the
         * event these checkboxes are expected to fire when toggled.
         */
        private class WeightComboListener implements PropertyChangeListener {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!"selectedItem".equals(evt.getPropertyName())) {
                    return;
                }
                // The combo is enabled only while the box is checked; unchecking clears its
                // selection, and checking reloads this customer's categories.
                cmbSpecificWeighing.setEnabled(cbSpecificWeighing.isSelected());
                if (cbSpecificWeighing.isSelected()) {
                    cmbSpecificWeighing.refreshForCostReporting(prodlistpercust.getCustomer().getID(), true);
                } else {
                    cmbSpecificWeighing.setSelectedNullItem();
                }
                updateTotalPrice();
            }
        }

        private class CostReportBtnListener implements PropertyChangeListener {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!"selectedItem".equals(evt.getPropertyName())) {
                    return;
                }
                // Re-checking in modes 1 and 6 does not reload the prices, so the field keeps its
                // in-memory prices.
                reportingPriceField.setEnabled(cbReportingCost.isSelected());
                if (cbReportingCost.isSelected()) {
                    if (parentMode != 1 &&
                            parentMode != 6) {
                        reportingPriceField.refresh();
                    }
                } else {
                    reportingPriceField.setDeleteFLagToAllPrices();
                    reportingPriceField.setPersistentObject(null);
                    reportingPriceField.setText("");
                }
                updateTotalPrice();
            }
        }

        private class CostWashSalesListener implements PropertyChangeListener {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!"selectedItem".equals(evt.getPropertyName())) {
                    return;
                }
                if (cbNetSalesCost.isSelected()) {
                    // The listeners below compute from the dialog's prodlistpercust, that is the
                    // record passed to the constructor.
                    netSalesCost.setValue(CustomerCostReportPriceDialog.getSalesWashPrice(prodlistpercust));
                } else {
                    netSalesCost.setText("");
                }
                updateTotalPrice();
            }
        }

        private class CostRentListener implements PropertyChangeListener {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!"selectedItem".equals(evt.getPropertyName())) {
                    return;
                }
                if (cbNetRentCost.isSelected()) {
                    netRentCost.setValue(CustomerCostReportPriceDialog.getRentPrice(prodlistpercust));
                } else {
                    netRentCost.setText("");
                }
                updateTotalPrice();
            }
        }

        private class CostTheorethicalListener implements PropertyChangeListener {

            public void propertyChange(PropertyChangeEvent evt) {
                if (!"selectedItem".equals(evt.getPropertyName())) {
                    return;
                }
                if (cbTheoreticalCost.isSelected()) {
                    // Uses the current combo selection, so the amount follows the specific
                    // category when one is chosen.
                    netTheoreticalCost.setValue(getTheorethicalPriceAndUpdateText(prodlistpercust));
                } else {
                    netTheoreticalCost.setText("");
                    lblTheoreticalCost.setText(res.getString("theoreticalWeight"));
                }
                updateTotalPrice();
            }
        }

        protected void initialize() {
            // Builds every component and attaches its listener. jbInit calls this first, because
            // the layout needs these components to exist.
            res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
            //Specific Weighing
            lblspecificWeighingCategory = new JLabel();
            lblspecificWeighingCategory.setText(res.getString("specificWeighingCat"));
            cbSpecificWeighing = new JABSCheckBox();
            cbSpecificWeighing.addPropertyChangeListener(new WeightComboListener());
            cmbSpecificWeighing = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo(), true);
            cmbSpecificWeighing.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
            cmbSpecificWeighing.setEditable(false);
            //costs
            titleCosts = new JABSFaddingLabel();
            titleCosts.setText(res.getString("costAllocationMsg"));
            cbNetSalesCost = new JABSCheckBox();
            lblNetSalesCost = new JLabel();
            lblNetSalesCost.setText(res.getString("netWashSAles"));
            netSalesCost = new JABSRealTextField(12);
            netSalesCost.setEditable(false);
            netSalesCost.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
            netSalesCost.setMinimumSize(ABSGridBagPanel.MEDIUM_2_FIELD);
            cbNetSalesCost.addPropertyChangeListener(new CostWashSalesListener());
            cbNetRentCost = new JABSCheckBox();
            lblNetRentCost = new JLabel();
            lblNetRentCost.setText(res.getString("netRent"));
            netRentCost = new JABSRealTextField(12);
            netRentCost.setEditable(false);
            netRentCost.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            cbNetRentCost.addPropertyChangeListener(new CostRentListener());

            cbTheoreticalCost = new JABSCheckBox();
            lblTheoreticalCost = new JLabel();
            lblTheoreticalCost.setText(res.getString("theoreticalWeight"));
            netTheoreticalCost = new JABSRealTextField(12);
            netTheoreticalCost.setEditable(false);
            cbTheoreticalCost.addPropertyChangeListener(new CostTheorethicalListener());

            cbReportingCost = new JABSCheckBox();
            lblReportingCost = new JLabel();
            lblReportingCost.setText(res.getString("productCostReporting"));
            // The report price field opens its own price table in a separate frame. That table's
            // save and cancel recompute the total here; they reload prices only outside modes 1
            // and 6.
            reportingPriceField = new JABSPriceField(this) {

                public JABSPriceTable createDialog() {
                    myFrame = createDummyFrame();
                    dialog = new JABSPriceTable(parentDataEntryForm, this) {

                        public boolean actionSave() {
                            // Calls super.actionSave(false) and then marks this panel changed, so
                            // the edited prices count as unsaved work of the dialog.
                            boolean ret = super.actionSave(false);
                            if (parentMode != 1 && parentMode != 6) {
                                priceField.refresh();
                            }
                            updateTotalPrice();
                            JCustomerReportPrice.this.setSomethingChanged(true);
                            return ret;
                        }

                        public void actionCancel() {
                            if (parentMode != 1 && parentMode != 6) {
                                priceField.refresh();
                            }
                            updateTotalPrice();
                            super.actionCancel();
                        }

                        // Saving the price table only marks the parent as changed and reports
                        // success; nothing is written at this point.
                        protected boolean saveCurrentRecords() {
                            getParentPresentationObject().setSomethingChanged(true);
                            return true;
                        };
                    };
                    JPanel panel = new JPanel(new BorderLayout());
                    panel.add(dialog, BorderLayout.CENTER);
                    myFrame.getContentPane().add(panel);
                    panel.setPreferredSize(new Dimension(450, 180));
                    myFrame.pack();
                    ABSSwingUtils.centerWindow(myFrame);
                    myFrame.setVisible(true);
                    dialog.setVisible(true);
                    // When the search button loses focus, focus is sent back to the price table,
                    // as long as one exists.
                    FocusListener myFocusListener = new FocusAdapter() {

                        public void focusLost(FocusEvent e) {
                            if (dialog != null) {
                                dialog.requestFocus();
                            }
                        }
                    };
                    btnStartSearch.addFocusListener(myFocusListener);

                    return dialog;
                };
            };
            reportingPriceField.setPriceType("CUSTOMERCOSTREPORTPRICE");
            reportingPriceField.setTitle(res.getString("costReportPrice"));
            reportingPriceField.setFractionDigits(4);
            reportingPriceField.setPreferredSize(new Dimension(101, 19));
            reportingPriceField.setOptimizePriceField(true);
            cbReportingCost.addPropertyChangeListener(new CostReportBtnListener());

            lblTotalPrice = new JLabel();
            lblTotalPrice.setText(res.getString("totalCostReporting"));
            totalPriceRedisplay = new JABSRealTextField(12);
            totalPriceRedisplay.setEditable(false);
            totalPriceRedisplay.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
            // Default to an empty unit, so the label can still be built when the setting lookup
            // fails; that failure is only logged.
            weighUnit = "";
            try {
                weighUnit = (String) ProxyAppServer.getInstance().getSettingValueNoMsg("WEIGHTUNIT");
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "");
            }

        }

        /**
         * Lays out a grid of checkbox, label and amount rows, with the amounts anchored EAST so
         * they line up. The weighing combo and the costs title span several cells.
         */
        protected void jbInit() {
            initialize();
            ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
            gridBagPanel.addComponent(cbSpecificWeighing, 1, 1);
            gridBagPanel.addComponent(lblspecificWeighingCategory, 1, 2);
            gridBagPanel.addComponent(cmbSpecificWeighing, 2, 2, 3, 1);

            gridBagPanel.addFilledComponent(titleCosts, 3, 1, 3, 1, GridBagConstraints.HORIZONTAL);
            gridBagPanel.addComponent(cbNetSalesCost, 4, 1);
            gridBagPanel.addComponent(lblNetSalesCost, 4, 2);
            gridBagPanel.addAnchoredComponent(netSalesCost, 4, 3, 1, 1, GridBagConstraints.EAST);

            gridBagPanel.addComponent(cbNetRentCost, 5, 1);
            gridBagPanel.addComponent(lblNetRentCost, 5, 2);
            gridBagPanel.addAnchoredComponent(netRentCost, 5, 3, 1, 1, GridBagConstraints.EAST);

            gridBagPanel.addComponent(cbTheoreticalCost, 6, 1);
            gridBagPanel.addComponent(lblTheoreticalCost, 6, 2);
            gridBagPanel.addAnchoredComponent(netTheoreticalCost, 6, 3, 1, 1, GridBagConstraints.EAST);

            gridBagPanel.addComponent(cbReportingCost, 7, 1);
            gridBagPanel.addComponent(lblReportingCost, 7, 2);
            gridBagPanel.addAnchoredComponent(reportingPriceField, 7, 3, 1, 1, GridBagConstraints.EAST);

            gridBagPanel.addComponent(lblTotalPrice, 8, 1, 2, 1);
            gridBagPanel.addAnchoredComponent(totalPriceRedisplay, 8, 3, 1, 1, GridBagConstraints.EAST);

            setLayout(new BorderLayout());

            add(gridBagPanel, BorderLayout.NORTH);
        }

        /**
         * Must be called before store, which writes into this field.
         */
        public void setTotalPriceRedisplayInPLPC(JABSRealTextField totalPriceRedisplayInPLPC) {
            this.totalPriceRedisplayInPLPC = totalPriceRedisplayInPLPC;
        }

        public JABSRealTextField getTotalPriceRedisplayInPLPC() {
            return totalPriceRedisplayInPLPC;
        }
    }
}
