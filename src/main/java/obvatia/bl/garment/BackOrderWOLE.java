package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BackOrderWOLE extends PersistentObject {

    public BackOrderWOLE() {
        this(-1);
    }

    public BackOrderWOLE(long id) {
        super(id);
    }
}
