package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;

public class CustomerBillingInfo extends PersistentObject {

    private Customer customer;
    private PaymentTerms paymentTerms;
    private Object collectionResponsible;
    private Object financeChargeDays;
    private Date highestBalanceDate;
    private Object contactPersons;
    private Object creditLimit;
    private Object delinquentMarkAfter;
    private Object financeChargePutOn;
    private Object highestBalance;
    private Object payByCustomerType;
    private Date statementCutOffDate;

    public CustomerBillingInfo() {
        this(-1);
    }

    public CustomerBillingInfo(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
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

    public Object getCollectionResponsible() {
        return collectionResponsible;
    }

    public Object getFinanceChargeDays() {
        return financeChargeDays;
    }

    public Date getHighestBalanceDate() {
        return highestBalanceDate;
    }

    public Object getContactPersons() {
        return contactPersons;
    }

    public Object getCreditLimit() {
        return creditLimit;
    }

    public Object getDelinquentMarkAfter() {
        return delinquentMarkAfter;
    }

    public Object getFinanceChargePutOn() {
        return financeChargePutOn;
    }

    public Object getHighestBalance() {
        return highestBalance;
    }

    public Object getPayByCustomerType() {
        return payByCustomerType;
    }

    public Date getStatementCutOffDate() {
        return statementCutOffDate;
    }
}
