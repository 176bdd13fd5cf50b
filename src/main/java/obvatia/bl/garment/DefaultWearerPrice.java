package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class DefaultWearerPrice extends PersistentObject {

    public DefaultWearerPrice() {
        this(-1);
    }

    public DefaultWearerPrice(long id) {
        super(id);
    }
}
