/*
 * Collects a year/week range, a customer number range (or all customers) and two report options,
 * checks them, and runs the CirculationSpeed report on a background thread. The base dialog calls
 * initializeMainPanel while it is being constructed; that method loads the resources, builds and
 * lays out the fields and then fills the defaults. actionOk reads and validates the inputs, turns
 * the week range into whole-week dates, and hands a snapshot of every value to MyThread. MyThread
 * sets the report parameters, registers a parameter row on the application server to get a run id,
 * and then prints or previews the report.
 */
package obvatia.forms.garment;

import obvatia.ABSClientUtils;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.FormPrintConfiguration;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.customer.Customer;
import obvatia.forms.ABSReportFormSelectionDialog;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Report speeds in circulation form.
 */
public class ReportCirculationSpeedForm extends ABSReportFormSelectionDialog  {

    // set in initializeMainPanel, which runs during the super constructor
    private transient ABSResourceBundle res;

    JABSFaddingLabel lblWeekSelection;
    JABSFaddingLabel lblCustomerSelection;
    JABSFaddingLabel lblMiscellaneousSelection;

    /**
     * None of these fields has an initializer. Java runs field initializers only after super
     * returns, so adding one would overwrite the component already built in initializeMainPanel.
     */
    private JABSSpinField dfFromYear;
    private JABSSpinField dfToYear;
    private JABSSpinField dfFromWeek;
    private JABSSpinField dfToWeek;
    private JABSCustomerSearchField srfFromCustomer;
    private JABSCustomerSearchField srfToCustomer;
    private JABSCheckBox cbAllCustomers;
    private JABSCheckBox cbSelections;
    private JABSCheckBox cbPreview;

    /**
     * Lowest and highest customers found by the search fields in fillDefaults.
     * setCustomerSelectionEnabled restores them when "All" is unchecked; they stay null if the
     * lookup threw.
     */
    Customer minCustomer;
    Customer maxCustomer;

    /**
     * Report template opened by ReportEngineNew; also part of the key used to look up a stored
     * print configuration.
     */
    private static final String reportName = "CirculationSpeed.rpt";

    /**
     * Initialize the report form. Fill in the default values.
     * @param dialogInfo Context in which server-side functions are executed
     * @throws java.lang.Exception Thrown when an error occurred.
     */
    public ReportCirculationSpeedForm(DTODialogInfo dialogInfo, Frame f) throws java.lang.Exception {
        // The super constructor has already run initializeMainPanel, so res is loaded before
        // setTitle reads it.
        super(dialogInfo, f);
        setTitle(res.getString("titleCirculationSpeedReport"));
    }

    // Fill in the default values.
    private void fillDefaults() {
        Date d2 = new Date(ABSCalendar.getInstance().getTime().getTime());
        d2 = ABSDateUtils.getDatePlusWeeks(d2,0);

        dfToYear.setIntValue(ABSDateUtils.getYearNumberOfWeek(d2));
        dfToWeek.setIntValue(ABSDateUtils.getWeekNumber(d2));

        // Both ends default to the week that holds today, so the first selection covers exactly
        // one week.
        dfFromYear.setIntValue(ABSDateUtils.getYearNumberOfWeek(d2));
        dfFromWeek.setIntValue(ABSDateUtils.getWeekNumber(d2));

        try {
            // The true and false arguments ask for opposite ends of the customer range. If this
            // throws, the error is reported, the bounds stay null, and the remaining defaults are
            // still applied.
            minCustomer = (Customer) srfFromCustomer.getMinMaxValue(true);
            maxCustomer = (Customer) srfToCustomer.getMinMaxValue(false);

            srfFromCustomer.setPersistentObject(minCustomer);
            srfToCustomer.setPersistentObject(maxCustomer);
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
        }

        // Starts with "All" unchecked, so the customer fields stay enabled and show the bounds set
        // above.
        cbAllCustomers.setSelected(false);

        cbSelections.setSelected(true);

        FormPrintConfiguration fpc = PrintingEngineManager.getInstance().hasPrintConfiguration(
                "ReportCirculationSpeed",
                reportName,
                ABSSettings.getWorkstationSettings());
        // Preview is on when no stored configuration exists; otherwise it follows the stored
        // preview flag.
        cbPreview.setSelected((fpc == null || fpc.isPreview()));
    }

