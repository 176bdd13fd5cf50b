/*
 * Abstract base for wearer employment views that links a DTOWearer and a department per
 * distribution point, plus a customer id, number and name. Subclasses supply the sequence number
 * through getSequenceNumber and setSequenceNumber. The convenience getters read through the linked
 * wearer and fall back to a default when no wearer is linked.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.DTONumber;

/** Light view of a wearer employment: its wearer and the department of its distribution point. */
public abstract class DTOWearerEmployment extends PersistentObject {

    private DTOWearer dtoWearer;
    private DTONumber dtoDeptPerDistributionPoint;
    private DTOWearerInventorySmall dtoWearerInventorySmall;
    private long customerId;
    private long customerNumber;
    private String customerName;

    /**
     * Leaves the wearer and department null, for callers that fill them later through the setters.
     */
    protected DTOWearerEmployment(long id) {
        super(id);
    }

    protected DTOWearerEmployment(long id, DTOWearer dtoWearer, DTONumber dtoDeptPerDistributionPoint) {
        super(id);
        this.dtoWearer = dtoWearer;
        this.dtoDeptPerDistributionPoint = dtoDeptPerDistributionPoint;
    }

    /**
     * Subclasses decide where the sequence number is stored; getWearerEmploymentSequenceNumber
     * forwards to this method.
     */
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

    /**
     * Returns 0 when no wearer is linked, for example on an instance built with the id-only
     * constructor before setDTOWearer is called.
     */
    public long getWearerNumber() {
        return dtoWearer == null ? 0 : dtoWearer.getNumber();
    }

    /**
     * Null-safe like getWearerNumber, but it returns null rather than 0 when no wearer is linked.
     */
    public String getWearerName() {
        return dtoWearer == null ? null : dtoWearer.getFullName();
    }

    public short getWearerEmploymentSequenceNumber() {
        return getSequenceNumber();
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
