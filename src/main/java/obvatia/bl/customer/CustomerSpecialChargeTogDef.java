package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerSpecialChargeTogDef extends PersistentObject {

    private Object turnoverGroup;
    private Object percentage;

    public CustomerSpecialChargeTogDef() {
        this(-1);
    }

    public CustomerSpecialChargeTogDef(long id) {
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
