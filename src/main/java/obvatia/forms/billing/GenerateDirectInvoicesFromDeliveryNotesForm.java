/*
 * A selection dialog for generating direct invoices from a chosen set of delivery notes
 * (PackingNote objects). After initializeMainPanel builds the widgets and reads server modules and
 * settings, the caller sets the invoicing-BU flag and then passes the notes to setDeliveryNotes,
 * which decides whether all services are invoiced and presets the invoice date and action buttons.
 * The date field's listener re-validates the date and toggles OK. On OK, actionOk checks the date
 * against the month rule, may unassign notes from their routes on the server, and starts one of
 * two background generation threads.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.Stop;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.WorkOrder;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.customer.JABSDateFieldDelivery;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * GenerateDirectInvoicesFromDeliveryNotesForm shows the dialog in which selection choices are made
 * for the direct invoices from delivery note procedure.
 *
 */
public class GenerateDirectInvoicesFromDeliveryNotesForm extends ABSSelectionDialog {
    /**
     * Loaded in initializeMainPanel; the constructor's setTitle call reads it, so it must already
     * be set by the time that line runs.
     */
    private transient ABSResourceBundle res;
    private JABSNumberTextField txtSelected;
    private ABSRBBtnGroup btnGroupAction;
    private JABSDateFieldDelivery dfInvoiceDate;
    private JABSCheckBox cbPrintAppendixes;
    /**
     * Dialog name handed through to both generation threads; null when the form was not opened
     * from another dialog.
     */
    private String calledFromDialog;
    /**
     * Set only by setDeliveryNotes when isCustomerDirectInvAllServices is true; it selects the
     * all-services thread in actionOk and enables the invoice-date check.
     */
    private boolean invoiceAllServices;
    /**
     * True when the notes' delivery dates do not straddle the customer's AddFlagStartDate; only
     * updated in the all-services case.
     */
    private boolean validSelectionPackingNotes;
    /**
     * Raw list expected to hold PackingNote elements; most methods cast each element and read the
     * first one, so it must be non-empty before actionOk or getMaxDeliveryDate run.
     */
    ArrayList deliveryNotes;
    Frame f;
    private transient ABSProcessListener processListener;
    /**
     * Must be set through setDifferentInvoicingBU before setDeliveryNotes, which reads it to
     * preselect and lock the action buttons.
     */
    boolean differentInvoicingBU;
    boolean isCustomerDirectInvAllServices;
    long debtorID;
    private int tabNr;
    private boolean isRestrictInvoiceDate;
    private boolean isSETTLEMENTACTIVE;
    private boolean hasTRADE;
    /**
     * Integer setting read at panel setup; only the value 3, together with the TRADE module,
     * triggers the route unassignment check in actionOk.
     */
    private int ssSALESDNONINVOICEDROUTE;

    /**
     * Creates a GenerateDirectInvoicesFromDeliveryNotesForm object.
     *
     * @param dialogInfo The DTODialogInfo object.
     * @param f          The owner frame.
     */
    public GenerateDirectInvoicesFromDeliveryNotesForm(DTODialogInfo dialogInfo, Frame f) {
        // Delegates with no listener, no calling dialog and tab number -1.
        this(dialogInfo, f, null, null, -1);
    }

    /**
     * Creates a GenerateDirectInvoicesFromDeliveryNotesForm object.
     *
     * @param dialogInfo      The DTODialogInfo object.
     * @param f               The owner frame.
     * @param processListener The processListener
     * @param calledFromDialog The dialog this has been called from, or null.
     * @param tabNr The (displayed) tab number this has been called from, or -1.
     */
    public GenerateDirectInvoicesFromDeliveryNotesForm(DTODialogInfo dialogInfo, Frame f,
                                                       ABSProcessListener processListener, String calledFromDialog, int tabNr) {
        this(dialogInfo, f, processListener, calledFromDialog, tabNr, false);
    }

