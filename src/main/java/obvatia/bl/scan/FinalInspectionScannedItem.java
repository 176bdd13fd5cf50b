/*
 * Read-only record of a final-inspection scan, holding the flag code, ID code, product description
 * and wearer's full name as plain strings, with getters and no setters in this class.
 */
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

    public String getIdCode() {
        return idCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }
}
