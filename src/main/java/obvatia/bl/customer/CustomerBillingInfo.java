/*
 * Keeps a customer's billing and collection settings: payment terms, the collection employee,
 * credit limit, highest balance with its date, finance charge and delinquency day counts, contact
 * persons, and how statements and invoices are produced and sent. Numeric options such as
 * sendStatement, printInvoice, sendInvoiceBy, payByCustomerType and emailConsolidatedInvoice are
 * plain ints, and this class does not define their allowed values. Only the customer link has a
 * setter. All other fields are assigned nowhere here and start at null, 0, 0.0 or false.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.FormLayout;

import java.sql.Date;
import java.util.List;

/**
 * The billing and collection settings of a customer that is invoiced.
 */
public class CustomerBillingInfo extends PersistentObject {

    /**
     * The owning customer, the one field this class lets callers replace; setCustomer stores the
     * reference exactly as given, null included.
     */
    private Customer customer;
    private PaymentTerms paymentTerms;
    private Employee collectionResponsible;
    private int financeChargeDays;
    private Date highestBalanceDate;
    /**
     * The getter returns the stored reference without a copy, so a caller that modifies the list
     * changes this object's contact persons.
     */
    private List<ContactPerson> contactPersons;
    /**
     * Credit limit and highest balance are doubles, so amounts carry binary floating-point
     * rounding; a value such as 0.1 is not held exactly.
     */
    private double creditLimit;
    private int delinquentMarkAfter;
    private int financeChargePutOn;
    private double highestBalance;
    private int payByCustomerType;
    private Date statementCutOffDate;
    private boolean consolidatedInvoice;
    private String profileNumber;
    private InvoiceFrequency statementFrequency;
    private int sendStatement;
    private boolean attachInvoiceCopies;
    private boolean sendStatementByEMail;
    private boolean statementPerCustomer;
    /**
     * The layout used for consolidated invoices; this class does not check it against the
     * consolidatedInvoice flag.
     */
    private FormLayout consolidatedInvoiceLayout;
    private int printInvoice;
    private int sendInvoiceBy;
    private boolean sendDirectInvoiceByEmail;
    private int emailConsolidatedInvoice;

    /**
     * Passes -1 on to the id constructor.
     */
    public CustomerBillingInfo() {
        this(-1);
    }

    public CustomerBillingInfo(long id) {
        super(id);
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public PaymentTerms getPaymentTerms() {
        return paymentTerms;
    }

    public Employee getCollectionResponsible() {
        return collectionResponsible;
    }

    public int getFinanceChargeDays() {
        return financeChargeDays;
    }

    public Date getHighestBalanceDate() {
        return highestBalanceDate;
    }

    public List<ContactPerson> getContactPersons() {
        return contactPersons;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public int getDelinquentMarkAfter() {
        return delinquentMarkAfter;
    }

    public int getFinanceChargePutOn() {
        return financeChargePutOn;
    }

    public double getHighestBalance() {
        return highestBalance;
    }

    public int getPayByCustomerType() {
        return payByCustomerType;
    }

    public Date getStatementCutOffDate() {
        return statementCutOffDate;
    }

    public boolean isConsolidatedInvoice() {
        return consolidatedInvoice;
    }

    public String getProfileNumber() {
        return profileNumber;
    }

    public InvoiceFrequency getStatementFrequency() {
        return statementFrequency;
    }

    public int getSendStatement() {
        return sendStatement;
    }

    public boolean isAttachInvoiceCopies() {
        return attachInvoiceCopies;
    }

    public boolean isSendStatementByEMail() {
        return sendStatementByEMail;
    }

    public boolean isStatementPerCustomer() {
        return statementPerCustomer;
    }

    public FormLayout getConsolidatedInvoiceLayout() {
        return consolidatedInvoiceLayout;
    }

    public int getPrintInvoice() {
        return printInvoice;
    }

    public int getSendInvoiceBy() {
        return sendInvoiceBy;
    }

    public boolean isSendDirectInvoiceByEmail() {
        return sendDirectInvoiceByEmail;
    }

    public int getEmailConsolidatedInvoice() {
        return emailConsolidatedInvoice;
    }
}
