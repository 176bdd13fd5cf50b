/*
 * Builds a soil count screen where the user picks a pick-up date and a route, loads that route's
 * soil tickets, and steps through them one ticket at a time while a SoilTicketLinesTable edits the
 * lines of the ticket shown. The date field refreshes the route combo, and choosing a route loads
 * the route control and its ticket list into soilTickets, which every search and navigation method
 * then reads. The current ticket can be found by stop, soil ticket number, invoice number or
 * customer, and exactly one of these is chosen through a radio group. Soil ticket and invoice
 * lookups that miss the loaded list query the server and can switch the date and route themselves.
 * A scanner field feeds scanned soil bag tag codes into the soil ticket lookup while soil ticket
 * mode is active.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.billing.SoilBagTag;
import obvatia.bl.billing.SoilTicket;
import obvatia.bl.customer.Customer;
import obvatia.bl.delivery.Route;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.CustomerComboBox;
import obvatia.forms.delivery.RouteComboBox;
import obvatia.models.customer.CustomerComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * Used for Soil handling
 */

public final class JSoilCountEntry extends JABSPresentationObject {
    /**
     * Resource bundle for every label and message; it is loaded in initialize before any component
     * that reads it is built.
     */
    private transient ABSResourceBundle res;
    protected JLabel lblPickUpDate;
    protected JLabel lblRoute;
    protected JLabel lblDepot;
    protected JABSDateField dfPickUpDate;
    protected JABSRedisplayDate txtRedisplayPickUpDate;
    protected RouteComboBox cmbRoute;
    protected JABSRedisplayField txtDepot;
    protected JLabel lblSelectionOn;
    protected ABSRBBtnGroup btnGroupSelectionOn;
    protected JABSStringTextField txtSoilTicket;
    protected JABSNumberTextField txtStop;
    protected JABSNumberTextField txtInvoice;
    protected CustomerComboBox cmbCustomer;
    protected JABSButton btnFirst;
    protected JABSButton btnPrevious;
    protected JABSButton btnNext;
    protected JABSButton btnLast;
    protected SoilTicketLinesTable productsTable;
    /**
     * Initial value of the selection radio group, read from the SOILCOUNTSELECTION setting.
     */
    private int settingSoilCountSelection;
    /**
     * True when SOILCOUNTSELECTION is not running on its default, and then setEnabled keeps the
     * radio group disabled so the user cannot switch the search mode.
     */
    private boolean isSettingSoilCountSelectionFixed;

    /**
     * Route currently chosen in the combo, cast from its selected item each time
     * actionRouteSelected runs.
     */
    Route route;
    /**
     * Last route whose tickets were loaded. It lets a reselection of the same route skip
     * reloading, it is restored when a switch is cancelled, and checkSoilTicket compares it with a
     * found ticket's route.
     */
    Route prevRoute;
    /**
     * Route control for the selected route and pick-up date, fetched in actionRouteSelected and
     * reset to null when the date changes.
     */
    RouteControl routeControl;
    /**
     * Tickets of the loaded route control, in server order. The search methods treat null as "no
     * route loaded yet" and fall back to a server lookup or a warning.
     */
    private List<SoilTicket> soilTickets;
    /**
     * Position in soilTickets of the ticket on screen; the date listener sets it to -1.
     */
    int currentIndex;
    boolean initaction;
    /**
     * SOILCOUNTROUTECHANGE setting; when it is 0, checkSoilTicket asks before jumping to a ticket
     * that belongs to a different route.
     */
    private int soilCountRouteChangeSystemSetting;
    /**
     * Read-only display of the full scanned or typed bag tag code whose last two characters were
     * cut off to find the soil ticket number.
     */
    private JABSRedisplayField txtSoilBagTagNumber;//entered id code
    private JIDCodeFieldNew idCodeFieldSoilBagTag;  //soil  id code field
    /**
     * SOILTICKETCOPY setting; 1 widens the soil ticket field to 14 characters, shows the bag tag
     * display and turns on the bag tag split in checkSoilTicket.
     */
    private int soilTicketCopySystemSetting;
    /**
     * Last date the date listener acted on, so that repeated events for the same date do not reset
     * the screen.
     */
    private Date prevPickUpDate;

    /**
     * Reads the selection setting after super has returned; btnGroupSelectionOn must already exist
     * by then, because the last line of the constructor uses it.
     */
    public JSoilCountEntry(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        this.settingSoilCountSelection =
                ProxyAppServer.getInstance().getIntegerSettingValue("SOILCOUNTSELECTION");
        // isSettingUsedAsDefault reports whether the setting falls back to its default; an
        // explicit value pins the search mode.
        this.isSettingSoilCountSelectionFixed =
                !ProxyAppServer.getInstance().isSettingUsedAsDefault("SOILCOUNTSELECTION");
        // Selecting the initial value fires the group's property change, so SelectionOnListener
        // enables the matching field and starts or stops the scanner straight away.
        btnGroupSelectionOn.setSelectedValue(settingSoilCountSelection);
    }

    /**
     * Returns null until a route has been loaded for the current date.
     */
    public RouteControl getRouteControl() {
        return routeControl;
    }

    /**
     * Fills the header fields from a SoilTicket and passes it to the lines table; a null object
     * leaves the screen unchanged.
     */
    protected void mapObjectToScreen(PersistentObject po) {
        SoilTicket soilTicket = (SoilTicket) po;
        if (soilTicket == null) {
            return;
        }
        txtStop.setValue(soilTicket.getRouteStopNumber());
        txtSoilTicket.setText(String.valueOf(soilTicket.getSoilTicketNumber()));
        txtInvoice.setValue(soilTicket.getInvoiceNumber());
        // The customer combo is keyed by soil ticket ID, not customer ID, because
        // actionRouteSelected replaces each listed customer's ID with its ticket's ID.
        cmbCustomer.setSelectedItemByID(soilTicket.getID());
        productsTable.setSoilTicket(soilTicket);
    }

    protected void mapScreenToObject(PersistentObject po) {
    }

    /** {@inheritDoc} */
    public PersistentObject load(long oID) {
        return null;
    }

    /** {@inheritDoc} */
    public void create() {
    }

