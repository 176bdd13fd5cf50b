package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class StatusQuoHeader extends PersistentObject {

    public StatusQuoHeader() {
        this(-1);
    }

    public StatusQuoHeader(long id) {
        super(id);
    }
}
