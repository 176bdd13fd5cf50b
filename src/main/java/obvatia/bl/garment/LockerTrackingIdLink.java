package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The tracking ID of a locker. */
public class LockerTrackingIdLink extends PersistentObject {

    /**
     * Read-only here: the class has no setter for the tracking ID.
     */
    private String trackingID;

    public String getTrackingID() {
        return trackingID;
    }
}
