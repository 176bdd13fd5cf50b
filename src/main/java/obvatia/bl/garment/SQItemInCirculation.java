package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.product.SizeDefinition;

public class SQItemInCirculation extends PersistentObject {

    private WearerEmployment wearerEmployment;
    private Object yearWeek;
    private Object beyondLifeTimeCirc;
    private Department department;
    private DistributionPoint distributionPoint;
    private int qtyRentedPerPiece;
    private SizeDefinition sizeDefinition;

    public SQItemInCirculation() {
        this(-1);
    }

    public SQItemInCirculation(long id) {
        super(id);
    }

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public Object getYearWeek() {
        return yearWeek;
    }

    public void setYearWeek(Object yearWeek) {
        this.yearWeek = yearWeek;
    }

    public Object getBeyondLifeTimeCirc() {
        return beyondLifeTimeCirc;
    }

    public void setBeyondLifeTimeCirc(Object beyondLifeTimeCirc) {
        this.beyondLifeTimeCirc = beyondLifeTimeCirc;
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

    public void setQtyRentedPerPiece(int qtyRentedPerPiece) {
        this.qtyRentedPerPiece = qtyRentedPerPiece;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }
}
