package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class WorkOrderLineModification extends PersistentObjectDesc {

    private String code;
    private short sequenceNumber;

    public WorkOrderLineModification() {
        this(-1);
    }

    public WorkOrderLineModification(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
