/*
 * Describes one item in a sort tub, flattened for display. The customer, related customer,
 * department, distribution point and wearer each appear as a number next to a name or description,
 * alongside the product, size and primary ID strings. Only the distribution point number, the
 * wearer number and the primary ID have setters; every other field is read-only in this class.
 */
package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

/** One item in a sort tub. */
public class SortTubDetailsContentDTO extends PersistentObject {

    private String customerName;
    /**
     * The number fields are primitive longs, so an unset one reads as 0 rather than null, and a
     * reader cannot tell an absent number from a real zero.
     */
    private long customerNumber;
    private long departmentNumber;
    private long distributionPointNumber;
    private long relatedCustomerNumber;
    private long wearerNumber;
    private String departmentDescription;
    private String distributionPointDescription;
    /**
     * setPrimaryID stores the string exactly as given, null included, with no format check.
     */
    private String primaryID;
    private String productCode;
    private String productDescription;
    private String relatedCustomerName;
    private String sizeCode;
    private String sizeDescription;
    private String wearerName;

    public String getCustomerName() {
        return customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public long getDistributionPointNumber() {
        return distributionPointNumber;
    }

    public void setDistributionPointNumber(long distributionPointNumber) {
        this.distributionPointNumber = distributionPointNumber;
    }

    public long getRelatedCustomerNumber() {
        return relatedCustomerNumber;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public String getDistributionPointDescription() {
        return distributionPointDescription;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getRelatedCustomerName() {
        return relatedCustomerName;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public String getWearerName() {
        return wearerName;
    }
}
