package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LockerTrackingIdLink extends PersistentObject {

    private String trackingID;

    public LockerTrackingIdLink() {
        this(-1);
    }

    public LockerTrackingIdLink(long id) {
        super(id);
    }

    public String getTrackingID() {
        return trackingID;
    }

    public void setTrackingID(String trackingID) {
        this.trackingID = trackingID;
    }
}
