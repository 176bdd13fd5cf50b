package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class RagReasonIlSubType extends PersistentObject {

    public RagReasonIlSubType() {
        this(-1);
    }

    public RagReasonIlSubType(long id) {
        super(id);
    }
}
