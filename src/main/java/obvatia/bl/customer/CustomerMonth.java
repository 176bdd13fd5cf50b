package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerMonth extends PersistentObject {

    private Integer month;

    public CustomerMonth() {
        this(-1);
    }

    public CustomerMonth(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Integer getMonth() {
        return month;
    }
}
