/*
 * Stores the rag reason as a bare long id, not as an object reference.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The rag reason linked to a reason code. */
public class ReasonLinkToRagReason extends PersistentObject {

    private long ragReasonID;

    /**
     * Passes -1 as the id to the long constructor; ragReasonID stays 0 until it is set.
     */
    public ReasonLinkToRagReason() {
        this(-1);
    }

    public ReasonLinkToRagReason(long id) {
        super(id);
    }

    public long getRagReasonID() {
        return ragReasonID;
    }

    public void setRagReasonID(long ragReasonID) {
        this.ragReasonID = ragReasonID;
    }
}
