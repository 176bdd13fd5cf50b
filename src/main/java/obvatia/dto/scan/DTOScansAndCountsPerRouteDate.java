/*
 * Read-only summary of one route on one driving date: the pieces counted and scanned in and out,
 * the depot, driver, truck and route, and the packing deadline and status. The class has getters
 * only and no setters, so a caller reads the values but cannot change them through it.
 */
package obvatia.dto.scan;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;

/** The scans and counts of a route on a driving date. */
public class DTOScansAndCountsPerRouteDate implements Serializable {

    private boolean quantitiesCollected;
    /**
     * Counts and scans are kept apart and each is split into in and out, giving four long totals
     * that start at 0.
     */
    private long countsIn;
    private long countsOut;
    private long scansIn;
    private long scansOut;
    private String depotCode;
    private String driverName;
    /**
     * Both dates are java.sql.Date values with no time of day; the packing deadline is held on its
     * own as a java.sql.Time.
     */
    private Date drivingDate;
    private Date originalDrivingDate;
    private Time packingDeadline;
    private int packingStatus;
    private String routeDescription;
    private int routeNumber;
    private String truckCode;

    public boolean isQuantitiesCollected() {
        return quantitiesCollected;
    }

    public long getCountsIn() {
        return countsIn;
    }

    public long getCountsOut() {
        return countsOut;
    }

    public long getScansIn() {
        return scansIn;
    }

    public long getScansOut() {
        return scansOut;
    }

    public String getDepotCode() {
        return depotCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public Date getDrivingDate() {
        return drivingDate;
    }

    public Date getOriginalDrivingDate() {
        return originalDrivingDate;
    }

    public Time getPackingDeadline() {
        return packingDeadline;
    }

    public int getPackingStatus() {
        return packingStatus;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public String getTruckCode() {
        return truckCode;
    }
}
