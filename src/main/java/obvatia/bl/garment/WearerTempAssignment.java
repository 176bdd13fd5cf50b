package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class WearerTempAssignment extends PersistentObject {

    public WearerTempAssignment() {
        this(-1);
    }

    public WearerTempAssignment(long id) {
        super(id);
    }
}
