package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class SalesArea extends PersistentObject {

    private String code;

    public SalesArea() {
        this(-1);
    }

    public SalesArea(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public String getCode() {
        return code;
    }
}
