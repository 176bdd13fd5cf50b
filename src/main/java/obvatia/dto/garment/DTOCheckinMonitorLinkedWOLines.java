/*
 * Holds a work order line linked to a check-in: work order number, customer name, number and
 * ranking, requested and expected delivery dates, ordered quantity and a printed flag. Its only
 * settable fields are a selection flag and the quantity to prepare, which nothing here limits by
 * the ordered quantity.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerRanking;

import java.sql.Date;

/** A work order line linked to a checked-in purchase order. */
public class DTOCheckinMonitorLinkedWOLines extends PersistentObject {

    /**
     * selected is a Boolean object that starts null, so unboxing isSelected() into a boolean
     * before setSelected has run throws a NullPointerException.
     */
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

    public int getQtyToPrepare() {
        return qtyToPrepare;
    }

    public void setQtyToPrepare(int qtyToPrepare) {
        this.qtyToPrepare = qtyToPrepare;
    }

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public CustomerRanking getCustomerRanking() {
        return customerRanking;
    }

    public Date getExpDeliveryDate() {
        return expDeliveryDate;
    }

    public Date getReqDeliveryDate() {
        return reqDeliveryDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public boolean isPrinted() {
        return printed;
    }
}
