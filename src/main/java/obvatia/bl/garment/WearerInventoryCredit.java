/*
 * Holds one persistent credit: an amount, a quantity, a return date and the invoice, kept both as
 * a linked InvoiceHeader and as a separate numeric ID, all read through getters.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceHeader;

import java.sql.Date;

/** A credit of a wearer inventory. */
public class WearerInventoryCredit extends PersistentObject {

    private InvoiceHeader invoiceHeader;
    private double amount;
    /**
     * Separate from invoiceHeader, so nothing here keeps this ID equal to the header's own ID.
     */
    private long invoiceHeaderID;
    private int quantity;
    private Date returnDate;

    public InvoiceHeader getInvoiceHeader() {
        return invoiceHeader;
    }

    public double getAmount() {
        return amount;
    }

    public long getInvoiceHeaderID() {
        return invoiceHeaderID;
    }

    public int getQuantity() {
        return quantity;
    }

    public Date getReturnDate() {
        return returnDate;
    }
}
