package obvatia.dto.garment;

import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

/** A customer owned item to be made unique. */
public class DTOUniqueCustomerOwnedItem implements Serializable {

    private long customerID;
    private long finishingMethodID;
    private String primaryID;
    private BusinessUnit processingBU;
    private long sizeDefinitionID;
    private long wearerEmploymentID;
    private long productID;

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public long getFinishingMethodID() {
        return finishingMethodID;
    }

    public void setFinishingMethodID(long finishingMethodID) {
        this.finishingMethodID = finishingMethodID;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public BusinessUnit getProcessingBU() {
        return processingBU;
    }

    public void setProcessingBU(BusinessUnit processingBU) {
        this.processingBU = processingBU;
    }

    public long getSizeDefinitionID() {
        return sizeDefinitionID;
    }

    public void setSizeDefinitionID(long sizeDefinitionID) {
        this.sizeDefinitionID = sizeDefinitionID;
    }

    public long getWearerEmploymentID() {
        return wearerEmploymentID;
    }

    public void setWearerEmploymentID(long wearerEmploymentID) {
        this.wearerEmploymentID = wearerEmploymentID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }
}
