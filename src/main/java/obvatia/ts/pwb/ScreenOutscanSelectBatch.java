/*
 * Operator screen for choosing what to outscan: the user picks year and week, then a batch, either
 * from a list or by scanning an ID code, then a customer, a route and, for presort customers, a
 * presort number. initialize builds the fields, jbInit lays them out and createToolBar builds the
 * actions. Every field change reaches stateChanged, which cascades one choice into the next: year
 * or week changes the batch date, a batch or scan fills in customer, route, year and week, and a
 * customer decides whether a presort number is needed. Choices are written into static PWBSettings
 * fields, which the toolbar actions and the enabling logic read back. setInitialMode reloads the
 * remembered batch from the server each time the screen is entered.
 */
package obvatia.ts.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.pwb.Batch;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.bl.pwb.PresortBatch;
import obvatia.bl.pwb.URIScanInfo;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.ButtonTS;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.fields.BatchTS;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.IIDCodeParent;
import obvatia.ts.fields.RouteTS;
import obvatia.ts.fields.ScanIDCodeTS;
import obvatia.ts.fields.WeekTS;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.ChangeEvent;

/**
 * Implements IIDCodeParent so that the ID code field can hand scans back to getURI and
 * validateURI.
 */
public class ScreenOutscanSelectBatch extends ScreenEntityFieldsTS implements
        IIDCodeParent {

    /**
     * Loaded in initialize. createToolBar and the inner action constructors read it, so initialize
     * must run before them.
     */
    transient ABSResourceBundle res;

    /**
     * The entity fields are created in initialize and dereferenced by jbInit, stateChanged and
     * setInitialMode, so every one of them must exist before those run.
     */
    transient EntityFileldTS tsYear;
    transient WeekTS tsWeek;
    transient BatchTS tsBatch;
    transient CustomerTS tsCustomer;
    transient RouteTS tsRoute;
    /**
     * Anonymous subclass whose setDataObject validates a presort number against the selected batch
     * and customer before accepting it.
     */
    transient EntityFileldTS tsPresort;
    /**
     * Scanner input; its COM ports open when its label button gains focus and close when any other
     * field's label button does.
     */
    transient ScanIDCodeTS tsIDCode;

    /**
     * Built in createToolBar. actionCreateBatch stays null when isAllowedToCreateBatch is false.
     */
    ActionTS actionCreateBatch;
    ActionTS actionOutscanSort;
    ActionTS actionCount;
    ActionTS actionLateScan;
    ActionTS actionQuit;

    Batch createdBatch;
    /**
     * Module flags and settings are read once from the server in initialize and not refreshed
     * afterwards.
     */
    boolean hasSpecialResidentialScans;
    boolean hasInternalCalc;

    /**
     * Created on first use in checkSpecialScan and reused for later batches.
     */
    OutscanSortSpecialScanDialog dlg;
    ScreenResidentialSpecialScans screenResidentialSpecialScans;

    /**
     * Remembers the batch and presort for which the user declined to reopen a closed presort, so
     * the question is not asked twice. A value of -1 means nothing is remembered;
     * refreshAnsweredFields resets both.
     */
    private Batch alreadyAnsweredBatch;
    private int alreadyAnsweredPresort = -1;
    /**
     * Chooses between the two lookups in checkSpecialScan.
     */
    protected boolean reserveBoxesForSpecialScan;
    /**
     * When greater than zero, setInitialMode also treats a batch as closed if the server reports
     * it closed for this workstation.
     */
    private int ssUseFMPerBatch;

    public ScreenOutscanSelectBatch(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * Stores the batch and shows it in tsBatch, so it must not be called before initialize has
     * created that field.
     */
    public void setCreatedBatch(Batch createdBatch) {
        this.createdBatch = createdBatch;
        tsBatch.setDataObject(createdBatch);
    }

    @Override
    protected void initialize() {
        res = ABSResourceBundle.getBundle("TSPWB_Res");
        hasSpecialResidentialScans = ProxyAppServer.getInstance().hasModule(
                ABSModules.SPECIALRESIDENTIALSCANS);
        hasInternalCalc = ProxyAppServer.getInstance().hasModule(
                ABSModules.INTERNALCALC);
        reserveBoxesForSpecialScan = ProxyAppServer.getInstance()
                .getBooleanSettingValue("RESERVEBOXFORSPECIALSCAN");
        ssUseFMPerBatch = ProxyAppServer.getInstance().getIntegerSettingValue(
                "USEFMPERBATCH");

        // The override shows the Integer year as text; the field is disabled just below, so the
        // year only changes through code.
        tsYear = new EntityFileldTS(this.getDialogInfo(), res.getString("Year"),
                40) {
            @Override
            public void setDataObject(Object dataObject) {
                super.setDataObject(dataObject);
                txtEntity.setText(dataObject.toString());
            }
        };

        // Year, week, batch and ID code fields all start from the current date.
        tsYear.setDataObject(ABSDateUtils
                .getYearNumber(new java.sql.Date(System.currentTimeMillis())));
        tsYear.setEnabled(false);

        tsWeek = new WeekTS(this.getDialogInfo(), tsYear);
        tsWeek.setDataObject(ABSDateUtils
                .getWeekNumber(new java.sql.Date(System.currentTimeMillis())));

        // Batch is mandatory and limited to outscan use; its year and week filter start at today.
        tsBatch = new BatchTS(this.getDialogInfo());
        tsBatch.setNotNull(true);
        tsBatch.setFromOutscanScreen();
        tsBatch.setYear(ABSDateUtils.getYearNumber(new java.sql.Date(System
                .currentTimeMillis())));
        tsBatch
        .setWeek(new java.sql.Date(System.currentTimeMillis()));

        // Customer is optional here, because it is normally taken from the selected batch.
        tsCustomer = new CustomerTS(this.getDialogInfo(), false, false, true);
        tsCustomer.setNotNull(false);
        tsCustomer.setNoOfRedisplays(1);

        // Lists only active customers of the current business unit that pass the PWB filters. The
        // business-unit condition is placed on a different column when the INTERNALCALC module is
        // present.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        if (hasInternalCalc) {
            sc.addCondition("BUSSINESSUNIT_ID_DorPorInternal",
                    SelectionCriteria.EQUAL, ABSSettings
                    .getCurrentBusinessUnit().getID(),
                    SelectionCriteria.AND);
        } else {

            sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL,
                    ABSSettings.getCurrentBusinessUnit().getID(),
                    SelectionCriteria.AND);
        }
        sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, Boolean.TRUE,
                SelectionCriteria.AND);
        sc.addCondition("filterForPWBScannedOut", SelectionCriteria.EQUAL,
                Integer.valueOf(0), SelectionCriteria.AND);
        tsCustomer.setAdditionalSC(sc);
        tsRoute = new RouteTS(this.getDialogInfo());
        tsRoute.setInRoute(true);
        // The same merchandise type 5 is passed to getDeliveryDaysPerCustomer and getAllRoutes
        // further down.
        tsRoute.setTypeOfMerchandise(5);
        tsRoute.setHasINTERNALCALC(hasInternalCalc);

        tsPresort = new EntityFileldTS(getDialogInfo(), res.getString("Pre_Sort"),
                30) {
            @Override
            public void setDataObject(Object dataObject) {
                // Validation runs only for a non-null value while PWBSettings.hasResidentDelNote
                // is set and a batch is selected; otherwise the value is accepted as is.
                Batch b = (Batch) tsBatch.getDataObject();
                if (dataObject != null) {
                    if (PWBSettings.hasResidentDelNote) {
                        if (b != null) {
                            // Presort 0 is refused for a presort batch; a value of 3, for example,
                            // passes on to the next check.
                            if (b.isPresortBatch()
                                    && ((Integer) dataObject).intValue() == 0) {
                                OptionPaneTS
                                .showMessageDialog(
                                        (JFrame) getTSParent(),
                                        res
                                        .getString("msgPresortBatchGreaterThanZero"),
                                        res.getString("Error"),
                                        JOptionPane.ERROR_MESSAGE);
                                // Re-entering with null skips every check and only clears the
                                // text, which is how each rejection below empties the field.
                                setDataObject(null);
                                return;
                            }

                            Customer customer = (Customer) tsCustomer
                                    .getDataObject();

                            // The customer check runs only when a customer is chosen. If the
                            // server call fails, presortExists stays false, so the number is
                            // refused.
                            if (customer != null) {
                                boolean presortExists = false;
                                try {
                                    presortExists = ProxyAppServer
                                            .getInstance()
                                            .getPWBMgr(getDialogInfo())
                                            .isPresortDefinedForCustomer(
                                                    customer.getID(),
                                                    (Integer) dataObject);
                                } catch (ServerArchipelException e) {
                                    ExceptionHandler.handleWithLogOnly(e, "");
                                }

                                if (!presortExists) {
                                    OptionPaneTS
                                    .showMessageDialog(
                                            (JFrame) getTSParent(),
                                            res
                                            .getString("msgPresortNotDefined"),
                                            res.getString("Error"),
                                            JOptionPane.ERROR_MESSAGE);
                                    setDataObject(null);
                                    return;
                                }
                            }

                            PresortBatch pb = null;
                            try {
                                pb = ProxyAppServer
                                        .getInstance()
                                        .getPWBMgr(getDialogInfo())
                                        .getPresortBatch(b.getID(),
                                                (Integer) dataObject);
                            } catch (ServerArchipelException e) {
                                // A failure to load the presort batch is reported and the value
                                // rejected; a null result (nothing found) lets the value through
                                // unchecked.
                                ExceptionHandler.handle(e);
                                setDataObject(null);
                                return;
                            }
                            if (pb != null) {
                                if (pb.isClosed()) {
                                    // If the user has already declined to reopen this batch and
                                    // presort, the field is cleared silently instead of asking
                                    // again. For example, answering No for presort 3 of a batch
                                    // and then entering 3 again clears the field without a dialog,
                                    // until refreshAnsweredFields resets the memory.
                                    if (pb.getBatch().equals(
                                            alreadyAnsweredBatch)
                                            && pb.getPresortNumber() == alreadyAnsweredPresort) {
                                        setDataObject(null);
                                        return;
                                    }

                                    // A closed presort batch whose rdnCreated equals 2 can't be
                                    // reopened from here, so the user only sees an error.
                                    if (pb.getRdnCreated() == 2) {
                                        OptionPaneTS
                                        .showMessageDialog(
                                                (JFrame) getTSParent(),
                                                res
                                                .getString("msgPresortBatchIsClosed"),
                                                res.getString("Error"),
                                                JOptionPane.ERROR_MESSAGE);
                                        setDataObject(null);
                                        return;
                                    }

                                    int answer = OptionPaneTS
                                            .showConfirmDialog(
                                                    (JFrame) getTSParent(),
                                                    res.getString("msgPresortBatchIsClosed_Reopen_1")
                                                    + "\n"
                                                    + res.getString("msgPresortBatchIsClosed_Reopen_2"),
                                                    res.getString("Question"),
                                                    JOptionPane.YES_NO_OPTION,
                                                    JOptionPane.QUESTION_MESSAGE);
                                    // Declining records the pair so that the next identical entry
                                    // is cleared quietly.
                                    if (answer != JOptionPane.YES_OPTION) {
                                        alreadyAnsweredBatch = pb.getBatch();
                                        alreadyAnsweredPresort = pb
                                                .getPresortNumber();
                                        setDataObject(null);
                                        return;
                                    }

                                    // Accepting reopens the presort batch on the server; if that
                                    // fails, the value is rejected.
                                    try {
                                        ProxyAppServer
                                                .getInstance()
                                                .getPWBMgr(getDialogInfo())
                                                .reopenPresortBatch(b.getID(),
                                                        (Integer) dataObject);
                                    } catch (ServerArchipelException e) {
                                        ExceptionHandler.handle(e);
                                        setDataObject(null);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
                // An accepted number clears the remembered answer and becomes
                // PWBSettings.presortNumber, which the customer branch of stateChanged reuses as
                // the default.
                super.setDataObject(dataObject);
                if (dataObject != null) {
                    refreshAnsweredFields();
                    txtEntity.setText(dataObject.toString());
                    PWBSettings.presortNumber = ((Integer) dataObject)
                            .intValue();
                } else {
                    txtEntity.setText("");
                }
            }

            @Override
            public void setText(String text) throws Exception {
                // Integer.valueOf throws NumberFormatException on non-numeric text, and the method
                // lets it propagate to its caller.
                setDataObject(Integer.valueOf(text));
            }
        };

        tsIDCode = new ScanIDCodeTS(this.getDialogInfo(),
                1);
        // Registers this screen as the IIDCodeParent callback of the scan field.
        tsIDCode.setIDCodeParent(this);
        tsIDCode.setUniqueIdConfigurations(PWBSettings.uiConfigurations);
        tsIDCode.setYear(ABSDateUtils.getYearNumber(new java.sql.Date(System
                .currentTimeMillis())));
        tsIDCode
        .setWeek(new java.sql.Date(System.currentTimeMillis()));
        // Scanner ports are opened only while the ID code field has focus.
        tsIDCode.getLabelButton().addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
            }

            public void focusGained(FocusEvent e) {
                tsIDCode.openComPorts();
            }
        });

        // tsIDCode is not passed to closeComPortsWhenOtherEntityGetsFocus, since its own listener
        // opens the ports on focus.
        addEntityField(tsYear);
        addEntityField(tsWeek);
        addEntityField(tsBatch);
        addEntityField(tsIDCode);
        addEntityField(tsCustomer);
        addEntityField(tsRoute);
        addEntityField(tsPresort);
        closeComPortsWhenOtherEntityGetsFocus(tsYear);
        closeComPortsWhenOtherEntityGetsFocus(tsWeek);
        closeComPortsWhenOtherEntityGetsFocus(tsBatch);
        closeComPortsWhenOtherEntityGetsFocus(tsCustomer);
        closeComPortsWhenOtherEntityGetsFocus(tsRoute);
        closeComPortsWhenOtherEntityGetsFocus(tsPresort);
    }

    /**
     * Adds a focus listener to the field's label button that closes the scanner ports, so only one
     * focused field at a time listens to the scanner.
     */
    private void closeComPortsWhenOtherEntityGetsFocus(EntityFileldTS field) {
        field.getLabelButton().addFocusListener(new FocusListener() {
            public void focusLost(FocusEvent e) {
            }

            public void focusGained(FocusEvent e) {
                tsIDCode.closeComPorts();
            }
        });
    }

    /**
     * One handler for all fields, dispatched on the event source. Several branches can push values
     * into other fields, and each pass ends by moving focus on and recomputing which actions are
     * enabled.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        try {
            if (e.getSource() == tsWeek || e.getSource() == tsYear) {
                Calendar cal = ABSCalendar.getInstance();
                // Both casts assume Integer values; a null here throws and ends in the catch at
                // the bottom, which shows the message in a dialog.
                int year = ((Integer) tsYear.getDataObject()).intValue();
                int week = ((Integer) tsWeek.getDataObject()).intValue();
                Batch batch = (Batch) tsBatch.getDataObject();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.WEEK_OF_YEAR, week);
                tsBatch.setYear(year);
                tsIDCode.setYear(year);

                // If the current batch's own date lies in the chosen year and week, the exact
                // batch date is kept. Otherwise only the week number is applied, for example
                // choosing week 12 while the batch is dated in week 11.
                if (batch != null && batch.getBatchDate() != null
                        && ABSDateUtils.getYearNumber(batch.getBatchDate()) == year
                        && ABSDateUtils.getWeekNumber(batch.getBatchDate()) == week) {
                    tsBatch.setWeek(batch.getBatchDate());
                    cal.set(Calendar.DAY_OF_WEEK, ABSDateUtils
                            .getABSDayOfWeek(batch.getBatchDate()));
                } else {
                    tsBatch.setWeek(week);
                    tsIDCode.setWeek(week);
                }
                // Route stops are filtered by whatever batch date tsBatch now holds.
                tsRoute.setActiveRouteStopDate(tsBatch.getBatchDate());
            }

            if (e.getSource() == tsBatch || e.getSource() == tsIDCode) {
                Batch batch = null;
                // A hand-picked batch resets presortNumber to 0 and clears an enabled presort
                // field, so a number from the previous batch is never reused.
                if (e.getSource() == tsBatch) {
                    batch = (Batch) tsBatch.getDataObject();
                    PWBSettings.batch = batch;
                    PWBSettings.presortNumber = 0;
                    if (tsPresort.isEnabled()) {
                        tsPresort.setDataObject(null);
                    }
                    Batch b = (Batch) tsIDCode.getDataObject();
                    // Identity comparison: the ID code field is cleared unless it holds the very
                    // same Batch object as tsBatch.
                    if (b == null || b != tsBatch.getDataObject()) {
                        tsIDCode.clear();
                        tsIDCode.setBtnFindEnabled(false);
                    }
                    refreshAnsweredFields();
                } else if (e.getSource() == tsIDCode) {
                    // A scanned code supplies both the batch and the presort number, and find is
                    // enabled only after a scan.
                    batch = (Batch) tsIDCode.getDataObject();
                    tsBatch.setDataObject(batch);
                    if (batch != null) {
                        PWBSettings.presortNumber = tsIDCode.getPresortNumber();
                    }
                    tsIDCode.setBtnFindEnabled(true);
                }
                // A batch without a customer also clears PWBSettings.client, so no client from the
                // previous batch remains.
                PWBSettings.customer = batch == null ? null : batch
                        .getCustomer();
                tsCustomer.setDataObject(null);
                if (batch != null && batch.getCustomer() != null) {
                    tsCustomer.setDataObject(batch.getCustomer());
                } else {
                    PWBSettings.customer = null;
                    PWBSettings.client = null;
                    tsCustomer.setDataObject(null);
                }

            	// Customer and route can be edited only while the batch status is NEW. Any other
            	// status keeps the values stored on the batch.
            	tsCustomer.setEnabled(batch != null
            			&& batch.getStatus() == Batch.NEW);
                if (batch != null && batch.getRoute() != null) {
                    tsRoute.setDataObject(batch.getRoute());
                } else {
                    tsRoute.setDataObject(null);
                }
                tsRoute.setEnabled(batch != null
                        && batch.getStatus() == Batch.NEW);

                // Year and week are synced to the batch date, so a batch scanned from another week
                // updates both fields.
                if (batch != null) {
                    tsYear
                    .setDataObject(ABSDateUtils.getYearNumber(batch
                            .getBatchDate()));
                    tsWeek
                    .setDataObject(ABSDateUtils.getWeekNumber(batch
                            .getBatchDate()));
                }

                tsRoute.setActiveRouteStopDate(tsBatch.getBatchDate());
                // Special scans are checked only when the module is present and a batch is
                // selected.
                if (batch != null && hasSpecialResidentialScans) {
                    checkSpecialScan();
                }
            }
            if (e.getSource() == tsCustomer) {
                Customer customer = (Customer) tsCustomer.getDataObject();
                // The presort is disabled and cleared first; it is re-enabled below only for a
                // presort customer.
                tsPresort.setEnabled(false);
                tsPresort.setDataObject(null);
                if (customer != null) {
                	try {
                		// Loads the customer's residential settings and its delivery days for
                		// merchandise type 5 and stores them on the Customer object, which
                		// prepareOutscanSort later reads through PWBSettings.customer.
                		CustomerResidentialSettings crs = ProxyAppServer
                				.getInstance().getPWBMgr(getDialogInfo())
                				.getCustomerResidentialSettings(customer.getID());
                        customer
                                .setPwbDeliveryDays(ProxyAppServer
                                        .getInstance()
                                        .getCustomerMgr(getDialogInfo())
                                        .getDeliveryDaysPerCustomer(
                                                customer.getID(),
                                                5));
                        // Both warnings are shown only for a NEW batch; they inform the user but
                        // don't block the selection.
                        if (crs.getInscanBulkAllowed() != 0
                                && PWBSettings.batch != null
                                && PWBSettings.batch.getStatus() == Batch.NEW) {
                            OptionPaneTS.showMessageDialog(
                                    (JFrame) getTSParent(),
                                    res.getString("Customer_must_be"),
                                    res.getString("Warning"),
                                    JOptionPane.WARNING_MESSAGE);
                        }

                        if (crs.getOutRegistration() != 0
                                && PWBSettings.batch != null
                                && PWBSettings.batch.getStatus() == Batch.NEW) {
                            OptionPaneTS.showMessageDialog(
                                    (JFrame) getTSParent(),
                                    res.getString("msgPDCustomer54"),
                                    res.getString("Warning"),
                                    JOptionPane.WARNING_MESSAGE);
                        }

                        customer.setCustomerResidentialSettings(crs);
                        tsPresort.setEnabled(crs.isPresortCustomer());
                        // Default presort: 1 when the field is empty and there are no resident
                        // delivery notes, otherwise the remembered PWBSettings.presortNumber if
                        // above 0. For example, a scan that set presortNumber to 4 shows 4, and 0
                        // leaves the field empty.
                        if (tsPresort.isEnabled()) {
                            if (tsPresort.getDataObject() == null
                                    && !PWBSettings.hasResidentDelNote) {
                                tsPresort.setDataObject(1);
                            } else if (PWBSettings.presortNumber > 0) {
                                tsPresort.setDataObject(PWBSettings.presortNumber);
                            } else if (PWBSettings.presortNumber == 0) {
                                tsPresort.setDataObject(null);
                            }
                        } else {
                            tsPresort.setDataObject(null);
                        }

                        PWBSettings.customer = customer;
                        // The previous client is kept in prevClient before client is cleared for
                        // the new customer.
                        PWBSettings.prevClient = PWBSettings.client;
                        PWBSettings.client = null;
                    } catch (NoDataFoundException ex) {
                        ExceptionHandler.handleWithDialog(ex, res
                                .getString("Customer_residential"));
                            tsCustomer.setDataObject(null);
                            PWBSettings.customer = null;
                            customer = null;
                    }
                    // To ensure the presort focus - even on next field it will
                    // be automatically set to focused.
                    tsPresort.setFocused(true);
                    setFocusedField(tsPresort);
                } else {
                    PWBSettings.customer = null;
                }
                // With scan-by-route, the route list is limited to the customer, and an empty
                // route defaults to the customer's last outscan route.
                if (PWBSettings.ssPwbScanByRoute) {
                    tsRoute.setCustomer(customer);
                    if (customer != null && tsRoute.getDataObject() == null) {
                        tsRoute.setDataObject(RouteTS
                                .getLastOutRoute(tsRoute.getAllRoutes(-1,
                                        customer, 5)));
                    }
                    if (customer == null) {
                        tsRoute.setDataObject(null);
                    }
                }
            }
            if (e.getSource() == tsRoute) {
                PWBSettings.route = (Route) tsRoute.getDataObject();
            }
            // Runs after every handled change, so focus moves on even when a branch only cleared
            // values.
            selectNextField();

		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, ex.getMessage());
		}
        // With an enabled presort field, Outscan Sort and Count need both a batch and a presort
        // number; otherwise a batch alone is enough.
        if (tsPresort.isEnabled()) {
            actionOutscanSort
            .setEnabled(PWBSettings.batch != null
                    && tsPresort.getDataObject() != null);
            actionCount.setEnabled(PWBSettings.batch != null
                    && tsPresort.getDataObject() != null);
        } else {
            actionOutscanSort.setEnabled(PWBSettings.batch != null);
            actionCount.setEnabled(PWBSettings.batch != null);
        }

    }

    /**
     * Runs when the screen is (re)entered. Both actions start disabled and are re-enabled only
     * when the remembered batch is still open.
     */
    @Override
    public void setInitialMode() {
        actionOutscanSort.setEnabled(false);
        actionCount.setEnabled(false);

        if (PWBSettings.batch != null) {
            try {
                // The batch is reloaded so that its status comes from the server rather than from
                // the cached PWBSettings copy.
                Batch b = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).
                        genericLoad(PWBSettings.batch.getID(), Batch.class);
                if(ssUseFMPerBatch > 0 && ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).
                        isBatchClosedForThisWorkstation(b.getID(), ProxyAppServer.getInstance().getWorkstationID())){
                    b.setStatus(Batch.CLOSED);
                }
                // An open batch is restored into the fields and the method returns early. A
                // missing or closed batch, or a server error, falls through to the full reset
                // below.
                if (b.getStatus() != Batch.CLOSED) {
                    tsBatch.refresh();
                    Batch oldBatch = (Batch) tsBatch.getDataObject();
                    tsBatch.setDataObject(PWBSettings.batch);
                    // Only when the restored batch equals the one already displayed is its status
                    // updated from the reload, editability recomputed and an empty customer and
                    // route filled from the batch.
                    if (PWBSettings.batch.equals(oldBatch)) {
                        PWBSettings.batch.setStatus(b.getStatus());
                        tsCustomer.setEnabled(PWBSettings.batch.getStatus() == Batch.NEW);
                        tsRoute.setEnabled(PWBSettings.batch.getStatus() == Batch.NEW);
                        tsPresort.setEnabled(PWBSettings.batch.isPresortBatch());
                        if (tsCustomer.getDataObject() == null && PWBSettings.batch.getCustomer() != null) {
                            PWBSettings.customer = PWBSettings.batch.getCustomer();
                            tsCustomer.setDataObject(PWBSettings.batch.getCustomer());
                            if (PWBSettings.batch.getRoute() != null) {
                                tsRoute.setDataObject(PWBSettings.batch.getRoute());
                            } else {
                                tsRoute.setDataObject(null);
                            }
                            tsRoute.setActiveRouteStopDate(tsBatch.getBatchDate());
                        }
                    }
                    // For a presort batch, a presort number that has since been closed is dropped;
                    // otherwise the actions follow whether a number is present. A batch that is
                    // not a presort batch enables both actions at once.
                    if (b.isPresortBatch()) {
                        boolean presortClosed =
                                tsPresort.getDataObject() != null && ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).
                                isPresortBatchClosed(b.getID(), (Integer) tsPresort.getDataObject());
                        if (presortClosed) {
                            tsPresort.setDataObject(null);
                        } else {
                            actionOutscanSort.setEnabled(tsPresort.getDataObject() != null);
                            actionCount.setEnabled(tsPresort.getDataObject() != null);
                        }
                    } else {
                        actionOutscanSort.setEnabled(true);
                        actionCount.setEnabled(true);
                    }
                    return;
                }
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithDialog(ex, "Error");
            }
        }
        // Reset path: batch, customer, route, ID code and presort are all cleared, and focus goes
        // to the batch field.
        tsBatch.setDataObject(null);
        tsBatch.refresh();

        tsCustomer.setDataObject(null);
        tsCustomer.setShowInstructions(true, (JFrame) getTSParent(),
                "TSOutscanSort");
        tsRoute.setDataObject(null);

        // To ensure the batch number focus - even on next field
        // it will be automatically set to focused.
        tsBatch.setFocused(true);
        setFocusedField(tsBatch);
        tsIDCode.clear();
        tsIDCode.setBtnFindEnabled(false);
        // The route field is shown only when scanning by route.
        if (!PWBSettings.ssPwbScanByRoute) {
            tsRoute.setVisible(false);
        }
        getTSParent().setWeighUnitVersionVisible(false);

        tsPresort.setDataObject(null);
        tsPresort.setEnabled(false);
        // Also forgets any remembered reopen refusal.
        refreshAnsweredFields();
    }

    /**
     * The actions are created here, after initialize, because their constructors read res.
     */
    @Override
    protected javax.swing.Box createToolBar() {
        actionOutscanSort = new ActionOutscanSort(getDialogInfo());
        actionCount = new ActionCount(getDialogInfo());
        actionLateScan = new ActionLateScan(getDialogInfo());
        actionQuit = new ActionQuit(getDialogInfo());

        Box toolBarPanel = Box.createHorizontalBox();
        ButtonTS btnCreateBatch = null;
        // The Create Batch button exists only when isAllowedToCreateBatch allows it; otherwise the
        // panel gets four buttons.
        if (isAllowedToCreateBatch()) {
            actionCreateBatch = new ActionCreateBatch(getDialogInfo(), res.getString("Create_Batch1"));
            btnCreateBatch = new ButtonTS();
            btnCreateBatch.setAction(actionCreateBatch);
        }
        ButtonTS btnOutscanSort = new ButtonTS();
        btnOutscanSort.setAction(actionOutscanSort);
        ButtonTS btnCount = new ButtonTS();
        btnCount.setAction(actionCount);
        ButtonTS btnLateScan = new ButtonTS();
        btnLateScan.setAction(actionLateScan);
        // Late Scan is hidden when the special residential scans module is present.
        btnLateScan.setVisible(!hasSpecialResidentialScans);
        ButtonTS btnQuit = new ButtonTS();
        btnQuit.setAction(actionQuit);

        JPanel panel = new JPanel();
        // With a fixed row count of 1, GridLayout ignores the column count, so the four or five
        // buttons share the row equally with 4-pixel gaps.
        panel.setLayout(new GridLayout(1, 5, 4, 1));

        if (btnCreateBatch != null) {
            panel.add(btnCreateBatch);
        }
        panel.add(btnOutscanSort);
        panel.add(btnCount);
        panel.add(btnLateScan);
        panel.add(btnQuit);
        toolBarPanel.add(panel);
        // The rigid area sets the toolbar height to 55 pixels.
        toolBarPanel.add(Box.createRigidArea(new Dimension(1, 55)));
        return toolBarPanel;
    }

    /**
     * Reads PWBSettings.batch, so it needs a selected batch. In reserve mode it only asks whether
     * special scans exist; otherwise it fetches the customers that have special scans.
     */
    public void checkSpecialScan() {
        List<Customer> customersList = null;
        boolean specialScansExists = false;
        try {
            if (!reserveBoxesForSpecialScan) {
                customersList = ProxyAppServer.getInstance()
                        .getCustomerMgr(getDialogInfo())
                        .getCustomersWithSpecialScan(PWBSettings.batch.getID());
            } else {
                specialScansExists = ProxyAppServer.getInstance()
                        .getPWBMgr(getDialogInfo())
                        .existsResidentialSpecialScansForBatch(PWBSettings.batch.getID());
            }
        } catch (ServerArchipelException e) {
            // A lookup failure is only logged and nothing is shown to the user.
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            return;
        }

        // Returns when neither lookup found anything: no flag set and an empty or missing customer
        // list.
        if (!specialScansExists && (customersList == null || customersList.isEmpty())) {
            return;
        }

        // With the module and box reservation, the user is sent to the special scans screen with
        // reserving enabled and told it came from here. Otherwise the customer list is shown in a
        // dialog.
        if (hasSpecialResidentialScans && reserveBoxesForSpecialScan) {
            getTSParent().showScreen(PWBSettings.SCREEN_SPECIAL_SCANS);
            ((ScreenResidentialSpecialScans) getTSParent().getCurrentScreen()).setButtonReserveEnabled(true);
            ((ScreenResidentialSpecialScans) getTSParent().getCurrentScreen()).setFromScreenOutscanSelectBatch(true);
        } else {
            if (dlg == null) {
                dlg = new OutscanSortSpecialScanDialog(
                        getDialogInfo(), (JFrame)tsParent);
            }
            dlg.populate(customersList);
            dlg.setVisible(true);
        }
    }

    /**
     * Leaving the screen releases the scanner ports.
     */
    @Override
    public void close() {
        tsIDCode.closeComPorts();
    }

    /**
     * Fields are stacked from row 1 in the same order as in initialize. Each display call returns
     * a row index, and the increment places the next field below it.
     */
    @Override
    protected void jbInit() {
        panelKeypad = new JPanel();
        panelKeypadLetters = new ABSGridBagPanel(this.getDialogInfo());

        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(this.getDialogInfo());
        int rowIndex = 1;
        rowIndex = tsYear.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsWeek.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsBatch.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsIDCode.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsCustomer.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsRoute.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        rowIndex = tsPresort.display(rowIndex, gridBagPanel, 3);
        rowIndex++;

        JABSFaddingLabel dummy = new JABSFaddingLabel();
        dummy.setText("  ");
        // An empty label spanning six columns adds a blank row between the fields and the message
        // area.
        gridBagPanel.addFilledComponent(dummy, rowIndex++, 1, 6, 1, GridBagConstraints.HORIZONTAL);

        // The scan message area fills six columns and three rows and takes all extra space. The
        // number keypad sits in column 7 beside the whole form, and the letter keypad goes below
        // the message area.
        gridBagPanel.addComponent(tsIDCode.getMessageArea(), rowIndex, 1, 6, 3,
                GridBagConstraints.NORTH, GridBagConstraints.BOTH, 1.0, 1.0,
                new Insets(0, 0, 0, 0));
        gridBagPanel.addComponent(panelKeypad, 1, 7, 2, rowIndex + 2);
        gridBagPanel.addComponent(panelKeypadLetters, rowIndex + 1, 1, 6, 2,
                GridBagConstraints.SOUTH, GridBagConstraints.BOTH);

        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.NORTH);
    }

    /**
     * Every scanned URI is accepted; the only side effect is forgetting a remembered reopen
     * refusal.
     */
    public boolean validateURI(URIScanInfo uri, JTextPane txtMessageArea)
            throws Exception {
        refreshAnsweredFields();
        return true;
    }

    @Override
    public URIScanInfo getURI(String idCode) throws Exception {
        return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                .getURIForScanID(idCode, true);
    }

    /**
     * Typed keypad input also forgets the reopen refusal before the superclass handles the text.
     */
    @Override
    public void keypadTextEntered(String keypadText) {
        refreshAnsweredFields();
        super.keypadTextEntered(keypadText);
    }

    /**
     * Clearing both values makes the presort field ask the reopen question again for a closed
     * presort batch. It is called on a new batch, a scan, keypad input, an accepted presort and at
     * initial mode.
     */
    public void refreshAnsweredFields() {
        alreadyAnsweredBatch = null;
        alreadyAnsweredPresort = -1;
    }

    /**
     * Returns false without changing any flag when PWBSettings.sortBatch fails. Bulk is true only
     * with a customer whose residential settings mark outscan bulk, and ActionOutscanSort uses it
     * to open the outscan screen in mode 2 instead of 1.
     */
    protected static boolean prepareOutscanSort(DTODialogInfo dialogInfo) {
        if (!PWBSettings.sortBatch(dialogInfo))
            return false;
        boolean bulk = PWBSettings.customer != null
                && PWBSettings.customer.getCustomerResidentialSettings()
                .isOutscanBulk();
        ScreenOutscan.checkExportFiles = true;
        PWBSettings.scan = true;
        PWBSettings.bulk = bulk;
        return true;
    }

    private class ActionCreateBatch extends ActionTS {
        ActionCreateBatch(DTODialogInfo dialogInfo, String description) {
            super(dialogInfo, description, 155, "/obvatia/ts/icons/newbatch.gif");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens the add-batch screen in mode 2.
            getTSParent().showScreen(
                    PWBSettings.SCREEN_ADD_BATCH,
                    2);
        }
    }

    private class ActionOutscanSort extends ActionTS {
        ActionOutscanSort(DTODialogInfo dialogInfo) {
            super(dialogInfo, res.getString("Outscan_Sort"), 113, "/obvatia/ts/icons/outscan.gif");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (prepareOutscanSort(getDialogInfo())) {
                getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN, PWBSettings.bulk ? 2 : 1);
            }
        }
    }

    private class ActionCount extends ActionTS {
        ActionCount(DTODialogInfo dialogInfo) {
            super(dialogInfo, res.getString("Count1"), 115, "/obvatia/ts/icons/soilcountentry.gif");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Clearing PWBSettings.scan marks the run as a count rather than a scan before the
            // client selection screen opens in count mode.
            PWBSettings.scan = false;
            getTSParent().showScreen(PWBSettings.SCREEN_SELECT_CLIENT,
                    ScreenSelectClient.MODE_COUNT_OUTSCAN);
        }
    }

    private class ActionLateScan extends ActionTS {
        ActionLateScan(DTODialogInfo dialogInfo) {
            super(dialogInfo, res.getString("Late_Scan"), 116, "/obvatia/ts/icons/latepieces.gif");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Late scan opens the outscan screen in mode 3; its button is hidden when special
            // residential scans are active.
            getTSParent().showScreen(PWBSettings.SCREEN_OUTSCAN,
                    3);
        }
    }

    private class ActionQuit extends ActionTS {
        ActionQuit(DTODialogInfo dialogInfo) {
            super(dialogInfo, 2);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Quitting shuts down the whole touch-screen parent, not just this screen.
            getTSParent().shutDown();
        }
    }
}
