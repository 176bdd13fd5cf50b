/*
 * Ties a wearer employment, department, distribution point and size definition to a year-week and
 * two counts. The object links have setters. yearWeek, beyondLifeTimeCirc and qtyRentedPerPiece
 * have only getters, so this class cannot change them, and they read as 0 on a new instance.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.SizeDefinition;

/** An item in circulation counted for the status quo. */
public class SQItemInCirculation extends PersistentObject {

    private WearerEmployment wearerEmployment;
    /**
     * A single int; this class does not split it into a year and a week or check its range.
     */
    private int yearWeek;
    private int beyondLifeTimeCirc;
    private Department department;
    private DistributionPoint distributionPoint;
    /**
     * Has no setter, so it is read-only through this class.
     */
    private int qtyRentedPerPiece;
    private SizeDefinition sizeDefinition;

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public int getYearWeek() {
        return yearWeek;
    }

    public int getBeyondLifeTimeCirc() {
        return beyondLifeTimeCirc;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public int getQtyRentedPerPiece() {
        return qtyRentedPerPiece;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }
}
