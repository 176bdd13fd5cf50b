package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class MUAWearerProfile extends PersistentObject {

    public MUAWearerProfile() {
        this(-1);
    }

    public MUAWearerProfile(long id) {
        super(id);
    }
}
