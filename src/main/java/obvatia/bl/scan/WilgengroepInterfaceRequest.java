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

    public void setNoOfItems(int noOfItems) {
        this.noOfItems = noOfItems;
    }

    public boolean hasRFID() {
        return rfid;
    }

    public void setRFID(boolean rfid) {
        this.rfid = rfid;
    }

    public long getStackID() {
        return stackID;
    }

    public void setStackID(long stackID) {
        this.stackID = stackID;
    }
}
