/*
 * Presents a list of Stop objects as a 21-column Swing table. Each column index is handled by
 * getColumnProperty (property name), getColumnName (localized header from the StandardDelivery_Res
 * bundle), getColumnClass (value type) and getValueAt (the value, read through the stop, its route
 * control, route and proof-of-visit history). A column index must mean the same field in all four
 * switches, so adding or moving a column means changing each of them and getColumnCount together.
 */
package obvatia.models.customer;

import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Language;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public class VisitsTableModel extends ABSPOTableModel {

    /**
     * Loaded once in the constructor and used only to build the column headers.
     */
    private ABSResourceBundle res;

    public VisitsTableModel() {
        super();
        res = ABSResourceBundle.getBundle("StandardDelivery_Res");
    }

    /**
     * Columns 17 (system user) and 18 (timestamp) have no case here, so they and any index outside
     * 0 to 20 return null.
     */
    public String getColumnProperty(int col) {
        switch (col) {
            case 0:
                return "weekNumberOfDrivingDate";
            case 1:
                return "routeNumber";
            case 2:
                return "routeDescription";
            case 3:
                return "drivingDayDescription";
            case 4:
                return "drivingDate";
            case 5:
                return "departureTime";
            case 6:
                return "reasoncodeDesc";
            case 7:
                return "povhVisitDate";
            case 8:
                return "povhBarcode";
            case 9:
                return "povhIsScanned";
            case 10:
                return "driverName";
            case 11:
                return "hasContact";
            case 12:
                return "stopNumber";
            case 13:
                return "routeListInstructions";
            case 14:
                return "arrivalTime";
            case 15:
                return "travelMinutes";
            case 16:
                return "visitMinutes";
            case 19:
                return "status";
            case 20:
                return "soilcountstartdate";
            default:
                return null;
        }
    }

    /**
     * Every header comes from res; an index outside 0 to 20 gives an empty string rather than
     * null.
     */
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblWeekNr");
            case 1:
                return res.getString("lblRouteNumber");
            case 2:
                return res.getString("lblRouteDescription");
            case 3:
                return res.getString("lblDrivingDateCode");
            case 4:
                return res.getString("lblDrivingDate1");
            case 5:
                return res.getString("lblDepartureTime");
            case 6:
                return res.getString("lblCancelReason");
            case 7:
                return res.getString("lblProofOfDelivery");
            case 8:
                return res.getString("lblBarcode");
            case 9:
                return res.getString("lblScanned");
            case 10:
                return res.getString("lblDriver");
            case 11:
                return res.getString("lblContact");
            case 12:
                return res.getString("StopNumber");
            case 13:
                return res.getString("lblRemarkForPackingInstructions_Text");
            case 14:
                return res.getString("Arrival_Time");
            case 15:
                return res.getString("Travel_Minutes");
            case 16:
                return res.getString("Visit_Minutes");
            case 17:
                return res.getString("lblSystem_user1");
            case 18:
                return res.getString("lblTimestamp1");
            case 19:
                return res.getString("lblStatus");
            case 20:
                return res.getString("lblSoilCountStartDate");
        }
        return "";
    }

    /**
     * Must equal the highest case in the switches plus one, so the valid indexes are 0 to 20.
     */
    public int getColumnCount() {
        return 21;
    }

    /**
     * Columns 5 and 14 are times of day, column 7 is a full Timestamp, and any unknown index falls
     * back to String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Time.class;
            case 6:
                return String.class;
            case 7:
                return Timestamp.class;
            case 8:
                return String.class;
            case 9:
                return Boolean.class;
            case 10:
                return String.class;
            case 11:
                return Boolean.class;
            case 12:
                return Integer.class;
            case 13:
                return String.class;
            case 14:
                return Time.class;
            case 15:
                return Integer.class;
            case 16:
                return Integer.class;
            case 17:
                return String.class;
            case 18:
                return Timestamp.class;
            case 19:
                return Integer.class;
            case 20:
                return Date.class;
            default:
                return String.class;
        }
    }

    /**
     * The row object is cast to Stop, so every object the model holds must be a Stop. The language
     * is read from ABSSettings on each call, so descriptions follow whatever language is current
     * when the cell is drawn.
     */
    public Object getValueAt(int row, int col) {
        Stop stop = (Stop) getObjectAt(row);
        String EMPTY = "";
        Language l = ABSSettings.getCurrentLanguage();
        // A NullPointerException anywhere in the chains below, such as a stop with no route
        // control or a route with no driving day, makes the cell null instead of failing the whole
        // render.
        try {
            switch (col) {
                case 0:
                    // The week number comes from the route control's driving date, through
                    // ABSDateUtils.
                    return ABSDateUtils.getWeekNumber(stop.getRouteControl().getDrivingDate());
                case 1:
                    return Long.valueOf(stop.getRouteControl().getRoute().getRouteNumber());
                case 2:
                    return stop.getRouteControl().getRoute().getDescription();
                case 3:
                    // The driving day's description in the current language, or null when the day
                    // has no description in that language.
                    return stop.getRouteControl().getRoute().getDrivingDay().getDescription(l) != null ?
                            stop.getRouteControl().getRoute().getDrivingDay().getDescription(l).getDescription() : null;
                case 4:
                    return stop.getRouteControl().getDrivingDate();
                case 5:
                    return stop.getDepartureTime();
                case 6:
                    // With no reason code the cell is an empty string, but a reason code with no
                    // description in the current language gives null.
                    if (stop.getReasonCode() != null) {
                        return stop.getReasonCode().getDescription(l) != null ?
                                stop.getReasonCode().getDescription(l).getDescription() : null;
                    }
                    return EMPTY;
                case 7:
                    // With no proof-of-visit history the cell shows the value of
                    // ABSDateUtils.getABSMaxDate() rather than null.
                    if (stop.getProofOfVisitHistory() != null) {
                        return stop.getProofOfVisitHistory().getVisitDateTime();
                    } else
                        return ABSDateUtils.getABSMaxDate();
                case 8:
                    if (stop.getProofOfVisitHistory() != null) {
                        return stop.getProofOfVisitHistory().getBarcode();
                    } else
                        return EMPTY;
                case 9:
                    // A stop with no history reads as not scanned.
                    if (stop.getProofOfVisitHistory() != null) {
                        return stop.getProofOfVisitHistory().isScanned();
                    } else
                        return Boolean.FALSE;
                case 10:
                    // The employee number and the name are joined by " - ", so employee number 42
                    // with name N gives "42 - N"; a route control with no driver gives an empty
                    // string.
                    if (stop.getRouteControl().getDriver() != null) {
                        return stop.getRouteControl().getDriver().getEmployeeNumber() + " - " + stop.getRouteControl().getDriver().getName();
                    } else
                        return EMPTY;
                case 11:
                    return stop.isHasContact();
                case 12:
                    return stop.getStopNumber();
                case 13:
                    return stop.getRouteListInstructions();
                case 14:
                    return stop.getArrivalTime();
                case 15:
                    return stop.getTravelMinutes();
                case 16:
                    return stop.getVisitMinutes();
                case 17:
                    // The user name is fetched from ProxyAppServer's shared instance on every call
                    // for this column, keyed by the stop's system user ID.
                    return ProxyAppServer.getInstance().getSysUserName(stop.getSystemUserID());
                case 18:
                    return stop.getTimestamp();
                case 19:
                    return stop.getStatus();
                case 20:
                    return stop.getSoilCountStartDate();
            }
            // Reached only for indexes outside 0 to 20.
            return null;
        } catch (NullPointerException e) {
            return null;
        }
    }
}
