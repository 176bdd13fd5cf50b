/*
 * Holds a contract purchase order's number, expiration date, value and invoiced amount, each with
 * a plain getter and setter. Both constructors end in super(id), so the ID is fixed at
 * construction.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A contract purchase order as a wearer inventory refers to it. */
public class DTOContractPurchaseOrder extends PersistentObject {

    private Date expirationDate;
    /**
     * invoicedAmount and value are doubles, so an amount such as 0.1 is held as the nearest binary
     * fraction and sums may differ in the last digits.
     */
    private double invoicedAmount;
    private String purchaseOrderNumber;
    private double value;

    /**
     * Delegates with -1 as the ID, so both constructors reach the same super(id) call.
     */
    public DTOContractPurchaseOrder() {
        this(-1);
    }

    public DTOContractPurchaseOrder(long id) {
        super(id);
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public double getInvoicedAmount() {
        return invoicedAmount;
    }

    public void setInvoicedAmount(double invoicedAmount) {
        this.invoicedAmount = invoicedAmount;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
