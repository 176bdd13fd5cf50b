/*
 * Carries a customer's number, name and default invoice business unit, plus a reference to the
 * full Customer; only the number and name can be filled through the constructors shown.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/**
 * The identifying fields of a customer, without the customer itself.
 */
public class CustomerLink extends PersistentObject {

    private long customerNumber;
    private String name;
    private BusinessUnit defaultInvoiceBusinessUnit;
    /**
     * No constructor or setter in this class fills it, so getCustomer returns null until it is set
     * outside this class.
     */
    private Customer customer;

    public CustomerLink() {
        this(-1);
    }

    public CustomerLink(long id) {
        super(id);
    }

    public CustomerLink(long id, long customerNumber, String name) {
        this(id);
        this.customerNumber = customerNumber;
        this.name = name;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public String getName() {
        return name;
    }

    public Customer getCustomer() {
        return customer;
    }

    public BusinessUnit getDefaultInvoiceBusinessUnit() {
        return defaultInvoiceBusinessUnit;
    }
}
