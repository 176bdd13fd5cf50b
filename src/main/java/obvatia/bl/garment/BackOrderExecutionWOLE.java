package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BackOrderExecutionWOLE extends PersistentObject {

    public BackOrderExecutionWOLE() {
        this(-1);
    }

    public BackOrderExecutionWOLE(long id) {
        super(id);
    }
}
