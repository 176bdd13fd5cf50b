/*
 * Holds one reference number record: its numeric value, a description, the date it became
 * inactive, the business unit it belongs to and the child records that name the customers who may
 * use it. It extends PersistentObject but, unlike its customer records, does not implement
 * IPOChild and has no dbFlag.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.util.List;

/** A fixed reference number that work orders of customers can carry. */
public class WorkOrderReferenceNumber extends PersistentObject {

    private String description;
    private long referenceNumber;
    /**
     * Null means no inactive date is set; nothing here compares it with the current date, so
     * callers decide whether the number is active.
     */
    private Date dateInactive;
    /**
     * Starts null until the setter is called; the list is stored and returned by reference.
     */
    private List<WorkOrderReferenceCustomer> allWorkOrderRefereceCustomers;
    private BusinessUnit businessUnit;

    /**
     * Delegates to the id constructor with -1, so an instance made this way starts with id -1
     * instead of the long default 0.
     */
    public WorkOrderReferenceNumber() {
        this(-1);
    }

    public WorkOrderReferenceNumber(long id) {
        super(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(long referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public List<WorkOrderReferenceCustomer> getAllWorkOrderRefereceCustomers() {
        return allWorkOrderRefereceCustomers;
    }

    public void setAllWorkOrderRefereceCustomers(List<WorkOrderReferenceCustomer> allWorkOrderRefereceCustomers) {
        this.allWorkOrderRefereceCustomers = allWorkOrderRefereceCustomers;
    }

    public BusinessUnit getBusinessUnit() {
        return businessUnit;
    }

    public void setBusinessUnit(BusinessUnit businessUnit) {
        this.businessUnit = businessUnit;
    }
}
