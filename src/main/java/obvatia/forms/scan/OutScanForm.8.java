package obvatia.forms.scan;

import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.bl.scan.RepairType;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.bl.scan.UniquePoolItemException;
import obvatia.comm.BarCodeReader;
import obvatia.comm.PositekLED;
import obvatia.dto.DTONumber;
import obvatia.dto.ors.IInfoCustomer;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.UniqueConstrainedException;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.scan.ScanEvent;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

public final class OutScanForm extends JGenericScanPanel implements ABSProcessListener {

    // RESOURCES
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
    // GUI COMPONENTS

    private JSortInfo txtSortingSystem;

    private JABSRedisplayField txtBatchNo;

    private JABSRedisplayField txtDayTotal;
    private JScanButton btnPutFlag;
    private JScanButton btnNewBatch;
    private JScanButton btnPrintSticker;
    private JScanButton btnRepairPointer;

    private JScanPrintButton btnReprintLabel;

    private JScanButton btnLatePieces;
    private JScanButton btnDeliveryNote;

    private JScanButton btnRewash;
    private MultiReadScanDialog multiReadScanDialog;
    private JScanButton btnNoDelivery;
    private Route outgoingRoute;

    // DIVERSE VARIABELEN
    private boolean lateScreen;

    BarCodeReader sortingSystemDevice;

    private int crbPairScanningActive;
    private UniqueItemScanInfo prevuniqueItemScanInfo;
    private JABSRedisplayField txtCleanroomBatchNumber;
    private JABSRedisplayField txtCleanroomBatchCounter;

    private boolean usePrintCrSticker;
    private long cleanroomBatchCounter;
    private transient PrintCleanRoomSticker printCleanRoomSticker;
    private boolean useASSISTEDSORTING;

    private boolean canPrintSticker;
    private boolean hasModuleBatchJob;
    private boolean isBnlRepairButtonEnabled;
    private JRepairPane repairPane;

    private CleanroomBatch cleanroomBatch;
    private boolean hasSortingSupport;
    private boolean hasGuaranteedMinimumDelivery;
    private PositekLED positekLED;
    private int prevBatchPosition = -1;
    private SortBatchContents currentSortBatchContents;

    private Customer customer;
    private GarmentBatch currentGarmentBatch;

    private int batchMode;
    private int numberOfUniqueItemsScannedInBatch;

    private ConfirmSortPositionDialog confirmSortPositionDialog;
    private boolean cancelPrevScan;
    private boolean uniquePoolItemException;
    private String messageUniquePoolItemException;
    private boolean fromPackPerCustomer;
    private transient IInfoCustomer currentObj;
    private transient List<DTONumber> cleanroomBatches;

    private int garmentBatchSortDisplayBox;

    public void processFinishedOnEDT() {
        idCodeField.setEditable(true);
        btnPutFlag.setEnabled(true);

        // New Batch is available when cleanroom stickers are printed, when a sort batch is open on
        // a sorting-supported site, or in garment batch mode 2.
        btnNewBatch.setEnabled(usePrintCrSticker
                || (hasSortingSupport && (currentSortBatchContents != null))
                || (batchMode == 2));
        btnPrintSticker.setEnabled(canPrintSticker);

        btnRewash.setEnabled((uniqueItemScanInfo != null) && !usePrintCrSticker && !useASSISTEDSORTING);
        // With guaranteed minimum delivery, the late pieces and delivery note buttons keep
        // whatever state they already have.
        if (!hasGuaranteedMinimumDelivery) {
            btnLatePieces.setEnabled(true);
            btnDeliveryNote.setEnabled(
                    ((batchMode == 2) && (currentGarmentBatch != null))
                            || (uniqueItemScanInfo != null));
        }
        // These buttons need a current item and are never disabled here; a null item leaves their
        // previous state.
        if (uniqueItemScanInfo != null) {
            btnReprintLabel.setEnabled(true);
            btnRepairPointer.setEnabled(!hasModuleBatchJob || isBnlRepairButtonEnabled);
            btnNoDelivery.setEnabled(true);
        }

    }

