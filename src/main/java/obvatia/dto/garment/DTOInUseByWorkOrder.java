package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A work order that uses an item. */
public class DTOInUseByWorkOrder extends PersistentObject {

    private String customerName;
    private long customerNumber;
    private String wearerName;
    private long wearerNumber;
    private Date workOrderExpectedFulfillmentDate;
    private long workOrderNumber;
    private Date workOrderRequestedDate;
    private String workOrderStatusDescription;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public Date getWorkOrderExpectedFulfillmentDate() {
        return workOrderExpectedFulfillmentDate;
    }

    public void setWorkOrderExpectedFulfillmentDate(Date workOrderExpectedFulfillmentDate) {
        this.workOrderExpectedFulfillmentDate = workOrderExpectedFulfillmentDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public Date getWorkOrderRequestedDate() {
        return workOrderRequestedDate;
    }

    public void setWorkOrderRequestedDate(Date workOrderRequestedDate) {
        this.workOrderRequestedDate = workOrderRequestedDate;
    }

    public String getWorkOrderStatusDescription() {
        return workOrderStatusDescription;
    }

    public void setWorkOrderStatusDescription(String workOrderStatusDescription) {
        this.workOrderStatusDescription = workOrderStatusDescription;
    }
}
