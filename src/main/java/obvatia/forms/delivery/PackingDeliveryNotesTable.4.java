package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.Employee;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSTablePanel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionListener;

public class PackingDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {
    protected transient ABSResourceBundle res;
    int tabNr;
    protected ArrayList<DTOPackingNote> selectedRows;
    private int allowDeliveryBeforeCutOff;
    private int finalizeDNwithoutLines;
    private boolean hasCustomerPackingNote;
    private boolean preview;
    boolean firstShow = true;
    private int empIDRecordedAtProcessDN;
    private boolean hasCleanroomBatches;
    private int checkOpenCrbInProcessDN;
    private boolean hasPackingAssistantAndroid;
    private boolean hasLinen;

    public void actionProcessNote() {
        boolean oneCustomer = true;
        boolean isCustomerSuppressPrintDelNote = false;
        boolean isCustomerPN = false;
        boolean restoreDeliveryVariations = false;
        boolean wasJOptionPaneWithRestoreDeliveryVariationsDisplayed = false;
        long prevID = -1;
        List<PackingNote> notesForProcess = new ArrayList<>();
        List<PackingNote> notesForProcessWithStatusCancel = new ArrayList<PackingNote>();
        boolean checkNoDeliverables = true;
        int optionNoDeliverables = -1;
        Status cancelStatus = null;
        Employee employee = null;
        // With the packing assistant or linen enabled, processing goes ahead only if changing the
        // selected notes is allowed.
        if (!(hasPackingAssistantAndroid || hasLinen) || isChangeAllowedForPackingNote(false)) {
            ArrayList<Long> pnIDds = (ArrayList<Long>) selectedRows.stream().map(PersistentObject::getID).collect(Collectors.toList());
            try {
                cancelStatus = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("PN",
                        "40");
            } catch (Exception ex) {
                // If loading the cancel status fails, the error is shown but cancelStatus stays
                // null, and notes cancelled later receive that null status.
                ExceptionHandler.handleWithDialog(ex, res.getString("msgError_getting_status"));
            }
            List<PackingNote> pnList = null;
            pnList = new ArrayList<PackingNote>();
            try {
                pnList = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingDeliveryNotesForProcess(pnIDds, true, false, false);
            } catch (ServerArchipelException e1) {
                // A server error leaves an empty list, so no note is processed, but the dialogs
                // below still run.
                pnList = new ArrayList<PackingNote>();
            }
            for (Iterator it = pnList.iterator(); it.hasNext(); ) {
                checkNoDeliverables = true;
                PackingNote pn = null;
                try {
                    pn = (PackingNote) it.next();
                    // A note with containers counts as deliverable. Without containers its
                    // emptiness is decided by isPackingNoteEmpty.
                    if ((pn.getAllPNContainers() != null && !pn.getAllPNContainers().isEmpty())
                            || pn.getAllPackingNoteLines() == null) {
                        if (!pn.getAllPNContainers().isEmpty()) {
                            checkNoDeliverables = false;
                        }
                    } else {
                        if (!isPackingNoteEmpty(pn)) {
                            checkNoDeliverables = false;
                        }
                    }
                    if ((hasCustomerPackingNote && (pn.getOrigin() == 16))) {
                        isCustomerPN = true;
                    }
                    // note without deliverables: ask whether to print or cancel it
                    if ((checkNoDeliverables && !(finalizeDNwithoutLines == 2
                            && isNegativeDeliveryVariationLinkedToPN(pn.getID()) && !packingNoteHasToBeDeliveredAmount(pn)))) {
                        // The no-deliverables question is asked once per run. Its answer in
                        // optionNoDeliverables is reused for every later empty note in the same
                        // batch. firstShow is set back to true on the abort paths below and after
                        // the process thread starts.
                        if (firstShow) {
                            Object[] options = null;
                            switch (finalizeDNwithoutLines){
                                case 0:
                                    options = new Object[]{res.getString("lblPrint1"), res.getString("lblCancel_Note1"),
                                            res.getString("lblCancel_Print")};
                                    break;
                                case 1:
                                case 2:
                                    options = new Object[]{res.getString("lblCancel_Note1"), res.getString("lblCancel_Print")};
                                    break;
                            }
                            JOptionPane pane = new JOptionPane(res.getString("msgNo_products"),
                                    JOptionPane.WARNING_MESSAGE, finalizeDNwithoutLines == 0 ?
                                    JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.OK_CANCEL_OPTION, null, options, options != null ? options[0] : null);
                            JDialog dialog = pane.createDialog(this, res.getString("titlePrint_Delivery_Note"));
                            dialog.pack();
                            dialog.setVisible(true);
                            dialog.dispose();
                            // The chosen index maps to options differently per mode. In mode 0 it
                            // is 0 print, 1 cancel note, 2 cancel print; in modes 1 and 2 it is 0
                            // cancel note, 1 cancel print. For any other mode options stays null,
                            // the index stays -1 and every empty note is skipped.
                            for (int i = 0; options != null && i < options.length; i++) {
                                if (options != null && options[i].equals(pane.getValue())) {
                                    optionNoDeliverables = i;
                                    break;
                                }
                            }
                            firstShow = false;
                        }

                        if (optionNoDeliverables != -1) {
                            // The drop branch leaves the note out entirely. The cancel branch
                            // sends it on with the cancel status. Mode 0 with index 0 ("print")
                            // matches neither, so it falls through and the empty note is processed
                            // normally.
                            if (finalizeDNwithoutLines == 0 &&
                                    optionNoDeliverables == 2 ||
                                    finalizeDNwithoutLines != 0
                                            && optionNoDeliverables == 1) {
                                // cancel, do not process!
                                continue;
                            } else if ((finalizeDNwithoutLines == 0 &&
                                    optionNoDeliverables == 1) || (finalizeDNwithoutLines != 0 &&
                                    optionNoDeliverables == 0)) {
                                // cancel, process PN with status cancel!
                                pn.setStatus(cancelStatus);
                                notesForProcessWithStatusCancel.add(pn);
                                // The restore question is asked at most once per run, and its
                                // answer applies to every cancelled note after it. Notes with
                                // origin 21 never trigger the question, but they still get the
                                // flag once it has been answered yes.
                                if (!wasJOptionPaneWithRestoreDeliveryVariationsDisplayed && pn.getOrigin() != 21) {

                                    int r = JOptionPane.showConfirmDialog(this, res.getString("msgRestoreDeliveryVariations"),
                                            res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                                    if (r == JOptionPane.YES_OPTION) {
                                        restoreDeliveryVariations = true;
                                    }
                                    wasJOptionPaneWithRestoreDeliveryVariationsDisplayed = true;
                                }
                                if (restoreDeliveryVariations) {
                                    pn.setShouldRestoreDeliveryVariations(true);
                                }
                                // Cancelled notes skip the cut-off and customer checks below. So
                                // only notes that are really processed decide oneCustomer and the
                                // print-suppress flag.
                                continue;
                            }
                        } else {
                            // no option chosen: skip the note
                            continue;
                        }
                    }
                    notesForProcess.add(pn);
                } catch (Exception e) {
                    ExceptionHandler.handleWithLogOnly(e, e.getMessage());
                }
                // If reading the next note failed, pn is null and the cut-off and customer checks
                // are skipped for it.
                if (pn == null) {
                    continue;
                }
                empIDRecordedAtProcessDN = ProxyAppServer.getInstance().getIntegerSettingValue("EMPIDRECORDEDATPROCESSDN");
                // The cut-off check runs only when exactly one row is selected.
                if (selectedRows.size() == 1 && allowDeliveryBeforeCutOff > 0) {
                    Date oldestCutoffDate = null;
                    try {
                        oldestCutoffDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                                .getOldestCutoffDate(pn.getID()));
                    } catch (Exception e) {
                        ExceptionHandler.handle(e);
                    }

                    // This check applies only when the delivery date is on or before the oldest
                    // cut-off date.
                    if (allowDeliveryBeforeCutOff > 0 && (oldestCutoffDate != null && ABSDateUtils.compareSQLDates(pn.getDeliveryDate(),
                            oldestCutoffDate) <= 0)) {
                        // Modes 1 and 2 warn or block only for customers without direct invoice
                        // deliveries. Mode 3 does the reverse: those customers get a warning and
                        // all others are blocked. Any refusal returns before anything is
                        // processed.
                        if (allowDeliveryBeforeCutOff == 1 && !pn.getCustomer().isDirectInvDeliveries()) {
                            int r = JOptionPane.showConfirmDialog(this, res.getString("msgCutOffDate") + " "
                                            + ABSStringUtils.getABSDateFormatted(Locale.getDefault(), oldestCutoffDate) + ". " + res.getString("msgContinue"),
                                    res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                            if (r == JOptionPane.NO_OPTION) {
                                return;
                            }
                        } else if (allowDeliveryBeforeCutOff == 2 && !pn.getCustomer().isDirectInvDeliveries()) {
                            JOptionPane.showMessageDialog(this,
                                    res.getString("msgErrorCutOffDate") + " " + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),
                                            oldestCutoffDate) + "!", res.getString("msgError"),
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        } else if (allowDeliveryBeforeCutOff == 3) {
                            if (pn.getCustomer().isDirectInvDeliveries()) {
                                int r = JOptionPane.showConfirmDialog(this, res.getString("msgCutOffDate") + " "
                                                + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),oldestCutoffDate) + ". " + res.getString("msgContinue"),
                                        res.getString("msgWarning"), JOptionPane.YES_NO_OPTION);
                                if (r == JOptionPane.NO_OPTION) {
                                    return;
                                }
                            } else {
                                JOptionPane.showMessageDialog(this,
                                        res.getString("msgErrorCutOffDate") + " " + ABSStringUtils.getABSDateFormatted(Locale.getDefault(),
                                                oldestCutoffDate) + "!", res.getString("msgError"),
                                        JOptionPane.ERROR_MESSAGE);
                                return;
                            }
                        }
                    }
                }
                // Only the first processed note's customer sets the suppress flag. The flag is
                // used only while all notes share that customer.
                if (prevID == -1) {
                    prevID = pn.getCustomer().getID();
                    isCustomerSuppressPrintDelNote = pn.getCustomer().isSuppressPrintDelNote();
                } else if (pn.getCustomer().getID() != prevID) {
                    oneCustomer = false;
                }
            }
            try {
                boolean print = false;
                boolean printLinkedNotes = false;
                int noOfColli = -1;
                // Print container sticker
                if (ABSSettings.getWorkstationSettings().isPrintContainerSticker() && (tabNr == 1 || tabNr == 2)) {
                    String hlp = res.getString("Process") + " " + (notesForProcess.size()) + (!notesForProcessWithStatusCancel.isEmpty() ?
                            notesForProcessWithStatusCancel.size() : "") + " " + res.getString
                            ("notes") + " " + res.getString("to_Deliverynote_");
                    SelectContainerStickerReportWihEmplDlg dlgContainerSticker = new SelectContainerStickerReportWihEmplDlg(getDialogInfo(), MainFrame.getInstance(),
                            1, isCustomerPN) {
                        @Override
                        protected boolean isFromMaintainDeliveryNote() {
                            return true;
                        }
                    };
                    dlgContainerSticker.setTitle(res.getString("Process_notes_in"));
                    dlgContainerSticker.setTextForAdditionalLabel(hlp);
                    if (oneCustomer && isCustomerSuppressPrintDelNote) {
                        dlgContainerSticker.getButtonPanel().getComponent(1).setEnabled(false);
                    }
                    dlgContainerSticker.pack();
                    dlgContainerSticker.setVisible(true);
                    noOfColli = dlgContainerSticker.getSelectedNoOfColi();
                    int action = dlgContainerSticker.getSelectedAction();
                    employee = dlgContainerSticker.getSelectedEmployee();
                    // Dialog action 3 aborts the run and action 2 means print. Any other value
                    // processes the notes without printing.
                    if (action == 3) {
                        firstShow = true;
                        return;
                    } else if (action == 2) {
                        print = true;
                        printLinkedNotes = dlgContainerSticker.isPrintLinkedNotes();
                    }
                } else if (!notesForProcess.isEmpty()) {
                    if (empIDRecordedAtProcessDN > 0) {
                        ProcessDNWithEmployeeDlg dlgProcessDNEmployee = new ProcessDNWithEmployeeDlg(getDialogInfo(), MainFrame.getInstance());

                        dlgProcessDNEmployee.setTitle(res.getString("Process_notes_in"));
                        if (oneCustomer && isCustomerSuppressPrintDelNote) {
                            dlgProcessDNEmployee.getButtonPanel().getComponent(1).setEnabled(false);
                        }
                        dlgProcessDNEmployee.pack();
                        dlgProcessDNEmployee.setVisible(true);
                        employee = dlgProcessDNEmployee.getSelectedEmployee();
                        int action = dlgProcessDNEmployee.getSelectedAction();
                        dlgProcessDNEmployee = null;
                        if (action == 3) {
                            noOfColli = -1;
                            firstShow = true;
                            return;
                        } else if (action == 2) {
                            print = true;
                        }
                        //if print configuration is not set then print 1 copy.
                        if (action == 1 && noOfColli < 0) {
                            FormPrintConfiguration hasConfig = PrintingEngineManager.getInstance().hasPrintConfiguration
                                    ("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
                            if (hasConfig != null) {
                                noOfColli = hasConfig.getNumberOfCopies();
                            } else {
                                noOfColli = 1;
                            }
                        }
                    } else {
                        JABSCheckBox cbPrintLinkedNotes = new JABSCheckBox(res.getString("lblPrintLinkedNotes"));
                        Object[] options = {res.getString("OK"), res.getString("OK_Print"), res.getString("Cancel")};
                        // The custom icon is read when the dialog is built. The default is put
                        // back right after createDialog so later option panes keep their normal
                        // "No" icon.
                        UIManager.put("OptionPane.noButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Okplus.gif"));
                        JOptionPane pane = new JOptionPane(res.getString("Process") + " " + (notesForProcess.size()) + " " + res.getString
                                ("notes") + " " + res.getString("to_Deliverynote_"), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options,
                                options[0]);
                        JDialog dialog = pane.createDialog(this, res.getString("Process_notes_in"));
                        UIManager.put("OptionPane.noButtonIcon", ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/No.gif"));
                        if (isCustomerPN) {
                            pane.add(cbPrintLinkedNotes);
                        }
                        if (oneCustomer) {
                            JPanel p2 = (JPanel) pane.getComponent(1);
                            p2.getComponent(1).setEnabled(!isCustomerSuppressPrintDelNote);
                            if (isCustomerPN) {
                                cbPrintLinkedNotes.setEnabled(p2.getComponent(1).isEnabled());
                            }
                        }
                        dialog.pack();
                        dialog.setVisible(true);
                        dialog.dispose();
                        // Closing the window returns a null value, which is treated the same as
                        // Cancel.
                        if (pane.getValue() == null || pane.getValue().toString().equals(options[2])) {
                            firstShow = true;
                            return;
                        } else if (pane.getValue().toString().equals(options[1])) {
                            print = true;
                        }
                        if (print && cbPrintLinkedNotes.isSelected()) {
                            printLinkedNotes = true;
                        }
                    }
                }
                if (print) {
                    // Preview is the default when no print configuration exists for this report.
                    // The copy count falls back to 1 only if no dialog already chose one.
                    preview = true;
                    FormPrintConfiguration hasConfig = PrintingEngineManager.getInstance().hasPrintConfiguration
                            ("MaintainDeliveryNotes", "DeliveryNote.rpt", ABSSettings.getWorkstationSettings());
                    if (hasConfig != null) {
                        preview = hasConfig.isPreview();
                    }
                    if (noOfColli < 0) {
                        noOfColli = (hasConfig != null) ? hasConfig.getNumberOfCopies() : 1;
                    }
                }
                //check open cleanroom batches
                if (hasCleanroomBatches && checkOpenCrbInProcessDN > 0 && (notesForProcess.size() == 1)) {
                    String openCRBforPN = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getOpenCRBforPN(notesForProcess.get(0).getID());
                    if (openCRBforPN != null && !openCRBforPN.isEmpty()) {
                        if (checkOpenCrbInProcessDN == 1) {
                            if (JOptionPane.showConfirmDialog(null, res.getString("msgOpenCleanroomBatch1") + " " + openCRBforPN + " "
                                            + res.
                                            getString("msgOpenCleanroomBatch2"), res.getString("msgWarning"), JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE) != 0) {
                                return;
                            }
                        } else if (checkOpenCrbInProcessDN == 2) {
                            JOptionPane.showMessageDialog(null, res.getString("msgOpenCleanroomBatch1") + " " + openCRBforPN + " " + res
                                    .getString("msgOpenCleanroomBatch3"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                }
                // Cancelled notes are appended after the normal ones, and duplicates by equals are
                // dropped. Processing continues on a separate thread.
                new ProcessThread(getDialogInfo(), unionLists(notesForProcess, notesForProcessWithStatusCancel), print, noOfColli, preview,
                        printLinkedNotes, employee).start();
                firstShow = true;
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * Mutates list1 in place and also returns it. Each candidate is looked up linearly, so cost
     * grows with the product of the list sizes.
     */
    private static <T> List<T> unionLists(List<T> list1, List<T> list2) {
        if (list2 != null && !list2.isEmpty()) {
            for (Iterator<T> it = list2.iterator(); it.hasNext(); ) {
                T t = (T) it.next();
                if (list1.indexOf(t) == -1) {
                    list1.add(t);
                }
            }
            return list1;
        }
        return list1;
    }

    public void actionReprintNote() {
        if (selectedRows != null && !selectedRows.isEmpty()) {
            // Reprinting runs off the event thread so the UI stays responsive.
            new Thread() {
                @Override
                public void run() {
                    int origin = -1;
                    ArrayList<DTOPackingNote> selectedRowsPerOrigin = new ArrayList<>();
                    // Sorts the shared selectedRows field in place by origin, so the table's
                    // selection list is reordered.
                    Collections.sort(selectedRows, (pn1, pn2) -> Integer.compare(pn1.getOrigin(), pn2.getOrigin()));
                    for (DTOPackingNote pn : selectedRows) {
                        if (origin == -1) {
                            origin = pn.getOrigin();
                        }
                        if (pn.getOrigin() != origin) {
                            // Batches are split only where origin 3 starts or ends, so all other
                            // origins share one batch. Example: origins 1,2,3,3,5 give [1,2],
                            // [3,3] and [5].
                            if (pn.getOrigin() == 3 || origin == 3) {
                                actionReprintNotePerOrigin(selectedRowsPerOrigin);
                                selectedRowsPerOrigin = new ArrayList<>();
                            }
                        }
                        selectedRowsPerOrigin.add(pn);
                        origin = pn.getOrigin();
                    }
                    actionReprintNotePerOrigin(selectedRowsPerOrigin);
                }
            }.start();
        }
    }



}
