/*
 * Runs the stockroom shipping screen, where an operator first identifies a work order and then
 * scans its garments one at a time. A work order can be identified by a scan or typed on the
 * keypad. It is checked by validateWorkOrder, which also sets qtyExpected, and only then does
 * setScreenFieldsForWO display it, so that order of calls must be kept. For each garment the bar
 * code field and the chip code field take turns. When the bar code listener has counted
 * currentScannedQty up to qtyExpected, finishWorkOrder opens the rail confirmation dialog. That
 * dialog either processes the work order and prints delivery notes, or removes its scans. The
 * three scan listeners and the screen share currentWorkOrder, currentUniqueItem, the two
 * quantities, focusedIDCodeField and the scanningAllowed gate.
 */
package obvatia.ts.stockroomshipping;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.plant.Employee;
import obvatia.bl.scan.UniqueItem;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.JABSOptionPane;
import obvatia.ts.UI.JFlagsDialogUI;
import obvatia.ts.UI.JIDCodeFieldTS;
import obvatia.ts.UI.JIDCodeFieldUI;
import obvatia.ts.UI.PopUpKeypad;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSSoundsProvider;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import obvatia.util.SoundPlayer;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class ScreenStockroomShipping extends StockroomShippingUIDesign {
    /**
     * Work order being shipped, set only in setScreenFieldsForWO. Reject, reprint, details, item
     * validation and processWO read it. clearAllFields does not reset it, which lets
     * actionProcessWorkOrder clear the screen before processWO uses it.
     */
    private WorkOrder currentWorkOrder;
    /**
     * Item returned by the last bar code lookup. It is stored before validation runs, so it can
     * hold an item that was then rejected. The chip code listener compares its secondary ID with
     * the chip and can link a chip to it.
     */
    private UniqueItem currentUniqueItem;
    /**
     * Total items scanned for the current work order. It is loaded from the server per line when a
     * work order is displayed, then raised by one for each accepted bar code scan. finishWorkOrder
     * compares it with qtyExpected.
     */
    private int currentScannedQty;
    /**
     * Set by validateWorkOrder from the server. A value of 0 makes validation fail.
     * updateExpectedAndScanQuantities only displays this field, so validation must already have
     * run for the same work order.
     */
    private int qtyExpected;
    private WorkOrderScanListener workOrderScanListener;
    private ChipCodeScanListener chipCodeScanListener;
    private BarCodeScanListener barCodeScanListener;
    /**
     * Field that requestFocus gives the focus back to. enableIDCodeField and
     * enableWorkOrderIDCodeField(true) update it, and so does a good work order scan.
     */
    private JTextField focusedIDCodeField;
    /**
     * Checked only by the work order scan listener. actionConfirmRail clears it while the rail
     * dialog is in use. enableWorkOrderIDCodeField(true) and requestFocus set it again.
     */
    private boolean scanningAllowed = true;

    public ScreenStockroomShipping(DTODialogInfo dialogInfo, TSAppStockroomShipping parentFrame) throws Exception {
        super(dialogInfo, parentFrame);
    }

    //************************************************************************************
    //                                                               ACTION AND LISTENERS
    //************************************************************************************
    @Override
    protected void linkActionsToComponents() {
        // Keypad entry and work order scans both end in the same getWorkOrderByNrForShipping
        // lookup followed by validateWorkOrder.
        btnManualEnterWO.addActionListener(e -> actionManualEnterWO());

        workOrderScanListener = new WorkOrderScanListener();
        woIDCodeField.setScanConsumer(workOrderScanListener::scanPerformed);

        btnDetails.addActionListener(e -> {
            try {
                actionShowDetails();
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        });

        btnCustomerInfo.addActionListener(e -> actionShowCustomerInstructions());

        chipCodeScanListener = new ChipCodeScanListener();
        // Each item field only accepts the unique ID configurations of its own type, limited to
        // garment packaging. If the lookup fails, the field gets null after an error dialog.
        chipCodeIDCodeField.setUniqueIdConfigurations(getUniqueIdConfigurations(UniqueIdConfiguration.TYPE_CHIPCODE));
        chipCodeIDCodeField.setScanConsumer(chipCodeScanListener::scanPerformed);

        barCodeScanListener = new BarCodeScanListener();
        barCodeIDCodeField.setUniqueIdConfigurations(getUniqueIdConfigurations(UniqueIdConfiguration.TYPE_BARCODE));
        barCodeIDCodeField.setScanConsumer(barCodeScanListener::scanPerformed);

        btnRejectWO.addActionListener(ev -> actionRejectWorkOrder());

        btnReprintWO.addActionListener(ev -> actionReprintWorkOrder());

        btnQuit.addActionListener(e -> actionStopAndExit());
    }

    private void actionManualEnterWO() {
        // The keypad writes into woIDCodeField. Its action then triggers MyAction, which reads the
        // typed text back from that field.
        PopUpKeypad pkp = new PopUpKeypad(getDialogInfo(), getParentFrame(), woIDCodeField);
        pkp.getKp().addActionListener(new MyAction());
        pkp.setVisible(true);
    }

    private class MyAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Null or empty text is ignored. Otherwise the text is read as a decimal number, so
            // "1234" becomes work order number 1234.
            if (woIDCodeField.getText() == null || "".equals(woIDCodeField.getText())) return;
            long woNumber = Long.parseLong(woIDCodeField.getText());
            workOrderNumberEntered(woNumber);
        }
    }

    /**
     * Looks up the work order by number and validates it. Validation shows its own error dialog
     * and sets qtyExpected. A valid work order is then displayed and the work order field is
     * locked; any other result resets the screen. A missing work order arrives as null and is
     * reported as not existing.
     */
    private void workOrderNumberEntered(long woNumber) {
        try {
            WorkOrder workOrder = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrderByNrForShipping(woNumber);
            if (validateWorkOrder(workOrder)) {
                setScreenFieldsForWO(workOrder);
                enableWorkOrderIDCodeField(false);
            } else {
                clearAllFields();
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    //************************************************************************************
    //                                                                          SETUP
    //************************************************************************************
    @Override
    public void setInitialMode() {
        // The screen is shown and emptied before anything is loaded, so every branch below starts
        // from a cleared state with the work order field enabled.
        super.setInitialMode();
        revalidate();
        repaint();
        setVisible(true);
        clearAllFields();

        // The listeners were created in linkActionsToComponents. They get their parent frame here,
        // before any work order can be loaded through them.
        workOrderScanListener.setParentFrame(this);
        chipCodeScanListener.setParentFrame(this);
        barCodeScanListener.setParentFrame(this);

        try {
            // A work order already stored on the parent frame, as actionShowDetails does, is
            // displayed without validateWorkOrder. In that case qtyExpected keeps whatever value
            // it held before.
            if (parentFrame.getSelectedWorkOrder() != null) {
                setScreenFieldsForWO(parentFrame.getSelectedWorkOrder());
            } else {
                // With nothing selected, the server is asked for a work order this workstation
                // left unshipped. If there is none, the screen simply stays cleared.
                WorkOrder workOrder = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrderForShippingStockroomWS(ABSSettings.getWorkstationSettings().getID());
                if (workOrder != null) {
                    if(JOptionPane.YES_OPTION == JABSOptionPane.showConfirmDialog(getDialogInfo(), this, res.getString("msgLoadLastNotShippedWO"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE )) {
                        // Yes reloads the work order through the normal lookup and validation,
                        // then shows the customer instructions. The instructions are shown even
                        // when validation failed.
                        workOrderNumberEntered(workOrder.getWorkOrderNumber());
                        showInstructions(workOrder.getCustomer().getID());
                    } else {
                        // No deletes all stored shipping scans of this workstation, then waits for
                        // a new work order scan.
                        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).removeStockroomShippingScansForWS(ABSSettings.getWorkstationSettings().getID());
                        clearAllFields();
                        woIDCodeField.startReading();
                    }
                }
            }
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    //*******************************************************************************************
    //                                                                                     QUIT
    //*******************************************************************************************
    private void actionStopAndExit() {
        try {
            // close stops the readers and timers before the logout. A failure in either step is
            // only logged. The parent frame is disposed in every case.
            close();
            ProxyAppServer.getInstance().logoutAndUpdateUserTimestamp();
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, "");
        } finally {
            parentFrame.dispose();
        }
    }

    /**
     * Left empty; every button has its own listener, set up in linkActionsToComponents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    //************************************************************************************
    //                                                                          WORK ORDER
    //************************************************************************************
    private void setScreenFieldsForWO(WorkOrder workOrder) throws Exception {
        currentWorkOrder = workOrder;

        // A deliverFrom value of 2 selects the stockroom label; any other value selects the direct
        // label.
        if (workOrder.getDeliverFrom() == 2L) {
            lblWorkOrderType.setText(res.getString("lblWorkOrderStockroom"));
        } else {
            lblWorkOrderType.setText(res.getString("lblWorkOrderDirect"));
        }
        // The two-argument setText calls fill a code-and-description pair, such as a customer
        // number and name. Missing wearer, route or depot leave their fields blank.
        txtCustomer.setText(String.valueOf(workOrder.getCustomer().getNumber()), workOrder.getCustomer().getName());
        if (workOrder.getWearerEmployment() != null) {
            txtWearer.setText(String.valueOf(workOrder.getWearerEmployment().getWearer().getWearerNumber()), workOrder.getWearerEmployment().getWearer().getSearchName());
        } else {
            txtWearer.setText("");
        }
        txtBusinessUnit.setText(workOrder.getBusinessUnit().getDescription());
        if (workOrder.getRoute() != null) {
            txtRoute.setText(String.valueOf(workOrder.getRoute().getRouteNumber()), workOrder.getRoute().getDescription());
            if (workOrder.getRoute().getDepot() != null) {
                txtDepot.setText(String.valueOf(workOrder.getRoute().getDepot().getCode()), workOrder.getRoute().getDepot().getDescription());
            } else {
                txtDepot.setText("");
            }
        } else {
            txtRoute.setText("");
            txtDepot.setText("");
        }
        // The date field shows the weekday name computed from the needed date, next to that date
        // as text.
        txtDate.setText(ABSDateUtils.getDayOfTheWeek(ABSDateUtils.getABSDayOfWeek(workOrder.getNeededDate())), workOrder.getNeededDate().toString());

        updateExpectedAndScanQuantities(workOrder);

        // Controls are switched on before the item fields are prepared, so the work order's
        // buttons are usable right away.
        enableScreenControlsForCurrentWO(true);
        initializeIDCodeFieldsByWOType(workOrder);
    }

    private void initializeIDCodeFieldsByWOType(WorkOrder workOrder) throws Exception {
        // Origin 6 first disables both item fields. enableBarCode then disables the chip field and
        // enables and starts the bar code field for every origin. The result is the same for all
        // origins: the bar code field is the one reading.
        if (workOrder.getOrigin() == 6) {
            chipCodeIDCodeField.setEnabled(false);
            barCodeIDCodeField.setEnabled(false);
        }
        enableBarCode();
    }

    private void updateExpectedAndScanQuantities(WorkOrder workOrder) {
        // Shows the qtyExpected field as it stands and does not fetch it again. The scanned total
        // is fetched from the server, which also stores each line's count, and the table is
        // rebuilt from those lines.
        txtExpected.setText(String.valueOf(qtyExpected));
        currentScannedQty = calculateAllScannedQuantitiesForWO(workOrder);
        txtScanned.setText(String.valueOf(currentScannedQty));

        workOrderLinesShippingTable.setLines(workOrder.getAllWorkOrderLines());
        workOrderLinesShippingTable.populate(null);
    }

    private void clearAllFields() {
        // Buttons return to the no-work-order state. The work order field is enabled with focus,
        // both item fields are disabled and scanning is allowed again.
        enableScreenControlsForCurrentWO(false);
        enableWorkOrderIDCodeField(true);
        try {
            // A NullPointerException while blanking stops the remaining fields from being blanked
            // and is only logged. The current work order and both quantities are left as they
            // were.
            txtCustomer.setText(null);
            txtWearer.setText(null);
            txtBusinessUnit.setText(null);
            txtRoute.setText(null);
            txtDepot.setText(null);
            txtDate.setText(null);
            txtExpected.setText(null);
            txtScanned.setText(null);
            txtProduct.setText(null);
            txtSize.setText(null);

            workOrderLinesShippingTable.clearTable();
            woIDCodeField.setText(null);
            lblWorkOrderType.setText(null);

            chipCodeIDCodeField.setText("");
            barCodeIDCodeField.setText("");
            lblPreviousBarCode.setText(null);
            lblPreviousChipCode.setText(null);
        } catch (NullPointerException e) {
            ExceptionHandler.addToLog("Exception on StockroomShipping.clearAllFields" + e.getMessage());
        }
    }

    private void enableScreenControlsForCurrentWO(boolean enable) {
        // The manual entry button is the opposite of the others: it is available only while no
        // work order is loaded.
        btnManualEnterWO.setEnabled(!enable);
        btnRejectWO.setEnabled(enable);
        btnReprintWO.setEnabled(enable);
        btnCustomerInfo.setEnabled(enable);
        btnDetails.setEnabled(enable);
    }

    public void enableWorkOrderIDCodeField(boolean enable) {
        // Disabling only locks the field. Enabling also takes the focus, disables both item fields
        // and reopens work order scanning. The item fields' readers are not stopped here.
        woIDCodeField.setEnabled(enable);
        woIDCodeField.setEditable(enable);
        if (enable) {
            woIDCodeField.requestFocus();
            woIDCodeField.getCaret().setVisible(true);
            focusedIDCodeField = woIDCodeField;
            barCodeIDCodeField.setEnabled(false);
            chipCodeIDCodeField.setEnabled(false);
            scanningAllowed = true;
        }
    }

    /**
     * This method calculates the quantity expected for the given work order.
     *
     * @param workOrder :WorkOrder
     * @return int : the qty expected for the given work order
     */
    private int calculateQuantityExpected(WorkOrder workOrder) {
        int qty = 0;

        try {
            // If the server call fails, the error is only logged and 0 is returned.
            // validateWorkOrder then reports that nothing is expected.
            qty = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getStockroomShippingQtyExpectedForWO(workOrder.getID());

        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
        }
        return qty;
    }


    /**
     * This method calculates all the already scanned quantities for the given work order.
     * All the quantity scanned per line should be set here for the table
     *
     * @param workOrder :WorkOrder
     * @return int : the quantity already scanned
     */
    private int calculateAllScannedQuantitiesForWO(WorkOrder workOrder) {
        // Null or empty lines give 0. Otherwise each line's server count is stored on the line and
        // added up; lines with 3 and 2 scanned give 5. There is one server call per line.
        int totalQty = 0;
        if (!ABSCollectionsUtils.isEmpty(workOrder.getAllWorkOrderLines())) {
            for (WorkOrderLine wol : workOrder.getAllWorkOrderLines()) {
                wol.setQtyScannedForShipping(calculateScannedQtyForWorkOrderLine(wol));
                totalQty += wol.getQtyScannedForShipping();
            }
        }
        return totalQty;
    }

    private int calculateScannedQtyForWorkOrderLine(WorkOrderLine wol) {
        int wolQty = 0;
        try {
            // Counts only scans made on this workstation. If the server call fails, an error is
            // shown and the line counts as 0.
            wolQty = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getScannedShippingQtyForWOL(wol.getID(), ABSSettings.getWorkstationSettings().getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return wolQty;
    }

    //************************************************************************************
    //                                                                   CUSTOMER FLAGS
    //************************************************************************************
    private void actionShowCustomerInstructions() {
        // Does nothing while no work order is loaded.
        if (currentWorkOrder != null) {
            showInstructions(currentWorkOrder.getCustomer().getID());
        }
    }

    private boolean showInstructions(long customerID) {
        ArrayList userInstructions = null;
        HashMap<Long, ArrayList<byte[]>> hmUserInstructions = null;
        try {
            // Instructions are fetched for the screen key "OutScan" and come back keyed by
            // customer ID. Only the entry for the given customer is used.
            hmUserInstructions = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getInstructionsPerScreen(null, "OutScan");
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        if (hmUserInstructions != null) {
            userInstructions = hmUserInstructions.get(customerID);
        }
        // The customer info button is enabled only when this customer has instructions, so it also
        // shows whether any exist. Every path returns true.
        if (userInstructions != null && !userInstructions.isEmpty()) {
            btnCustomerInfo.setEnabled(true);
            JFlagsDialogUI flagsDialog = new JFlagsDialogUI(getDialogInfo(), getParentFrame(), "", new ArrayList<>(), null, userInstructions);
            flagsDialog.setVisible(true);
        } else {
            btnCustomerInfo.setEnabled(false);
        }
        return true;
    }

    //************************************************************************************
    //                                                                   DETAILS
    //************************************************************************************
    private void actionShowDetails() {
        // The work order is stored on the parent frame before switching screens, which is the case
        // setInitialMode handles first.
        parentFrame.setSelectedWorkOrder(currentWorkOrder);
        showScreen(7);
    }

    //************************************************************************************
    //                                                             WORK ORDER ID CODE SCAN
    //************************************************************************************
    private class WorkOrderScanListener extends StockroomShippingWOScanListener {
        public WorkOrderScanListener() {
            super(woIDCodeField);
        }

        @Override
        protected void clearIDCode(JIDCodeFieldUI idCodeField) {
            // Readers are stopped and restarted so the field takes a fresh scan. A failed restart
            // is only logged, and the field is made editable again whatever happens.
            closeComPortsIDCodeFieldUI(idCodeField);
            try {
                idCodeField.startReading();
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, ScreenStockroomShipping.this.res.getString("msgCannotOpenComports"));
            }
            idCodeField.setEditable(true);
        }

        @Override
        public void scanPerformed(ScanEvent se) {
            // Scans are dropped while the rail confirmation is in use; see scanningAllowed.
            if (!scanningAllowed) {
                return;
            }
            PersistentObject po = null;
            String idCode = se.getIDCode();
            try {
                // Shows the wait cursor, locks the field and raises the inherited processing flag.
                // The finally block undoes all three.
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                woIDCodeField.setEditable(false);
                processing = true;
                // The event's own result is replaced by the validation outcome. An exception goes
                // to processException: if that returns false, the method returns without sound or
                // timer, and the finally block restarts reading.
                boolean scanOk = se.isScanOk();
                try {
                    po = getScannedObject(idCode);
                    if (validateScannedObject(po)) {
                        setScreenFieldsForScannedObject(po);
                        scanOk = true;
                    } else {
                        scanOk = false;
                        woIDCodeField.setText("");
                    }
                } catch (Exception e) {
                    if (!processException(e, se)) {
                        parentFrame.setCursor(Cursor.getDefaultCursor());
                        return;
                    }
                    scanOk = false;
                }

                if (scanOk) {
                    // On a good scan: the good sound plays, the field turns green and the focus
                    // moves to the bar code field for the first garment. showFlags always returns
                    // true here, so processing always follows.
                    SoundPlayer.playSound(ABSSoundsProvider.getInstance().getGoodScanningSound(false), true);
                    woIDCodeField.setBackground(TSSettingsNewTS.COLOR_LIGHT_GREEN);
                    barCodeIDCodeField.requestFocus();
                    barCodeIDCodeField.getCaret().setVisible(true);
                    focusedIDCodeField = barCodeIDCodeField;
                    if (showFlags(po)) {
                        try {
                            processScanAndUpdateScreen(po);
                        } catch (Exception ex) {
                            processException(ex, null);
                            wrongScan();
                        }
                    } else {
                        wrongScan();
                    }
                } else {
                    wrongScan();
                }
                // The timer starts for every outcome that reaches this point. The finally block
                // clears and restarts the field only when the timer is not running, as after the
                // early return above.
                timer.start();
            } finally {
                processing = false;
                if (!timer.isRunning()) {
                    clearIDCode(woIDCodeField);
                }
                parentFrame.setCursor(Cursor.getDefaultCursor());
            }
        }


        /**
         * Looks up the work order whose number is the scanned idCode.
         *
         * @param idCode :String
         * @return PersistentObject
         */
        @Override
        protected PersistentObject getScannedObject(String idCode) throws Exception {
            WorkOrder workOrder = null;
            // A code that is not a number makes parseLong throw. That exception goes to the catch
            // in scanPerformed and is not handled here. A failed server call shows an error and
            // returns null, which validation reports as not existing.
            long woNumber = Long.parseLong(idCode);
            try {
                workOrder = ProxyAppServer.getInstance().getGarmentMgr(ScreenStockroomShipping.this.getDialogInfo()).getWorkOrderByNrForShipping(woNumber);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
            return workOrder;
        }

        /**
         * Fills the screen fields with the scanned work order and locks the work order field.
         */
        @Override
        protected void setScreenFieldsForScannedObject(PersistentObject po) throws Exception {
            // Same effect as keypad entry: the work order is displayed and the work order field is
            // locked.
            setScreenFieldsForWO((WorkOrder) po);
            enableWorkOrderIDCodeField(false);
        }

        /**
         * Validates if the scanned work order can be shipped on this screen.
         *
         * @return boolean
         */
        @Override
        protected boolean validateScannedObject(PersistentObject po) throws Exception {
            WorkOrder workOrder = (WorkOrder) po;
            return validateWorkOrder(workOrder);

        }

        /**
         * Displays the customer instructions for the scanned work order.
         *
         * @param po :PersistentObject (a WorkOrder)
         * @return boolean
         */
        @Override
        protected boolean showFlags(PersistentObject po) {

            // Shows the customer's instructions, if any. showInstructions returns true on every
            // path.
            return ScreenStockroomShipping.this.showInstructions(((WorkOrder) po).getCustomer().getID());
        }

        /**
         * Work orders of origin 6 are finished right away after scanning.
         *
         * @param po
         */
        @Override
        protected void processScanAndUpdateScreen(PersistentObject po) throws Exception {
            WorkOrder wo = (WorkOrder) po;
            // Origin 6 work orders have both item fields disabled beforehand and go straight to
            // the completion check. For example, with 4 of 4 already scanned, the rail dialog
            // opens; with 3 of 4, nothing happens.
            if (wo.getOrigin() == 6) {
                finishWorkOrder();
            }
        }
    }

    /**
     * Checks run in the order below. The first failing check shows its error dialog and returns
     * false, so each later check can rely on the earlier ones. qtyExpected is only changed once
     * every check before it has passed.
     */
    private boolean validateWorkOrder(WorkOrder workOrder) {
        // is nothing returned
        if (workOrder == null) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgWONotExists"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Fails when the work order has a processing stockroom managed by a business unit other
        // than the current one. Work orders without a processing stockroom pass.
        if (workOrder.getProcessingStockRoom() != null && workOrder.getProcessingStockRoom().getManagedByBU().getID() != ABSSettings.getCurrentBusinessUnit().getID()) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgNotProcessedBU"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // work order status must be "30" or "20"
        if (!workOrder.getStatus().getCode().equals("30") && !workOrder.getStatus().getCode().equals("20")) {
            // The message names the status, using its description in the current language when one
            // exists and the default description otherwise. Status "20" passes; "40" fails.
            String status = workOrder.getStatus().getDescription(ABSSettings.getCurrentLanguage()) != null ? workOrder.getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : workOrder.getStatus().getDescription();
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgWorkOrderNotCompleted") + " " + status, res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // Only origins 1, 3, 4, 5 and 6 pass.
        if (workOrder.getOrigin() != 1
                && workOrder.getOrigin() != 3
                && workOrder.getOrigin() != 4
                && workOrder.getOrigin() != 5
                && workOrder.getOrigin() != 6) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgWONotForGarments"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // work order with inactive wearer
        if (workOrder.getOrigin() == 1) {
            // Only origin 1 is checked. A compareSQLDates result of zero or less, between the
            // wearer's inactive date and today's date, rejects the work order.
            if (ABSDateUtils.compareSQLDates(workOrder.getWearerEmployment().getWearer().getDateInactive(), new Date(System.currentTimeMillis())) <= 0) {
                JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgInactiveWearer"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }

        qtyExpected = calculateQuantityExpected(workOrder);

        // expected 0
        if (qtyExpected == 0) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgNothingExpected"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }


    //************************************************************************************
    //                                                                      REJECT WO
    //************************************************************************************
    public void actionRejectWorkOrder() {
        try {
            // Deletes the stored shipping scans of the current work order on the server, then
            // resets the screen. actionConfirmRail also calls this when the work order is not
            // processed.
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).removeStockroomShippingScansForWorkOrder(currentWorkOrder.getID());
            clearAllFields();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }


    /*******************************************************************************************
     * This method is called by the action listener catching the click on the REPRINT WO
     * button.
     **********************************************************************************************/
    private void actionReprintWorkOrder() {
        if (currentWorkOrder == null ) {
            JABSOptionPane.showConfirmDialog(getDialogInfo(), getParentFrame(), res.getString("msgNoWO"), res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Printing runs on a single-thread executor of its own. shutdown right after submitting
        // still lets the task run to the end and then ends the thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        try {
            service.execute(() -> new StockroomShippingReportsPrinting(this).reprintStockroomShippingWO(getDialogInfo(), currentWorkOrder));
        } finally {
            service.shutdown();
        }
    }

    /**
     * Clears the screen and processes the current work order after the rail has been confirmed.
     **/
    public void actionProcessWorkOrder() {
        try {
            // The screen is cleared first. clearAllFields keeps currentWorkOrder, which processWO
            // sends to the server. Server exceptions get a dialog of their own; other exceptions
            // go to the general handler.
            clearAllFields();
            processWO();
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, null);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    //************************************************************************************
    //                                                                       CHIP CODE SCAN
    //************************************************************************************
    private class ChipCodeScanListener extends StockroomShippingScanListener {
        /**
         * Chip code of the current scan, stored by getScannedObject for the later steps, which
         * receive no object.
         */
        private String chipCode;

        public ChipCodeScanListener() {
            super(chipCodeIDCodeField);
        }

        @Override
        protected PersistentObject getScannedObject(String idCode) throws Exception {
            // Chip codes are not looked up. The code is only kept, and a null object is passed on.
            PersistentObject obj = null;
            chipCode = idCode;
            return obj;
        }

        @Override
        protected void setScreenFieldsForScannedObject(PersistentObject po) throws Exception {
            lblPreviousChipCode.setText(ScreenStockroomShipping.this.res.getString("lblLastScanned") + " " + chipCode);
        }

        @Override
        protected boolean validateScannedObject(PersistentObject po) throws Exception {
            boolean result = true;

            // Fails only when the current item already has a secondary ID that differs from the
            // scanned chip. A null item, or an item without a chip, passes.
            if ((currentUniqueItem != null) &&
                    (currentUniqueItem.getSecondaryID() != null) &&
                    (!currentUniqueItem.getSecondaryID().equals(chipCode))) {
                JABSOptionPane.showConfirmDialog(ScreenStockroomShipping.this.getDialogInfo(), ScreenStockroomShipping.this.getParentFrame(), ScreenStockroomShipping.this.res.getString("msgDifferentChipCode"), ScreenStockroomShipping.this.res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                result = false;
            }

            return result;
        }

        @Override
        protected void showFlags(PersistentObject po) {
        }

        @Override
        protected void processScanAndUpdateScreen(PersistentObject po) throws Exception {
            // An item without a chip gets the scanned chip linked to it on the server. The bar
            // code field then takes over for the next garment, and the completion check runs. For
            // example, with 3 expected, the chip of the third garment opens the rail dialog.
            if (currentUniqueItem.getSecondaryID() == null) {
                ProxyAppServer.getInstance()
                        .getScanMgr(ScreenStockroomShipping.this.getDialogInfo())
                        .marryChipCodeToUniqueItem(currentUniqueItem, chipCode);
            }
            enableBarCode();
            finishWorkOrder();
        }
    }

    //************************************************************************************
    //                                                                       BAR CODE SCAN
    //************************************************************************************
    private class BarCodeScanListener extends StockroomShippingScanListener {

        public BarCodeScanListener() {
            super(barCodeIDCodeField);
        }

        /**
         * Finds the model row with the given line ID and adds one to its scanned quantity. The row
         * is then written back and selected in the view. If no row matches, nothing changes.
         */
        private void selectWOLTableLine(long selectedWorkOrdeLineID) throws Exception {
            List<WorkOrderLine> lines = workOrderLinesShippingTable.getCollection(null);

            if (lines != null && !lines.isEmpty()) {
                WorkOrderLine row = null;
                for (int i = 0; i < lines.size(); i++) {
                    row = (WorkOrderLine) workOrderLinesShippingTable.getTableModel().getObjectAt(i);
                    if (row != null && row.getID() == selectedWorkOrdeLineID) {
                        row.setQtyScannedForShipping(row.getQtyScannedForShipping() + 1);
                        // The model row is updated first; i is then overwritten with the view index
                        // for the selection and returns at once; the loop would count wrongly if it
                        // continued after this line.
                        workOrderLinesShippingTable.getTableModel().updateObject(i, row);
                        i = workOrderLinesShippingTable.getTable().convertModelRowToViewRow(i);
                        workOrderLinesShippingTable.getTable().setRowSelectionInterval(i, i);
                        return;
                    }
                }
            }
        }

        private boolean validateUniqueItem(UniqueItem uniqueItem) throws Exception {
            // Validate UniqueItem
            if (uniqueItem == null) {
                JABSOptionPane.showConfirmDialog(ScreenStockroomShipping.this.getDialogInfo(), ScreenStockroomShipping.this.getParentFrame(), ScreenStockroomShipping.this.res.getString("msgIDNotExists"), ScreenStockroomShipping.this.res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // check if uniqueItem is already scanned
            if (ProxyAppServer.getInstance().getGarmentMgr(ScreenStockroomShipping.this.getDialogInfo()).existsStockroomShippingScan(ABSSettings.getWorkstationSettings().getID(), uniqueItem.getID())) {
                JABSOptionPane.showConfirmDialog(ScreenStockroomShipping.this.getDialogInfo(), ScreenStockroomShipping.this.getParentFrame(), ScreenStockroomShipping.this.res.getString("msgItemAlreadyScanned"), ScreenStockroomShipping.this.res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }

            // The unique item was not issued by the current work order
            if (uniqueItem.getUniqueItemFixedInfo().getIssuedByWorkOrder() == null || uniqueItem.getUniqueItemFixedInfo().getIssuedByWorkOrder().getID() != currentWorkOrder.getID()) {
                JABSOptionPane.showConfirmDialog(ScreenStockroomShipping.this.getDialogInfo(), ScreenStockroomShipping.this.getParentFrame(), ScreenStockroomShipping.this.res.getString("msgItemNotBelongsToWO"), ScreenStockroomShipping.this.res.getString("msgError"), JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
                return false;
            }

            return true;
        }

        private void setScreenFieldsForItemScanned(UniqueItem uniqueItem) {
            // The last scanned label shows the item's primary ID. Product and size show their code
            // with the description in the current language, or an empty description when there is
            // none.
            lblPreviousBarCode.setText(ScreenStockroomShipping.this.res.getString("lblLastScanned") + " " + uniqueItem.getPrimaryID());
            txtProduct.setText(uniqueItem.getProduct().getCode(), uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
            txtSize.setText(uniqueItem.getSizeDefinition().getCode(), uniqueItem.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? uniqueItem.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
        }

        @Override
        protected PersistentObject getScannedObject(String idCode) throws Exception {
            PersistentObject obj = null;

            // The lookup result is stored in currentUniqueItem before it is validated.
            obj = ProxyAppServer.getInstance().getScanMgr(ScreenStockroomShipping.this.getDialogInfo()).getUniqueItemForTS(idCode, true, false);
            currentUniqueItem = (UniqueItem) obj;

            return currentUniqueItem;
        }

        @Override
        protected void setScreenFieldsForScannedObject(PersistentObject po) throws Exception {
            setScreenFieldsForItemScanned((UniqueItem) po);
        }

        @Override
        protected boolean validateScannedObject(PersistentObject po) throws Exception {
            UniqueItem uniqueItem = (UniqueItem) po;
            return validateUniqueItem(uniqueItem);
        }

        @Override
        protected void showFlags(PersistentObject po) {
            UniqueItem ui = (UniqueItem) po;
            // Item flags are shown through ShippingScansFlagsHandler, which receives every flag of
            // the item.
            new ShippingScansFlagsHandler(ScreenStockroomShipping.this.getParentFrame()).showFlags(ui.getAllUniqueItemFlags());
        }

        @Override
        protected void processScanAndUpdateScreen(PersistentObject po) throws Exception {
            UniqueItem ui = (UniqueItem) po;

            // Create new Scan
            long selectedWorkOrdeLineID = ProxyAppServer.getInstance()
                    .getScanMgr(ScreenStockroomShipping.this.getDialogInfo())
                    .processStockroomShippingScan(
                            ui,
                            ABSSettings.getWorkstationSettings(),
                            currentWorkOrder.getID());

            // The total is raised locally by one per accepted item instead of being fetched again.
            // It is the value finishWorkOrder later compares.
            currentScannedQty++;
            txtScanned.setText(String.valueOf(currentScannedQty));

            // Update Table
            selectWOLTableLine(selectedWorkOrdeLineID);

            // The next scan must be this garment's chip code. The chip listener then checks
            // whether the work order is complete.
            enableChipCode();
        }
    }

    //************************************************************************************
    //                                                          PROCESS WORK ORDER METHODS
    //************************************************************************************
    protected void processWO() throws Exception {
        Employee employee = ProxyAppServer.getInstance().getSysUserProfile().getEmployee();
        // A user profile without an employee sends -1 as the employee ID.
        long employeeID = (employee != null) ? employee.getID() : -1;
        java.util.List<PackingNote> packingNotes = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).processWOForStockroomShipping(currentWorkOrder, ABSSettings.getCurrentBusinessUnit().getID(), employeeID);

        // Delivery notes are printed in the background unless the workstation setting equals 2.
        // The executor is shut down the same way as for reprinting.
        int print = ABSSettings.getWorkstationSettings().getDelNotePrintAndProcessing();
        if (print != 2) {
            ExecutorService service = Executors.newSingleThreadExecutor();
            try {
                service.execute(() -> new StockroomShippingReportsPrinting(this).printDeliveryNotes(getDialogInfo(), packingNotes));
            } finally {
                service.shutdown();
            }
        }
    }

    public java.util.List<UniqueIdConfiguration> getUniqueIdConfigurations(int type) {
        // Both conditions are joined with AND: garment packaging and the given type. A failed
        // lookup shows a dialog and returns null.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("packageType", SelectionCriteria.EQUAL, Integer.valueOf(UniqueIdConfiguration.PACK_GARMENT), SelectionCriteria.AND);
        sc.addCondition("type", SelectionCriteria.EQUAL, Integer.valueOf(type), SelectionCriteria.AND);

        try {
            return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieveS"));
        }
        return null;
    }

    @Override
    public void close() {
        try {
            // The chip field is only shut down, while the other two fields also stop reading. The
            // three listener timers are then stopped, so none of them fires after the screen has
            // closed.
            closeComPortsIDCodeFieldUI(woIDCodeField);
            chipCodeIDCodeField.shutdown();
            closeComPortsIDCodeFieldUI(barCodeIDCodeField);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
        if (workOrderScanListener != null && workOrderScanListener.getTimer().isRunning()) {
            workOrderScanListener.getTimer().stop();
        }

        if (chipCodeScanListener != null && chipCodeScanListener.getTimer().isRunning()) {
            chipCodeScanListener.getTimer().stop();
        }

        if (barCodeScanListener != null && barCodeScanListener.getTimer().isRunning()) {
            barCodeScanListener.getTimer().stop();
        }

        super.close();
    }

    private void closeComPortsIDCodeFieldUI(JIDCodeFieldUI idCodeField) {
        // Reading is stopped before the field is shut down.
        idCodeField.stopReading();
        idCodeField.shutdown();
    }

    private void actionConfirmRail() {
        // Work order scans are ignored until requestFocus or enableWorkOrderIDCodeField(true)
        // allows them again.
        scanningAllowed = false;
        JStockroomShippingConfirmRail confirmRailDlg = new JStockroomShippingConfirmRail(getDialogInfo(), getParentFrame());
        boolean processWorkOrder = false;
        WorkstationPLCConfig workstationPLCConfig;
        ExecutorService service = Executors.newSingleThreadExecutor();
        try {
            // Loads the PLC rail configuration for this workstation and work order. The dialog is
            // given that configuration and is sized before it is shown.
            workstationPLCConfig = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPLCConfigForWorkorder(ABSSettings.getWorkstationSettings().getID(), currentWorkOrder.getID());
            confirmRailDlg.setPLCRail(workstationPLCConfig);
            confirmRailDlg.pack();
            // A workstation with a PLC IP address and a port above 0 opens the PLC connection in
            // the background. Without them, the dialog's own processing runs in the background
            // instead.
            if (ABSSettings.getWorkstationSettings().getPlcIPAddress() != null && ABSSettings.getWorkstationSettings().getPlcPortNumber() > 0) {
                service.execute(confirmRailDlg::openPLCConnection);
            } else {
                service.execute(confirmRailDlg::actionProcessWO);
            }
            confirmRailDlg.setVisible(true);
            // The dialog's decision is read as soon as setVisible returns. Any exception before
            // that leaves processWorkOrder false.
            processWorkOrder = confirmRailDlg.isProcessWorkOrder();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        } finally {
            service.shutdown();
        }
        // There is no third outcome: the work order is either processed or its scans are deleted
        // through actionRejectWorkOrder.
        if (processWorkOrder) {
            actionProcessWorkOrder();
        } else {
            actionRejectWorkOrder();
        }
    }

    /**
     * enableBarCode and enableChipCode switch between the two item fields. Each turns one field
     * off and then turns the other on and starts it reading.
     */
    public void enableBarCode() throws Exception {
        disableIDCodeField(chipCodeIDCodeField);
        enableIDCodeField(barCodeIDCodeField);
    }

    public void enableChipCode() throws Exception {
        disableIDCodeField(barCodeIDCodeField);
        enableIDCodeField(chipCodeIDCodeField);
    }

    private void disableIDCodeField(JTextField iDCodeField) {
        // A JIDCodeFieldTS is shut down, and a JIDCodeFieldUI is stopped and shut down. A field of
        // both types goes through both steps before it is disabled.
        if (iDCodeField instanceof JIDCodeFieldTS) {
            ((JIDCodeFieldTS) iDCodeField).shutdown();
        }
        if (iDCodeField instanceof JIDCodeFieldUI) {
            JIDCodeFieldUI idCodeFieldUI = (JIDCodeFieldUI) iDCodeField;
            closeComPortsIDCodeFieldUI(idCodeFieldUI);
        }
        iDCodeField.setEnabled(false);
    }

    private void enableIDCodeField(JTextField iDCodeField) throws Exception {
        // The field is enabled and takes the focus before reading starts. A JIDCodeFieldTS is
        // initialised before it starts reading. The field is recorded for requestFocus.
        iDCodeField.setEnabled(true);
        iDCodeField.requestFocus();
        iDCodeField.getCaret().setVisible(true);

        if (iDCodeField instanceof JIDCodeFieldTS) {
            ((JIDCodeFieldTS) iDCodeField).initializeAndStartReading();
            ((JIDCodeFieldTS) iDCodeField).startReading();
        }

        if (iDCodeField instanceof JIDCodeFieldUI) {
            ((JIDCodeFieldUI) iDCodeField).startReading();
        }

        focusedIDCodeField = iDCodeField;
    }

    /**
     * Reports whether the chip field is the item field that is currently enabled.
     */
    public boolean isChipCodeEnabled() {
        return chipCodeIDCodeField.isEnabled();
    }

    private void finishWorkOrder() {
        // Only exact equality opens the rail dialog. For example, 4 of 5 scanned does nothing; 5
        // of 5 does.
        if (currentScannedQty == qtyExpected) {
            actionConfirmRail();
        }
    }

    /**
     * Puts the focus back on the last active IDCodeField and allows scanning again.
     */
    @Override
    public void requestFocus() {
        // When no field has been recorded, nothing happens and scanningAllowed keeps its value.
        if (focusedIDCodeField != null) {
            focusedIDCodeField.requestFocus();
            focusedIDCodeField.getCaret().setVisible(true);
            scanningAllowed = true;
        }
    }
}
