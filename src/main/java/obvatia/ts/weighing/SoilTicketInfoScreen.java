/*
 * Drives a weighing-ticket header screen: the user picks an existing ticket or starts a new one,
 * fills date, customer, optional employee and, when the soil-to-delivery-note mode is on, a
 * pick-up date and route. stateChanged reacts to field edits by loading the ticket, filling
 * dependent fields and enabling actions, and calculateReturnInfo derives the deliveryDate that
 * changeScreenTo later writes into the ticket. The ticket being edited lives as the main
 * application's data object, shared by stateChanged, changeScreenTo and the cancel action. The
 * add, modify, quit, reprint, container and cancel actions switch the screen between its initial
 * state and editing, and setInitialMode returns it to the start.
 */
package obvatia.ts.weighing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.bl.plant.Employee;
import obvatia.dto.delivery.DateRouteAndRouteStopDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.ContainerInscanDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.ts.ActionTS;
import obvatia.ts.LabelWarningTS;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.OptionPaneTS;
import obvatia.ts.ScreenEntityFieldsTS;
import obvatia.ts.TSSettings;
import obvatia.ts.fields.CustomerTS;
import obvatia.ts.fields.DateTS;
import obvatia.ts.fields.EmployeeTS;
import obvatia.ts.fields.RouteTS;
import obvatia.ts.fields.WeighingTicketTS;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.util.Locale;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;

