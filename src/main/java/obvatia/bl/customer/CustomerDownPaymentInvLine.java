package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerDownPaymentInvLine extends PersistentObject {

    private Object invoiceLine;
    private Object creditInvoiceLine;

    public CustomerDownPaymentInvLine() {
        this(-1);
    }

    public CustomerDownPaymentInvLine(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getInvoiceLine() {
        return invoiceLine;
    }

    public Object getCreditInvoiceLine() {
        return creditInvoiceLine;
    }
}
