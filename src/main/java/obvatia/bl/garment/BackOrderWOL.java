package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BackOrderWOL extends PersistentObject {

    public BackOrderWOL() {
        this(-1);
    }

    public BackOrderWOL(long id) {
        super(id);
    }
}
