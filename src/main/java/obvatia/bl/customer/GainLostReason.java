/*
 * A reason that can be marked as a gain reason, a lost reason or both, since the two flags are
 * independent.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class GainLostReason extends PersistentObject {

    private boolean gainReason;
    private boolean lostReason;

    public GainLostReason() {
        this(-1);
    }

    public GainLostReason(long id) {
        super(id);
    }

    public boolean isGainReason() {
        return gainReason;
    }

    public boolean isLostReason() {
        return lostReason;
    }
}
