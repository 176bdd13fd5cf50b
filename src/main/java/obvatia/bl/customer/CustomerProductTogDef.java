package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerProductTogDef extends PersistentObject {

    private Object turnoverGroup;
    private Object percentage;

    public CustomerProductTogDef() {
        this(-1);
    }

    public CustomerProductTogDef(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getTurnoverGroup() {
        return turnoverGroup;
    }

    public Object getPercentage() {
        return percentage;
    }
}
