package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTONumber;

/** Light view of a wearer employment: its wearer and the department of its distribution point. */
public abstract class DTOWearerEmployment extends PersistentObject {

    private DTOWearer dtoWearer;
    private DTONumber dtoDeptPerDistributionPoint;
    private DTOWearerInventorySmall dtoWearerInventorySmall;

    protected DTOWearerEmployment(long id) {
        super(id);
    }

    protected DTOWearerEmployment(long id, DTOWearer dtoWearer, DTONumber dtoDeptPerDistributionPoint) {
        super(id);
        this.dtoWearer = dtoWearer;
        this.dtoDeptPerDistributionPoint = dtoDeptPerDistributionPoint;
    }

    public abstract short getSequenceNumber();

    public abstract void setSequenceNumber(short sequenceNumber);

    public DTOWearer getDTOWearer() {
        return dtoWearer;
    }

    public void setDTOWearer(DTOWearer dtoWearer) {
        this.dtoWearer = dtoWearer;
    }

    public DTONumber getDTODeptPerDistributionPoint() {
        return dtoDeptPerDistributionPoint;
    }

    public void setDTODeptPerDistributionPoint(DTONumber dtoDeptPerDistributionPoint) {
        this.dtoDeptPerDistributionPoint = dtoDeptPerDistributionPoint;
    }

    public DTOWearerInventorySmall getDtoWearerInventorySmall() {
        return dtoWearerInventorySmall;
    }

    public void setDtoWearerInventorySmall(DTOWearerInventorySmall dtoWearerInventorySmall) {
        this.dtoWearerInventorySmall = dtoWearerInventorySmall;
    }
}