public class SoilTicketInfoScreen
    extends ScreenEntityFieldsTS {
    /**
     * Loaded in initialize and read by jbInit and the cancel action, so initialize must run before
     * either.
     */
    private ABSResourceBundle res;
    private WeighingTicketTS tsTicketNo;
    private DateTS tsDate;
    private CustomerTS tsCustomer;
    private EmployeeTS tsEmployee;
    /**
     * tsTransfer and tsPickUpDate are created only when isSoilToDeliveryNote is true and stay null
     * otherwise, so every use of them is guarded by that check.
     */
    private LabelWarningTS tsTransfer;
    private DateTS tsPickUpDate;
    /**
     * Created only when isSoilToDeliveryNote is true and the INTERNALCALC module is absent; each
     * use checks both conditions.
     */
    private RouteTS tsPickUpRoute;
    private AddAction addAction = new AddAction(getDialogInfo());
    private ModifyAction modAction = new ModifyAction(getDialogInfo());
    private QuitAction quitAction = new QuitAction(getDialogInfo());
    private ReprintAction reprintAction = new ReprintAction(getDialogInfo());
    private ContainerAction containerAction = new ContainerAction(getDialogInfo());
    private CancelWTAction cancelWtAction = new CancelWTAction(getDialogInfo());
    /**
     * Written only by calculateReturnInfo and read by changeScreenTo, which copies it into the
     * ticket when a pick-up route is in use.
     */
    private Date deliveryDate = null;
    /**
     * Status of group WN with code 40, looked up once in initialize and applied by the cancel
     * action; stays null if that lookup fails.
     */
    private Status statusCancelled;
    private boolean hasINTERNALCALC;
    /**
     * Read once from the server setting WEIGHINGTICKETEMPLOYEE; setInitialMode clears the employee
     * field only when it equals 1, otherwise the previous employee stays filled in for the next
     * ticket.
     */
    private int ssWeighingTicketEmployee;

    public SoilTicketInfoScreen(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * Builds every field, reads module and setting values once from the server, and registers the
     * fields in screen order; jbInit lays out the same fields, so both must agree on which ones
     * exist.
     */
    protected void initialize() {
        res = ABSResourceBundle.getBundle("TSWeighing_Res");
        tsTicketNo = new WeighingTicketTS(getDialogInfo(), ((TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket());
        tsDate = new DateTS(getDialogInfo());
        hasINTERNALCALC = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
        ssWeighingTicketEmployee = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHINGTICKETEMPLOYEE");
        tsDate.setNotNull(true);
        if (ABSSettings.getWorkstationSettings().isWeightChangeDate()){
            Date currentDate=new Date(System.currentTimeMillis());
            Date minDate =currentDate;

            // earliest allowed date: start of this week, or start of last week if past changes are allowed
            int dayOfWeek =ABSDateUtils.getABSDayOfWeek(currentDate);
            if (ABSSettings.getWorkstationSettings().isWeightChangePast()){
                // Example: with dayOfWeek 3 the offset is -(7+3-1) = -9 days, one week further
                // back than the -2 days used when past changes are not allowed.
                minDate= ABSDateUtils.getDatePlusDays(currentDate,-(7+dayOfWeek-1));
            }
            else{
                minDate= ABSDateUtils.getDatePlusDays(currentDate,-(dayOfWeek-1));
            }
            tsDate.setMinDate(minDate);
        }
        // The soil-ticket flag is passed together with its negation, so the two boolean arguments
        // are always opposite.
        tsCustomer = new CustomerTS(getDialogInfo(), ((TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket(), !((TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket());
        tsCustomer.setActiveOnly(true);
        tsCustomer.setNotNull(true);
        Date today = new Date(System.currentTimeMillis());
        // Limits the customer lookup to active customers whose active window includes today and
        // whose business unit is the current one; with INTERNALCALC the internal process business
        // unit must also match.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("active_YN", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
        sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
        sc.addCondition("DPbusinessunit_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        if(hasINTERNALCALC){
            sc.addCondition("CAinternalProcesssBU_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getID()), SelectionCriteria.AND);
        }
        tsCustomer.setAdditionalSC(sc);
        tsEmployee = new EmployeeTS(getDialogInfo());
        tsEmployee.setNotNull(ABSSettings.getWorkstationSettings().isWeightRecEmployeeNo());
        if (isSoilToDeliveryNote()) {
            tsTransfer = new LabelWarningTS("Transfer");
            tsTransfer.setLightOn(false);
            tsPickUpDate = new DateTS(getDialogInfo(), false);
            tsPickUpDate.setNotNull(true);
            // A pick-up date may not be later than today.
            tsPickUpDate.setMaxDate(new Date(System.currentTimeMillis()));
            if(!hasINTERNALCALC){
                tsPickUpRoute = new RouteTS(getDialogInfo());
                tsPickUpRoute.setNoOfRedisplays(0);
            }
        }
        addEntityField(tsTicketNo);
        addEntityField(tsDate);
        addEntityField(tsCustomer);
        // The employee field is registered only when the workstation records an employee, which
        // also decides whether it is mandatory above.
        if (ABSSettings.getWorkstationSettings().isWeightRecEmployeeNo()) {
            addEntityField(tsEmployee);
        }
        if (isSoilToDeliveryNote()) {
            addEntityField(tsPickUpDate);
            if(!hasINTERNALCALC){
                addEntityField(tsPickUpRoute);
            }
        }
        try {
            // A failed lookup is reported in a dialog and leaves statusCancelled null instead of
            // stopping the screen from opening.
            statusCancelled = new Status(ProxyAppServer.getInstance().getStatusID("WN", "40", Locale.getDefault()));

        } catch (Exception sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        }
    }

    /**
     * Dispatches on which field fired: a ticket choice fills the screen and sets the action
     * states, while customer, pick-up date and pick-up route changes keep the pick-up fields and
     * deliveryDate consistent. Server errors are shown with an empty message and any other
     * exception with its own message.
     */
    public void stateChanged(ChangeEvent e) {
        try {
            if (e.getSource() == tsTicketNo) {
                WeighingTicket wt = (WeighingTicket)tsTicketNo.getDataObject();
                if (wt == null) {
                    return;
                }
                // The chosen ticket is reloaded by its ID and published as the main application's
                // data object, which changeScreenTo and the cancel action later modify.
                wt = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(wt.getID(), WeighingTicket.class);
                MainApplicationTS.getInstance().setDataObject(wt);
                boolean hasLines = wt.getWeighingTicketLines() != null && wt.getWeighingTicketLines().size() > 0;
                tsDate.setDataObject(wt.getWeighingDate());
                tsCustomer.setDataObject(wt.getCustomer());
                if (isSoilToDeliveryNote()) {
                    tsPickUpDate.setDataObject(wt.getLastInDate());
                    if(!hasINTERNALCALC){
                        // The route field is given the ticket's date and customer before its value
                        // is set, then a route day taken from the last-in date, or 0 when there is
                        // none.
                        tsPickUpRoute.setActiveRouteStopDate((Date)tsDate.getDataObject());
                        tsPickUpRoute.setCustomer(wt.getCustomer());
                        tsPickUpRoute.setDataObject(wt.getLastInRoute());
                        tsPickUpRoute.setCustomer(wt.getCustomer());
                        if (wt.getLastInDate() == null){
                            tsPickUpRoute.setRouteDay(0);
                        }
                        else{
                            tsPickUpRoute.setRouteDay(ABSDateUtils.getABSDayOfWeek(wt.getLastInDate()));
                        }
                        // Recomputes deliveryDate from the ticket's own customer, last-in route
                        // and weighing date.
                        calculateReturnInfo(wt.getCustomer(), wt.getLastInRoute(), wt.getWeighingDate());
                    }
                    tsTransfer.setLightOn(wt.isTransfer());
                }
                // Modify and cancel both need status code 20 and no ticket lines; a status 20
                // ticket with one line leaves both disabled.
                modAction.setEnabled("20".equals(wt.getStatus().getCode()) && !hasLines);
                // Reprint is offered only for status code 30 and only when the workstation is not
                // set to weight-only processing.
                reprintAction.setEnabled("30".equals(wt.getStatus().getCode()) && !ABSSettings.getWorkstationSettings().isWeightOnlyProcessing());
                cancelWtAction.setEnabled("20".equals(wt.getStatus().getCode()) && !hasLines);
            }
            if (isSoilToDeliveryNote()) {
                if (e.getSource() == tsCustomer) {
                    Customer customer = (Customer)tsCustomer.getDataObject();
                    if (customer == null) {
                        if(!hasINTERNALCALC){
                            tsPickUpRoute.setCustomer(null);
                            tsPickUpRoute.setDataObject(null);
                        }
                        tsPickUpDate.setDataObject(null);
                    } else {
                        if(!hasINTERNALCALC){
                            tsPickUpRoute.setCustomer(customer);
                        }
                        // Fetches the customer's last pick-up date and route relative to the
                        // ticket date and copies them into the pick-up fields.
                        DateRouteAndRouteStopDTO dateRouteAndRouteStopDTO = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getLastInRouteAndRouteStopAndDateOfCustomer(customer.getID(), ABSDateUtils.fromDateToLong( (Date)tsDate.getDataObject()),
                            1, -1L);
                        tsPickUpDate.setDataObject(dateRouteAndRouteStopDTO.getDate());
                        if(!hasINTERNALCALC){
                            tsPickUpRoute.setDataObject(dateRouteAndRouteStopDTO.getRoute());
                            calculateReturnInfo(customer,(Route)tsPickUpRoute.getDataObject(),(Date)tsDate.getDataObject());
                        }
                    }
                }
                // A new pick-up date looks up the customer's route stop on that date and takes its
                // route, or none; clearing either date or customer empties the route and sets its
                // route day to -1.
                if (e.getSource() == tsPickUpDate) {
                    Date pickUpDate = (Date)tsPickUpDate.getDataObject();
                    Customer customer = (Customer)tsCustomer.getDataObject();
                    if(!hasINTERNALCALC){
                        if (pickUpDate != null && customer != null) {
                            RouteStop rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustomerForDate(customer.getID(), ABSDateUtils.fromDateToLong(pickUpDate), -1L);
                            if (rs == null) {
                                tsPickUpRoute.setDataObject(null);
                            } else {
                                tsPickUpRoute.setDataObject(rs.getRoute());
                            }
                            calculateReturnInfo(customer,(Route)tsPickUpRoute.getDataObject(),(Date)tsDate.getDataObject());
                            tsPickUpRoute.setRouteDay(ABSDateUtils.getABSDayOfWeek(pickUpDate));
                        } else {
                            tsPickUpRoute.setDataObject(null);
                            tsPickUpRoute.setRouteDay(-1);
                        }
                    }
                }
                // A manual route choice recomputes deliveryDate only when pick-up date, customer
                // and route are all filled in.
                if (e.getSource() == tsPickUpRoute) {
                    Date pickUpDate = (Date)tsPickUpDate.getDataObject();
                    Customer customer = (Customer)tsCustomer.getDataObject();
                    Route pickUpRoute = (Route)tsPickUpRoute.getDataObject();
                    if (pickUpDate != null && customer != null && pickUpRoute != null){
                        calculateReturnInfo(customer,pickUpRoute,(Date)tsDate.getDataObject());
                    }
                }
            }

        } catch (ServerArchipelException sae) {
            ExceptionHandler.handleWithDialog(sae, "");
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.getMessage());
        }
    }

    /**
     * Sets deliveryDate to the later of tomorrow and the weighing date, then, when the customer
     * has a stop on lastInRoute for that date whose return route also has a stop for the customer,
     * moves it to the next delivery date of that return stop. With no route or no stop found,
     * deliveryDate stays at the first value. Example: weighing today gives tomorrow; weighing
     * three days ahead keeps the weighing date.
     */
    private void calculateReturnInfo(Customer customer, Route lastInRoute, Date weighingDate) throws Exception {
        RouteStop rs = null;
        Date currentDate = new Date(System.currentTimeMillis());
        Date tomorrow = ABSDateUtils.getDatePlusDays(currentDate, 1);
        if (ABSDateUtils.compareSQLDates(tomorrow, weighingDate) < 0) {
            deliveryDate = weighingDate;
        } else {
            deliveryDate = tomorrow;
        }
        if (lastInRoute != null) {
            // The stop is searched on lastInRoute for deliveryDate and, if found, reloaded by its
            // ID before its return route is read.
            rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustomerForRoute(customer.getID(), lastInRoute.getID(), ABSDateUtils.fromDateToLong(deliveryDate));
            if (rs != null) {
                rs = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(rs.getID(), RouteStop.class);
            }
        }

        if (rs != null) {
            Route retRoute = rs.getReturnRoute();
            RouteStop retStop = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getRouteStopForCustomerForRoute(customer.getID(),
                retRoute.getID(), ABSDateUtils.fromDateToLong(deliveryDate));
            if (retStop != null) {
                // The contract manager is given the current deliveryDate, the return stop, the
                // return route's driving day converted from the ABS to the Java day-of-week
                // numbering, and the customer currently in tsCustomer rather than the customer
                // parameter.
                deliveryDate = ABSDateUtils.fromLongToDate(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).
                    getNextDeliveryDateForRouteStop(ABSDateUtils.fromDateToLong(deliveryDate),
                                                    retStop.getID(),
                                                    ABSDateUtils.fromABSToJavaDayOfWeek( (int)retRoute.getDrivingDay().getID()),
                                                    ( (Customer)tsCustomer.getDataObject()).getID()));
            }
        }
    }

    /**
     * Saves the edited header only when the application is in mode 1, the mode AddAction sets; the
     * screen number is not used. The screen values are copied into the shared ticket, which is
     * added when its ID is -1 and updated otherwise, then reloaded and republished so later
     * screens see the server's version. Server failures propagate to the caller.
     */
    public void changeScreenTo(int screenNo) throws Exception {
        if (MainApplicationTS.getInstance().getMode() != 1) {
            return;
        }
        WeighingTicket wt = (WeighingTicket)MainApplicationTS.getInstance().getDataObject();
        wt.setCustomer((Customer)tsCustomer.getDataObject());
        wt.setEmployee((Employee)tsEmployee.getDataObject());
        wt.setSoilTicket( ( (TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket());
        // Every save sets status WN/20, the status code that stateChanged requires before modify
        // and cancel can be enabled.
        wt.setStatus((Status)ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus("WN", "20"));
        wt.setWeighingDate( (Date)tsDate.getDataObject());
        if (isSoilToDeliveryNote()) {
            wt.setLastInDate((Date)tsPickUpDate.getDataObject());
            if(!hasINTERNALCALC){
                wt.setLastInRoute((Route)tsPickUpRoute.getDataObject());
                wt.setDeliveryDate(deliveryDate);
            }
        }
        // An ID of -1 marks a ticket that has not been stored yet; only then are business units
        // and the creating workstation set, and the returned ID is stored on the ticket before the
        // reload.
        if (wt.getID() == -1L) {
            wt.setProcessBU(ABSSettings.getCurrentBusinessUnit());
            wt.setInvoiceBU(ABSSettings.getCurrentBusinessUnit());
            if(hasINTERNALCALC){
                wt.setInternalProcessingBu(ABSSettings.getCurrentBusinessUnit());
            }
            wt.setCreationWorkstation(ABSSettings.getWorkstationSettings());
            wt.setID(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addWeighingTicket(wt));
        } else {
            ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(wt);
        }
        MainApplicationTS.getInstance().setDataObject(ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericLoad(wt.getID(), WeighingTicket.class));
    }

    /**
     * Returns the screen to choosing a ticket: only the ticket field is enabled, the date is reset
     * to today, the customer and pick-up fields are emptied, and add, quit and container are the
     * only enabled actions.
     */
    public void setInitialMode() {
        addAction.setEnabled(true);
        modAction.setEnabled(false);
        // Action type 2 makes quit shut the application down; add and modify switch it to 7.
        quitAction.setActionType(2);
        quitAction.setEnabled(true);
        containerAction.setEnabled(true);
        reprintAction.setEnabled(false);
        cancelWtAction.setEnabled(false);
        tsTicketNo.setDataObject(null);
        tsTicketNo.setEnabled(true);
        tsTicketNo.setFocused(true);
        tsDate.setDataObject(new Date(System.currentTimeMillis()));
        tsDate.setEnabled(false);
        tsCustomer.setDataObject(null);
        tsCustomer.setEnabled(false);
        String dialogName = ((TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket() ? "SoilWeighing" : "CleanWeighing";
        tsCustomer.setShowInstructions(true, (JFrame)getTSParent(), dialogName);
        if (isSoilToDeliveryNote()) {
            tsPickUpDate.setDataObject(null);
            tsPickUpDate.setEnabled(false);
            if(!hasINTERNALCALC){
                tsPickUpRoute.setDataObject(null);
                tsPickUpRoute.setEnabled(false);
            }
        }
        if (isSoilToDeliveryNote()) {
            tsTransfer.setLightOn(false);
        }
        // The employee is cleared only when employees are recorded and the setting equals 1;
        // otherwise the last value is kept for the next ticket.
        if (ABSSettings.getWorkstationSettings().isWeightRecEmployeeNo() && ssWeighingTicketEmployee==1) {
            tsEmployee.setDataObject(null);
        }
        MainApplicationTS.getInstance().setHeaderHilighted(false);
    }

    /**
     * Maps the option slots 1 to 6 to actions; slot 4 returns the container action only when
     * container recording is available and the ticket is a soil ticket, and any other number or
     * unmet condition gives null.
     */
    public Action getActionOption(int optionNumber) {
        switch (optionNumber) {
            case 1:
                return addAction;
            case 2:
                return modAction;
            case 3:
                return cancelWtAction;
            case 4:
                return ((TSAppWeighingTicket)MainApplicationTS.getInstance()).hasContainerRecording() && ((TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket() ? containerAction : null;
            case 5:
                return reprintAction;
            case 6:
                return quitAction;
            default:
                return null;
        }

    }

    /**
     * True only when the soil-to-delivery-note module is present and the screen handles soil
     * tickets; it decides whether the transfer light and pick-up fields exist at all.
     */
    private boolean isSoilToDeliveryNote() {
        return ( (TSAppWeighingTicket)MainApplicationTS.getInstance()).hasSoilToDeliveryNoteModule() &&
            ( (TSAppWeighingTicket)MainApplicationTS.getInstance()).isSoilTicket();
    }

    /**
     * Lays the fields out row by row; each display call returns the row it ended on, and the index
     * is advanced once more after each field. Uses the fields and res built in initialize.
     */
    protected void jbInit() {
        ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
        int rowIndex = 1;
        if (isSoilToDeliveryNote()) {
            JABSFaddingLabel titleTicketInfo = new JABSFaddingLabel();
            titleTicketInfo.setText("Ticket Info");
            titleTicketInfo.setFont(TSSettings.SWING_FONT);
            gridBagPanel.addFilledComponent(titleTicketInfo, rowIndex, 1, 6, 1, GridBagConstraints.HORIZONTAL);
            rowIndex++;
        }
        rowIndex = tsTicketNo.display(rowIndex, gridBagPanel, 2);
        if (isSoilToDeliveryNote()) {
            // The transfer light sits in column 6 of the ticket number's row, before the row index
            // moves on.
            gridBagPanel.addAnchoredComponent(tsTransfer, rowIndex, 6, GridBagConstraints.NORTHWEST);
        }
        rowIndex++;
        rowIndex = tsDate.display(rowIndex, gridBagPanel, 2);
        rowIndex++;
        rowIndex = tsCustomer.display(rowIndex, gridBagPanel, 3);
        rowIndex++;
        if (ABSSettings.getWorkstationSettings().isWeightRecEmployeeNo()) {
            rowIndex = tsEmployee.display(rowIndex, gridBagPanel, 3);
            rowIndex++;
        }
        if (isSoilToDeliveryNote()) {
            JABSFaddingLabel lblPickUp = new JABSFaddingLabel();
            lblPickUp.setText(res.getString("lblPickUp"));
            lblPickUp.setFont(TSSettings.SWING_FONT);
            gridBagPanel.addFilledComponent(lblPickUp, rowIndex, 1, 6, 1, GridBagConstraints.HORIZONTAL);
            rowIndex++;
            rowIndex = tsPickUpDate.display(rowIndex, gridBagPanel);
            rowIndex++;
            if(!hasINTERNALCALC){
                rowIndex = tsPickUpRoute.display(rowIndex, gridBagPanel);
                rowIndex++;
            }
        }
        JLabel dummyLabel = new JLabel();
        dummyLabel.setPreferredSize(new Dimension(620, 30));
        this.setLayout(new BorderLayout());
        this.add(gridBagPanel, BorderLayout.NORTH);
    }

    /**
     * Starts a new ticket: switches to mode 1, publishes an empty WeighingTicket as the shared
     * data object, and enables customer and pick-up fields while locking the ticket number.
     */
    private class AddAction
        extends ActionTS {
        AddAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 0);
        }

        public void actionPerformed(ActionEvent e) {
            MainApplicationTS.getInstance().setMode(1);
            WeighingTicket wt = new WeighingTicket();
            MainApplicationTS.getInstance().setDataObject(wt);
            tsTicketNo.setDataObject(null);
            tsTicketNo.setEnabled(false);
            tsDate.setDataObject(new Date(System.currentTimeMillis()));
            // The date can be edited only when the workstation allows changing the weighing date,
            // with the minimum set up in initialize.
            tsDate.setEnabled(ABSSettings.getWorkstationSettings().isWeightChangeDate());
            tsCustomer.setDataObject(null);
            tsCustomer.setEnabled(true);
            tsCustomer.setFocused(true);
            if (isSoilToDeliveryNote()) {
                tsPickUpDate.setEnabled(true);
                if(!hasINTERNALCALC){
                    tsPickUpRoute.setEnabled(true);
                }
            }
            setFocusedField(tsCustomer);
            addAction.setEnabled(false);
            modAction.setEnabled(false);
            // Type 7 makes the next quit cancel the edit instead of closing the application.
            quitAction.setActionType(7);
            reprintAction.setEnabled(false);
            cancelWtAction.setEnabled(false);
        }
    }

    /**
     * Unlocks the loaded ticket's fields for editing and resets its date to today; focus goes to
     * the date when it is editable, otherwise to the customer.
     */
    private class ModifyAction
        extends ActionTS {
        ModifyAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 1);
        }

        public void actionPerformed(ActionEvent e) {
            tsTicketNo.setEnabled(false);
            tsDate.setDataObject(new Date(System.currentTimeMillis()));
            tsDate.setEnabled(ABSSettings.getWorkstationSettings().isWeightChangeDate());
            tsCustomer.setEnabled(true);
            if (isSoilToDeliveryNote()) {
                tsPickUpDate.setEnabled(true);
                if(!hasINTERNALCALC){
                    tsPickUpRoute.setEnabled(true);
                }
            }
            addAction.setEnabled(false);
            modAction.setEnabled(false);
            quitAction.setActionType(7);
            reprintAction.setEnabled(false);
            cancelWtAction.setEnabled(false);
            if (tsDate.isEnabled()){
                tsDate.setFocused(true);
                setFocusedField(tsDate);
            }
            else {
                tsCustomer.setFocused(true);
                setFocusedField(tsCustomer);
            }
        }
    }

    /**
     * With type 7 an edit is running, so quit returns to the initial state and restores type 2;
     * with any other type it shuts the application down.
     */
    private class QuitAction
        extends ActionTS {
        QuitAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 2);
        }

        public void actionPerformed(ActionEvent e) {
            if (getActionType() == 7) {
                setInitialMode();
                setActionType(2);
            } else {
                MainApplicationTS.getInstance().shutDown();
            }
        }
    }

    private class ReprintAction
        extends ActionTS {
        ReprintAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 4);
        }

        /**
         * Prints through the application's report method with true, then resets the screen; the
         * wait cursor is restored in finally even when printing fails.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                MainApplicationTS.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.
                    WAIT_CURSOR));
                ((TSAppWeighingTicket)MainApplicationTS.getInstance()).printReport(true);
                setInitialMode();
            } catch (ServerArchipelException sae) {
                ExceptionHandler.handleWithDialog(sae, "");
            } catch (Throwable ex) {
                ExceptionHandler.handleWithDialog(ex, ex.getMessage());
            } finally {
                MainApplicationTS.getInstance().setCursor(Cursor.getDefaultCursor());
            }

        }
    }

    private class ContainerAction
        extends ActionTS {
        ContainerAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 16);
        }

        /**
         * The COM ports are closed before the inscan dialog opens and reopened, with the weighing
         * scale, each time the dialog window is deactivated.
         */
        public void actionPerformed(ActionEvent e) {
            ((TSAppWeighingTicket)MainApplicationTS.getInstance()).closeComPorts(true);
            ContainerInscanDialog dialog = new ContainerInscanDialog(getDialogInfo(),
                MainApplicationTS.getInstance(), null) {
                protected void processWindowEvent(WindowEvent e) {
                    super.processWindowEvent(e);
                    if (e.getID() == WindowEvent.WINDOW_DEACTIVATED) {
                        ((TSAppWeighingTicket)MainApplicationTS.getInstance()).openComPorts();
                        ((TSAppWeighingTicket)MainApplicationTS.getInstance()).openWeighingScale();
                    }
                }
            };
            dialog.setVisible(true);
        }
    }

    private class CancelWTAction
        extends ActionTS {
        CancelWTAction(DTODialogInfo dialogInfo) {
            super(dialogInfo, 17);
        }

        /**
         * Asks for confirmation first and does nothing unless the user answers yes.
         */
        public void actionPerformed(ActionEvent e) {

            if (OptionPaneTS.showConfirmDialog(MainApplicationTS.getInstance(),
                res.getString("msgAreYouSureToCancel"),
                res.getString(
                    "Question"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
                return;
            }

            try {
                MainApplicationTS.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.
                    WAIT_CURSOR));
                // Sets statusCancelled on the shared ticket, updates it on the server and resets
                // the screen; errors are shown in a dialog and the cursor is restored in finally.
                WeighingTicket wt = (WeighingTicket) MainApplicationTS.getInstance().getDataObject();
                wt.setStatus(statusCancelled);
                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericUpdate(wt);
                setInitialMode();
            } catch (ServerArchipelException sae) {
                ExceptionHandler.handleWithDialog(sae, "");
            } catch (Throwable ex) {
                ExceptionHandler.handleWithDialog(ex, ex.getMessage());
            } finally {
                MainApplicationTS.getInstance().setCursor(Cursor.getDefaultCursor());
            }
        }
    }
}
