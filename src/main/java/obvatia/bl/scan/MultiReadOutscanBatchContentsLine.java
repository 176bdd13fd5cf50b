/*
 * Record of one line of a multi-read outscan batch. Its quantity is grouped by customer,
 * department, wearer and route. Customer, department and route each carry both an internal ID and
 * a display number or name. Only the wearer number and delivery date can be set in this class; the
 * other fields have getters alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** One line of a multi-read outscan batch per customer, department, wearer and route. */
public class MultiReadOutscanBatchContentsLine extends PersistentObject {

    private long departmentNumber;
    private long quantity;
    private long wearerNumber;
    /**
     * Internal customer ID, held apart from the customer number shown to users.
     */
    private long customerID;
    private String customerName;
    private long customerNumber;
    /**
     * Delivery date as a java.sql.Date, which can be changed through its setter.
     */
    private Date deliveryDate;
    private String departmentDescription;
    /**
     * Internal department ID, held apart from departmentNumber.
     */
    private long departmentID;
    private String routeDescription;
    private long routeID;
    /**
     * Route number as an int, unlike the long IDs and the other numbers.
     */
    private int routeNumber;
    private String wearerName;

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public long getQuantity() {
        return quantity;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public long getCustomerID() {
        return customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public long getDepartmentID() {
        return departmentID;
    }

    public String getRouteDescription() {
        return routeDescription;
    }

    public long getRouteID() {
        return routeID;
    }

    public int getRouteNumber() {
        return routeNumber;
    }

    public String getWearerName() {
        return wearerName;
    }
}
