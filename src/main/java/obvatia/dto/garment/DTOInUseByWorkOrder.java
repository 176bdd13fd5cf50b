/*
 * Describes a work order by its number, status description, and requested and expected fulfillment
 * dates. It also names the customer and wearer it belongs to, each as a number and a name. All
 * fields are read-only except wearerNumber.
 */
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

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getWearerName() {
        return wearerName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    /**
     * Changes wearerNumber only; wearerName stays as it was, so after this call the two need not
     * describe the same wearer.
     */
    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public Date getWorkOrderExpectedFulfillmentDate() {
        return workOrderExpectedFulfillmentDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public Date getWorkOrderRequestedDate() {
        return workOrderRequestedDate;
    }

    public String getWorkOrderStatusDescription() {
        return workOrderStatusDescription;
    }
}
