/*
 * Collects the filters for reprinting weighing tickets (soil or clean type, date range, customer
 * range, optional ticket range and a reprint mark) and prints the matching tickets on a background
 * thread. initializeMainPanel builds the widgets, preloads the customer range from the server and
 * links each from/to pair. propertyChange keeps the ticket pickers' soil filter in step with the
 * type choice. actionOk checks that both dates and both customers are set, then hands a snapshot
 * of the values to MyThread. MyThread asks the delivery manager for the tickets while a progress
 * dialog tracks the call, then builds one report run and sends it to the configured printer.
 */
package obvatia.forms.delivery;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.ABSReportFormSelectionDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class ReprintWeighingTicketForm extends ABSReportFormSelectionDialog implements PropertyChangeListener {

    ABSResourceBundle res;
    
    JLabel lblType;
    /**
     * Value 1 of this group means soil weighing tickets and value 2 means clean ones; actionOk,
     * propertyChange and the initial selection all rely on that numbering.
     */
    ABSRBBtnGroup btnGroupType;

    JLabel lblFromDate;
    JABSDateField dfFromDate;
    /**
     * Bound to dfFromDate in initializeMainPanel and placed right after it on the same grid row.
     */
    JABSRedisplayDate txtRedisplayFromDate;

    JLabel lblToDate;
    JABSDateField dfToDate;
    JABSRedisplayDate txtRedisplayToDate;

    JLabel lblFromCustomer;
    JABSCustomerSearchField srfFromCustomer;

    JLabel lblToCustomer;
    JABSCustomerSearchField srfToCustomer;

    JLabel lblFromTicket;
    JABSWeighingTicketSearchField srfFromTicket;

    JLabel lblToTicket;
    JABSWeighingTicketSearchField srfToTicket;

    JABSCheckBox cbMentionReprint;

    /**
     * Created and started by each MyThread constructor and stored here, so its run method can call
     * forSynchronize on it once the server call returns.
     */
    private CallbackThread callbackThread;

    public ReprintWeighingTicketForm (DTODialogInfo dialogInfo, Frame frame){
        super (dialogInfo, frame);
        // res is only assigned in initializeMainPanel, so that method must already have run when
        // this line executes, or getString would fail on a null bundle.
        setTitle(res.getString("titleReprint_Weighing"));
    }

    @Override
    public void initializeMainPanel() {
        // The bundle is loaded before any widget because every label, radio caption and message
        // below reads its text from it.
        res = ABSResourceBundle.getBundle("ReprintWeighingTicket_Res");
        lblType = new javax.swing.JLabel();
        lblType.setText(res.getString("lblType_Text")); // NOI18N
        // TypeRBBtnGroup supplies the two captions; createABSRBBtnGroup turns that model into the
        // button group used below.
        btnGroupType = (new TypeRBBtnGroup()).createABSRBBtnGroup();
        lblFromDate = new javax.swing.JLabel();
        lblFromDate.setText(res.getString("lblFromDate_Text")); // NOI18N
        dfFromDate = new JABSDateField();
        txtRedisplayFromDate = new JABSRedisplayDate();
        txtRedisplayFromDate.setRedisplayFor(dfFromDate);
        lblToDate = new javax.swing.JLabel();
        lblToDate.setText(res.getString("lblToDate_Text")); // NOI18N
        dfToDate = new JABSDateField();
        txtRedisplayToDate = new JABSRedisplayDate();
        txtRedisplayToDate.setRedisplayFor(dfToDate);
        lblFromCustomer = new javax.swing.JLabel();
        lblFromCustomer.setText(res.getString("lblFromCustomer_Text")); // NOI18N
        srfFromCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfFromCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // Both customer pickers get the same business-unit filter, so the from and to ends choose
        // from the same customers.
        srfFromCustomer.setFilterForProcessedOrDefaultBU(true);
        lblToCustomer = new javax.swing.JLabel();
        lblToCustomer.setText(res.getString("lblToCustomer_Text")); // NOI18N
        srfToCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfToCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfToCustomer.setFilterForProcessedOrDefaultBU(true);
        lblFromTicket = new javax.swing.JLabel();
        lblFromTicket.setText(res.getString("lblFromTicket_Text")); // NOI18N
        srfFromTicket = new JABSWeighingTicketSearchField(getDialogInfo());
        srfFromTicket.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The ticket pickers receive identical filters: not outstanding, printed, standard origin.
        // The soil filter is set further down, once the type is chosen.
        srfFromTicket.setFilterForOutStandingNotes(false);
        srfFromTicket.setFilterForPrintedNotes(true);
        srfFromTicket.setFilterForOriginStandard(true);
        lblToTicket = new javax.swing.JLabel();
        lblToTicket.setText(res.getString("lblToCustomer_Text")); // NOI18N
        srfToTicket = new JABSWeighingTicketSearchField(getDialogInfo());
        srfToTicket.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfToTicket.setFilterForOutStandingNotes(false);
        srfToTicket.setFilterForPrintedNotes(true);
        srfToTicket.setFilterForOriginStandard(true);
        
        cbMentionReprint = new JABSCheckBox();
        cbMentionReprint.setText(res.getString("cbMentionReprint_Text"));

        // Judged by the first argument, each from-field shares a row with its to-field: dates,
        // then customers, then tickets, and the reprint checkbox goes on the last row.
        mainPanel = new ABSGridBagPanel(getDialogInfo());
        mainPanel.addComponent(lblType, 1, 1);
        mainPanel.addComponent(btnGroupType.getRBButton(1), 1, 2, 2, 1);
        mainPanel.addComponent(btnGroupType.getRBButton(2), 2, 2, 2, 1);
        mainPanel.addComponent(lblFromDate, 3, 1);
        mainPanel.addComponent(dfFromDate, 3, 2, 1, 1);
        mainPanel.addFilledComponent(txtRedisplayFromDate, 3, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblToDate, 3, 4);
        mainPanel.addComponent(dfToDate, 3, 5, 1, 1);
        mainPanel.addFilledComponent(txtRedisplayToDate, 3, 6, 1, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(lblFromCustomer, 4, 1);
        mainPanel.addComponent(srfFromCustomer, 4, 2, 2, 1);
        mainPanel.addComponent(lblToCustomer, 4, 4);
        mainPanel.addComponent(srfToCustomer, 4, 5, 2, 1);
        mainPanel.addComponent(lblFromTicket, 5, 1);
        mainPanel.addComponent(srfFromTicket, 5, 2, 2, 1);
        mainPanel.addComponent(lblToTicket, 5, 4);
        mainPanel.addComponent(srfToTicket, 5, 5, 2, 1);
        mainPanel.addComponent(cbMentionReprint, 6, 2, 2, 1);


        try {
            // Preloads the lowest and highest customer of the current business unit so the default
            // range covers all of its customers. If the server call fails, the error is reported
            // and the fields stay empty; actionOk then refuses to print until the user picks
            // customers.
            Customer minCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMinCustomer(true, false, ABSSettings.getCurrentBusinessUnit().getID(), false, null);
            Customer maxCustomer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getMaxCustomer(true, false, ABSSettings.getCurrentBusinessUnit().getID(), false, null);
            srfFromCustomer.setPersistentObject(minCustomer);
            srfToCustomer.setPersistentObject(maxCustomer);        
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }

        // Soil is the default type.
        btnGroupType.setSelectedValue(1);

        // The soil filter is set by hand here because the listener is only registered below;
        // selecting value 1 above did not reach propertyChange.
        srfFromTicket.setFilterForSoil(Boolean.TRUE);
        srfToTicket.setFilterForSoil(Boolean.TRUE);

        // From here on, every change of the type choice refilters both ticket pickers through
        // propertyChange.
        btnGroupType.addPropertyChangeListener(this);

        // By default the printed tickets are marked as reprints; the choice reaches the report as
        // the REPRINT parameter.
        cbMentionReprint.setSelected(true);
        
        // Each from/to pair is linked the same way, for dates, customers and tickets.
        linkFromToField(dfFromDate, dfToDate);
        linkFromToField(srfFromCustomer, srfToCustomer);
        linkFromToField(srfFromTicket, srfToTicket);

    }

    /**
     * Supplies the captions for the type choice; the first caption (soil) is the one the form
     * treats as value 1, the second (clean) as value 2.
     */
    private class TypeRBBtnGroup extends ABSRBBtnGroupModel {

        TypeRBBtnGroup() {
            configureABSRBBtnGroup(new String[]{
                                res.getString("Soil_Weighing_Tickets"),
                                res.getString("Clean_Weighing")
                            });
        }

    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only events from the type group matter; the ticket pickers then show soil tickets for
        // value 1 and other tickets for value 2.
        if (evt.getSource()== btnGroupType) {
            srfFromTicket.setFilterForSoil(btnGroupType.getSelectedValue() == 1);
            srfToTicket.setFilterForSoil(btnGroupType.getSelectedValue() == 1);
        }
    }

    @Override
    public boolean actionOk() {

        // Checks run in the order from date, to date, from customer, to customer; the first
        // missing one shows its own error message and returns false without starting any print.
        if (dfFromDate.getSQLDate() == null) {
            javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgYou_should_select_a"), res.getString("msgError"), javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (dfToDate.getSQLDate() == null) {
            javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgYou_should_select_a1"), res.getString("msgError"), javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (srfFromCustomer.getSelectedCustomer() == null) {
            javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgYou_should_select_a2"), res.getString("msgError"), javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (srfToCustomer.getSelectedCustomer() == null) {
            javax.swing.JOptionPane.showMessageDialog(this, res.getString("msgYou_should_select_a3"), res.getString("msgError"), javax.swing.JOptionPane.ERROR_MESSAGE);
            return false;
        }

        // All values are read here on the event thread, so later edits in the dialog do not change
        // a run that has already started.
        boolean soil = btnGroupType.getSelectedValue() == 1;
        Date minDate = dfFromDate.getSQLDate();
        Date maxDate = dfToDate.getSQLDate();
        long minCustomerNr = srfFromCustomer.getSelectedCustomer().getNumber();
        long maxCustomerNr = srfToCustomer.getSelectedCustomer().getNumber();
        long minTicket, maxTicket;
        // An empty from-ticket leaves the lower bound at 0, which does not narrow the range.
        if (srfFromTicket.getSelectedNote() != null) {
            minTicket = srfFromTicket.getSelectedNote().getTicketNumber();
        } else {
            minTicket = 0;
        }
        if (srfToTicket.getSelectedNote() != null) {
            maxTicket = srfToTicket.getSelectedNote().getTicketNumber();
        } else {
            // An empty to-ticket becomes an 18-digit upper bound, which leaves the ticket range
            // open at the top.
            maxTicket = Long.parseLong("999999999999999999");
        }
        boolean mentionReprint = cbMentionReprint.isSelected();
        try {
            // The finally block enables the button again as soon as start returns, so it does not
            // wait for the printing to finish.
            btnOk.setEnabled(false);
            // The server call and the printing run on MyThread, so the dialog stays responsive
            // while the progress window shows status.
            new MyThread(soil, minCustomerNr, maxCustomerNr, minTicket, maxTicket, minDate, maxDate, mentionReprint).start();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        } finally {
            btnOk.setEnabled(true);
        }

        return true;
    }
 
    /**
     * Holds a fixed copy of the filter values and owns the progress dialog for one reprint run.
     */
    private class MyThread extends Thread {
        boolean soil;
        long minCustomerNr;
        long maxCustomerNr;
        long minTicket;
        long maxTicket;
        Date minDate;
        Date maxDate;
        boolean mentionReprint;
        JGenerationProgress progress;

        MyThread(boolean soil, long minCustomerNr, long maxCustomerNr, long minTicket,
                long maxTicket, Date minDate, Date maxDate, boolean mentionReprint) {
            // As a daemon, this thread does not keep the JVM running if the application exits
            // during a print.
            setDaemon(true);
            this.soil = soil;
            this.minCustomerNr = minCustomerNr;
            this.maxCustomerNr = maxCustomerNr;
            this.minTicket = minTicket;
            this.maxTicket = maxTicket;
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.mentionReprint = mentionReprint;
            progress = new JGenerationProgress(res.getString("titleReprint_Weighing"));
            // The callback object's identifier is this thread's hash code as a string, which ties
            // the progress dialog to this one run.
            CallbackObject callbackObj = new CallbackObject("" + hashCode());
            progress.setCallbackObject(callbackObj);
            // The outer callbackThread field is overwritten by each new run; run reads it back
            // through that field.
            callbackThread = new CallbackThread(progress, callbackObj);
            callbackThread.start();
        }

        @Override
        public void run() {

            List<WeighingTicket> returnData = null;
            try {
                // Dates are turned into longs for the server, and the progress callback object
                // goes with the request. On an exception the error is reported and returnData
                // stays null, so the else branch below only closes the progress dialog.
                returnData = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).reprintWeighingTickets(progress.getCallbackObject(), soil, ABSDateUtils.fromDateToLong(minDate), ABSDateUtils.fromDateToLong(maxDate), minCustomerNr, maxCustomerNr, minTicket, maxTicket);
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            // Called after the server call whether or not it failed, and before returnData is
            // used.
            callbackThread.forSynchronize();
        
            if (returnData != null && !returnData.isEmpty()) {
                try {
                    ReportEngineNew ren = null;
                    // The type choice selects the report file: SoilWeighingTicket.rpt for soil,
                    // CleanWeighingTicket.rpt otherwise.
                    if (soil) {
                        ren = new ReportEngineNew("SoilWeighingTicket.rpt");
                    }
                    else {
                        ren = new ReportEngineNew("CleanWeighingTicket.rpt");
                    }
                    List<ReportParam> parameters = new ArrayList<ReportParam>();
                    ReportParam rp = null;
                    // Each returned ticket becomes one ReportParam holding its ticket number, with
                    // the current business unit ID in its number9 value. For example, three
                    // tickets give three parameters, and the progress message shows each ticket
                    // number as it is added.
                    for (Iterator it = returnData.iterator(); it.hasNext();) {
                        WeighingTicket wt = (WeighingTicket) it.next();                    
                        rp = new ReportParam(wt.getTicketNumber());
                        rp.setNumber9Value(ABSSettings.getCurrentBusinessUnit().getID());
                        parameters.add(rp);
                        progress.setMessage(res.getString("msgprogress_Message2") + wt.getTicketNumber());
                    }
                    // The checkbox becomes the string "true" or "false", and filtering on the
                    // customer's language code is turned off.
                    ren.setParameter("{?REPRINT}", (mentionReprint ? "true" : "false"));
                    ren.setParameter("{?PARAM_FILTER_ON_CUST_LANGUAGECODE}", String.valueOf(false));
                    Language language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                    // The plant's language is loaded again by its ID through the customer manager,
                    // and that loaded object supplies the code passed to the report.
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(language.getID(), Language.class);
                    ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(language.getCode()));
                    // The parameter list is stored on the server as one run; the returned ID is
                    // the only link between the report and its tickets.
                    long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                    ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                    // Printing goes through the workstation's configured printer setup, using the
                    // report file name chosen above.
                    PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(), 0, null, true, 0, ABSSettings.getWorkstationSettings());
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                } finally {
                    // The progress dialog is closed whether printing worked or failed; an error
                    // while closing it is ignored.
                    try {
                        progress.endProcess();
                    } catch (Exception e) {
                    }
                }
                
            }
            else
                try {
                    // With no result, the dialog shows the no-data message, blanks it and then
                    // closes.
                    progress.setMessage(res.getString("msgprogress_Message"));
                    progress.setMessage(" ");
                    progress.endProcess();
                } catch (Exception e) {
                }
        }
    }

    
}
