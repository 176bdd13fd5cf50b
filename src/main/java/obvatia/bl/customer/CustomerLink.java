package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerLink extends PersistentObject {

    private Object customerNumber;
    private String name;

    public CustomerLink() {
        this(-1);
    }

    public CustomerLink(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getCustomerNumber() {
        return customerNumber;
    }

    public String getName() {
        return name;
    }
}
