package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerResidentialSettings extends PersistentObject {

    public CustomerResidentialSettings() {
        this(-1);
    }

    public CustomerResidentialSettings(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }
}
