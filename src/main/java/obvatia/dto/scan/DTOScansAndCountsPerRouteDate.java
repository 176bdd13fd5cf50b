package obvatia.dto.scan;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;

/** The scans and counts of a route on a driving date. */
public class DTOScansAndCountsPerRouteDate implements Serializable {

    private boolean quantitiesCollected;
    private long countsIn;
    private long countsOut;
    private long scansIn;
    private long scansOut;
    private String depotCode;
    private String driverName;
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

    public void setQuantitiesCollected(boolean quantitiesCollected) {
        this.quantitiesCollected = quantitiesCollected;
    }

    public long getCountsIn() {
        return countsIn;
    }

    public void setCountsIn(long countsIn) {
        this.countsIn = countsIn;
    }

    public long getCountsOut() {
        return countsOut;
    }

    public void setCountsOut(long countsOut) {
        this.countsOut = countsOut;
    }

    public long getScansIn() {
        return scansIn;
    }

    public void setScansIn(long scansIn) {
        this.scansIn = scansIn;
    }

    public long getScansOut() {
        return scansOut;
    }

    public void setScansOut(long scansOut) {
        this.scansOut = scansOut;
    }

    public String getDepotCode() {
        return depotCode;
    }

    public void setDepotCode(String depotCode) {
        this.depotCode = depotCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public Date getDrivingDate() {
        return drivingDate;
    }

    public void setDrivingDate(Date drivingDate) {
        this.drivingDate = drivingDate;
    }

    public Date getOriginalDrivingDate() {
        return originalDrivingDate;
    }

    public void setOriginalDrivingDate(Date originalDrivingDate) {
        this.originalDrivingDate = originalDrivingDate;
    }

    public Time getPackingDeadline() {
        return packingDeadline;
    }

    public void setPackingDeadline(Time packingDeadline) {
        this.packingDeadline = packingDeadline;
    }

    public int getPackingStatus() {
        return packingStatus;
    }

    public void setPackingStatus(int packingStatus) {
        this.packingStatus = packingStatus;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public void setRouteDescription(String routeDescription) {
        this.routeDescription = routeDescription;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(int routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getTruckCode() {
        return truckCode;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }
}
