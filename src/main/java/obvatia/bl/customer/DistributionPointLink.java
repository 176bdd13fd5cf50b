/*
 * Holds a distribution point's number, description and legacy number, with its DepartmentLink and
 * delivery point, plus a reference to the full DistributionPoint.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * The identifying fields of a distribution point, without the distribution point itself.
 */
public class DistributionPointLink extends PersistentObject {

    private DepartmentLink departmentLink;
    private String description;
    private long distributionPointNumber;
    /**
     * No constructor or setter here fills it, so getDistributionPoint returns null until it is set
     * outside this class.
     */
    private DistributionPoint distributionPoint;
    /**
     * Like legacyDistributionPointNumber, this field has a setter but no getter.
     */
    private DeliveryPoint deliveryPoint;
    private String legacyDistributionPointNumber;

    public DistributionPointLink() {
        this(-1);
    }

    public DistributionPointLink(long id) {
        super(id);
    }

    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }

    public void setDepartmentLink(DepartmentLink departmentLink) {
        this.departmentLink = departmentLink;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    public void setDistributionPointNumber(long distributionPointNumber) {
        this.distributionPointNumber = distributionPointNumber;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDeliveryPoint(DeliveryPoint deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
    }

    public void setLegacyDistributionPointNumber(String legacyDistributionPointNumber) {
        this.legacyDistributionPointNumber = legacyDistributionPointNumber;
    }
}