    /**
     * Creates a GenerateDirectInvoicesFromDeliveryNotesForm object.
     *
     * @param dialogInfo      The DTODialogInfo object.
     * @param f               The owner frame.
     * @param processListener The processListener
     * @param calledFromDialog The dialog this has been called from, or null.
     * @param tabNr The (displayed) tab number this has been called from, or -1.
     * @param isCustomerDirectInvAllServices The ss value
     */
    public GenerateDirectInvoicesFromDeliveryNotesForm(DTODialogInfo dialogInfo, Frame f,
                                                       ABSProcessListener processListener, String calledFromDialog,
                                                       int tabNr, boolean isCustomerDirectInvAllServices) {
        // The third argument is passed to the base dialog as false.
        super(dialogInfo, f, false);

        setTitle(res.getString("titleGenerateDirectInvoices"));
        this.processListener = processListener;
        this.f = f;
        this.calledFromDialog = calledFromDialog;
        this.isCustomerDirectInvAllServices = isCustomerDirectInvAllServices;
        this.tabNr = tabNr;
    }

    /**
     * setDeliveryNotes
     *
     * @param deliveryNotes
     *          array list of PackingNotes
     */
    public void setDeliveryNotes(ArrayList deliveryNotes) {
        // Must run after initializeMainPanel and setDifferentInvoicingBU, because it writes to the
        // date field, count field and button group and reads the BU flag.
        this.deliveryNotes = deliveryNotes;

        if (isCustomerDirectInvAllServices) {
            // Positive means all notes are after the flag start date, negative all on or before
            // it, zero a mix; an empty list returns 1, so it counts as all-after.
            int validateSelection = validateSelections();

            if (validateSelection > 0) {
                invoiceAllServices = true;
                setValidSelectionPackingNotes(true);
            } else if (validateSelection < 0) {
                invoiceAllServices = false;
                setValidSelectionPackingNotes(true);
            } else {
                // A mixed selection leaves invoiceAllServices at its previous value and only marks
                // the selection invalid.
                setValidSelectionPackingNotes(false);
            }
        }

        // The settlement setting and the TRADE module together force the invoice date to follow
        // the delivery dates.
        boolean isInvoiceDateSelectedForUS = isSETTLEMENTACTIVE && hasTRADE;
        boolean isInvoiceDateSelected = (isCustomerDirectInvAllServices && invoiceAllServices) || isInvoiceDateSelectedForUS;

        // One note: the invoice date is that note's delivery date, locked when either date rule
        // applies. Several notes under a rule: the latest delivery date, locked only in the
        // settlement case. Otherwise, including an empty list, today's date and the field's
        // enabled state is left as is.
        if (deliveryNotes.size() == 1) {
            dfInvoiceDate.setDate(((PackingNote) deliveryNotes.get(0)).getDeliveryDate());
            dfInvoiceDate.setEnabled(!isInvoiceDateSelected);
        } else if ((deliveryNotes.size() > 1) && isInvoiceDateSelected) {
            dfInvoiceDate.setDate(getMaxDeliveryDate());
            dfInvoiceDate.setEnabled(!isInvoiceDateSelectedForUS);
        } else {
            dfInvoiceDate.setDate(new Date(System.currentTimeMillis()));
        }

        txtSelected.setValue(deliveryNotes.size());
        // Different invoicing BUs force value 2 and disable the group; a single note also disables
        // it, keeping value 1.
        btnGroupAction.setSelectedValue(isDifferentInvoicingBU() ? 2 : 1);
        btnGroupAction.setEnabled((deliveryNotes.size() > 1) && (!isDifferentInvoicingBU()));

        // In the settlement case, button 2 stays usable only when every note shares one delivery
        // date; for example, dates D, D, E give a distinct count of 2 and disable it.
        if (deliveryNotes.size() > 1 && isInvoiceDateSelectedForUS) {
            long countDistinctDeliveryDates = this.deliveryNotes.stream()
                                                                .map((pn) -> ((PackingNote) pn).getDeliveryDate())
                                                                .distinct()
                                                                .count();
            btnGroupAction.getRBButton(2).
                    setEnabled(countDistinctDeliveryDates == 1);
        }
    }

