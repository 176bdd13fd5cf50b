package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerRanking;

import java.sql.Date;

/** A work order line linked to a checked-in purchase order. */
public class DTOCheckinMonitorLinkedWOLines extends PersistentObject {

    private Boolean selected;
    private int qtyOrdered;
    private int qtyToPrepare;
    private String customerName;
    private long customerNumber;
    private CustomerRanking customerRanking;
    private Date expDeliveryDate;
    private Date reqDeliveryDate;
    private long workOrderNumber;
    private boolean printed;

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public void setQtyOrdered(int qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }

    public int getQtyToPrepare() {
        return qtyToPrepare;
    }

    public void setQtyToPrepare(int qtyToPrepare) {
        this.qtyToPrepare = qtyToPrepare;
    }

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

    public CustomerRanking getCustomerRanking() {
        return customerRanking;
    }

    public void setCustomerRanking(CustomerRanking customerRanking) {
        this.customerRanking = customerRanking;
    }

    public Date getExpDeliveryDate() {
        return expDeliveryDate;
    }

    public void setExpDeliveryDate(Date expDeliveryDate) {
        this.expDeliveryDate = expDeliveryDate;
    }

    public Date getReqDeliveryDate() {
        return reqDeliveryDate;
    }

    public void setReqDeliveryDate(Date reqDeliveryDate) {
        this.reqDeliveryDate = reqDeliveryDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public boolean isPrinted() {
        return printed;
    }

    public void setPrinted(boolean printed) {
        this.printed = printed;
    }
}
