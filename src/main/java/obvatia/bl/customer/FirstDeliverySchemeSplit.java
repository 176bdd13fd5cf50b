package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class FirstDeliverySchemeSplit extends PersistentObject {

    private Object percentage;
    private Object sequenceNumber;

    public FirstDeliverySchemeSplit() {
        this(-1);
    }

    public FirstDeliverySchemeSplit(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getPercentage() {
        return percentage;
    }

    public Object getSequenceNumber() {
        return sequenceNumber;
    }
}
