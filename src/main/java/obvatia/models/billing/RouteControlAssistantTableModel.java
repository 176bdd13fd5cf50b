/*
 * Backs a sixteen-column table with one RouteControl per row, showing pending counts beside route,
 * driving day, depot, district and driver details. The Day records are loaded once in the
 * constructor, and findDay uses them to turn a route's driving-day number into a localized
 * description for column 8. getColumnName, getColumnClass, getValueAt and getColumnProperty share
 * the plain literal indexes 0 to 15, so a column change has to be made in all four.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Day;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.util.Iterator;
import java.util.List;

public class RouteControlAssistantTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("RouteAssistantTransaction_Res");
    /**
     * Holds the RouteControl of the row last read by getValueAt; it is overwritten on every call
     * and carries nothing between calls.
     */
    private RouteControl rc;
    /**
     * Day records loaded in the constructor and searched by findDay; they stay unset if loading
     * fails.
     */
    private List<Day> days;

   public RouteControlAssistantTableModel(DTODialogInfo dialogInfo){
       try {
           // Loads every Day through the customer manager for this dialog info, once, so day
           // descriptions stay fixed for the life of the model.
           days = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).genericGetAll(null, Day.class);
       } catch (Exception ex) {
           // A failure is handed to ExceptionHandler and construction still completes, with days
           // left unset.
           ExceptionHandler.handle(ex);
       }        
    }

   
    @Override
    public int getColumnCount() {
        // Fixed count that matches the literal cases 0 to 15 in the switches below.
        return 16;
    }

    @Override
    public String getColumnName(int col) {
        switch(col){
            case 0:
                return res.getString("colDrivingDate");
            case 1:
                return res.getString("colRouteNo");
            case 2:
                return res.getString("colRouteDesc");
            case 3:
                return res.getString("colTotalPending");
             case 4:
                return res.getString("colNewProductsPending");
             case 5:
                return res.getString("colQuitProductsPending");
             case 6:
                return res.getString("colTempStopsPending");
             case 7:
                return res.getString("colDrivingDayNo");
           case 8:
                return res.getString("colDrivingDayDesc");
         case 9:
                return res.getString("colDepotCode");
            case 10:
                return res.getString("colDepotDesc");
            case 11:
                return res.getString("colDistrictCode");
            case 12:
                return res.getString("colDistrictDesc");
            case 13:
                return res.getString("colEmployeeNo");
             case 14:
                return res.getString("colEmployeeDesc");
            case 15:
                return res.getString("colEmployeePDAno");
    }
       // Indexes outside 0 to 15 get a null header.
       return null;
    }

    @Override
    public Class getColumnClass(int col) {
       switch(col){
            case 0:
                return Date.class;
            case 1:
                return Integer.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
             case 5:
                return Integer.class;
             case 6:
                return Integer.class;
             case 7:
                return Long.class;
             case 8:
                return String.class;
           case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return Long.class;
             case 14:
                 return String.class;
            case 15:
                return Integer.class;
       }
       // Indexes outside 0 to 15 get a null class.
       return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Every row must be a RouteControl with a route, since the cast and the getRoute() calls
        // below assume both.
        rc = (RouteControl)getObjectAt(row);
        switch(col){
            case 0:
                return rc.getDrivingDate();
            case 1:
                return rc.getRoute().getRouteNumber();
            case 2:
                return rc.getRoute().getDescription();
            case 3:
                return rc.getTotalPending();
            case 4:
                return rc.getNewProductsPending();
            case 5:
                return rc.getQuitProductsPending();
            case 6:
                return rc.getTempStopsPending();    
            case 7:
                // The driving day is dereferenced without a check, so every route must have one
                // for columns 7 and 8.
                return rc.getRoute().getDrivingDay().getID();
            case 8:
                // Looks the day up by its number in the preloaded list instead of reading the Day
                // on the route, so the text comes in the current language.
                return findDay(rc.getRoute().getDrivingDay().getDayNumber());
            case 9:
                return rc.getRoute().getDepot()==null ? null : rc.getRoute().getDepot().getCode();
            case 10:
                return rc.getRoute().getDepot()==null ? null : rc.getRoute().getDepot().getDescription();
            case 11:
                // The district plant is read without a null check, unlike depot and driver, so
                // each row needs a district for columns 11 and 12.
                return rc.getRoute().getDistrictPlant().getCode();
            case 12:
                return rc.getRoute().getDistrictPlant().getDescription();
            case 13:
                // The driver comes from the route here; the driver and depot cells are null when
                // those are missing.
                return rc.getRoute().getDriver()==null ? null : rc.getRoute().getDriver().getEmployeeNumber();
            case 14:
                return rc.getRoute().getDriver()==null ? null : rc.getRoute().getDriver().getName();
            case 15:
                return rc.getRoute().getDriver()==null ? null : rc.getRoute().getDriver().getPDANumber();
           
            default:
                return null;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Only the driving date, route, depot, district and driver number columns carry a property
        // name; every other column returns null.
        switch (col) {
            case 0:
                return "drivingDate";
            case 1:
                return "route";
            case 2:
                return null;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                return null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return "depot";
          case 10:
                 return null;
           case 11:
                return "district";
            case 12:
                return null;
            case 13:
                return "drivernumber";
             case 14:
                return null;
             case 15:
                return null;
          default:
                return null;
        }
    }

    /**
     * Linear search that returns the description of the first Day whose number equals daynr, in
     * the language from ABSSettings. For example, daynr 3 with days numbered 1 to 7 yields day 3's
     * description.
     */
    private String findDay(int daynr) {
        Day day;
        for(Iterator it = this.days.iterator();it.hasNext();) {
            day = (Day)it.next();
            if(day.getDayNumber() == daynr) {
                try {
                    return day.getCode(ABSSettings.getCurrentLanguage()).getDescription();
                } catch(NullPointerException npe) {
                    // A missing code or description for the current language shows as "??" instead
                    // of failing the cell.
                    return "??";
                }
            }
        }
        // An empty string means no loaded Day has that number.
        return "";
    }
}