    /** {@inheritDoc} */
    public void remove() {
    }

    /** {@inheritDoc} */
    public void store() throws Exception {
    }

    /** {@inheritDoc} */
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Loads the tickets of the selected route for the pick-up date and shows the first one. It is
     * called by the combo's listener, by the date listener, and by the soil ticket and invoice
     * lookups after they set a route.
     */
    public void actionRouteSelected() {

        if (cmbRoute.getSelectedItem() == null) {
            return;
        }
        route = (Route) cmbRoute.getSelectedItem();
        // IDs are compared rather than object identity, so a combo refresh that supplies a new
        // Route object for the same route does not reload the tickets.
        if (prevRoute != null && route.getID() == prevRoute.getID()) {
            return;
        }
        // This may prompt the user to save pending line changes. If the user cancels, or the save
        // fails, the previous route is selected again and the switch does not go ahead.
        if (!canChangeRecord()) {
            route = prevRoute;
            cmbRoute.setSelectedItem(prevRoute);
            return;
        }
        // The depot display is cleared for routes without a depot, so it never shows a depot left
        // over from the previous route.
        if (route.getDepot() != null) {
            txtDepot.setText(((Route) cmbRoute.getSelectedItem()).getDepot().getCode());
        } else {
            txtDepot.setText("");
        }
        // Clears the screen before the server calls, so a failed load leaves empty fields instead
        // of the previous route's ticket.
        emptyControls();

        try {
            // prevRoute is updated before the fetch. If the load then fails or finds no tickets,
            // choosing the same route again returns at the ID check above.
            prevRoute = route;
            // The route control is looked up by route ID and by the pick-up date converted to a
            // long.
            routeControl = (RouteControl) ProxyAppServer.getInstance().getBillingMgr(
                  getDialogInfo()).getRouteControlForRouteAndDate(
                        route.getID(), ABSDateUtils.fromDateToLong(dfPickUpDate.getSQLDate()));
            // A route control whose soil count status is 3 only produces a warning dialog; loading
            // continues.
            if(routeControl.getSoilcountstatus() == 3) {
                     JOptionPane.showMessageDialog(this,
                            res.getString("msgSoil_Count_for_this"),
                    res.getString("msgWarning2"),
                    JOptionPane.ERROR_MESSAGE);
            }
            // Cleared first, so that if genericGetAll throws, the other methods see null and treat
            // the screen as having no route loaded.
            soilTickets = null;
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("routeControl", SelectionCriteria.EQUAL,
                    Long.valueOf(routeControl.getID()), SelectionCriteria.AND);
            soilTickets = ProxyAppServer.
                    getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, SoilTicket.class);
            // When there are no tickets, the method returns before the customer combo and the
            // buttons are refreshed, so they keep whatever emptyControls left.
            if (soilTickets == null || soilTickets.isEmpty()) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                              res.getString("msgThere_are_no_soil"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }

            //we use the list of customer model to set the customers for the customer combo box
            List<Customer> customers = new ArrayList<>();
            // Builds the combo's item list from the tickets' own customer objects, one entry per
            // ticket, so a customer with two tickets appears twice.
            for (SoilTicket st: soilTickets) {
                // The real customer ID is kept in the tdc code, because the next line overwrites
                // the ID.
                st.getCustomer().setTdcCode(st.getCustomer().getID());
                // After this, selecting a combo entry yields the ticket ID, which
                // actionCustomerSelected and mapObjectToScreen match against SoilTicket.getID().
                st.getCustomer().setID(st.getID());
                // The ticket number is appended so duplicate customers can be told apart; a
                // customer named X with ticket 1234 is listed as "X - 1234".
                st.getCustomer().setName(st.getCustomer().getName() + " - " + st.getSoilTicketNumber());
                customers.add(st.getCustomer());
            }
            cmbCustomer.refresh(customers);
            // Loading a route is not a user edit, so the changed flag is reset before the first
            // ticket is shown.
            setSomethingChanged(false);
            actionFirst();
        }
        catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Opens the form on one given route control. The date and route are set, the tickets are
     * loaded, and both selectors are then disabled so the user stays on that route control.
     */
    public void setSelectedRouteControl(RouteControl rc) {
        // Uses the original driving date; setting it fires the date listener, which refreshes the
        // route combo for that date.
        dfPickUpDate.setDate(rc.getOriginalDrivingDate());
        cmbRoute.setSelectedItem(rc.getRoute());
        // Called explicitly, so the tickets load even if the combo's own listener did nothing or
        // returned early for the same route.
        actionRouteSelected();
        dfPickUpDate.setEnabled(false);
        cmbRoute.setEnabled(false);
    }

    public void clearAllFields() {

    }

    /**
     * Clears the header fields, the lines table and the bag tag display, and disables all four
     * navigation buttons. It leaves soilTickets and currentIndex as they are.
     */
    private void emptyControls() {
        txtStop.setValue(0);
        txtSoilTicket.setText("");
        txtInvoice.setValue(0);
        cmbCustomer.setSelectedItem(null);
        productsTable.clearTable();
        // Passing false always disables the four buttons, whatever the list and index are.
        activateFirstLastButtons(false);
        setSomethingChanged(false);
        txtSoilBagTagNumber.setText("");
    }




    /**
     * Shows the ticket at index after loading its full version from the server. It does nothing
     * when no route is loaded, and it clears the screen when the index is outside the list.
     */
    private void populateControls(int index) {
        if (soilTickets == null) {
            return;
        }
        // actionNext at the last ticket or actionPrevious at the first lands here. The screen is
        // cleared, currentIndex is left unchanged, and the caller then re-enables the buttons from
        // that old index.
        if (index < 0 || index >= soilTickets.size()) {
            emptyControls();
            return;
        }
        // currentIndex is updated before the server load, so it points at the new position even
        // when the load fails and the screen still shows the old ticket.
        currentIndex = index;
        SoilTicket soilTicket = soilTickets.get(index);
        try {
            //get the complete soil ticket not only it's DTO.
              soilTicket = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericLoad(
                      soilTicket.getID(), SoilTicket.class);
            // The fully loaded ticket, not the list entry, becomes the current object shown by the
            // base class.
            setCurrentObject(soilTicket);
        } catch (ServerArchipelException e) {
            // A failed load shows a dialog and leaves the previous current object in place.
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_retrieve_Soil"));
        }
    }




