package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

public class DTOWearerEmployment extends PersistentObject {

    private Object dtoWearerInventorySmall;
    private DTOWearer dtoWearer;
    private short sequenceNumber;

    public DTOWearerEmployment() {
        this(-1);
    }

    public DTOWearerEmployment(long id) {
        super(id);
    }

    public Object getDtoWearerInventorySmall() {
        return dtoWearerInventorySmall;
    }

    public void setDtoWearerInventorySmall(Object dtoWearerInventorySmall) {
        this.dtoWearerInventorySmall = dtoWearerInventorySmall;
    }

    public DTOWearer getDTOWearer() {
        return dtoWearer;
    }

    public void setDTOWearer(DTOWearer dtoWearer) {
        this.dtoWearer = dtoWearer;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
