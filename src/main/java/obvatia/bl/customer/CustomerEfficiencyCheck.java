package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerEfficiencyCheck extends PersistentObject {

    public CustomerEfficiencyCheck() {
        this(-1);
    }

    public CustomerEfficiencyCheck(long id) {
        super(id);
    }
}