    @Override
    protected boolean processException(Throwable thr, ScanEvent se) {
        // LED command 51 goes to the previous sort position only while the current sort batch has
        // no garments scanned in yet, so a failed first scan into a batch signals the old
        // position.
        if ((positekLED != null)
                && (prevBatchPosition != -1)
                && (currentSortBatchContents != null)
                && (currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() == 0)) {
            // An LED failure is only reported so that the scan exception itself is still handled.
            try {
                // send LED command 51 to the previous sort position
                positekLED.sendCommand(prevBatchPosition, (byte) 51);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        // The exact-class comparison means subclasses of ScanException never reach the
        // hours-interval handling, while the instanceof checks below still accept them.
        if (thr.getClass() == ScanException.class) {
            if (((ScanException) thr).isHoursIntervalException()) {
                // init sorting system, if present
                final String sortingString = ((ScanException) thr).getSortingString();
                if ((sortingString != null) && !"".equals(sortingString) && (sortingSystemDevice != null)) {
                    sortingSystemDevice.init(sortingString);
                }
                // set outgoing route
                final UniqueItemScanInfo exceptionUISI = ((ScanException) thr).getUiScanInfo();
                // A route ID of 0 or less leaves the previous outgoing route unchanged.
                if (exceptionUISI != null && exceptionUISI.getOutRouteID() > 0) {
                    outgoingRoute = new Route(exceptionUISI.getOutRouteID());
                }
            }
        }
        if ((thr instanceof ScanException) && (((ScanException) thr).getBoxNumber() > 0) && (txtSortingSystem != null)) {
            txtSortingSystem.setText(String.valueOf(((ScanException) thr).getBoxNumber()));
        }
        // In pool batch mode 5, a UniquePoolItemException is recorded and returned here without
        // calling the superclass handler; actionPerformed later reads the flag and message to open
        // the pool-item dialog.
        if ((Object) thr instanceof UniquePoolItemException && batchMode == 5) {
            uniquePoolItemException = true;
            messageUniquePoolItemException = thr.getMessage() != null ? thr.getMessage() : thr.toString();
            txtMessageArea.setText(messageUniquePoolItemException);
            return uniquePoolItemException;
        }
        // Rebuilds the current item and customer from the exception so that the sort position
        // dialog can show them even though the scan failed.
        if ((thr instanceof ScanException) && ((ScanException) thr).shouldShowSortPosition()) {
            uniqueItemScanInfo = ((ScanException) thr).getUiScanInfo();
            // Only the ID, number and name are copied onto this Customer; the dialog receives no
            // other customer data.
            customer = new Customer(uniqueItemScanInfo.getCustomerID());
            customer.setNumber(uniqueItemScanInfo.getCustomerNumber());
            customer.setName(uniqueItemScanInfo.getCustomerName());
            showSortPositionDialog();
        }
        return super.processException(thr, se);

    }

    public void setCleanroomBatch(CleanroomBatch cb) {
        cleanroomBatch = cb;
    }

    @Override
    public void checkAdditionalChecks() throws Exception {
        if (uniqueItemScanInfo.getLossChargeUniqueInvoicelineID() > 0) {
            throw new Exception(res.getString("msgChargedForLoss"));
        }
    }

    @Override
    @SuppressWarnings("squid:S3776")
    protected void clearAllFields(final JPanel panel) {
        // The day total and cleanroom batch fields are saved before the superclass clears the
        // panel and then written back, so they survive between scans; the sort position is the
        // only display deliberately blanked.
        final String dayTotal = txtDayTotal.getText();
        final String batch = txtCleanroomBatchNumber.getText();
        final String batchCnt = txtCleanroomBatchCounter.getText();
        super.clearAllFields(panel);
        // In batch mode 5 the batch number is shown again after clearing.
        if (batchMode == 5) {
            txtBatchNo.setText("" + getBatchNumber());
        }
        txtDayTotal.setText(dayTotal);
        // keep batch and counter for cleanroom
        txtCleanroomBatchNumber.setText(batch);
        txtCleanroomBatchCounter.setText(batchCnt);
        txtSortingSystem.setText(null);
    }

    /*******************************************************************************************************************
     * INNER CLASSES
     ******************************************************************************************************************/
    private class MultiReadScanAction extends AbstractAction {

        @Override
        public void actionPerformed(final ActionEvent e) {
            actionMultiReadScan();
        }

    }

    /**
     * Stops reading and opens the multi-read scan dialog.
     */
    public void actionMultiReadScan() {
        // Reading is stopped and the reader shut down before the dialog opens, and restartReading
        // runs after showDialog returns, so only one reader is active at a time.
        idCodeField.stopReading();
        if (multiReadScanDialog != null) {
            multiReadScanDialog.dispose();
        }
        idCodeField.shutdown();
        ABSSystemUtils.executeOnEventDispatchThreadSilently(this::openMultiReadDlg);

    }

    private void openMultiReadDlg() {
        multiReadScanDialog = new MultiReadScanDialog(getDialogInfo(), parentFrame, 1);
        multiReadScanDialog.showDialog(parentFrame);
        restartReading();
    }

    /**
     * The reader is initialized before it starts reading, because shutdown in actionMultiReadScan
     * releases it.
     */
    public void restartReading() {
        idCodeField.initializeAndStartReading();
        idCodeField.startReading();
    }

    private class NoDeliveryAction extends AbstractAction {

        @Override
        public void actionPerformed(final ActionEvent e) {
            actionNoDelivery();
        }

    }

    /**
     * Undoes the outscan of the current unique item, indicating that it has not been or will not be delivered. The
     * button is enabled after an outscan of the unique item.
     */
    public void actionNoDelivery() {
        // The 1 passed to undoOutscan is forwarded to the scan manager unchanged.
        try {
            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    undoOutscan(uniqueItemScanInfo.getPrimaryID(), 1);
        } catch (UniqueConstrainedException uce) {
            // retry once after a second
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    try {
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                                undoOutscan(uniqueItemScanInfo.getPrimaryID(), 1);
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithDialog(ex, "Error");
                    }
                }
            }, 1000);
            ExceptionHandler.handleWithDialog(uce, "Error");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
        // The button is disabled whether the undo succeeded or failed, so each outscan can be
        // undone from here only once.
        btnNoDelivery.setEnabled(false);
    }

