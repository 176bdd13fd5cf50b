package obvatia.bl.scan.tubsorting;

import obvatia.bl.PersistentObject;

/** One item in a sort tub. */
public class SortTubDetailsContentDTO extends PersistentObject {

    private String customerName;
    private long customerNumber;
    private long departmentNumber;
    private long distributionPointNumber;
    private long relatedCustomerNumber;
    private long wearerNumber;
    private String departmentDescription;
    private String distributionPointDescription;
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

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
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

    public void setRelatedCustomerNumber(long relatedCustomerNumber) {
        this.relatedCustomerNumber = relatedCustomerNumber;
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

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
    }

    public String getDistributionPointDescription() {
        return distributionPointDescription;
    }

    public void setDistributionPointDescription(String distributionPointDescription) {
        this.distributionPointDescription = distributionPointDescription;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getRelatedCustomerName() {
        return relatedCustomerName;
    }

    public void setRelatedCustomerName(String relatedCustomerName) {
        this.relatedCustomerName = relatedCustomerName;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getWearerName() {
        return wearerName;
    }

    public void setWearerName(String wearerName) {
        this.wearerName = wearerName;
    }
}
