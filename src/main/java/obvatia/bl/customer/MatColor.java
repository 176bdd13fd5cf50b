package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MatColor extends PersistentObject {

    private Object color;
    private Object sequenceNumber;

    public MatColor() {
        this(-1);
    }

    public MatColor(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getColor() {
        return color;
    }

    public Object getSequenceNumber() {
        return sequenceNumber;
    }
}
