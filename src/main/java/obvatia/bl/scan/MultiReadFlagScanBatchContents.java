/*
 * Read-only flat record of one item in a multi-read flag scan batch. It holds its ID code and code
 * and description string pairs for fm, the parent product, the product and the size. None of the
 * fields can be set in this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One item of a multi-read flag scan batch. */
public class MultiReadFlagScanBatchContents extends PersistentObject {

    private String fmCode;
    private String fmDescription;
    private String idCode;
    /**
     * The parent product is kept as its own code and description pair, next to the product's.
     */
    private String parentProductCode;
    private String parentProductDescription;
    private String productCode;
    private String productDescription;
    private String sizeCode;
    private String sizeDescription;

    public String getFmCode() {
        return fmCode;
    }

    public String getFmDescription() {
        return fmDescription;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public String getParentProductDescription() {
        return parentProductDescription;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }
}