    /**
     * Called from the "All" checkbox with the inverse of its state. Disabling clears both fields.
     * Enabling refills them with the stored min/max bounds rather than the user's earlier entries,
     * which the clear already erased.
     */
    private void setCustomerSelectionEnabled(boolean enabled) {
        if (!enabled) {
            srfFromCustomer.clearField();
            srfToCustomer.clearField();
        }
        srfFromCustomer.setEnabled(enabled);
        srfToCustomer.setEnabled(enabled);

        if (enabled) {
            srfFromCustomer.setPersistentObject(minCustomer);
            srfToCustomer.setPersistentObject(maxCustomer);

            checkCustomerSelection();
        }
    }

    @Override
    public void initializeMainPanel() throws java.lang.Exception {
        // Must come first: every label below reads from res, and the constructor's setTitle
        // depends on it too.
        res = ABSResourceBundle.getBundle("ReportCirculationSpeedForm_Res");

        lblWeekSelection = new JABSFaddingLabel();
        lblWeekSelection.setText(res.getString("lblWeekSelection_Text"));

        JLabel lblFromYear = new JLabel();
        lblFromYear.setText(res.getString("lblFromYear_Text"));
        dfFromYear = new JABSSpinField();
        // Years are limited to 1980–2099; weeks below are limited to 1–53, which leaves room for
        // years with a 53rd week.
        dfFromYear.setMinMaxValues(1980, 2099);
        dfFromYear.setNotNull(true);
        JLabel lblToYear = new JLabel();
        lblToYear.setText(res.getString("lblTo"));
        dfToYear = new JABSSpinField();
        dfToYear.setMinMaxValues(1980, 2099);
        dfToYear.setNotNull(true);

        JLabel lblFromWeek = new JLabel();
        lblFromWeek.setText(res.getString("lblFromWeek_Text"));
        dfFromWeek = new JABSSpinField();
        dfFromWeek.setMinMaxValues(1, 53);
        dfFromWeek.setNotNull(true);
        JLabel lblToWeek = new JLabel();
        lblToWeek.setText(res.getString("lblTo"));
        dfToWeek = new JABSSpinField();
        dfToWeek.setMinMaxValues(1, 53);
        dfToWeek.setNotNull(true);

        lblCustomerSelection = new JABSFaddingLabel();
        lblCustomerSelection.setText(res.getString("lblCustomerSelection_Text"));
        JLabel lblFromCustomer = new JLabel();
        lblFromCustomer.setText(res.getString("lblFromCustomer_Text"));
        srfFromCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfFromCustomer.setSearchForNotExisting(true);
        srfFromCustomer.setFilterForActive(false);
        srfFromCustomer.setFilterForProcessedOrDefaultBU(true);
        srfFromCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfFromCustomer.setNotNull(true);

        // Both customer fields notify checkCustomerSelection on each action, which at present has
        // no visible effect.
        srfFromCustomer.addActionListener(e -> checkCustomerSelection());

        JLabel lblToCustomer = new JLabel();
        lblToCustomer.setText(res.getString("lblTo"));
        srfToCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfToCustomer.setSearchForNotExisting(true);
        srfToCustomer.setFilterForActive(false);
        srfToCustomer.setFilterForProcessedOrDefaultBU(true);
        srfToCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfToCustomer.setNotNull(true);

        srfToCustomer.addActionListener(e -> checkCustomerSelection());

        // Ties the two search fields together as the two ends of one range.
        linkFromToField(srfFromCustomer, srfToCustomer);

        cbAllCustomers = new JABSCheckBox();
        cbAllCustomers.setText(res.getString("lblAll"));
        cbAllCustomers.addActionListener(e -> setCustomerSelectionEnabled(!cbAllCustomers.isSelected()));

        lblMiscellaneousSelection = new JABSFaddingLabel();
        lblMiscellaneousSelection.setText(res.getString("lblMiscellaneousSelection_Text"));
        cbSelections = new JABSCheckBox();
        cbSelections.setText(res.getString("cbSelections_Text"));
        cbPreview = new JABSCheckBox();
        cbPreview.setText(res.getString("cbPreview_Text"));

        mainPanel = new ABSGridBagPanel(getDialogInfo());

        // Grid rows trace as follows: week header 1, years 2, weeks 3, customer header 4. The
        // post-increment on that row and the extra increment after it skip row 5, so the customer
        // fields land on row 6, the misc header on 7, and the two checkboxes on 8 and 9.
        int line = 1;
        mainPanel.addFilledComponent(lblWeekSelection, line, 1, 9, 1, GridBagConstraints.HORIZONTAL);

        line++;
        mainPanel.addComponent(lblFromYear, line, 1);
        mainPanel.addComponent(dfFromYear, line, 2, 1, 1);
        mainPanel.addComponent(lblToYear, line, 3);
        mainPanel.addComponent(dfToYear, line, 4, 1, 1);

        line++;
        mainPanel.addComponent(lblFromWeek, line, 1);
        mainPanel.addComponent(dfFromWeek, line, 2, 1, 1);
        mainPanel.addComponent(lblToWeek, line, 3, 1, 1);
        mainPanel.addComponent(dfToWeek, line, 4, 1, 1);

        line++;
        mainPanel.addFilledComponent(lblCustomerSelection, line++, 1, 9, 1, GridBagConstraints.HORIZONTAL);
        line++;
        mainPanel.addComponent(lblFromCustomer, line, 1);
        mainPanel.addComponent(srfFromCustomer, line, 2, 3, 1);
        mainPanel.addComponent(lblToCustomer, line, 5);
        mainPanel.addComponent(srfToCustomer, line, 6, 3, 1);
        mainPanel.addComponent(cbAllCustomers, line++, 9, 1, 1);

        mainPanel.addFilledComponent(lblMiscellaneousSelection, line++, 1, 9, 1, GridBagConstraints.HORIZONTAL);
        mainPanel.addComponent(cbSelections, line++, 1, 2, 1);
        mainPanel.addComponent(cbPreview, line++, 1, 2, 1);

        // Runs last because it writes into every field created above.
        fillDefaults();
    }

