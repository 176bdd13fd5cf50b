package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A route of a bulk put-up outscan with its requested, delivered and substituted quantities. */
public class BulkPutUpRouteView extends PersistentObject {

    private int priority;
    private int routeNumber;
    private long routeControlID;
    private long delivered;
    private long requested;
    private String depotDescription;
    private Date drivingDate;
    private String routeDayDescription;
    private long substitute;
    private boolean bulkPutUpCompleted;

    /**
     * How far the route's requested quantity is filled, in percent (100 when nothing is requested).
     * Without a multi-read scanner the substitutes count on top of the delivered items; a multi-read
     * scanner reads them among the delivered ones.
     */
    public int getFillPercentage(boolean multiReadScanner) {
        if (requested <= 0) {
            return 100;
        }
        // Example: requested 40, delivered 30 and substitute 6 give 90 without a multi-read
        // scanner and 75 with one.
        long filled = multiReadScanner ? delivered : delivered + substitute;
        // Multiplying before dividing keeps whole percents; the division truncates, so 39 of 40
        // gives 97, and overdelivery gives more than 100.
        return (int) (filled * 100 / requested);
    }

    /** Route views are the same when they show the same route control. */
    @Override
    public boolean equals(Object obj) {
        // Only routeControlID counts, and subclasses match too; two views whose id was never set
        // are equal at 0.
        return obj instanceof BulkPutUpRouteView other && other.routeControlID == routeControlID;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(routeControlID);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public long getRouteControlID() {
        return routeControlID;
    }

    /**
     * Changing the id changes equals and hashCode, so do not change it while the view sits in a
     * hash set or map.
     */
    public void setRouteControlID(long routeControlID) {
        this.routeControlID = routeControlID;
    }

    public long getDelivered() {
        return delivered;
    }

    public long getRequested() {
        return requested;
    }

    public String getDepotDescription() {
        return depotDescription;
    }

    public Date getDrivingDate() {
        return drivingDate;
    }

    public String getRouteDayDescription() {
        return routeDayDescription;
    }

    public long getSubstitute() {
        return substitute;
    }

    public boolean isBulkPutUpCompleted() {
        return bulkPutUpCompleted;
    }
}
