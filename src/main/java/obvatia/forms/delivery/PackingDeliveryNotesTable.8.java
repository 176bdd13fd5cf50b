package obvatia.forms.delivery;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.Employee;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSConfirmDialogWithCheckbox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings("serial")
public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

    protected transient ABSResourceBundle res;
    JABSButton btnProcessDeliveryNote;

    JABSButton btnCancel;

    int tabNr;

    protected ArrayList<DTOPackingNote> selectedRows;

    boolean recordOnSiteInventory;


    protected RouteControl routeControl;

    protected AvailableDeliveryNotes assignToRouteDlg;


    protected boolean isCustomerBNL;

    protected boolean defaultValRestoreDelVar;


    private boolean preview;

    boolean hasBagTransfer;
    private Language languageDefault;

    private boolean hasInterTrade;
    private boolean hasPackingAssistantAndroid;
    private boolean hasLinen;

    private boolean hasUNFCUSTOM;


    /**
     * Background worker that refreshes note statuses, asks the consignment-note questions, sends
     * the notes to the server for processing and, once finished, prints the resulting documents.
     */
    private class ProcessThread extends PNThread {
        List<PackingNote> notesToProcess;
        JGenerationProgress progressDlg;
        boolean print;
        int noOfColli;
        boolean preview;
        boolean printLinkedNotes;
        /**
         * List of PackingNotes where Consignment Note has to be printed
         */
        List<PackingNote> printConsNoteForCancelled;

        List<ConsignmentNote> consNotesToBePrinted;

        boolean printOnlyConsignmentNotes;

        Employee employee;


        ProcessThread(DTODialogInfo dialogInfo, List<PackingNote> notes, boolean print, int noOfColli,
                boolean preview, boolean printLinkedNotes, Employee employee) {
            super(dialogInfo);

            setDaemon(true);
            this.notesToProcess = notes;
            this.print = print;
            this.noOfColli = noOfColli;
            this.preview = preview;
            this.printLinkedNotes = printLinkedNotes;
            this.employee = employee;

            //create progressDialog
            progressDlg = new JGenerationProgress(res.getString("titleProcess_delivery"), true, true);
            progressDlg.setSize(850, 300);
            progressDlg.setVisible(true);
            progressDlg.addABSProcessListener(this);
        }


        @Override
        public void run() {
            try {
                //initializing variables
                boolean onSiteInventory = false;
                List<PackingNote> corrections = null;
                List<PackingNote> packNotes = null;

                ///get actual status for packing notes
                List<Long> pnIDs = notesToProcess.stream().map(PackingNote::getID).collect(Collectors.toList());
                Map<Long, Status> hm = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getActualStatus(pnIDs);
                packNotes = new ArrayList<>();
                for (PackingNote pn : notesToProcess) {
                    // Every note in the batch gets the same colli count, overwriting whatever
                    // value each note held before.
                    pn.setNumberOfColli(noOfColli);

                    //replace for PN without 30
                    Status actualStatusCode = hm.get(pn.getID());
                    // Only notes still carrying status "40" locally are refreshed, and only when
                    // the server reports a status other than "30"; a missing entry in the map (no
                    // server status) leaves the local status untouched.
                    if (actualStatusCode != null
                            && !"30".equals(actualStatusCode.getCode()) &&
                            "40".equals(pn.getStatus().getCode()))
                        pn.setStatus(actualStatusCode);
                    packNotes.add(pn);
                }

                //search for corrections
                Iterator<PackingNote> it = notesToProcess.iterator();
                while (it.hasNext()) {
                    PackingNote pn = it.next();
                    // Origin 3 marks a correction; the list stays null when there are none, so the
                    // soil-count server call below is skipped entirely.
                    if (pn.getOrigin() == 3) {
                        if (corrections == null) {
                            corrections = new ArrayList<>();
                        }

                        corrections.add(pn);
                    }
                }

                //check if there are consignment notes to be printed
                checkAndPrintConsignmentNote(notesToProcess);

                //check if for corrections there is On Site Inventory to correct
                if (recordOnSiteInventory && corrections != null
                        && ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).havePackingnotesSoilCountProducts(corrections)) {
                    int ret = JOptionPane.showConfirmDialog(null, res.getString("msgCorrectOnSiteInventory"), res.getString("Question"), JOptionPane.YES_NO_OPTION);
                    if (ret == JOptionPane.YES_OPTION) {
                        onSiteInventory = true;
                    }
                }

                //create callback object
                CallbackObject callbackObj = new CallbackObject(hashCode() + "");
                progressDlg.setCallbackObject(callbackObj);

                //start new callback thread to allow urgent messages processing
                CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
                callbackThread.start();

                // -1 is passed when no employee is set.
                long employeeID = -1;
                if (employee != null)
                    employeeID = employee.getID();
                //run process packing notes
                consNotesToBePrinted = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processDeliveryNotes(
                        progressDlg.getCallbackObject(),
                        packNotes,
                        ABSSettings.getCurrentBusinessUnit().getPlant(),
                        onSiteInventory,
                        "MaintainDeliveryNotes",
                        employeeID);
            } catch (ServerArchipelException ex) {
                // On failure the progress dialog is closed here because processFinished would
                // otherwise be the only place reacting to the end of processing.
                progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_process"));
            }
        }

        private void checkAndPrintConsignmentNote(List<PackingNote> notes) {
            try {
                List<PackingNote> pnCompleted = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).checkConsignmentNotesForPrinting(notes);
                pnCompleted.forEach(pn -> {
                    actionAllPNCompleted(pn, notes);
                });
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }

        /**
         * Called once per note the server reports as the last open one for its customer; asks
         * whether a consignment note should be printed.
         */
        private void actionAllPNCompleted(PackingNote pn, List<PackingNote> notes) {
            int userInput;
            long customerNumber = pn.getCustomer().getNumber();
            Date deliveryDate = pn.getDeliveryDate();
            int custConsignmentNoteLevel = pn.getCustomer().getConsignmentNoteLevel();
            String referenceNumber = pn.getReferenceNumber();

            // Consignment note level 4 uses the reference-number wording, with inter-trade
            // customers shown the purchase-order variant; every other level gets the generic
            // last-note question.
            if (custConsignmentNoteLevel != 4) {
                userInput = JOptionPane.showConfirmDialog(null,
                        res.getString("msgThis_is_the_last1") + customerNumber + res.getString("msgThis_is_the_last2") + deliveryDate.toString() + res.getString("msgThis_is_the_last3"),
                        res.getString("Question"), JOptionPane.YES_NO_OPTION);
            } else if (hasInterTrade) {
                userInput = showConfirmConsignmentForInterTrade(referenceNumber, customerNumber, deliveryDate);
            } else {
                userInput = showConfirmConsignment(referenceNumber, customerNumber, deliveryDate);
            }
            if (userInput == JOptionPane.YES_OPTION) {
                actionOkForConsigmentPrint(pn);
                // The flag is also set on the caller's copies with the same id, since the server
                // may return different instances than those in the list being processed.
                notes.stream().filter(p -> p.getID() == pn.getID()).forEach(p2 -> p2.setPrintConsignmentNote(true));
            }
        }

        /**
         * Make adjustments needed when Consignment Note should be printed for this Packing note.
         */
        private void actionOkForConsigmentPrint(PackingNote pn) {
            pn.setPrintConsignmentNote(true);
            // Remembered so that processFinished prints consignment notes even when no
            // delivery-note printing was requested.
            printOnlyConsignmentNotes = true;
            if (printConsNoteForCancelled == null) {
                printConsNoteForCancelled = new ArrayList<>();
            }
            printConsNoteForCancelled.add(pn);
        }

        /**
         * The final else branch can never be reached because the two conditions above cover every
         * referenceNumber value.
         */
        private int showConfirmConsignment(String referenceNumber, long customerNumber, Date deliveryDate) {
            if (referenceNumber != null && !referenceNumber.isEmpty()) {
                return JOptionPane.showConfirmDialog(null,
                        MessageFormat.format(res.getString("msgLastDeliveryNoteForCustRef"),
                                customerNumber, deliveryDate, referenceNumber), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            } else if (referenceNumber == null || referenceNumber.isEmpty()) {
                return JOptionPane.showConfirmDialog(null,
                        MessageFormat.format(res.getString("msgLastDeliveryNoteWithoutCustRef"),
                                customerNumber, deliveryDate), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            } else {
                return JOptionPane.YES_OPTION;
            }
        }

        private int showConfirmConsignmentForInterTrade(String referenceNumber, long customerNumber, Date deliveryDate) {
            if (referenceNumber != null && !referenceNumber.isEmpty()) {
                return JOptionPane.showConfirmDialog(null,
                        MessageFormat.format(res.getString("msgLastDeliveryNoteForPO"),
                                customerNumber, deliveryDate, referenceNumber), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            } else if (referenceNumber == null || referenceNumber.isEmpty()) {
                return JOptionPane.showConfirmDialog(null,
                        MessageFormat.format(res.getString("msgLastDeliveryNoteWithoutPO"),
                                customerNumber, deliveryDate), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION);
            } else {
                return JOptionPane.YES_OPTION;
            }
        }


        @Override
        public void processFinished() {
            //printing is done in a separate thread

            Thread processThread = new Thread() {

                @Override
                public void run() {
                    // Retrieve the processed packing notes.
                    List processed = progressDlg.getProcessedObjects();


                    if (processed != null && !processed.isEmpty()) {

                        // Container stickers are printed only when the workstation enables them
                        // and at least one colli was entered.
                        if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && noOfColli > 0) {
                            printContainerStickerReports(processed);
                        }

                        List deliveryNotes = new ArrayList();
                        List corrections = new ArrayList();
                        Iterator it = processed.iterator();
                        while (it.hasNext()) {
                            PackingNoteVO pn = (PackingNoteVO) it.next();
                            // Origin 3 (corrections) gets correction tickets, origin 16 may pull
                            // in linked notes, and origin 2 is never printed as a delivery note.
                            if (pn.getOrigin() == 3) {
                                corrections.add(pn);
                            } else if (pn.getOrigin() == 16) {
                                //if Print linked is selected then print all linked notes too
                                try {
                                    if (printLinkedNotes) {
                                        deliveryNotes.addAll(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllLinkedNotes(pn.getID()));
                                    }

                                    // If fetching the linked notes fails, this note is skipped as
                                    // well, because the exception jumps past this add.
                                    deliveryNotes.add(pn);
                                } catch (Exception e) {
                                    ExceptionHandler.handle(e);
                                }
                            } else {
                                if (pn.getOrigin() != 2) {
                                    deliveryNotes.add(pn);
                                }
                            }
                        }

                        if (print) {
                            if (!corrections.isEmpty()) {
                                actionPrintCorrectionTicket(corrections, false, preview);
                            }

                            if (!deliveryNotes.isEmpty()) {
                                int printOrderFormSetting = 0;
                                boolean hasCommMethodOrder = false;
                                // The order-form setting only applies on tabs 1 and 2; on every
                                // other tab it is forced to 0.
                                printOrderFormSetting = (tabNr == 1 || tabNr == 2) ?
                                        ABSSettings.getWorkstationSettings().getPrintOrderForm() : 0;

                                // Check whether customers are eligible to CommMethod DOC
                                if (printOrderFormSetting != 0) {
                                    ArrayList customers = new ArrayList();

                                    Iterator itr = deliveryNotes.iterator();
                                    while (itr.hasNext()) {
                                        Object pnObj = itr.next();
                                        // A customer id of 0 is recorded for objects of any other
                                        // type.
                                        long customerID = 0;

                                        if (pnObj instanceof DTOPackingNote) {
                                            customerID = ((DTOPackingNote) pnObj).getCustomerID();
                                        } else if (pnObj instanceof PackingNoteVO) {
                                            customerID = ((PackingNoteVO) pnObj).getCustID();
                                        } else if (pnObj instanceof PackingNote) {
                                            customerID = ((PackingNote) pnObj).getCustomer().getID();
                                        }

                                        customers.add(customerID);
                                    }

                                    try {
                                        hasCommMethodOrder = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).isCustomerCommMethodOrder(customers);
                                    } catch (Exception e) {
                                        ExceptionHandler.handle(e);
                                    }
                                }

                                //Cancel print, if print setting is not enabled or if there is no eligible customer
                                if (!hasCommMethodOrder) {
                                    printOrderFormSetting = 0;
                                }

                                // Setting 1 means ask the user first; a Yes turns it into 2
                                // (print), while No or closing the dialog turns it into 0.
                                if (printOrderFormSetting == 1) {
                                    Object[] options = {res.getString("btnYes"), res.getString("btnNo")};
                                    int nRet = JOptionPane.showOptionDialog(null, res.getString("msgPrintOrderFormRpt"), res.getString("msgQuestion"),
                                            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                            null, options, options[1]);

                                    if (nRet == JOptionPane.NO_OPTION ||
                                            nRet == JOptionPane.CLOSED_OPTION) {
                                        printOrderFormSetting = 0;
                                    } else {
                                        printOrderFormSetting = 2;
                                    }
                                }

                                actionPrintDeliveryNote(deliveryNotes, false, preview, printOrderFormSetting == 2, false, false);
                            }
                        }
                    }
                    // Consignment notes returned by the server are printed only for plants with
                    // bag transfer.
                    if (hasBagTransfer && consNotesToBePrinted != null && !consNotesToBePrinted.isEmpty()) {
                        // The language is resolved once and cached in the table field, so later
                        // runs reuse it.
                        if (languageDefault == null) {
                            //called only once
                            languageDefault = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                            // The plant language is used only if it translates descriptions;
                            // otherwise the session language is used instead.
                            if (languageDefault == null || !languageDefault.isTranslateDescription()) {
                                languageDefault = ABSSettings.getCurrentLanguage();
                            }
                            try {
                                languageDefault = (Language) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(languageDefault.getID(),
                                        Language.class);
                            } catch (Exception e) {
                                ExceptionHandler.handle(e);
                            }
                        }
                        PrintDeliveryNoteThread.printConsignmentNoteReport(getDialogInfo(),
                                languageDefault.getCode(),
                                consNotesToBePrinted);
                    }
                    //if consignment note has to be printed for cancelled packing notes
                    if ((processed == null || processed.isEmpty()
                            || (!print && printOnlyConsignmentNotes)) && printConsNoteForCancelled != null
                            && !printConsNoteForCancelled.isEmpty()) {

                        actionPrintConsignmentNote(printConsNoteForCancelled);
                    }
                }
                //print container stickers report and update number of colli for given packing notes
                private void printContainerStickerReports(List<PackingNoteVO> processedPNList) {
                    List<PackingNote> pnListForContainerStickerPrinting = new ArrayList<>();

                    for (PackingNoteVO processedPN : processedPNList) {
                        //skip packing notes of these origins
                        if (processedPN.getOrigin() == 3 ||
                                processedPN.getOrigin() == 2 ||
                                processedPN.getOrigin() == 11 ||
                                processedPN.getOrigin() == 12)
                            continue;
                        // Only the id and the customer are filled in, through an empty
                        // distribution point and department, since that is all this print and
                        // update step receives.
                        PackingNote pn = new PackingNote(processedPN.getID());
                        //update customer distribution point reference
                        pn.setDistributionPoint(new DistributionPoint());
                        pn.getDistributionPoint().setDepartment(new Department());
                        pn.getDistributionPoint().getDepartment().setCustomer(new Customer(processedPN.getCustID()));
                        pnListForContainerStickerPrinting.add(pn);
                    }

                    PackingDeliveryNotesTable.this.printContainerStickerReportAndUpdateNbOfColli(pnListForContainerStickerPrinting, noOfColli);
                }
            };

            processThread.start();

            //update delivery notes
            super.processFinished(progressDlg.getProcessedObjects(), !isCustomerBNL, PackingDeliveryNotesTable.this.getFormName(), false);

            ///refresh buttons
            PackingDeliveryNotesTable.this.refreshButtons();

            PackingDeliveryNotesTable.this.actionRefreshGrid();
        }

        @Override
        public void processStarted() {
            btnProcessDeliveryNote.setEnabled(false);
        }
    }

    /**
     * Cancels the selected packing notes in the background.
     */
    private class CancelThread extends Thread implements ABSProcessListener {

        JGenerationProgress progressDlg;
        boolean restoreDV;
        ArrayList<DTOPackingNote> selectedRows;


        CancelThread(boolean restoreDV, ArrayList<DTOPackingNote> selectedRows) {

            super();
            setDaemon(true);

            //initialize variables
            this.restoreDV = restoreDV;
            this.selectedRows = selectedRows;

            //create progressDialog
            progressDlg = new JGenerationProgress(res.getString("titleCancel_notes"), true, true);
            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);
            progressDlg.addABSProcessListener(this);

            //create callback object
            CallbackObject callbackObj = new CallbackObject(hashCode() + "");
            progressDlg.setCallbackObject(callbackObj);

            //start new callback thread to allow urgent messages processing
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void run() {

            try {
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelPackingNotes(progressDlg.getCallbackObject(), selectedRows, restoreDV, "MaintainDeliveryNotes");

            } catch (Exception ex) {
                progressDlg.dispose();
                ExceptionHandler.handleWithDialog(ex, res.getString("msgFailed_to_cancel"));
            }
        }

        @Override
        public void processFinished() {

            if (PackingDeliveryNotesTable.this != null) {
                //refresh button
                PackingDeliveryNotesTable.this.refreshButtons();

                actionRefreshGrid();
            }
        }

        @Override
        public void processStarted() {
            btnCancel.setEnabled(false);
        }

    }


    /**
     * Asks for confirmation and cancels the selected packing notes
     */
    public void actionCancelNote() {
        try {
            // With the Android packing assistant or linen, cancelling stops when a change to the
            // selected notes is not allowed.
            if ((hasPackingAssistantAndroid || hasLinen) && !isChangeAllowedForPackingNote(false)) {
                return;
            }

            // Defaults to true, so if the server check fails the restore checkbox is still shown.
            boolean doPNsHaveDV = true;

            try {
                List<Long> pnIDs = selectedRows.stream().map((pn) -> pn.getID()).collect(Collectors.toList());
                doPNsHaveDV = ProxyAppServer.getInstance()
                        .getDeliveryMgr(getDialogInfo())
                        .doPackingNotesHaveDeliveryVariations(pnIDs);
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "Error in calculating if packing notes have delivery variations!");
            }

            JABSCheckBox cbRestoreDV = new JABSCheckBox(res.getString("lblRestoreDV"));
            // It is pre-ticked only when the default setting is on and the notes have delivery
            // variations.
            cbRestoreDV.setSelected(defaultValRestoreDelVar && doPNsHaveDV);
            cbRestoreDV.setVisible(doPNsHaveDV);

            String dialogMessage = res.getString("Cancel") + " " + selectedRows.size() + " " + res.getString("notes") + " ?";
            ABSConfirmDialogWithCheckbox confirmDialogWithRestoreDV =
                    new ABSConfirmDialogWithCheckbox(cbRestoreDV, dialogMessage, res.getString("Cancel_notes"), 2);

            confirmDialogWithRestoreDV.displayDialogOn(getParent());

            if (!confirmDialogWithRestoreDV.isOkSelectedAfterDisplay()) {
                return;
            }

            //run thread
            new CancelThread(confirmDialogWithRestoreDV.isCheckboxSelectedAfterDisplay(), selectedRows).start();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }


    /**
     * Opens the dialog to assign delivery notes to the current route
     */
    public void actionAssignToRoute() {
        // With UNFCUSTOM, assignment is refused while a finalization is running for this route; a
        // null number of minutes means none is running.
        if (hasUNFCUSTOM) {
            try {
                Long minutes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                        .getMinutesInProgressForActiveFinalization(routeControl.getID());
                if (minutes != null) {
                    String message = MessageFormat.format(res.getString("msgFinalizationInProgressCannotAssignNotes"), minutes);
                    JOptionPane.showMessageDialog(this, message, res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    return;
                }
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
        }
        // The dialog is built once and reused; only its route control is refreshed on each call.
        if (assignToRouteDlg == null) {
            assignToRouteDlg = new AvailableDeliveryNotes(getDialogInfo(), getAccessLevel(), this) {
                @Override
                public boolean actionSave() {
                    // After a successful save, notes are marked as bulk packing in progress; if
                    // that step fails, the table is still refreshed.
                    if (super.actionSave()) {
                        try {
                            setBulkPackingStatusInProgress();
                        } catch (ServerArchipelException e) {
                            ExceptionHandler.handle(e);
                        }
                        PackingDeliveryNotesTable.this.actionRefresh();
                        return true;
                    }
                    return false;
                }
            };
        }
        assignToRouteDlg.setRouteControl(routeControl);
        assignToRouteDlg.setVisible(true);
    }

}
