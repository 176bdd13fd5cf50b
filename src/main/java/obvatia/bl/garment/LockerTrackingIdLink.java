package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LockerTrackingIdLink extends PersistentObject {

    public LockerTrackingIdLink() {
        this(-1);
    }

    public LockerTrackingIdLink(long id) {
        super(id);
    }
}
