/*
 * Describes one back order run for a customer, wearer and work order: ordered quantity, requested
 * delivery date, and work order number and type. All values are read-only except the wearer
 * number, which has the class's only setter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A back order run. */
public class BackOrderExecution extends PersistentObject {

    private long customerNumber;
    private long wearerNumber;
    private int quantityOrdered;
    private java.sql.Date requestedDeliveryDate;
    private long workOrderNumber;
    private int workOrderType;

    public long getCustomerNumber() {
        return customerNumber;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public java.sql.Date getRequestedDeliveryDate() {
        return requestedDeliveryDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public int getWorkOrderType() {
        return workOrderType;
    }
}