    /**
     * setDeliveryToInvoiceDate
     *
     * @param workOrder
     *          the select delivery
     */
    public void setDeliveryToInvoiceDate(WorkOrder workOrder) {
        // Each ID falls back to -1 when the work order lacks the customer, distribution point or
        // department it would come from.
        dfInvoiceDate.setCustomerID(workOrder.getCustomer() != null ? workOrder.getCustomer().getID() : -1);
        dfInvoiceDate
            .setDepartmentID(
                workOrder.getDistributionPoint() != null && workOrder.getDistributionPoint().getDepartment() != null
                    ? workOrder.getDistributionPoint().getDepartment().getID() : -1
            );
        dfInvoiceDate.setDistributionPointID(
            workOrder.getDistributionPoint() != null ? workOrder.getDistributionPoint().getID() : -1
        );
    }

    /**
     * Validations.
     *
     * @return 0 - has both case, 1 - only after AddFlagStartDate, -1 only before AddFlagStartDate
     */
    public int validateSelections() {
        // Each note is compared with its own customer's AddFlagStartDate, reached through
        // distribution point, department and customer. A delivery on the flag date itself counts
        // as before.
        Iterator it = deliveryNotes.iterator();
        PackingNote pn = null;
        boolean bigger = false;
        boolean less = false;

        while (it.hasNext()) {
            pn = (PackingNote) it.next();

            if (ABSDateUtils.compareSQLDates(pn.getDeliveryDate(),
                                             pn.getDistributionPoint().getDepartment().getCustomer().getAddFlagStartDate()) <= 0) {
                less = true;
            } else {
                bigger = true;
            }
        }

        // Example: one note before the flag date and one after set both flags and return 0; two
        // notes after it return 1.
        if (less && bigger) {
            return 0;
        }

        if (less) {
            return -1;
        }

        return 1;
    }

    /**
     * @see obvatia.forms.ABSSelectionDialog#initializeMainPanel()
     */
    @Override
    public void initializeMainPanel() throws Exception {
        // Server module and setting values are read once here and cached in fields used by
        // setDeliveryNotes and actionOk.
        res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
        hasTRADE = ProxyAppServer.getInstance().hasModule(ABSModules.TRADE);
        isRestrictInvoiceDate = ProxyAppServer.getInstance().getBooleanSettingValue("RESTRICTINVOICEDATE");
        isSETTLEMENTACTIVE = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
        ssSALESDNONINVOICEDROUTE = ProxyAppServer.getInstance().getIntegerSettingValue("SALESDNONINVOICEDROUTE");

        JLabel lblSelected = new JLabel();
        lblSelected.setText(res.getString("lblSelected"));

        txtSelected = new JABSNumberTextField();
        txtSelected.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        txtSelected.setEnabled(false);

        JLabel lblAction = new JLabel();
        lblAction.setText(res.getString("lblGenerate"));

        // The checkbox exists only when a subclass returns true here; later code treats a null
        // checkbox as no appendix preview.
        if (hasInvoiceAppendixForDirectInvoice()) {
            cbPrintAppendixes = new JABSCheckBox();
            cbPrintAppendixes.setText(res.getString("cbPrintAppendixes_Text"));
            cbPrintAppendixes.setSelected(true);
        }

        btnGroupAction = new ActionRBBtnGroup().createABSRBBtnGroup();
        // Button 1 starts selected; setDeliveryNotes later overrides this from the BU flag.
        btnGroupAction.getRBButton(1).setSelected(true);

        JLabel lblInvoiceDate = new JLabel();
        lblInvoiceDate.setText(res.getString("dfInvoiceDate"));

        dfInvoiceDate = new JABSDateFieldDelivery(getDialogInfo());
        // Any change of the selected date re-runs the invoice-date check, which can disable the OK
        // button.
        dfInvoiceDate.addPropertyChangeListener(evt -> {
            if ("selectedItem".equals(evt.getPropertyName()) ) {
                actionCheckInvoiceDate();
            }
        });

        JABSRedisplayDate txtRedisplayInvoiceDate = new JABSRedisplayDate();
        txtRedisplayInvoiceDate.setRedisplayFor(dfInvoiceDate);
        txtRedisplayInvoiceDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

        // Grid rows: 1 count of notes, 2 and 3 the two action choices, 4 invoice date with its
        // redisplay field, 5 the optional appendix checkbox.
        mainPanel = new ABSGridBagPanel(getDialogInfo());

        mainPanel.addComponent(lblSelected, 1, 1);
        mainPanel.addComponent(txtSelected, 1, 2);
        mainPanel.addComponent(new JLabel(res.getString("lblDeliveryNotes")), 1, 3, 2, 1);

        mainPanel.addComponent(lblAction, 2, 1);
        mainPanel.addComponent(btnGroupAction.getRBButton(1), 2, 2, 3, 1);
        mainPanel.addComponent(btnGroupAction.getRBButton(2), 3, 2, 3, 1);

        mainPanel.addComponent(lblInvoiceDate, 4, 1);
        mainPanel.addComponent(dfInvoiceDate, 4, 2, 2, 1);
        mainPanel.addFilledComponent(txtRedisplayInvoiceDate, 4, 4, 1, 1, GridBagConstraints.HORIZONTAL);

        if (cbPrintAppendixes != null) {
            mainPanel.addComponent(cbPrintAppendixes, 5, 2, 2, 1);
        }
    }
    
