package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.OrderPriority.OrderType;

public class BackOrderExecution extends PersistentObject {

    private Object customerNumber;
    private long wearerNumber;
    private int quantityOrdered;
    private java.sql.Date requestedDeliveryDate;
    private long workOrderNumber;
    private OrderType workOrderType;

    public BackOrderExecution() {
        this(-1);
    }

    public BackOrderExecution(long id) {
        super(id);
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(Object customerNumber) {
        this.customerNumber = customerNumber;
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

    public void setQuantityOrdered(int quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public java.sql.Date getRequestedDeliveryDate() {
        return requestedDeliveryDate;
    }

    public void setRequestedDeliveryDate(java.sql.Date requestedDeliveryDate) {
        this.requestedDeliveryDate = requestedDeliveryDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public OrderType getWorkOrderType() {
        return workOrderType;
    }

    public void setWorkOrderType(OrderType workOrderType) {
        this.workOrderType = workOrderType;
    }
}
