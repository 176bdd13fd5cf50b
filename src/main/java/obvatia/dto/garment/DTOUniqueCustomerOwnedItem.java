/*
 * Gathers the customer, product, size definition, finishing method, wearer employment, primary ID
 * and processing business unit of one item through setters, for passing on as a serializable
 * object. The class declares setters only.
 */
package obvatia.dto.garment;

import obvatia.bl.plant.BusinessUnit;

import java.io.Serializable;

/** A customer owned item to be made unique. */
public class DTOUniqueCustomerOwnedItem implements Serializable {

    /**
     * An id field that is never set stays 0, so an unset id and an id of 0 look the same.
     */
    private long customerID;
    private long finishingMethodID;
    private String primaryID;
    /**
     * Serializing this object with a non-null processingBU requires BusinessUnit to be
     * serializable; otherwise writing the object throws NotSerializableException.
     */
    private BusinessUnit processingBU;
    private long sizeDefinitionID;
    private long wearerEmploymentID;
    private long productID;

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public void setFinishingMethodID(long finishingMethodID) {
        this.finishingMethodID = finishingMethodID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public void setProcessingBU(BusinessUnit processingBU) {
        this.processingBU = processingBU;
    }

    public void setSizeDefinitionID(long sizeDefinitionID) {
        this.sizeDefinitionID = sizeDefinitionID;
    }

    public void setWearerEmploymentID(long wearerEmploymentID) {
        this.wearerEmploymentID = wearerEmploymentID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }
}
