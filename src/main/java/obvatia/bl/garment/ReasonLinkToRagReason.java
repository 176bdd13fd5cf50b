package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ReasonLinkToRagReason extends PersistentObject {

    public ReasonLinkToRagReason() {
        this(-1);
    }

    public ReasonLinkToRagReason(long id) {
        super(id);
    }
}
