/*
 * A read-only panel that shows, for each of seven weekdays, whether a customer is delivered and on
 * which route stop. The constructor loads and sorts the days from the customer manager. It builds
 * a label row and, for each day, a checkbox and a text field that share one grid cell, with only
 * one of them visible. setSelectedValues groups raw delivery schemes into per-week objects and
 * then redraws. The checkbox is ticked for a delivery without routes. The field shows "route/stop"
 * for a single active stop or the "Multiple" text for several. In the AMM database it turns orange
 * when a future stop exists.
 */
package obvatia.swing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerDeliveryScheme;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.delivery.RouteStop;
import obvatia.forms.JABSPanel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingConstants;

public class JABSRedisplayCustomerDeliveries extends JABSPanel{

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");
    /**
     * Sorted days from the database; column i of the panel shows days[i].
     */
    private Day[] days = null;
    
    private static String[] defaultDayCodes = {"MO","TU","WE","TH","FR","SA","SU"};
    
    /**
     * The three arrays are indexed by column, so index i always refers to the same weekday as
     * days[i].
     */
    private JABSFaddingLabel[] labels = new JABSFaddingLabel[7];
    private JABSCheckBox[] cb = new JABSCheckBox[7];
    private JABSRedisplayField[] rf = new JABSRedisplayField[7];
    /**
     * Normal field background, captured once so the orange highlight can be undone on the next
     * redraw.
     */
    private Color defaultFieldBackground = null;
    private ABSGridBagPanel mainPanel = new ABSGridBagPanel(getDialogInfo());

    /**
     * Holds per-week objects after transformCollection, or the input list unchanged if it could
     * not be grouped.
     */
    private List selectedValues = null;//list of CustomerDeliverySchemePerWeek objects

    private String absToolTipText = null;
    /**
     * rule for appearance of orange color
     */
    private boolean isAMM;
    public JABSRedisplayCustomerDeliveries(DTODialogInfo dialogInfo){  
        super ( dialogInfo );
        this.setLayout(new BorderLayout());
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
        if (days == null){
            try{                
                List<Day> dbdays = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .genericGetAll(null, Day.class);                
                // Sorting fixes the column order, since the arrays are filled positionally from
                // this list.
                Collections.sort(dbdays);//order dbdays
                Iterator<Day> it = dbdays.iterator();

                int index = 0;
                days = new Day[7];
                while (it.hasNext()){
                    days[index] = it.next();
                    index++;
                }
            } catch (Exception ex){
                ExceptionHandler.handle(ex);
            }
        }
    
        for (int i=0;i<7;i++){
            DescriptionObject dObj = days[i].getCode(ABSSettings.getCurrentLanguage());
            // Falls back to the fixed two-letter code of the same position when the day has no
            // description in the current language.
            String text = (dObj == null) ? defaultDayCodes[i] : dObj.getDescription();
            labels[i] =  new JABSFaddingLabel();
            labels[i].setText(text);
            labels[i].setMinimumSize(ABSGridBagPanel.TINY_FIELD);
            labels[i].setPreferredSize(ABSGridBagPanel.TINY_FIELD);
            mainPanel.addFilledComponent(labels[i],1,1+i,1,1,GridBagConstraints.HORIZONTAL);
        }
        for (int i=0;i<7;i++){
            // The override ignores its argument and always disables, so these checkboxes never
            // accept input whatever the panel state.
            cb[i] = new JABSCheckBox(){
                public void setEnabled(boolean b){ super.setEnabled(false);
                }
            };
            cb[i].setSelected(false);
            cb[i].setHorizontalAlignment(SwingConstants.CENTER);
            rf[i] = new JABSRedisplayField();
            rf[i].setPreferredSize(ABSGridBagPanel.TINY_FIELD);
            if (defaultFieldBackground == null) defaultFieldBackground = rf[i].getBackground();
            // Both components go into the same cell, column 2, row 1+i; toggling visibility
            // decides which one shows.
            mainPanel.addFilledComponent(rf[i],2,1+i,1,1,GridBagConstraints.HORIZONTAL);
            mainPanel.addFilledComponent(cb[i],2,1+i,1,1,GridBagConstraints.HORIZONTAL);
            cb[i].setVisible(false);
            rf[i].setVisible(true);
        }
        add(mainPanel,BorderLayout.CENTER);
        isAMM = false;
        try{
            // Compares the server's database code with the AMM customer code, ignoring case; any
            // failure leaves the highlight rule off.
            isAMM = (obvatia.bl.customer.CustomerCode.AMM.getCode()).equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        }catch (Exception e){
            ExceptionHandler.handle(e);
            isAMM = false;
        }
    }

