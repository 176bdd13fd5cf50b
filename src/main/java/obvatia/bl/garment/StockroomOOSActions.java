/*
 * Pairs an OOSAction with an OOSRestriction for a stock room, as an IPOChild with a dbFlag. The
 * restriction and the flag can be set, while the action has a getter only.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** An out-of-service action as a stock room performs it. */
public class StockroomOOSActions extends PersistentObject implements IPOChild {

    private char dbFlag;
    private OOSAction oosAction;
    private OOSRestriction oosRestriction;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    /**
     * Accessor names use upper-case OOS while the fields use oos; reflection or bean tools that
     * match on names must allow for this.
     */
    public OOSAction getOOSAction() {
        return oosAction;
    }

    public OOSRestriction getOOSRestriction() {
        return oosRestriction;
    }

    public void setOOSRestriction(OOSRestriction oosRestriction) {
        this.oosRestriction = oosRestriction;
    }
}
