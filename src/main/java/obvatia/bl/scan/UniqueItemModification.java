package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

/** A modification made to an item, at its position on the item. */
public class UniqueItemModification extends PersistentObjectDesc {

    /**
     * The position on the item, held in a short, so it can't go above 32767.
     */
    private short sequenceNumber;
    private String code;

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