    /**
     * if the direct invoice creates invoice appendix documents, this should be overriden.
     * 
     * @return false : otherwise
     */
    public boolean hasInvoiceAppendixForDirectInvoice() {
        // Subclasses return true to add the appendix checkbox, whose state is passed to the
        // per-note thread as the preview default.
        return false;
    }

    /**
     * setDifferentInvoicingBU
     *
     * @param differentInvoicingBU
     *          flag to distinguish if there are different invoicing BUs
     */
    public void setDifferentInvoicingBU(boolean differentInvoicingBU) {
        this.differentInvoicingBU = differentInvoicingBU;
    }

    /**
     * getMaxDeliveryDate
     *
     * @return return max of all selected delivery dates
     */
    private Date getMaxDeliveryDate() {
        // Starts from the first note and scans the whole list, first note included; on an empty
        // list the get(0) call throws IndexOutOfBoundsException.
        Iterator it = deliveryNotes.iterator();
        PackingNote pn = null;
        Date max = ((PackingNote) deliveryNotes.get(0)).getDeliveryDate();

        while (it.hasNext()) {
            pn = (PackingNote) it.next();

            if (ABSDateUtils.compareSQLDates(pn.getDeliveryDate(), max) > 0) {
                max = pn.getDeliveryDate();
            }
        }

        return max;
    }

