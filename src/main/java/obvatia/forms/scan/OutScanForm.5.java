package obvatia.forms.scan;

import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.SortBatchContents;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.comm.PositekLED;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.ors.SterilizationRunEntryCleanroomBatchDialog;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.JGenericScanPanel;
import obvatia.scan.JScanButton;
import obvatia.scan.JSortInfo;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSMultipleOptionsPanel;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public final class OutScanForm extends JGenericScanPanel
                                        implements ABSProcessListener {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanForm_Res");
    private JABSFaddingLabel[] titleGroup;
    private JABSRedisplayCustomer txtCustomer;
    private JSortInfo txtSortingSystem;
    private JLabel lblDayTotal;
    private JABSRedisplayField txtDayTotal ;

    private JScanButton btnPutFlag;
    private JScanButton btnNewBatch;
    private JScanButton btnRepairPointer;
    private JScanPrintButton btnReprintLabel;
    private JScanButton btnRewash;
    private MultiReadScanDialog multiReadScanDialog;
    private JScanButton btnNoDelivery;

    private Date routeDate;
    private boolean outscanConfirmChangeRoute;
    private Route outgoingRoute;
    private boolean lateScreen;
    ABSGridBagPanel gridBagPanel;
    private UniqueItemScanInfo prevuniqueItemScanInfo; // for book keeping the last outscaned item

    private SterilizationRunEntryCleanroomBatchDialog sterilizationRunDialog;
    private JABSRedisplayField txtCleanroomBatchNumber;
    private JABSRedisplayField txtCleanroomBatchCounter;
    private boolean usePrintCrSticker;
    private long cleanroomBatchCounter;
    private boolean useASSISTEDSORTING;
    private ArrayList<Long> lockersForPrintSticker = new ArrayList<>();
    private int bankMode; // 0 prints the sticker for the current item's locker
    private boolean isDestroy;
    private boolean hasSortingSupport;
    private PositekLED positekLED;
    private SortBatchContents currentSortBatchContents;
    private GarmentBatch currentGarmentBatch;
    private int batchMode; // 2 = garment batch mode
    protected JFrame garmentBatchCompletnessCheckFrame;
    private boolean openSelectBatchAfterDeliveryNote;
    private OutscanMakeDeliveryNoteForm makeDeliveryNoteDialog;
    private int numberOfUniqueItemsScannedInBatch;
    private transient FlexibleStorageBtnHandler<FlexibleStorageAction, JScanButton> flexibleStorageHandler;
    private transient ConfirmFlexibleStorageDlgHandler fslConfirmDlgHandler;
    private int garmentBatchSortDisplayBox;

    private class BackToOutscanAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Returning from the late screen restores counting, the dialog type and the toolbar.
            // It also clears the red undo message from the sorting display.
            lateScreen = false;
            setDialogType(2);
            setCountScans(true);
            txtSortingSystem.setBackground(getBackground());
            txtSortingSystem.setText("");
            gridBagPanel.addFilledComponent(titlePreviousScan, 1, 1, 4, 1, 2);
            gridBagPanel.addFilledComponent(titleGroup[1], 1, 5, 2, 1, 2);
            gridBagPanel.addFilledComponent(titleGroup[2], 7, 1, 4, 1, 2);
            // titleGroup[3] is shown again only when garmentBatchSortDisplayBox is not 1.
            if (garmentBatchSortDisplayBox != 1) {
                gridBagPanel.addFilledComponent(titleGroup[3], 7, 5, 2, 1, 2);
            }
            lblDayTotal.setVisible(true);
            txtDayTotal.setVisible(true);
            showToolbar(true);
            revalidate();
        }
    }

    /**
     * This class implements an Action: start a new batch
     */
    private class NewBatchAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            if (hasSortingSupport) {
                // Ask for confirmation only when the current sort batch already holds inscanned
                // garments. An empty or missing batch is dropped without a prompt. A "no" answer
                // keeps the batch, the button state and the lights unchanged.
                if (currentSortBatchContents != null && currentSortBatchContents.getSortBatch().getNumberOfGarmentsInscan() > 0
                        && !showConfirmDialog(res.getString("msgNotCompletely1") + "\r\n" + res.getString("msgNotCompletely2"),
                        res.getString("msgQuestion"), 0, 3)) {
                    return;
                }
                // Clearing the sort batch and disabling the button only mark the batch as closed.
                // The next batch is presumably started by the following scan.
                currentSortBatchContents = null;
                btnNewBatch.setEnabled(false);
                if (positekLED != null) {
                    positekLED.turnOffAllLights();
                }
            } else {
                // The "init" action command marks the call made while the form is being set up. It
                // is passed on to NewBatchForm as the frominit flag; any other or null command
                // counts as a user-triggered new batch.
                if (e != null && e.getActionCommand() != null && "init".equals(e.getActionCommand())) {
                    actionNewBatch(true);
                } else {
                    actionNewBatch();
                }
            }
        }
    }

    private void actionNewBatch() {
        actionNewBatch(false);
    }

    private void actionNewBatch(boolean frominit) {
        if (batchMode == 2) {
            if (currentGarmentBatch != null) {
                try {
                    JButton first = new JButton(res.getString("btnMarkCompleted"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
                    JButton second = new JButton(res.getString("btnLeaveOpen"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                    JButton third = new JButton(res.getString("btnCancel"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Cancel.gif"));
                    ArrayList<JButton> list = new ArrayList<>(4);
                    list.add(first);
                    list.add(second);
                    list.add(third);
                    // The returned index follows the order of the list: 0 marks the batch
                    // completed, 1 leaves it open, and 2 cancels. Any other value, such as a
                    // closed dialog, is treated like cancel.
                    int nRet = new JABSMultipleOptionsPanel(getDialogInfo(), getParentFrame(), res.getString("msgQuestion"), res.getString("msgCgangeBatch"), null, list).showOptionsDialog();
                    if (nRet == 0) {
                        // set Completed for this one
                        try {
                            ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setToCompletedGarmentBatch(currentGarmentBatch.getID());
                        } catch (Exception ex) {
                            ExceptionHandler.handle(ex);
                        }
                    } else if (nRet == 1) {
                        // This call is outside the inner try, so a failure here skips the
                        // selection dialog and goes to the outer handler.
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseWorkstationForGarmentBatch(currentGarmentBatch.getID());
                    }
                    // After cancelling, the current garment batch stays active and no selection
                    // dialog opens. The flag is true only after "completed".
                    if (nRet == 0 || nRet == 1) {
                        openSelectGarmentBatchDialog(nRet == 0);
                    }
                } catch (Exception ex) {
                    ExceptionHandler.handle(ex);
                }
            } else {
                openSelectGarmentBatchDialog(true);
            }
        } else {
            try {
                NewBatchForm form = new NewBatchForm(getDialogInfo(), parentFrame, frominit);
                // Scanning is blocked while the batch form is open. The window listener re-enables
                // it on close, and the catch block re-enables it if opening fails.
                idCodeField.setEditable(false);
                form.setVisible(true);
                form.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosed(WindowEvent e) {
                        idCodeField.setEditable(true);
                    }
                });

                //get the new batch and counter from settings
                updateBatchAndCounter();
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, "Error !");
                idCodeField.setEditable(true);
            }
        }
        // Reset on every path, including when the batch dialog was cancelled or failed, so the
        // per-batch item count always restarts after a batch change is attempted.
        numberOfUniqueItemsScannedInBatch = 0;
    }

    private void updateBatchAndCounter() {
        // Without cleanroom sticker printing, neither the batch fields nor the sort batch are
        // touched.
        if (!usePrintCrSticker) {
            return;
        }
        currentSortBatchContents = null;
        String oldBatch = txtCleanroomBatchNumber.getText();
        String newBatch = ABSSettings.getCleanroomBatchNumber();

        // if batch number changed than reload the counter
        if (oldBatch == null || !oldBatch.equals(newBatch)) {
            try {
                cleanroomBatchCounter = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfScansPerCleanroomBatch(ABSSettings.getCurrentBusinessUnit().getID(), ABSSettings.getWorkstationSettings().getCode(), newBatch);
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
        }
        updateBatchAndCounterText(newBatch, cleanroomBatchCounter);
    }

    private void updateBatchAndCounterText(String batchNr, long batchCounter) {
        this.txtCleanroomBatchNumber.setText(batchNr);
        this.txtCleanroomBatchCounter.setText(batchCounter + "");
    }

    private class PrintStickerAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            actionPrintSticker();
        }
    }

    private void actionPrintSticker() {
        try {
            String languageCode = "";
            Language language = null;
            // Use the user's language when descriptions are translated, otherwise the plant
            // language of the business unit.
            if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                language = ABSSettings.getCurrentLanguage();
            } else {
                language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
            }
            try {
                // Reloads the full Language record. If the load fails, the language already chosen
                // is kept and the error is only logged.
                language = (Language) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(language.getID(), Language.class);
            } catch (Exception ex) {
                ExceptionHandler.addToLog(ex.toString());
            }
            languageCode = language.getCode();
            // use parameters for report, then print
            ReportEngineNew ren = new ReportEngineNew("BankLockerSticker.rpt");
            ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
            ren.setParameter("{?PARAM_BUSINESSUNIT_ID}", String.valueOf(ABSSettings.getCurrentBusinessUnit().getID()));
            ren.setParameter("{?PARAM_PRODUCTIONDATE}", String.valueOf(Date.valueOf(LocalDate.now())));
            List<ReportParam> parameters = new ArrayList<>();
            // In bankMode 0 only the locker of the current item is printed, so uniqueItemScanInfo
            // must be set. In any other mode every collected locker is printed, and an empty list
            // gives a report run without locker parameters.
            if (bankMode == 0) {
                ReportParam rp = new ReportParam(uniqueItemScanInfo.getLockerID());
                parameters.add(rp);
            } else {
                if (!lockersForPrintSticker.isEmpty()) {
                    Iterator it = lockersForPrintSticker.iterator();
                    while (it.hasNext()) {
                        parameters.add(new ReportParam(((Long) it.next()).longValue()));
                    }
                }
            }
            // The locker IDs are stored on the server under one run ID, and the report reads them
            // through that ID.
            long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(this.getDialogInfo()).createReportParams(parameters);
            ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
            PrintingEngineManager.getInstance().print(ren);
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgError"));
        }
        // after report print, reset bankMode to default value
        bankMode = 0;
    }

    public void undoOutscanForRepair(long uiID) {
        if (uniqueItemScanInfo != null && uniqueItemScanInfo.getId() == uiID) {
            // Action 2 undoes the outscan on the server. The variant below passes -999, which only
            // updates the screen and button state.
            undoOutScan(res.getString("repair"), 2);
        }

    }

    public void undoOutscanForRepairNoAction(long uiID) {
        if (uniqueItemScanInfo != null && uniqueItemScanInfo.getId() == uiID) {
            undoOutScan(res.getString("repair"), -999);
        }

    }

    /**
     * It cancels the last Outscan Type = undo scan function varies depending on
     * the function calling it
     */
    private void undoOutScan(String undoTypeMsg, int actionType) {
        try {

            // A null or blank message leaves the sorting display unchanged; the flag-based undo
            // passes "" for this reason.
            if((undoTypeMsg!=null)&&(!"".equalsIgnoreCase(undoTypeMsg.trim()))){
                txtSortingSystem.setBackground(ABSStyleProperties.NEW_RED_COLOR);
                txtSortingSystem.setText(undoTypeMsg);
            }
            switch (actionType) {
                // available actionTypes:
                // 2 for repair point
                // 1 for put in flag
                // 0 for re wash
                //
                // -999 just set the last screen fields without any other action for repair

                case 0:

                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .rewashFromOutscanSortBatch(uniqueItemScanInfo.getPrimaryID());
                    break;
                case 1:
                case 2:

                    int ret = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                            .undoOutscan(uniqueItemScanInfo.getPrimaryID(), 0);
                    // A return value of 2 means the item is already on a packing note. The user is
                    // only warned, and the screen is still reset as cancelled.
                    if(ret == 2){
                        JOptionPane.showMessageDialog(this, res.getString("msgOutscanItemOnPackingNote"), res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                    }
                    break;
                default:
                    break;
                // -999 do nothing for repair

            }
            // disable presently enabled buttons
            btnRewash.setEnabled(false);
            btnPutFlag.setEnabled(false);
            btnRepairPointer.setEnabled(false);
            btnReprintLabel.setEnabled(false);
            btnNoDelivery.setEnabled(false);

            idCodeField.requestFocus();

            // Uses uniqueItemScanInfo without a null check. A null value ends in the catch block,
            // after the server action has already run.
            txtMessageArea.setText(res.getString("msgScanCancelled1")+" "+uniqueItemScanInfo.getPrimaryID()+" "+res.getString("msgScanCancelled2"));

        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }


    @Override
    protected void actionAfterSavingFlags(ArrayList uiFlags) {
        if (uiFlags == null || uiFlags.isEmpty()) {
            return;
        }
        // check if any of the flags if for undo
        Iterator it = uiFlags.iterator();
        boolean found = false;
        UniqueItemFlag uif = null;
        // The loop stops at the first flag that cancels the scan, so the outscan is undone at most
        // once per save.
        while (!found && it.hasNext()) {
            uif = (UniqueItemFlag) it.next();
            if (uif.isAssignFlagCancelScan()) {
                found = true;
            }
        }
        if (found) {
            // undo the last scan for the uniqueItem
            undoOutScan("",1);
        }
    }

    /**
     * This class implements an Action: send the last scanned item back to rewash
     */
    private class RewashAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Rewash from this screen is ignored in cleanroom sticker mode and in assisted sorting
            // mode.
            if (usePrintCrSticker || useASSISTEDSORTING) {
                return;
            }
            undoOutScan(res.getString("Rewash"), 0);
        }
    }

    /**
     * This class implements an Action: make a delivery note.
     */
    private class DeliveryNoteAction extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e) {
            actionMakeDeliveryNote();
        }
    }

    /**
     * Opens the dialog for making a delivery note for the customer and department
     * of the last scanned item.
     */
    private void actionMakeDeliveryNote() {
        try {
            Department dept = null;
            Customer cust = null;
            Date date = routeDate;

            // -1 stands for no processing business unit. It stays -1 in garment batch mode, where
            // customer and department are left null.
            long processingBU = -1;
            if (batchMode != 2) {
                // Outside garment batch mode, a current or previous scanned item is required. The
                // current item takes precedence, and the previous one is the fallback after an
                // undo.
                if (this.uniqueItemScanInfo == null && this.prevuniqueItemScanInfo == null) {
                    JOptionPane.showMessageDialog(this.getParent(), res.getString("msgScan_first_an"), res.getString("msgError"), JOptionPane.WARNING_MESSAGE);
                    return;
                }
                openSelectBatchAfterDeliveryNote = false;
                long custID = 0;
                long departmentID = 0;

                if (this.uniqueItemScanInfo != null) {
                    custID = uniqueItemScanInfo.getCustomerID();
                    departmentID = uniqueItemScanInfo.getDepartmentID();
                    processingBU = uniqueItemScanInfo.getBusinessUnitID();
                } else if (this.prevuniqueItemScanInfo != null) {
                    custID = prevuniqueItemScanInfo.getCustomerID();
                    departmentID = prevuniqueItemScanInfo.getDepartmentID();
                    processingBU = prevuniqueItemScanInfo.getBusinessUnitID();
                }
                cust = (Customer) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getCustomerInfo(custID);
                dept = (Department) ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(departmentID, Department.class);

                // With no route date chosen, the customer's next delivery date counted from today
                // is used.
                if (date == null) {
                    // set next delivery
                    // currentDate long
                    date = ABSDateUtils.fromLongToDate(
                            ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo()).getNextDeliveryDate(
                                    ABSDateUtils.fromDateToLong(Date.valueOf(LocalDate.now())),
                                    cust.getID(), -1, 2, true, false, 0, -2));
                }
            }

            // Only one delivery note dialog exists at a time, so a previous one is disposed before
            // the new one is created.
            if (this.makeDeliveryNoteDialog != null) {
                this.makeDeliveryNoteDialog.dispose();
                makeDeliveryNoteDialog = null;
            }

            makeDeliveryNoteDialog = new OutscanMakeDeliveryNoteForm(getDialogInfo(), parentFrame, this, cust, dept, this.isConfirmDepartmentChange(cust), date, getFormName(), this.currentGarmentBatch) {

                @Override
                public void initAditionalObjects() {
                    super.initAditionalObjects();
                    // Garment batch mode opens the delivery note dialog in screen mode 1.
                    if (batchMode == 2) {
                        setScreenMode(1);
                    }

                }
            };

            // The processing business unit is passed on only when it differs from the current
            // unit, a current item exists, and that item does not allow product or pack contents.
            if (this.hasInternalCalcAndOverallUnique()
                    && processingBU != ABSSettings.getCurrentBusinessUnit().getID() && uniqueItemScanInfo != null && !uniqueItemScanInfo.isProductORPackContentsAllowed()) {
                makeDeliveryNoteDialog.setProcessingBU(processingBU);
            }
            // Scanning stays blocked until the dialog closes, or until the catch block re-enables
            // it.
            idCodeField.setEditable(false);
            makeDeliveryNoteDialog.setVisible(true);
            makeDeliveryNoteDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    idCodeField.setEditable(true);
                }
            });

        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error !");
            idCodeField.setEditable(true);
        }
    }

    public void openSelectBatchAfterDeliveryNote() {
        // The garment batch selection opens only in garment batch mode and only when the flag was
        // set. The flag is always cleared afterwards, so the selection opens at most once per
        // delivery note.
        if (this.batchMode == 2 && openSelectBatchAfterDeliveryNote) {
            openSelectGarmentBatchDialog(true);
        }
        setOpenSelectBatchAfterDeliveryNote(false);
        numberOfUniqueItemsScannedInBatch = 0;
    }

    @Override
    public boolean actionDestroy() {

        addInfoBtn(false);
        // On close there is no cancel option: the open garment batch is either marked completed or
        // released from this workstation, and any other answer leaves it as it is.
        if (currentGarmentBatch != null) {
            // set complete / leave open
            try {
                JButton first = new JButton(res.getString("btnMarkCompleted"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Print.gif"));
                JButton second = new JButton(res.getString("btnLeaveOpen"), ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                ArrayList<JButton> list = new ArrayList<>(4);
                list.add(first);
                list.add(second);
                int nRet = new JABSMultipleOptionsPanel(getDialogInfo(), getParentFrame(), res.getString("msgQuestion"), res.getString("msgCgangeBatch"), null, list).showOptionsDialog();
                if (nRet == 0) {
                    // set Completed for this one
                    try {
                        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).setToCompletedGarmentBatch(currentGarmentBatch.getID());
                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }
                } else if (nRet == 1) {
                    ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).releaseWorkstationForGarmentBatch(currentGarmentBatch.getID());
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }
        txtCustomer.disposeInstructionsScreen();
        // Clearing the stored cleanroom batch number makes the next opened form treat its batch as
        // changed and reload the counter.
        ABSSettings.setCleanroomBatchNumber(null);
        if (multiReadScanDialog != null) {
            multiReadScanDialog.dispose();
        }
        if (this.sterilizationRunDialog != null) {
            this.sterilizationRunDialog.actionClose();
        }
        currentGarmentBatch = null;
        if (fslConfirmDlgHandler != null) {
            fslConfirmDlgHandler.actionDestroy();
            fslConfirmDlgHandler = null;
        }
        if (flexibleStorageHandler != null) {
            flexibleStorageHandler.actionDestroy();
            flexibleStorageHandler = null;
        }
        // The parent's result is returned and also stored in isDestroy.
        isDestroy = super.actionDestroy();
        return isDestroy;
    }

    private void actionCompletenessCheck() {

        try {

            // Falls back to the previous scan and writes it into uniqueItemScanInfo, so later
            // actions also see it as the current item.
            if (prevuniqueItemScanInfo != null && uniqueItemScanInfo == null) {
                uniqueItemScanInfo = prevuniqueItemScanInfo;
            }
            Customer cust;
            Department dept;
            if (uniqueItemScanInfo != null) {
                cust = new Customer(uniqueItemScanInfo.getCustomerID());
                cust.setNumber(uniqueItemScanInfo.getCustomerNumber());
                cust.setName(uniqueItemScanInfo.getCustomerName());
                dept = new Department(uniqueItemScanInfo.getDepartmentID());
                dept.setNumber(uniqueItemScanInfo.getDepartmentNumber());
                dept.setDescription(uniqueItemScanInfo.getDepartmentDescription());
            } else {

                cust = null;
                dept = null;
                // With no item, the check runs without customer or department, and the outgoing
                // route is cleared.
                outgoingRoute = null;
            }
            if (this.batchMode == 2) {
                // The table receives the frame reference from before the new frame is created
                // below, which is null on the first call.
                GarmentBatchCompletnessCheckTable table = new GarmentBatchCompletnessCheckTable(getDialogInfo(), garmentBatchCompletnessCheckFrame);
                garmentBatchCompletnessCheckFrame = new JFrame(res.getString("TitleGarmentBatch"));
                garmentBatchCompletnessCheckFrame.setIconImage(MainFrame.getInstance().getIconImage());
                JPanel contentPane = (JPanel) garmentBatchCompletnessCheckFrame.getContentPane();
                contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
                contentPane.setLayout(new BorderLayout());
                table.setAccessLevel(this.getAccessLevel());
                contentPane.add(table);
                table.setCurrentGarmentBatch(currentGarmentBatch);
                garmentBatchCompletnessCheckFrame.pack();
                // The fixed size replaces the size computed by pack().
                garmentBatchCompletnessCheckFrame.setSize(new Dimension(800, 500));
                garmentBatchCompletnessCheckFrame.setLocationRelativeTo(this.getParentFrame());
                garmentBatchCompletnessCheckFrame.setVisible(true);
            } else {

                new CompletnessCheckDialog(getDialogInfo(), (JFrame) parentFrame, "OutScan", cust, dept, outgoingRoute, outscanConfirmChangeRoute, routeDate, true, false, null, 0, ABSSettings.getCurrentBusinessUnit().getID(), -1, -1, -1, true, 0) {

                    @Override
                    public boolean enableCustomerCompletnessOption() {
                        return true;
                    }

                };
            }
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            idCodeField.setEditable(true);
        }
    }

}