    public void setSelectedValues(List selectedValues){
        // Grouping happens before the redraw so updateComponents can read days and routes from
        // per-week objects.
        this.selectedValues = transformCollection(selectedValues);
        updateComponents();
    }

    public List getSelectedValues(){
        return selectedValues;
    }

    /**
* method puts results of Customer Delivery Schemes to Delivery Days and Routes - in values - component
*/
    private void updateComponents(){
        List data = selectedValues;
        if (data == null) data = new java.util.ArrayList();

        Iterator it = null;
        Iterator itd = null;
        CustomerDeliverySchemePerWeek cdsw = null;
        Date today = new Date(System.currentTimeMillis());
        // Each column is reset first to an unticked checkbox with default background, so nothing
        // from a previous redraw is left over.
        for (int i=0;i<7;i++){
            cb[i].setSelected(false);
            rf[i].setText("");
            rf[i].setBackground(defaultFieldBackground);
            rf[i].setVisible(false);
            cb[i].setVisible(true);

            /**
             * additional data used for orange coloring
             */
            ArrayList<RouteStop> activeRoutes = new ArrayList<>();//store valid values
            boolean existInactiveStops = false;//any inactive route stop
            boolean isFutureStop = false;//routestop exist again {in future}(displaying orange in AMM)

            it = data.iterator();
            while (it.hasNext()){
                cdsw = (CustomerDeliverySchemePerWeek)it.next();
                itd = cdsw.getAllDays().iterator();
                while(itd.hasNext()){
                    Day day = (Day)itd.next();
                    // Days are matched by ID, because the scheme's Day objects need not be the
                    // same instances as those in the days array.
                    if (day.getID() == days[i].getID()){//day to be displayed found
                        List<RouteStop> routes = getRoutesForDay(cdsw.getAllRoutes(),day);
                        // A scheme that covers this day without any route stop is shown as a
                        // ticked checkbox.
                        if (routes == null || routes.isEmpty()) cb[i].setSelected(true);
                        else{
                            rf[i].setVisible(true);
                            cb[i].setVisible(false);

                            //determine what to display form redisplay
                            Iterator<RouteStop> it2 = routes.iterator();
                            while (it2.hasNext()){
                                RouteStop rs = it2.next();
                                // A stop counts as ended when its active date is not after today
                                // and its inactive date is before today. Every other stop,
                                // including one that starts later, is kept as active, with
                                // duplicates skipped by contains.
                                if ((ABSDateUtils.compareSQLDates(rs.getActiveDate(),today) <= 0) &&
                                        (ABSDateUtils.compareSQLDates(rs.getInactiveDate(),today) < 0)){
                                    existInactiveStops = true;//this stop in database for that day exists but was not displayed!!
                                }else{
                                    if (!activeRoutes.contains(rs)) activeRoutes.add(rs);                                    
                                }

                                if (isAMM){
                                    // Only in the AMM database: a stop whose active and inactive
                                    // dates both lie after today marks the day for orange
                                    // colouring.
                                    if ((ABSDateUtils.compareSQLDates(rs.getActiveDate(),today) > 0)
                                    && (ABSDateUtils.compareSQLDates(rs.getInactiveDate(),today) > 0)){
                                        isFutureStop = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!activeRoutes.isEmpty()){
                if (activeRoutes.size() > 1){
                    //multiple routes exists => inform about that fact
                    String t = res.getString("Multiple");
                    rf[i].setText(t);
                }else{
                    // Example: route number 12 with stop number 3 shows as "12/3".
                    String t = activeRoutes.get(0).getRoute().getRouteNumber() + "/" + activeRoutes.get(0).getStopNumber();
                    rf[i].setText(t);
                    // Orange applies only to the single-stop text, and only when some stop for
                    // this day was flagged as future.
                    if (isFutureStop) rf[i].setBackground(Color.orange);
                }
            }

            // When every stop found for the day has ended, the column falls back to an unticked
            // checkbox, even if the day was ticked earlier in this loop.
            if (existInactiveStops && activeRoutes.isEmpty())//display nothing - final stops
            {
                cb[i].setSelected(false);
                rf[i].setText("");
                rf[i].setVisible(false);
                cb[i].setVisible(true);
            }
        }
    }
/**
* method return copy of routes for defined day
@param routes - collection with routes
@param day - day
@return ArrayList<RouteStop> with routes for a day
*/
    private ArrayList<RouteStop> getRoutesForDay(List<RouteStop> routes,Day day){
        // A null route list yields null, which updateComponents treats like an empty one.
        if (routes == null) return null;
        ArrayList<RouteStop> dayRoutes = new ArrayList<RouteStop>();

        Iterator<RouteStop> it = routes.iterator();
        while (it.hasNext()){
            RouteStop rs = it.next();
            // A stop belongs to the day when its route's driving day has the same ID.
            if (rs.getRoute().getDrivingDay().getID() == day.getID()) dayRoutes.add(rs);
        }
        return dayRoutes;
    }

/**
* method transforms collection of Customer Delivery Scheme to collection 
* of Customer Delivery Scheme per Week
@param data to be transformed
@return empty list or appropriate list
*/
    public List transformCollection(List data){
        // Only consecutive schemes with the same ID are merged. Example: IDs 5, 5, 7 give two
        // per-week objects, the first holding two days and their routes, while 5, 7, 5 would give
        // three.
        if (data == null) return new java.util.ArrayList();
        ArrayList newData = new java.util.ArrayList();
        
        Iterator it = data.iterator();
        CustomerDeliverySchemePerWeek cdsw = null;
        long previousID = -1;
        while (it.hasNext()){
            try{
                CustomerDeliveryScheme cds = (CustomerDeliveryScheme)it.next();
                if (cds.getID() != previousID){
                    if (cdsw != null){
                        newData.add(cdsw);
                    }
                    previousID = cds.getID();
                    cdsw = new CustomerDeliverySchemePerWeek();
                    cdsw.setID(cds.getID());
                    cdsw.setCode(cds.getCode());
                    cdsw.setAllDescriptions(cds.getAllDescriptions());
                    cdsw.setFrequency(cds.getFrequency());
                    cdsw.setOffsetWeek(cds.getOffsetWeek());
                }
                if (cdsw != null){
                    cdsw.addDay(cds.getDay());
                    cdsw.addRoutes(cds.getAllRoutes());
                }
            } catch (ClassCastException cce){
                // When an element is not a CustomerDeliveryScheme, the list is taken to be already
                // grouped and is returned as it stands, dropping any partial grouping.
                return data;
            }
        }//end of while loop
        if (cdsw != null) newData.add(cdsw);//don't forget about last object
        return newData;
    }
    
    public void setABSToolTipText(String absToolTipText) {
        this.absToolTipText = absToolTipText;
    }

    public String getABSToolTipText(){
        return absToolTipText;
    }
    /**
     * Spreads the tooltip to all fourteen day components, since the visible component covers the
     * panel's cell.
     */
    public void setToolTipText(String text){
        super.setToolTipText(text);
        for (int i=0;i<7;i++){
            cb[i].setToolTipText(text);
            rf[i].setToolTipText(text);
        }
    }

    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        for(int i=0;i<7;i++){
            // The day components stay disabled whatever is requested; only the panel itself
            // follows the flag.
            cb[i].setEnabled(false);
            rf[i].setEnabled(false);
        }

    }
    /**
     * Clears ticks and text only; visibility, background and the stored selected values are left
     * as they are.
     */
    public void clearField(){
        for(int i=0;i<7;i++){
            cb[i].setSelected(false);
            rf[i].setText("");
        }
    }
}
