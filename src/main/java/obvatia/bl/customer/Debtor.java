package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class Debtor extends PersistentObject {

    private CustomerBillingInfo customerBillingInfo;

    public Debtor() {
        this(-1);
    }

    public Debtor(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public CustomerBillingInfo getCustomerBillingInfo() {
        return customerBillingInfo;
    }
}
