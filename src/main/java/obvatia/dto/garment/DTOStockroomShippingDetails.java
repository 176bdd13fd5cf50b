/*
 * Read-only carrier of a shipped item's product code and description, size description and two ID
 * strings. No constructor is declared, so PersistentObject's no-argument constructor runs.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

/** An item shipped from a stock room to a customer. */
public class DTOStockroomShippingDetails extends PersistentObject {

    private String productCode;
    private String productDescription;
    private String sizeDescription;
    private String primaryID;
    private String secondaryID;

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public String getSecondaryID() {
        return secondaryID;
    }
}
