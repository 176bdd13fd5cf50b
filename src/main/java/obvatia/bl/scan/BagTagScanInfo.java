/*
 * Carries, as a Serializable value object rather than a PersistentObject, the facts looked up for
 * a scanned bag tag. These are the customer's id, number and name, the planned delivery date, the
 * dip id, number and description, the department, the route's number, colour and description, and
 * a total bag count. Every field has a getter, and all fields except routeColor also have a
 * setter.
 */
package obvatia.bl.scan;

import java.io.Serializable;
import java.sql.Date;

/** What the server knows of a scanned bag tag: customer, consumption point and route. */
public class BagTagScanInfo implements Serializable {

    /**
     * customerID and customerNumber are separate longs. Both start at 0 when unset, so a 0 cannot
     * be told apart from a missing value.
     */
    private long customerID;
    private long customerNumber;
    private String customerName;
    /**
     * The planned delivery date is a java.sql.Date and is null until set.
     */
    private Date bagTagPlannedDeliveryDate;
    private long dipID;
    /**
     * routeColor has no setter in this class, so it stays null unless it is filled outside this
     * class.
     */
    private String routeColor;
    private String routeDesc;
    private int routeNumber;
    private String departmentDescription;
    private long departmentNumber;
    private String dipDescription;
    private long dipNr;
    /**
     * The class keeps its own id field because it does not extend PersistentObject.
     */
    private long id;
    /**
     * The total bag count is an int, 0 until set, and no check ties it to any other field.
     */
    private int totalBags;

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Date getBagTagPlannedDeliveryDate() {
        return bagTagPlannedDeliveryDate;
    }

    public void setBagTagPlannedDeliveryDate(Date bagTagPlannedDeliveryDate) {
        this.bagTagPlannedDeliveryDate = bagTagPlannedDeliveryDate;
    }

    public long getDipID() {
        return dipID;
    }

    public void setDipID(long dipID) {
        this.dipID = dipID;
    }

    public String getRouteColor() {
        return routeColor;
    }

    public String getRouteDesc() {
        return routeDesc;
    }

    public void setRouteDesc(String routeDesc) {
        this.routeDesc = routeDesc;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public void setRouteNumber(int routeNumber) {
        this.routeNumber = routeNumber;
    }

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getDipDescription() {
        return dipDescription;
    }

    public void setDipDescription(String dipDescription) {
        this.dipDescription = dipDescription;
    }

    public long getDipNr() {
        return dipNr;
    }

    public void setDipNr(long dipNr) {
        this.dipNr = dipNr;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTotalBags() {
        return totalBags;
    }

    public void setTotalBags(int totalBags) {
        this.totalBags = totalBags;
    }
}
