package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A stack sent to the external interface after a stack check. */
public class WilgengroepInterfaceRequest extends PersistentObject {

    private int noOfItems;
    private boolean rfid;
    private long stackID;

    public int getNoOfItems() {
        return noOfItems;
    }

    /**
     * Named hasRFID, not isRfid, so bean introspection won't see it as a property.
     */
    public boolean hasRFID() {
        return rfid;
    }

    public long getStackID() {
        return stackID;
    }
}
