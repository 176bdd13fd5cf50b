package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

public class DTOWearer extends PersistentObject {

    public DTOWearer() {
        this(-1);
    }

    public DTOWearer(long id) {
        super(id);
    }
}
