/*
 * Links one batch job content to its customer process list. It also holds a count of new batches,
 * a string for another workstation, the route stops and a user-instruction flag, all read through
 * getters only.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.RouteStop;

import java.util.ArrayList;

/** A customer's line of a process list, with its batch job content. */
public class CustomerProcessListDetail extends PersistentObject {

    private BatchJobContent batchJobContent;
    private CustomerProcessList customerProcessList;
    private int newBatches;
    private String otherWS;
    /**
     * The field is declared as ArrayList and is never created here, so getRouteStops returns null
     * until the field is filled.
     */
    private ArrayList<RouteStop> routeStops;
    private boolean userInstruction;

    public BatchJobContent getBatchJobContent() {
        return batchJobContent;
    }

    public CustomerProcessList getCustomerProcessList() {
        return customerProcessList;
    }

    public int getNewBatches() {
        return newBatches;
    }

    public String getOtherWS() {
        return otherWS;
    }

    public ArrayList<RouteStop> getRouteStops() {
        return routeStops;
    }

    public boolean isUserInstruction() {
        return userInstruction;
    }
}
