/*
 * Describes a customer down payment: an amount with a start and an end java.sql.Date, the invoice
 * frequency, cost center and payment terms that apply, and the customer. All fields are read-only
 * in this class and start at null or 0.0.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;

import java.sql.Date;

public class CustomerDownPayment extends PersistentObject {

    private InvoiceFrequency invoiceFrequency;
    private CostCenter costCenter;
    private Customer customer;
    private PaymentTerms paymentTerms;
    /**
     * A double, so the amount is subject to binary floating-point rounding.
     */
    private double amount;
    private Date endDate;
    private Date startDate;

    public CustomerDownPayment() {
        this(-1);
    }

    public CustomerDownPayment(long id) {
        super(id);
    }

    public InvoiceFrequency getInvoiceFrequency() {
        return invoiceFrequency;
    }

    public CostCenter getCostCenter() {
        return costCenter;
    }

    public Customer getCustomer() {
        return customer;
    }

    public PaymentTerms getPaymentTerms() {
        return paymentTerms;
    }

    public double getAmount() {
        return amount;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }
}