    /**
     * Decides whether the screen may leave the current ticket. It only prompts when the lines
     * table reports unsaved changes; without changes it returns true at once.
     */
    public boolean canChangeRecord() {
        if (productsTable.isSomethingChanged()) {
            int option = JOptionPane.showConfirmDialog(this,
                    res.getString("msgYou_made_some_changes"),
                    res.getString("msgConfirmation"),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // NO discards the pending line changes and lets the caller move on.
            if (JOptionPane.NO_OPTION == option) {
                return true;
            } else if (JOptionPane.CANCEL_OPTION == option || JOptionPane.CLOSED_OPTION == option) {
                // On cancel or when the dialog is closed, the header fields are put back to the
                // list entry at currentIndex, because the user may have typed a search value into
                // them, and false stops the caller.
                SoilTicket soilTicket = soilTickets.get(currentIndex);
                txtStop.setValue(soilTicket.getRouteStopNumber());
                txtSoilTicket.setText(String.valueOf(soilTicket.getSoilTicketNumber()));
                txtInvoice.setValue(soilTicket.getInvoiceNumber());
                cmbCustomer.setSelectedItemByID(soilTicket.getID());
                return false;
            } else {
                // YES saves the lines, and the caller proceeds only if the save succeeds.
                return productsTable.actionSave();
            }
        }
        return true;
    }

    /**
     * Enables the buttons according to the position in the list. With 5 tickets and currentIndex
     * 0, First and Previous are off and Next and Last are on; at index 4 it is the other way
     * round; with one ticket all four are off.
     */
    void activateFirstLastButtons(boolean enabled) {
        if (soilTickets != null && !soilTickets.isEmpty() && enabled) {
            btnFirst.setEnabled(currentIndex > 0);
            btnPrevious.setEnabled(currentIndex > 0);
            btnNext.setEnabled(currentIndex < soilTickets.size() - 1);
            btnLast.setEnabled(currentIndex < soilTickets.size() - 1);
        } else {
            btnFirst.setEnabled(false);
            btnNext.setEnabled(false);
            btnPrevious.setEnabled(false);
            btnLast.setEnabled(false);
        }
    }

    /**
     * Jumps to the first ticket. Unlike a route change, moving between tickets does not run
     * canChangeRecord.
     */
    private void actionFirst() {
        populateControls(0);
        activateFirstLastButtons(true);
    }

    /**
     * soilTickets.size() - 1 needs a loaded list. With an empty or null list the buttons stay
     * disabled, which keeps this from running through them.
     */
    private void actionLast() {
        populateControls(soilTickets.size() - 1);
        activateFirstLastButtons(true);
    }

    /**
     * Moves one step forward; at the end populateControls clears the screen instead of wrapping
     * around.
     */
    private void actionNext() {
        populateControls(currentIndex + 1);
        activateFirstLastButtons(true);
    }

    private void actionPrevious() {
        populateControls(currentIndex - 1);
        activateFirstLastButtons(true);
    }




    /**
     * Finds the loaded ticket whose route stop number equals the stop field, shows it, or warns
     * when no route is loaded.
     */
    private void actionStopSelected() {
        // The field's long value is narrowed to int to compare with the stop numbers.
        int stopNr = (int) txtStop.getValue();
        if (soilTickets != null) {
            boolean found = false;
            int index = -1;
            // index is increased before the break, so it ends on the matching position. With stops
            // 10, 20 and 30 and input 20, found becomes true at index 1.
            for (SoilTicket st: soilTickets) {
                found = (st.getRouteStopNumber() == stopNr);
                index++;
                if (found) {
                    break;
                }
            }
            // On a miss, the ticket at currentIndex is shown again, which also overwrites the
            // unmatched stop number the user typed.
            if (!found) {
                JOptionPane.showMessageDialog(this,
                                              res.getString("msgThere_is_no_soil"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
                populateControls(currentIndex);
                return;
            }
            populateControls(index);
        } else {
            // Without a loaded route, a stop number cannot be resolved, so the user is told to
            // pick a route and the screen is cleared.
            JOptionPane.showMessageDialog(
                    this, res.getString("msgPlease_select_a_Route"), res.getString(
                    "msgWarning2"), JOptionPane.WARNING_MESSAGE);
            emptyControls();
        }
    }

    /**
     * Check soil ticket
     */
    private int checkSoilTicket(String soilTicketNr) {
        // Looks up a soil ticket outside the loaded route and, if allowed, switches the screen to
        // its date and route. It returns 0 when handled, 1 when the user declined the switch, -1
        // for a blank, "0", negative, non-numeric or unknown number, -2 when the ticket has no
        // route control or belongs to another plant, and -3 when the route's soil tickets are not
        // printed.
        if ("".equals(soilTicketNr.trim()) || "0".equals(soilTicketNr.trim()) ||
              soilTicketNr.indexOf("-") == 0) {
            return -1;
        }
        try {

            String soilBagTagNumber = null; // introducing sbt entered by id code
            /*In case soil ticket is in id code( standard id code -used for sbt) the numb of chars from id code will be higher.
            In this case the last 2 chars are cut off to get the soil ticket number. */
            if (soilTicketCopySystemSetting == 1 &&
                ABSSettings.getCurrentBusinessUnit().getSoilTicketNumberLength() <
                soilTicketNr.trim().length()) {
                // The full entered code is kept for the bag tag lookup and the bag tag display
                // before it is shortened.
                soilBagTagNumber = soilTicketNr;
                // With a ticket number length of 12 and the 14-character field, an input such as
                // 12345678901234 becomes 123456789012.
                soilTicketNr = soilTicketNr.substring(0, soilTicketNr.length() - 2);

                //getSoilBagtag for entered id code
                try {
                    // Looks up a bag tag by the full code to find the soil ticket it is linked to.
                    SoilBagTag soilBagTag = (SoilBagTag) ProxyAppServer.getInstance().getBillingMgr(
                            getDialogInfo()).getSoilBagTag(soilBagTagNumber);
                    // A bag tag with no linked ticket gives an error dialog, and 0 is returned so
                    // that the caller shows no second message.
                    if (soilBagTag != null && soilBagTag.getSoilTicket() == null) {
                        JOptionPane.showMessageDialog(this,
                                                      res.getString("msgNoSoilTicketLinkedToSBT"),
                                                      res.getString("msgError"),
                                                      JOptionPane.ERROR_MESSAGE);
                        return 0;
                    }
                    else if (soilBagTag != null) {
                        // The linked ticket's number replaces the shortened code, so the ticket is
                        // found through the tag rather than through the cut string.
                        soilTicketNr = "" + soilBagTag.getSoilTicket().getSoilTicketNumber();
                        // Updates the bag tag's status on the server as soon as its ticket is
                        // resolved, before the ticket itself is checked.
                        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateStatus(soilBagTagNumber);

                    }
                    else {
                        // With no matching bag tag the shortened code is still searched as a
                        // ticket number, but the bag tag display is not filled.
                        soilBagTagNumber = null;
                    }
                } catch (ServerArchipelException ex1) {
                    // A failed bag tag lookup is shown and the method carries on with the
                    // shortened number.
                    ExceptionHandler.handleWithDialog(ex1, res.getString("msgError"));
                }

            }

            Pattern digitOnlyString = Pattern.compile(
                    "\\d+"); // only a digit String is a soil ticket number
            // The whole string must be digits, which also keeps Long.valueOf below from failing on
            // letters or spaces.
            if (!digitOnlyString.matcher(soilTicketNr).matches()) {
                return -1;
            }

            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition(
                    "soilTicketNumber", SelectionCriteria.EQUAL, Long.valueOf(
                    soilTicketNr), SelectionCriteria.AND);
            // Only the first ticket returned for the number is used.
            List<SoilTicket> data = ProxyAppServer.
                    getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, SoilTicket.class);
            if (data != null && !data.isEmpty()) {
                SoilTicket soilticket = data.get(0);
                txtSoilTicket.requestFocus();

                // Tickets without a route control or from another plant than the current business
                // unit's are refused with -2.
                if (soilticket.getRouteControl() == null ||
                    soilticket.getRouteControl().getPlant().getID() !=
                    ABSSettings.getCurrentBusinessUnit().getPlant().getID()) {
                    return -2;
                }
                // The ticket can only be counted once its route control reports the soil tickets
                // as printed; otherwise -3 is returned.
                if (!soilticket.getRouteControl().isSoilTicketPrinted()) {
                    return -3;
                }
                boolean answerYes = true;
                // The route-change question is asked only when the setting is 0 and both routes
                // are known and differ; in every other case answerYes stays true.
                if (soilCountRouteChangeSystemSetting == 0) {
                    Route soilTicketRoute = soilticket.getRouteControl().getRoute();
                    if (soilTicketRoute != null &&
                        prevRoute != null &&
                        soilTicketRoute.getID() != prevRoute.getID()) {
                        answerYes = JOptionPane.showConfirmDialog(
                                this,
                                res.getString("msgSoil_ticket_doesn_t"),
                                res.getString("msgQuestion"),
                                JOptionPane.YES_NO_OPTION) ==
                                    JOptionPane.YES_OPTION;
                    }
                }
                // With no route selected, the switch happens without asking.
                if (cmbRoute.getSelectedItem() == null || answerYes) {
                    // Setting the date fires the date listener, which refreshes the route combo
                    // and may load a route before the exact route is chosen next.
                    dfPickUpDate.setDate(soilticket.getRouteControl().getDrivingDate());
                    cmbRoute.setSelectedItem(soilticket.getRouteControl().getRoute());
                    // Loads the found ticket's route. If the user cancels in canChangeRecord, that
                    // route is not loaded and the search below runs against the old list.
                    actionRouteSelected();
                    txtSoilTicket.setText(soilTicketNr);
                    //set soil bagtag field
                    if (soilBagTagNumber != null) {
                        txtSoilBagTagNumber.setText(soilBagTagNumber);
                    }
                    // Runs the search again on the new route's list, where the number should now
                    // match and be shown directly.
                    actionSoilTicketSelected();
                    return 0;
                } else {
                    // 1 means the user declined; the caller then redisplays the current ticket
                    // without an error message.
                    return 1;
                }
            } else {
                // No ticket exists with this number.
                return -1;
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return -1;
    }

    /**
     * Check invoice number
     */
    private int checkInvoiceNumber(long invoiceNr) {
        // Same as checkSoilTicket but searches by invoice number, with no bag tag handling; when a
        // route is already selected, it always asks before switching, whatever the route-change
        // setting says.
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition(
                    "invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(
                    invoiceNr), SelectionCriteria.AND);
            List<SoilTicket> data = ProxyAppServer.
                    getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, SoilTicket.class);
            // Only the first ticket with this invoice number is used.
            if (data != null && !data.isEmpty()) {
                SoilTicket soilticket = data.get(0);
                txtInvoice.requestFocus();

                if (soilticket.getRouteControl() == null ||
                    soilticket.getRouteControl().getPlant().getID() !=
                    ABSSettings.getCurrentBusinessUnit().getPlant().getID()) {
                    return -2;
                }
                if (!soilticket.getRouteControl().isSoilTicketPrinted()) {
                    return -3;
                }
                // The confirmation dialog is shown only when a route is already selected, because
                // the || skips it otherwise.
                if (cmbRoute.getSelectedItem() == null ||
                    JOptionPane.showConfirmDialog(this,
                                                  res.getString("msgInvoicenumber_doesn_t"),
                                                  res.getString("msgQuestion"),
                                                  JOptionPane.YES_NO_OPTION) ==
                    JOptionPane.YES_OPTION) {
                    dfPickUpDate.setDate(soilticket.getRouteControl() == null ? null
                                         : soilticket.getRouteControl().getDrivingDate());
                    cmbRoute.setSelectedItem(soilticket.getRouteControl() == null ? null
                                             : soilticket.getRouteControl().getRoute());
                    dfPickUpDate.setDate(soilticket.getRouteControl().getDrivingDate());
                    cmbRoute.setSelectedItem(soilticket.getRouteControl().getRoute());
                    // Loads the found ticket's route, and the invoice number is written back
                    // because loading the route clears the header fields.
                    actionRouteSelected();
                    txtInvoice.setValue(invoiceNr);
                    // Searches again in the newly loaded list so the matching ticket is shown.
                    actionInvoiceSelected();
                    return 0;
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }
        return -1;
    }

    /**
     * Searches using the text typed in the soil ticket field.
     */
    private void actionSoilTicketSelected() {
        actionSoilTicketSelected(null);
    }

    /**
     * Finds and shows the ticket for a soil ticket number typed by the user or passed in as a
     * scanned code, and reports failures from checkSoilTicket with a dialog.
     */
    private void actionSoilTicketSelected(String idCode) {
        String soilTicketNr;
        // A null idCode means the typed value is used; the scanner passes its code here instead.
        if (idCode == null) {
            soilTicketNr = txtSoilTicket.getText();
        }
        else {
            soilTicketNr = idCode;
        }
        // A loaded list is searched first by comparing each ticket number as text with the input.
        if (soilTickets != null) {
            boolean found = false;
            int index = -1;
            // index ends on the matching position because it is increased before the break.
            for (SoilTicket st: soilTickets) {
                if (String.valueOf(st.getSoilTicketNumber()).equals(soilTicketNr)) {
                    found = true;
                }
                index++;
                if (found) {
                    break;
                }
            }
            // A scanned bag tag code longer than the ticket number does not match any list entry
            // as text, so it always goes through checkSoilTicket, where it is shortened.
            if (!found) {
                // The number is not on the loaded route, so the server lookup runs and may switch
                // the route.
                int ret = checkSoilTicket(soilTicketNr);
                // 0 means checkSoilTicket either showed the ticket or already reported the problem
                // itself.
                if (ret == 0) {
                    return;
                }
                txtSoilTicket.requestFocus();
                if (ret == -1) {
                    JOptionPane.showMessageDialog(this,
                                                  res.getString("msgThere_is_no_soil1"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                if (ret == -2) {
                    JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                                  res.getString("msgThere_are_no_soilroute"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                if (ret == -3) {
                    JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                                  res.getString("msgRoute_not_soilready"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                // After any failure or a refusal, the current ticket is shown again, so the typed
                // number is replaced.
                populateControls(currentIndex);
                return;
            }
            populateControls(index);
        } else {
            // No route is loaded yet, so only the server lookup can find the ticket.
            int ret = checkSoilTicket(soilTicketNr);
            if (ret == 0) {
                return;
            }
            txtSoilTicket.requestFocus();
            if (ret == -1) {
                JOptionPane.showMessageDialog(this,
                                              res.getString("msgThere_is_no_soil1"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            if (ret == -2) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                              res.getString("msgThere_are_no_route"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            if (ret == -3) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                              res.getString("msgRoute_not_ready"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            // With no route loaded, a failed lookup leaves the screen cleared, since there is no
            // current ticket to go back to.
            emptyControls();
        }
    }

    /**
     * Finds and shows the ticket with the invoice number in the invoice field, first in the loaded
     * list and then on the server.
     */
    private void actionInvoiceSelected() {
        long invoiceNr = txtInvoice.getValue();
        if (soilTickets != null) {
            boolean found = false;
            int index = -1;
            for (SoilTicket st: soilTickets) {
                // Matches the first ticket whose invoice number equals the field value, and index
                // ends on its position.
                if (st.getInvoiceNumber() == invoiceNr) {
                    found = true;
                }
                index++;
                if (found) {
                    break;
                }
            }
            if (!found) {
                // Reads the field again rather than reusing invoiceNr; both come from the same
                // field.
                int ret = checkInvoiceNumber(txtInvoice.getValue());
                if (ret == 0) {
                    return;
                }
                txtInvoice.requestFocus();
                if (ret == -1) {
                    JOptionPane.showMessageDialog(this,
                                                  res.getString("msgThere_is_no_soil2"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                if (ret == -2) {
                    JOptionPane.showMessageDialog(MainFrame.getInstance(),
                            res.getString("msgThere_are_no_route"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                if (ret == -3) {
                    JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                                  res.getString("msgRoute_not_ready"),
                                                  res.getString("msgError"),
                                                  JOptionPane.ERROR_MESSAGE);
                }
                populateControls(currentIndex);
                return;
            }
            populateControls(index);
        } else {
            // Without a loaded list, this branch shows the -2 and -3 messages before testing for
            // 0, and that order does not change which message appears.
            int ret = checkInvoiceNumber(txtInvoice.getValue());
            if (ret == -2) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                              res.getString("msgThere_are_no_route"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            if (ret == -3) {
                JOptionPane.showMessageDialog(MainFrame.getInstance(),
                                              res.getString("msgRoute_not_ready"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            // 0 means the ticket was found and shown through the route switch, so the screen is
            // left as it is.
            if (ret == 0) {
                return;
            }
            txtInvoice.requestFocus();
            if (ret == -1) {
                JOptionPane.showMessageDialog(this,
                                              res.getString("msgThere_is_no_soil2"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            emptyControls();
        }
    }

    /**
     * Shows the ticket chosen in the customer combo; clearing the selection does nothing.
     */
    private void actionCustomerSelected() {
        Customer cust = (Customer) cmbCustomer.getSelectedItem();
        if (cust == null) {
            return;
        }
        if (soilTickets != null) {
            boolean found = false;
            int index = -1;
            for (SoilTicket st : soilTickets){
                // The combo entries carry ticket IDs (set in actionRouteSelected), so the
                // comparison is against the ticket ID and not the customer ID.
                if (cust.getID() == st.getID()) {
                    found = true;
                }
                index++;
                if (found) {
                    break;
                }
            }
            if (!found) {
                JOptionPane.showMessageDialog(this,
                                              res.getString("msgThere_is_no_soil3"),
                                              res.getString("msgError"),
                                              JOptionPane.ERROR_MESSAGE);
                populateControls(currentIndex);
                return;
            }
            populateControls(index);
        } else {
            JOptionPane.showMessageDialog(
                    this, res.getString("msgPlease_select_a_Route"), res.getString(
                    "msgWarning2"), JOptionPane.WARNING_MESSAGE);
            emptyControls();
        }
    }

    /**
     * Builds and wires every component. The settings and the bundle are read first, because the
     * component setup below depends on them.
     */
    private void initialize() {
        soilCountRouteChangeSystemSetting =
                ProxyAppServer.getInstance().getIntegerSettingValue("SOILCOUNTROUTECHANGE");
        soilTicketCopySystemSetting = ProxyAppServer.getInstance().getIntegerSettingValue("SOILTICKETCOPY");
                // Everything below reads labels and messages from this bundle.
                res = ABSResourceBundle.getBundle("SoilCountEntry_Res");

                lblPickUpDate = new JLabel();
                lblPickUpDate.setText(res.getString("lblPickUpDate_Text"));
                // clearField is overridden so that form-wide clearing keeps the pick-up date.
                dfPickUpDate = new JABSDateField() {
                    //the pick-up date is never cleared
                    public void clearField() {
                    }
                };
                //the default pick-up date is yesterday
                dfPickUpDate.setDate(ABSDateUtils.getDatePlusDays(new Date(
                        ABSCalendar.getInstance().getTime().getTime()),
                                                                  -1));
                // The default date is set before this listener is added, so prevPickUpDate stays
                // null until the first real change, and that first event always passes the date
                // test.
                dfPickUpDate.addPropertyChangeListener(new PropertyChangeListener() {
                    public void propertyChange(PropertyChangeEvent evt) {
                        // Acts only on a "selectedItem" change to a date that differs from the
                        // last one handled; compareSQLDates returns 0 when they are equal.
                        if ("selectedItem".equals(evt.getPropertyName()) && (prevPickUpDate == null || ABSDateUtils.compareSQLDates(prevPickUpDate, dfPickUpDate.getSQLDate())!=0)) {
                            emptyControls();
                            routeControl = null;
                            soilTickets = null;
                            currentIndex = -1;
                            prevRoute = null;
                            // The route combo is refilled with the routes that have soil count
                            // route controls on the new date.
                            cmbRoute.refreshForSoilCountRouteControls(dfPickUpDate.getSQLDate());
                            // If the refilled combo still has a route selected, that route's
                            // tickets are loaded for the new date.
                            if (cmbRoute.getSelectedItem() != null) {
                                actionRouteSelected();
                            }
                            // Recorded last, so that events fired while the route reloads still
                            // see the old date.
                            prevPickUpDate = dfPickUpDate.getSQLDate();
                        }
                    }
                });
                this.txtRedisplayPickUpDate = new JABSRedisplayDate();
                this.txtRedisplayPickUpDate.setPreferredSize(new Dimension(120, 19));
                // Mirrors the pick-up date field in a read-only display.
                this.txtRedisplayPickUpDate.setRedisplayFor(dfPickUpDate);


                lblRoute = new JLabel();
                lblRoute.setText(res.getString("lblRoute_Text"));
                cmbRoute =
                        RouteComboBox.createComboBox(this.getDialogInfo());
                cmbRoute.setPreferredSize(new Dimension(260, 19));
                // Starts with the routes for the default date.
                cmbRoute.refreshForSoilCountRouteControls(dfPickUpDate.getSQLDate());
                // The selection is cleared before the action listener is attached, so no route
                // loads while the form is being built.
                cmbRoute.setSelectedItem(null);
                cmbRoute.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionRouteSelected();
                    }
                });
                lblRoute.setLabelFor(cmbRoute);

                lblDepot = new JLabel();
                lblDepot.setText(res.getString("lblDepot_Text"));
                txtDepot = new JABSRedisplayField();
                txtDepot.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

                lblSelectionOn = new JLabel();
                lblSelectionOn.setText(res.getString("lblSelectionOn_Text"));
                // The group's values 1 to 4 match the stop, soil ticket, invoice and customer
                // options in the order SelectionOnRBBtnGroup lists them.
                btnGroupSelectionOn = new SelectionOnRBBtnGroup().createABSRBBtnGroup();
                btnGroupSelectionOn.addPropertyChangeListener(new SelectionOnListener());

                // Each search field overrides setEnabled so that it can only be enabled while its
                // radio option is selected; enabling the whole form cannot turn on the other
                // three.
                txtStop = new JABSNumberTextField() {
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled && btnGroupSelectionOn.getSelectedValue() == 1);
                    }
                };
                txtStop.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
                txtStop.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionStopSelected();
                    }
                });

                // Soil ticket input is a string field so that leading zeros and scanned codes are
                // kept as typed.
                txtSoilTicket = new JABSStringTextField() {
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled && btnGroupSelectionOn.getSelectedValue() == 2);

                    }
                };

                // 14 characters allow a bag tag code, which checkSoilTicket shortens by 2;
                // otherwise the field allows 12.
                if (soilTicketCopySystemSetting == 1) {
                    txtSoilTicket.setNoOfChars(14);
                } else {
                    txtSoilTicket.setNoOfChars(12);
                }
                txtSoilTicket.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
                txtSoilTicket.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionSoilTicketSelected();
                    }
                });
                // The search runs both on Enter and when the field loses focus permanently.
                txtSoilTicket.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        // Temporary focus loss, such as switching to another window, does not
                        // start a search.
                        if (e.isTemporary()) {
                            return;
                        }
                        actionSoilTicketSelected();
                    }
                });
        //sbt id field number
    txtSoilBagTagNumber = new JABSRedisplayField();
             txtSoilBagTagNumber.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

                txtInvoice = new JABSNumberTextField() {
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled && btnGroupSelectionOn.getSelectedValue() == 3);
                    }
                };
                txtInvoice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
                txtInvoice.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionInvoiceSelected();
                    }
                });
                txtInvoice.addFocusListener(new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        if (e.isTemporary()) {
                            return;
                        }
                        actionInvoiceSelected();
                    }
                });

                //we set the column name to specific name for soil ticket count purpose
                CustomerComboModel customerCmbModel = new CustomerComboModel() {
                    // Column 1 of the customer dropdown is given a heading that matches the "name
                    // - ticket number" text built in actionRouteSelected.
                    public String getColumnName(int col) {
                        if(col ==1){
                          return res.getString("Name_SoilTicketNo");
                        }
                        else {
                          return super.getColumnName(col);
                        }
                    }};

                // Customer mode is value 4, so the combo is enabled only then.
                cmbCustomer = new CustomerComboBox(this.getDialogInfo(), customerCmbModel) {
                    public void setEnabled(boolean enabled) {
                        super.setEnabled(enabled && btnGroupSelectionOn.getSelectedValue() == 4);
                    }
                };
                cmbCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
                cmbCustomer.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionCustomerSelected();
                    }
                });

                btnFirst = new JABSButton();
                btnFirst.setIcon(ABSIconProvider.getInstance().getImageIcon(
                        "/obvatia/icons/MoveAllLeft.gif"));
                btnFirst.setToolTipText(res.getString("btnFirst_ToolTipText"));
                btnFirst.setPreferredSize(new Dimension(30, 30));
                btnFirst.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionFirst();
                    }
                });
                // Each navigation button gets a Ctrl shortcut: Home for first, Left for previous,
                // Right for next and End for last.
                final AbstractAction firstAction = new AbstractAction("first") {
                    public void actionPerformed(ActionEvent e) {
                        actionFirst();
                    }
                };
                // WHEN_IN_FOCUSED_WINDOW makes the shortcut work wherever focus is in the window,
                // and true binds it to key release.
                btnFirst.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                        .put(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_DOWN_MASK, true),
                             "first");
                btnFirst.getActionMap().put(firstAction.getValue(AbstractAction.NAME),
                                            firstAction);

                btnPrevious = new JABSButton();
                btnPrevious.setIcon(ABSIconProvider.getInstance().getImageIcon(
                        "/obvatia/icons/prior.gif"));
                btnPrevious.setToolTipText(res.getString("btnPrevious_ToolTipText"));
                btnPrevious.setPreferredSize(new Dimension(30, 30));
                btnPrevious.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionPrevious();
                    }
                });
                final AbstractAction previousAction = new AbstractAction("previous") {
                    public void actionPerformed(ActionEvent e) {
                        actionPrevious();
                    }
                };
                // Ctrl+Left goes to the previous ticket.
                btnPrevious.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                        .put(KeyStroke.getKeyStroke(
                        KeyEvent.VK_LEFT, InputEvent.CTRL_DOWN_MASK, true),
                             "previous");
                btnPrevious.getActionMap().put(previousAction.getValue(AbstractAction.NAME),
                                               previousAction);

                btnNext = new JABSButton();
                btnNext.setIcon(ABSIconProvider.getInstance().getImageIcon(
                        "/obvatia/icons/next.gif"));
                btnNext.setPreferredSize(new Dimension(30, 30));
                btnNext.setToolTipText(res.getString("btnNext_ToolTipText"));
                btnNext.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionNext();
                    }
                });
                final AbstractAction nextAction = new AbstractAction("next") {
                    public void actionPerformed(ActionEvent e) {
                        actionNext();
                    }
                };
                // Ctrl+Right goes to the next ticket.
                btnNext.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                        .put(KeyStroke.getKeyStroke(
                        KeyEvent.VK_RIGHT, InputEvent.CTRL_DOWN_MASK, true),
                             "next");
                btnNext.getActionMap().put(nextAction.getValue(AbstractAction.NAME), nextAction);

                btnLast = new JABSButton();
                btnLast.setIcon(ABSIconProvider.getInstance().getImageIcon(
                        "/obvatia/icons/MoveAllRight.gif"));
                btnLast.setPreferredSize(new Dimension(30, 30));
                btnLast.setToolTipText(res.getString("btnLast_ToolTipText"));
                btnLast.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        actionLast();
                    }
                });
                final AbstractAction lastAction = new AbstractAction("last") {
                    public void actionPerformed(ActionEvent e) {
                        actionLast();
                    }
                };
                // Ctrl+End goes to the last ticket.
                btnLast.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                        .put(KeyStroke.getKeyStroke(
                        KeyEvent.VK_END, InputEvent.CTRL_DOWN_MASK, true),
                             "last");
                btnLast.getActionMap().put(lastAction.getValue(AbstractAction.NAME), lastAction);

                // The lines table receives this form as its parent; canChangeRecord and
                // actionDestroy work with it.
                productsTable = new SoilTicketLinesTable(this.getDialogInfo(), this);
                productsTable.setPreferredSize(new Dimension(300, 330));

                //id code reader for soil bag tags
        idCodeFieldSoilBagTag = new JIDCodeFieldNew(getDialogInfo());

        try{
                // The consumer passes each successful scan to the soil ticket search as its input.
                idCodeFieldSoilBagTag.setScanConsumer((ScanEvent event) -> {
         //called when a soil bag tag id code is read
                        if(event.isScanOk()) {

                            actionSoilTicketSelected(event.getIDCode());
                        }
                        else {
                            // A failed scan shows the scanner's own error message.
                            JOptionPane.showMessageDialog(getParentFrame(),
                            event.getErrorMessage(), res.getString("msgError"),
                            JOptionPane.ERROR_MESSAGE);
                            clearAllFields();
                        }
                });

            }
        catch (Exception e) {
                // A failure while registering the scan consumer is only logged, so the form is
                // still built without scanning.
                ExceptionHandler.handleWithLogOnly(e, res.getString("msgError"));
            }

                ABSGridBagPanel panel = new ABSGridBagPanel(this.getDialogInfo());
                panel.addComponent(lblPickUpDate, 1, 1);
                panel.addComponent(dfPickUpDate, 1, 2, 1, 1);
                panel.addComponent(txtRedisplayPickUpDate, 1, 3, 1, 1);

                panel.addComponent(lblRoute, 1, 4, 1, 1);
                panel.addComponent(cmbRoute, 1, 5, 5, 1);

                panel.addComponent(lblDepot, 1, 10, 1, 1);
                panel.addComponent(txtDepot, 1, 11, 1, 1);

                panel.addComponent(lblSelectionOn, 2, 1);

                panel.addComponent(btnGroupSelectionOn.getRBButton(1), 2, 2, 1, 1);
                panel.addComponent(btnGroupSelectionOn.getRBButton(2), 3, 2, 1, 1);
                panel.addComponent(btnGroupSelectionOn.getRBButton(3), 4, 2, 1, 1);
                panel.addComponent(btnGroupSelectionOn.getRBButton(4), 5, 2, 1, 1);

                panel.addComponent(txtStop, 2, 3, 1, 1);
                panel.addComponent(txtSoilTicket, 3, 3, 1, 1);
                // The bag tag display is placed in the panel only when SOILTICKETCOPY is 1.
                if (soilTicketCopySystemSetting == 1) {
                    panel.addComponent(txtSoilBagTagNumber, 3, 4, 1, 1);
                }
                panel.addComponent(txtInvoice, 4, 3, 1, 1);
                panel.addComponent(cmbCustomer, 5, 3, 6, 1);

                panel.addComponent(btnFirst, 2, 4, 1, 1);
                panel.addComponent(btnPrevious, 2, 5, 1, 1);
                panel.addComponent(btnNext, 2, 6, 1, 1);
                panel.addComponent(btnLast, 2, 7, 1, 1);

                // The search panel sits on top and the lines table fills the rest.
                setLayout(new BorderLayout());
                add(panel, BorderLayout.NORTH);
                add(productsTable, BorderLayout.CENTER);
    }

    /**
     * The base class's init hook; every component is built in initialize.
     */
    protected void jbInit() {
        initialize();
    }

    /**
     * After the normal enabling, the radio group is disabled again when the selection setting is
     * fixed.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The override of the search fields' setEnabled still applies through super, so only the
        // field of the selected option can be enabled.
        if (isSettingSoilCountSelectionFixed) {
            btnGroupSelectionOn.setEnabled(false);
        }
    }

    /**
     * Reacts to a change of search mode: it enables the matching input when the access level is 0,
     * sets the navigation buttons and starts or stops the scanner.
     */
    private class SelectionOnListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            // Only events whose source is the selection group are handled.
            if (evt.getSource() == btnGroupSelectionOn) {
                switch (btnGroupSelectionOn.getSelectedValue()) {
                case 1:
                    // Stop mode is the only mode with navigation buttons, and it shuts down the
                    // scanner.
                    txtStop.setEnabled(getAccessLevel() == 0);
                    txtSoilTicket.setEnabled(false);
                    txtInvoice.setEnabled(false);
                    cmbCustomer.setEnabled(false);
                    // The buttons are set from the loaded list and currentIndex.
                    activateFirstLastButtons(true);
                    closeConnectionSoilTicketIDCode();



                    break;
                case 2:
                    txtStop.setEnabled(false);
                    txtSoilTicket.setEnabled(getAccessLevel() == 0);
                    txtInvoice.setEnabled(false);
                    cmbCustomer.setEnabled(false);
                    // In soil ticket mode the buttons are off, so tickets are found only by number
                    // or by scan.
                    activateFirstLastButtons(false);
                    // The scanner reads only in soil ticket mode.
                    idCodeFieldSoilBagTag.startReading();

                    break;
                case 3:
                    txtStop.setEnabled(false);
                    txtSoilTicket.setEnabled(false);
                    txtInvoice.setEnabled(getAccessLevel() == 0);
                    cmbCustomer.setEnabled(false);
                    activateFirstLastButtons(false);
                    // Leaving soil ticket mode stops reading and shuts down the scanner.
                    closeConnectionSoilTicketIDCode();


                    break;
                case 4:
                    txtStop.setEnabled(false);
                    txtSoilTicket.setEnabled(false);
                    txtInvoice.setEnabled(false);
                    cmbCustomer.setEnabled(getAccessLevel() == 0);
                    activateFirstLastButtons(false);
                    closeConnectionSoilTicketIDCode();


                    break;
                }
            }
        }
    }

    /**
     * Defines the four radio labels in the order of their values 1 to 4.
     */
    private class SelectionOnRBBtnGroup extends ABSRBBtnGroupModel {
        SelectionOnRBBtnGroup() {
            configureABSRBBtnGroup(
                    new String[] {res.getString("lblStop"),
                                  res.getString("lblSoil_Ticket_"),
                                  res.getString("lblInvoice_"),
                                  res.getString("lblCustomer")});
        }
    }

    /**
     * After a save, focus goes back to the input of the active search mode with its text selected,
     * so the next value typed replaces it.
     */
    public void actionsAfterSave() {
        switch (btnGroupSelectionOn.getSelectedValue()) {
        case 1:
            txtStop.requestFocus();
            txtStop.selectAll();
            break;
        case 2:
            txtSoilTicket.requestFocus();
            txtSoilTicket.selectAll();
            break;
        case 3:
            txtInvoice.requestFocus();
            txtInvoice.selectAll();
            break;
        case 4:
            // The customer combo's editor must implement FocusListener; focusGained is called
            // directly with a null event.
            cmbCustomer.getEditor().getEditorComponent().requestFocus();
            ((FocusListener) cmbCustomer.getEditor()).focusGained(null);
            break;

        }

    }





          /**
           * Releases the form: it stops the scanner, destroys the lines table and detaches a
           * listener from the radio group.
           */
          public void actionDestroy() {
        super.actionDestroy();

        //close sbt for handling id code
        if(idCodeFieldSoilBagTag != null) {
            // Stops reading and shuts down the scanner.
            closeConnectionSoilTicketIDCode();

      }
       //destroy prodtab
       if (productsTable != null) {
           // The table is destroyed and unlinked from this form, then the field is set to null.
           productsTable.actionDestroy();
           productsTable.setParentObject(null);
         // From here on productsTable is null, so no method that uses the table may run after
         // destroy.
         productsTable = null;
       }
          // Removes the listener at index 0 of the group's property change listeners; this needs
          // at least one to be registered.
          btnGroupSelectionOn.removePropertyChangeListener(btnGroupSelectionOn.getPropertyChangeListeners()[0]);

    }

      /**
       * Stops reading first and then shuts the scanner down.
       */
      private void closeConnectionSoilTicketIDCode() {
        idCodeFieldSoilBagTag.stopReading();
        idCodeFieldSoilBagTag.shutdown();
    }
}
