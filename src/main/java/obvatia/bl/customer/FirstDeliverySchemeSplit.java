/*
 * A percentage paired with a sequence number, both read-only here and 0 unless they are filled
 * outside these constructors.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class FirstDeliverySchemeSplit extends PersistentObject {

    private double percentage;
    private int sequenceNumber;

    public FirstDeliverySchemeSplit() {
        this(-1);
    }

    public FirstDeliverySchemeSplit(long id) {
        super(id);
    }

    public double getPercentage() {
        return percentage;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }
}
