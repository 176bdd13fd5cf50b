/*
 * Links a wearer inventory and an invoice header to a quantity and a flag character; the links are
 * read only through getters, while the quantity and flag have setters.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;

/** A quantity delivered for a wearer inventory. */
public class DeliveredQtyPerInventory extends PersistentObject implements IPOChild {

    private char dbFlag;
    private WearerInventory wearerInventory;
    private InvoiceHeader invoiceHeader;
    /**
     * Boxed, so the quantity can be null, and unboxing that into an int throws
     * NullPointerException.
     */
    private Integer quantity;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public InvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