    @Override
    public void actionsAfterProcess(final boolean accept) {
        if (accept) {
            // In pair scanning mode 2, a pair product starts pair tracking and remembers the first
            // item of the pair; any other product ends it.
            if (crbPairScanningActive == 2) {
                if (isProductPair(uniqueItemScanInfo.getProductID())) {
                    setPairScanningOn();

                    if (!existsPreviousPairScanning()) {
                        setPairScanningInfo(uniqueItemScanInfo);
                    }
                } else {
                    setPairScanningOff();
                }
            }

            // These statements dereference uniqueItemScanInfo before the null check further down,
            // so an accepted scan needs a current item.
            numberOfUniqueItemsScannedInBatch++;
            isBnlRepairButtonEnabled = isBnlRepairButtonEnabled();
            // activate sorting system, if present
            if ((uniqueItemScanInfo.getSortingSystemString() != null)
                    && !"".equals(uniqueItemScanInfo.getSortingSystemString())
                    && (sortingSystemDevice != null)) {
                // The sorting string must be at least 7 characters long; characters 5 and 6
                // (zero-based) are shown as the sort position, and a shorter non-empty string
                // throws StringIndexOutOfBoundsException.
                txtSortingSystem.setAdditionalText("Sort: " + uniqueItemScanInfo.getSortingSystemString().substring(5, 7));
                sortingSystemDevice.init(uniqueItemScanInfo.getSortingSystemString());
            }
            if ((usePrintCrSticker) && (uniqueItemScanInfo != null)) {
                // The cleanroom counter is advanced for every accepted item; in batch mode 2 the
                // counter field is instead set from the batch total below.
                cleanroomBatchCounter++;
                if (batchMode != 2) {
                    updateBatchAndCounter();
                }
                // A sticker is printed only for items with nonzero expiration days, one item per
                // print call, and the PrintCleanRoomSticker is created lazily and reused.
                if (uniqueItemScanInfo.getExpirationDays() != 0) {
                    if (printCleanRoomSticker == null) {
                        printCleanRoomSticker = new PrintCleanRoomSticker();
                    }
                    final ArrayList<UniqueItemScanInfo> all = new ArrayList<>(1);
                    all.add(uniqueItemScanInfo);
                    // Repaints before the threaded print starts so the updated batch and counter
                    // are visible.
                    repaint();
                    printCleanRoomSticker.printStickersWithinThread(all, txtCleanroomBatchNumber.getText());
                }
            }
            // Garment batch mode 2 outside the late screen asks the server for the item's box in
            // the current batch; a display setting of 1 shows it in a big font.
            if ((batchMode == 2) && !lateScreen) {
                try {
                    final int srtNr = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getBoxNumberInBatchForId(currentGarmentBatch
                            .getID(), uniqueItemScanInfo.getId());
                    if (garmentBatchSortDisplayBox != 1) {
                        txtSortingSystem.setText(String.valueOf(srtNr));
                    } else {
                        txtSortingSystem.setTextBigFont(String.valueOf(srtNr));
                    }

                    txtCleanroomBatchCounter.setText(String.valueOf(countInfo.getBatchTotal()));
                } catch (final Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            }
            if (batchMode == 5) {
                getParentDialog().refreshBatchStatus();
            }
            // A delivery load ID of 0 or less means there is no load to confirm a sort position
            // against.
            if (deliveryLoadInfo.getDeliveryLoadID() > 0) {
                showSortPositionDialog();
            }

        } else {
            txtMessageArea.setText(
                    res.getString("msgScanCancelled1") + " " + uniqueItemScanInfo.getPrimaryID() + " "
                            + res.getString("msgScanCancelled2"));
        }

    }

    private void showSortPositionDialog() {
        try {
            final DeliveryLoadDetail deliveryLoadDetail = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
                    getDeliveryLoadDetailForConfirmSortPosition(deliveryLoadInfo.getDeliveryLoadID(),
                            uniqueItemScanInfo.getId());
            // No dialog is built when the server returns no detail for this load and item.
            if (deliveryLoadDetail != null) {
                confirmSortPositionDialog = new ConfirmSortPositionDialog(getParentDialog(), customer,
                        deliveryLoadDetail);
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * <p>
     * This method verifies if we should authorize the use of the BNL Repair Button. If the item is customer owned, the
     * button is authorized only if the customer is found by CHARGEREPAIRCOG. Otherwise, the button is authorized only
     * if the customer is found by CHARGEREPAIRS.
     * </p>
     *
     * @return true if button is to be enabled, false otherwise.
     */
    private boolean isBnlRepairButtonEnabled() {
        // Any lookup failure counts as "not chargeable", so the repair button stays disabled.
        final long custID = uniqueItemScanInfo.getCustomerID();
        boolean chargeRepair = false;
        try {
            if (uniqueItemScanInfo.isCustomerOwned()) {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER",
                        "CUSTOMER_ID", "CHARGEREPAIRCOG", Long.valueOf(custID)) > 0;
            } else {
                chargeRepair = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("CUSTOMER",
                        "CUSTOMER_ID", "CHARGEREPAIRS", Long.valueOf(custID)) > 0;
            }

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        return chargeRepair;
    }

    /**
     * <p>
     * Opens the repair selection pane for the current item.
     * </p>
     *
     */
    public class RepairActionBNL extends AbstractAction {

        private transient ABSResourceBundle res2 = ABSResourceBundle.getBundle("Repairscan_Res");

        @Override
        public void actionPerformed(final ActionEvent e) {
            repairPane = null;
            try {
                List<RepairType> data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).loadRepairTypes(
                        uniqueItemScanInfo.isCustomerOwned(), uniqueItemScanInfo.getCustomerID());

                // Falls back to all repair types when none are specific to this customer and
                // ownership.
                if (data == null || data.isEmpty()) {
                    data = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(null,
                            RepairType.class);
                }
                repairPane = new JRepairPane(getDialogInfo(), parentFrame, null, data);
                repairPane.setTitle(res2.getString(" repairPane_Title"));
                repairPane.setLocationRelativeTo(parentFrame);
                repairPane.setOutscanForm(OutScanForm.this);
            } catch (final Exception ex) {
                ExceptionHandler.handle(ex);
            }

            if (repairPane != null) {
                repairPane.setTitleLabel(res2.getString(" repairPane_TitleLabel1") + " " + res2.getString(
                        " repairPane_Title"));
                repairPane.setSelectedRepair(null);
                repairPane.showSelectRepairs(uniqueItemScanInfo);

            }
        }
    }

    @Override
    protected void actionsScanError(final boolean display, ScanEvent se) {
        // cancel previous scan
        if (cancelPrevScan) {
            actionCancelPrevScan(prevuniqueItemScanInfo.getPrimaryID());
            if (crbPairScanningActive == 2) {
                setPairScanningOff();
            }
        }
        super.actionsScanError(display, se);
    }

    private class OutscanPoolAction extends AbstractAction {

        @Override
        public void actionPerformed(final ActionEvent e) {
            if ((getParentDialog() != null)
                    && (getParentDialog().getParentCleanroomDialog() != null)) {
                getParentDialog().getParentCleanroomDialog().switchBetweenOutscanAndOutscanPoolDialog(true);
            }
        }
    }

    @Override
    public synchronized void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        // When started from pack-per-customer, the pool-item dialog is never opened.
        if (fromPackPerCustomer) {
            return;
        }
        if (uniquePoolItemException) {
            CleanroomBatchUniquePoolItemScannedDialog dialog = new CleanroomBatchUniquePoolItemScannedDialog(
                    getDialogInfo(), getParentFrame(), this, messageUniquePoolItemException);
            dialog.setVisible(true);
        }
    }

    public void setCurrentObj(IInfoCustomer currentSelection) {
        this.currentObj = currentSelection;
    }

    public void setCleanroomBatches(List<DTONumber> batches) {
        this.cleanroomBatches = batches;
    }

}
