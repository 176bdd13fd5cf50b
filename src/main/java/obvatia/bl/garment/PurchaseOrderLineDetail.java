/*
 * Holds the customer part of a purchase order line: customer link, ordered and cancelled
 * quantities, origin, prewash and a customer-owned flag. Only dbFlag and the owning line have
 * setters; the other fields are read-only.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;

/** The customer part of a purchase order line. */
public class PurchaseOrderLineDetail extends PersistentObject implements IPOChild {

    /**
     * Single-character flag, read and written through getDbFlag and setDbFlag; PurchaseRequest
     * spells its accessors getDBFlag and setDBFlag.
     */
    private char dbFlag;
    private CustomerLink customerLink;
    private int origin;
    private int prewash;
    /**
     * Back reference to the owning line; setPurchaseOrderLine is the only way this class offers to
     * attach the detail to a line.
     */
    private PurchaseOrderLine purchaseOrderLine;
    private int quantityCancelled;
    private int quantityOrdered;
    private boolean customerOwned;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public CustomerLink getCustomerLink() {
        return customerLink;
    }

    public int getOrigin() {
        return origin;
    }

    public int getPrewash() {
        return prewash;
    }

    public PurchaseOrderLine getPurchaseOrderLine() {
        return purchaseOrderLine;
    }

    public void setPurchaseOrderLine(PurchaseOrderLine purchaseOrderLine) {
        this.purchaseOrderLine = purchaseOrderLine;
    }

    public int getQuantityCancelled() {
        return quantityCancelled;
    }

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }
}