    /**
     * Create the report configuration.
     * @return True when the report configuration was correctly defined.
     */
    @Override
    public boolean actionOk() {
        // check if all mandatory input fields are filled in
        int minyear = dfFromYear.getIntValue();
        // A year of 0 is taken to mean the field is empty.
        if (minyear == 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgMinYear"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int maxyear = dfToYear.getIntValue();
        if (maxyear == 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaxYear"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (minyear > maxyear) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaxYear1"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int minweek = dfFromWeek.getIntValue();
        if (minweek == 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgMinWeek"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        int maxweek = dfToWeek.getIntValue();
        if (maxweek == 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaxWeek"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Week order is checked only inside one year. For example, 2023 week 50 to 2024 week 2
        // passes, because the year check already ordered the range.
        if (minyear == maxyear && minweek > maxweek) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaxWeek1"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Widens the range to whole weeks. minDate is the first day of the "from" week and maxDate
        // the last day of the "to" week; both are built from day 1 of their week.
        Date minDate = ABSDateUtils.getDateFirstDayOfWeek(ABSDateUtils.getDateFromYearWeekDay(minyear, minweek, 1));
        Date maxDate = ABSDateUtils.getDateLastDayOfWeek(ABSDateUtils.getDateFromYearWeekDay(maxyear, maxweek, 1));

        long minCustomerNo;
        long maxCustomerNo;
        // When specific customers are chosen, each end must be filled and the range is ordered by
        // customer number, not by name.
        if (!cbAllCustomers.isSelected()) {
            // minimum customer must be filled in
            if (srfFromCustomer.getSelectedCustomer() == null) {
                JOptionPane.showMessageDialog(this, res.getString("msgMinCustomer"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            minCustomerNo = srfFromCustomer.getSelectedCustomer().getNumber();

            // maximum customer must be filled in
            if (srfToCustomer.getSelectedCustomer() == null) {
                JOptionPane.showMessageDialog(this, res.getString("msgMaxCustomer"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
            maxCustomerNo = srfToCustomer.getSelectedCustomer().getNumber();

            if (minCustomerNo > maxCustomerNo) {
                JOptionPane.showMessageDialog(this, res.getString("msgMaxCustomer1"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
        else {
            minCustomerNo = 0;
            // "All" replaces the fields with a fixed 0–999999999999 number range, so the report
            // always receives numeric bounds.
            maxCustomerNo = 999999999999L;
        }

        // Every input is read here on the calling thread, so the worker thread never touches Swing
        // components.
        boolean selections = cbSelections.isSelected();
        boolean preview = cbPreview.isSelected();

        try {
            // Returns true once the thread starts; failures while the report runs are handled
            // inside run and do not change this result.
            new MyThread(minyear, maxyear, minweek, maxweek, minDate, maxDate, minCustomerNo, maxCustomerNo,
                            selections, preview, ABSClientUtils.retrieveLanguageCode(getDialogInfo())).start();
        }
        catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }

        return true;
    }

    /**
     * Called when the customer selection changes; currently performs no action.
     */
    public void checkCustomerSelection() {
        // Both paths simply end the method, so any change of selection has no effect.
        if (srfFromCustomer.getSelectedCustomer() != null && srfToCustomer.getSelectedCustomer() != null) {
            return;
        }
    }

    // executes the report in a separate thread
    private class MyThread extends Thread {

        /**
         * Immutable snapshot of the validated inputs, copied in by the constructor.
         */
        int minyear;
        int maxyear;
        int minweek;
        int maxweek;
        Date minDate;
        Date maxDate;
        long minCustomerNo;
        long maxCustomerNo;
        boolean selections;
        boolean preview;
        String languageCode;

        MyThread(int minyear, int maxyear, int minweek, int maxweek, Date minDate, Date maxDate,
                 long minCustomerNo, long maxCustomerNo, boolean selections, boolean preview, String languageCode) {
            // A daemon thread, so a report still running does not keep the JVM alive at exit.
            setDaemon(true);

            this.minyear = minyear;
            this.maxyear = maxyear;
            this.minweek = minweek;
            this.maxweek = maxweek;
            this.minDate = minDate;
            this.maxDate = maxDate;
            this.minCustomerNo = minCustomerNo;
            this.maxCustomerNo = maxCustomerNo;
            this.selections = selections;
            this.preview = preview;
            this.languageCode = languageCode;
        }

        @Override
        public void run() {
            try {
                ReportEngineNew ren = new ReportEngineNew(reportName);

                // Every value is passed as a string under a {?NAME} key; the names must match the
                // placeholders in the report template.
                ren.setParameter("{?PARAM_MIN_CUSTOMER}", String.valueOf(minCustomerNo));
                ren.setParameter("{?PARAM_MAX_CUSTOMER}", String.valueOf(maxCustomerNo));
                ren.setParameter("{?PARAM_FROM_YEAR}", String.valueOf(minyear));
                ren.setParameter("{?PARAM_TO_YEAR}", String.valueOf(maxyear));
                ren.setParameter("{?PARAM_FROM_WEEK}", String.valueOf(minweek));
                ren.setParameter("{?PARAM_TO_WEEK}", String.valueOf(maxweek));

                // java.sql.Date converts to yyyy-mm-dd text, so the dates reach the report in ISO
                // form.
                ren.setParameter("{?PARAM_STARTDATE}", String.valueOf(minDate));
                ren.setParameter("{?PARAM_ENDDATE}", String.valueOf(maxDate));

                // The plant comes from the business unit current when the thread runs, not when OK
                // was pressed.
                ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
                ren.setParameter("{?PARAM_SHOW_SELECTIONS}", String.valueOf(selections));
                ren.setParameter("{?PARAM_LANGUAGECODE}", languageCode);
                // Stores the date range and the current business unit id in one server-side
                // parameter row; the id that createReportParams returns is passed to the report as
                // PARAM_REPORT_RUN_ID.
                ReportParam rp = new ReportParam();
                rp.setDateValue1(minDate);
                rp.setDateValue2(maxDate);
                rp.setNumber9Value(ABSSettings.getCurrentBusinessUnit().getID());
                List<ReportParam> parameters = new ArrayList<>();
                parameters.add(rp);
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).createReportParams(parameters);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                ren.setParameter("{?PARAM_CUSTOMER_BU_FILTER}", "true");

                // The preview flag, captured from the checkbox, picks an on-screen preview or a
                // direct print.
                if (!preview) {
                    PrintingEngineManager.getInstance().print(ren);
                }
                else {
                    PrintingEngineManager.getInstance().printPreview(ren);
                }
            }
            catch (Exception e) {
                // Errors raised here are reported from the worker thread; the dialog has already
                // returned true by then.
                ExceptionHandler.handle(e);
            }
        }
    }
}
