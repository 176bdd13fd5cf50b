package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInternetOptions extends PersistentObject {

    private Object gasaLockerFeedScan;

    public CustomerInternetOptions() {
        this(-1);
    }

    public CustomerInternetOptions(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getGasaLockerFeedScan() {
        return gasaLockerFeedScan;
    }
}
