package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class MatColor extends PersistentObject {

    private String color;
    private int sequenceNumber;

    public MatColor() {
        this(-1);
    }

    public MatColor(long id) {
        super(id);
    }

    public String getColor() {
        return color;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }
}
