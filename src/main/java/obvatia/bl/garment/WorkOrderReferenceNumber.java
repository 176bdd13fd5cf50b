package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;

public class WorkOrderReferenceNumber extends PersistentObject {

    private String description;
    private long referenceNumber;
    private Date dateInactive;
    private Object allWorkOrderRefereceCustomers;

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

    public Object getAllWorkOrderRefereceCustomers() {
        return allWorkOrderRefereceCustomers;
    }

    public void setAllWorkOrderRefereceCustomers(Object allWorkOrderRefereceCustomers) {
        this.allWorkOrderRefereceCustomers = allWorkOrderRefereceCustomers;
    }
}
