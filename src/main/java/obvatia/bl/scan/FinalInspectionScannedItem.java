package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** An item scanned at the final inspection. */
public class FinalInspectionScannedItem extends PersistentObject {

    private String flagCode;
    private String idCode;
    private String productDescription;
    private String wearerFullName;

    public String getFlagCode() {
        return flagCode;
    }

    public void setFlagCode(String flagCode) {
        this.flagCode = flagCode;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }

    public void setWearerFullName(String wearerFullName) {
        this.wearerFullName = wearerFullName;
    }
}
