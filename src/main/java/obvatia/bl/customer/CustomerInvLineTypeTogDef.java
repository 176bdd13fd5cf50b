package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerInvLineTypeTogDef extends PersistentObject {

    private Object turnoverGroup;
    private Object percentage;

    public CustomerInvLineTypeTogDef() {
        this(-1);
    }

    public CustomerInvLineTypeTogDef(long id) {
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