    /**
     * actionCheckInvoiceDate
     *
     * invoice date is not allowed to be lower than delivery dates of all selected delivery notes
     */
    public void actionCheckInvoiceDate() {
        // check invoice date only if all services are invoiced
        if (invoiceAllServices && (deliveryNotes != null) && (deliveryNotes.size() > 1)
                && (ABSDateUtils.compareSQLDates(dfInvoiceDate.getSQLDate(), getMaxDeliveryDate()) < 0)) {
            // The rule applies only when all services are invoiced across more than one note; an
            // invoice date earlier than the latest delivery date shows an error and keeps OK
            // disabled until a valid date is chosen. The null check matters because the listener
            // can fire before setDeliveryNotes has stored a list.
            JOptionPane.showMessageDialog(this, res.getString("msgInvoiceDate"),
                                          res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            btnOk.setEnabled(false);

            return;
        }

        // Any other case, including a single note or no notes yet, re-enables OK.
        btnOk.setEnabled(true);
    }

    /**
     * isDifferentInvoicingBU
     *
     * @return true if selected delivery notes has different invoicing BUs
     */
    public boolean isDifferentInvoicingBU() {
        return differentInvoicingBU;
    }

    /**
     * setValidSelectionPackingNotes
     *
     * @param validSelectionPackingNotes
     *          true if the selected delivery notes are not mixed before and after AddFlagStartDate
     */
    public void setValidSelectionPackingNotes(boolean validSelectionPackingNotes) {
        this.validSelectionPackingNotes = validSelectionPackingNotes;
    }

    /**
     * isValidSelectionPackingNotes
     *
     * @return true if the selected delivery notes are not mixed before and after AddFlagStartDate
     */
    public boolean isValidSelectionPackingNotes() {
        return validSelectionPackingNotes;
    }
    
    public void setDebtorID(long debtorID) {
        this.debtorID = debtorID;
    }
    
    /**
      * @see obvatia.forms.ABSSelectionDialog#actionOk()
      */
    @Override
    public boolean actionOk() {
        // With the restriction setting on, a filled invoice date in a month earlier than the
        // current one is refused; dates earlier within the current month pass.
        if (dfInvoiceDate.isFilled() && isRestrictInvoiceDate &&
            ABSDateUtils.compareSQLDateMonths(dfInvoiceDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0) {
            JOptionPane.showMessageDialog(
                this,
                res.getString("msgInvoiceDateBeforeCurrentMonth"),
                res.getString("Error"),
                JOptionPane.ERROR_MESSAGE
            );

            return false;
        }
        try {
            // Must run before the route data is read below, because it can clear the route, route
            // control and stop on every note.
            checksForSSSalesDNOnInvoiceRoute();
            // Customer number and invoice frequency come from the first note only; the selection
            // is assumed to belong to one customer.
            long customerNumber = ((PackingNote) deliveryNotes.get(0)).getDistributionPoint().getDepartment()
                    .
                    getCustomer().getNumber();
            InvoiceFrequency freq = ((PackingNote) deliveryNotes.get(0)).getDistributionPoint()
                                            .getDepartment().getCustomer().getInvoiceFrequency();
            RouteControl rc = null;
            RouteStop routeStop = null;
            Stop stop = null;

            if (invoiceAllServices) {
                // With one note its route control, route and stop are passed on; the note's stop
                // number is copied onto the Stop object, changing that shared object.
                if (deliveryNotes.size() == 1) {
                    rc = ((PackingNote) deliveryNotes.get(0)).getRouteControl();
                    routeStop = new RouteStop();
                    routeStop.setRoute(((PackingNote) deliveryNotes.get(0)).getRoute());
                    stop = ((PackingNote) deliveryNotes.get(0)).getStop();
                    if (stop != null) {
                        stop.setStopNumber(((PackingNote) deliveryNotes.get(0)).getStopNumber());
                    }
                } else {
                    Iterator it = deliveryNotes.iterator();
                    PackingNote pn = null;
                    PackingNote pnForRouteControl = null;
                    // Several notes: route data is taken only when exactly one note carries the
                    // latest delivery date. Example: dates D1, D2, D2 with D2 latest give i = 2,
                    // so rc, routeStop and stop all stay null.
                    Date max = getMaxDeliveryDate();
                    int i = 0;

                    while (it.hasNext()) {
                        pn = (PackingNote) it.next();

                        if (ABSDateUtils.compareSQLDates(pn.getDeliveryDate(), max) == 0) {
                            if (i == 0) {
                                pnForRouteControl = pn;
                            }

                            i++;
                        }
                    }

                    if (i == 1) {
                        rc = pnForRouteControl.getRouteControl();
                        routeStop = new RouteStop();
                        routeStop.setRoute(pnForRouteControl.getRoute());
                        stop = pnForRouteControl.getStop();
                        if (stop != null) {
                            stop.setStopNumber(pnForRouteControl.getStopNumber());
                        }
                    }
                }

                // The all-services thread receives the customer, frequency, date, the first note's
                // invoice BU and the route data chosen above, not the note list.
                GenerateDirectInvoiceAllServicesDeliveryNoteThread gd
                        = new GenerateDirectInvoiceAllServicesDeliveryNoteThread(getDialogInfo(),
                                                                                 processListener,
                                                                                 calledFromDialog,
                                                                                 customerNumber,
                                                                                 freq,
                                                                                 dfInvoiceDate.getSQLDate(),
                                                                                 ((PackingNote) deliveryNotes.get(0)).getInvoiceBU(),
                                                                                 rc,
                                                                                 routeStop,
                                                                                 stop);
                gd.start();

            } else {
                // Without the checkbox the appendix preview defaults to false.
                boolean defaultPreviewAppendix = cbPrintAppendixes != null && cbPrintAppendixes.isSelected();
                GenerateDirectInvoicesFromDeliveryNoteThread sd
                        = new GenerateDirectInvoicesFromDeliveryNoteThread(getDialogInfo(),
                                                                           processListener,
                                                                           f,
                                                                           deliveryNotes,
                                                                           (btnGroupAction.getSelectedValue() == 1),
                                                                           dfInvoiceDate.getSQLDate(),
                                                                           calledFromDialog,
                                                                           tabNr,
                                                                           debtorID,
                                                                           defaultPreviewAppendix
                                                                           );
                sd.start();
            }

            // Returning true only means a thread was started; generation results arrive through
            // the process listener.
            return true;

        } catch (Exception ex) {
            // Any failure, including a server error from the unassignment step, is only logged
            // with a message, and OK reports false.
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgError"));
            return false;
        }
    }

    private void checksForSSSalesDNOnInvoiceRoute() throws ServerArchipelException {
        // Runs only with the TRADE module and the setting value 3; otherwise notes keep their
        // route data.
        if (hasTRADE && ssSALESDNONINVOICEDROUTE == 3) {
            boolean shouldUnassign = checkShouldUnassignedPNs();

            if (shouldUnassign) {
                JOptionPane.showMessageDialog(
                    this,
                    res.getString("msgRouteTransferredToRAUnassignedDelNote"),
                    res.getString("msgWarning"),
                    JOptionPane.WARNING_MESSAGE
                );
                // Every selected note is unassigned on the server, not only the ones that matched
                // the route check.
                List<Long> delNoteIds = (List) deliveryNotes.stream().map(pn -> ((PackingNote) pn).getID())
                                                            .collect(Collectors.toList());
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo())
                              .unassignDeliveryNotes(delNoteIds);

                // The local copies are cleared to match the server, so actionOk passes null route
                // control and stop to the all-services thread.
                for (Object pnObj : deliveryNotes) {
                    PackingNote pn = (PackingNote) pnObj;
                    pn.setRoute(null);
                    pn.setRouteControl(null);
                    pn.setStop(null);
                    pn.setStopNumber(0);
                }
            }
        }
    }

    /**
     * Returns true as soon as any note's route control has invoices-generated status 3 together
     * with one of three states: pocket PC status 3 with a download started but not ended, status 1
     * with a download ended, or status 2. Notes without a route control never match.
     */
    private boolean checkShouldUnassignedPNs() {
        boolean shouldUnassign = false;

        for (Object pnObj : deliveryNotes) {
            PackingNote pn = (PackingNote) pnObj;
            RouteControl rc = pn.getRouteControl();
            if (rc != null &&
                (
                    (rc.getPocketPCStatus() == 3 &&
                        rc.getRouteControlRADownload().getStartDownloadTimestamp() != null &&
                        rc.getRouteControlRADownload().getEndDownloadTimestamp() == null) ||
                        (rc.getPocketPCStatus() == 1 &&
                            rc.getRouteControlRADownload().getEndDownloadTimestamp() != null) ||
                        (rc.getPocketPCStatus() == 2)
                ) &&
                rc.getInvoicesGenStatus() == 3) {
                shouldUnassign = true;
                break;
            }
        }

        return shouldUnassign;
    }

    /**
     * Two-choice model for the action buttons; it loads its own bundle because it is built before
     * the outer fields are relied on.
     */
    private class ActionRBBtnGroup extends ABSRBBtnGroupModel {
        ABSResourceBundle res;

        ActionRBBtnGroup() {
            res = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
            configureABSRBBtnGroup(new String[] {res.getString("rbOneInvoiceForAll"), res.getString("rbAnInvoiceForEach")});
        }
    }
}
