package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerCostReportPrice extends PersistentObject {

    public CustomerCostReportPrice() {
        this(-1);
    }

    public CustomerCostReportPrice(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }
}
