package obvatia.bl.scan;

import obvatia.bl.PersistentObjectDesc;

public class UniqueItemModification extends PersistentObjectDesc {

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
