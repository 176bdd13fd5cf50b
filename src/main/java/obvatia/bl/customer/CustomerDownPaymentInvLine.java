/*
 * Pairs an invoice line with a credit invoice line; both references are read-only here and start
 * as null.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;

public class CustomerDownPaymentInvLine extends PersistentObject {

    private InvoiceLine invoiceLine;
    private InvoiceLine creditInvoiceLine;

    public CustomerDownPaymentInvLine() {
        this(-1);
    }

    public CustomerDownPaymentInvLine(long id) {
        super(id);
    }

    public InvoiceLine getInvoiceLine() {
        return invoiceLine;
    }

    public InvoiceLine getCreditInvoiceLine() {
        return creditInvoiceLine;
    }
}
