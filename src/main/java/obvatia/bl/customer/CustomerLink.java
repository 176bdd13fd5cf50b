package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerLink extends PersistentObject {

    private long customerNumber;
    private String name;

    private Customer customer;

    public CustomerLink() {
        this(-1);
    }

    public CustomerLink(long id) {
        super(id);
        fillDefaultValues();
    }

    public CustomerLink(long id, long customerNumber, String name) {
        this(id);
        this.customerNumber = customerNumber;
        this.name = name;
    }

    @Override
    public void fillDefaultValues() {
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
}
