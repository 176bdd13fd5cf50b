/*
 * Stores an on/off flag, a minimum piece count per delivery as a long and a minimum value per
 * delivery as a double, each with a getter and a setter. No check is performed in this class. It
 * only carries the flag and the two thresholds, which default to false, 0 and 0.0, and it accepts
 * any value, negatives included.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/** The minimum pieces and value per delivery that a customer's deliveries are checked against. */
public class CustomerEfficiencyCheck extends PersistentObject {

    private boolean active;
    private long minimumPiecesPerDelivery;
    private double minimumValuePerDelivery;

    /**
     * Passes -1 to the id constructor; the fields keep their Java defaults.
     */
    public CustomerEfficiencyCheck() {
        this(-1);
    }

    public CustomerEfficiencyCheck(long id) {
        super(id);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getMinimumPiecesPerDelivery() {
        return minimumPiecesPerDelivery;
    }

    public void setMinimumPiecesPerDelivery(long minimumPiecesPerDelivery) {
        this.minimumPiecesPerDelivery = minimumPiecesPerDelivery;
    }

    public double getMinimumValuePerDelivery() {
        return minimumValuePerDelivery;
    }

    public void setMinimumValuePerDelivery(double minimumValuePerDelivery) {
        this.minimumValuePerDelivery = minimumValuePerDelivery;
    }
}
