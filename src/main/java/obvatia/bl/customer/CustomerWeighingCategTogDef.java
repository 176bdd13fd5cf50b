package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerWeighingCategTogDef extends PersistentObject {

    private Object turnoverGroup;
    private Object percentage;

    public CustomerWeighingCategTogDef() {
        this(-1);
    }

    public CustomerWeighingCategTogDef(long id) {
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
