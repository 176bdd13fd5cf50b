package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One item of a multi-read flag scan batch. */
public class MultiReadFlagScanBatchContents extends PersistentObject {

    private String fmCode;
    private String fmDescription;
    private String idCode;
    private String parentProductCode;
    private String parentProductDescription;
    private String productCode;
    private String productDescription;
    private String sizeCode;
    private String sizeDescription;

    public String getFmCode() {
        return fmCode;
    }

    public void setFmCode(String fmCode) {
        this.fmCode = fmCode;
    }

    public String getFmDescription() {
        return fmDescription;
    }

    public void setFmDescription(String fmDescription) {
        this.fmDescription = fmDescription;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public void setParentProductCode(String parentProductCode) {
        this.parentProductCode = parentProductCode;
    }

    public String getParentProductDescription() {
        return parentProductDescription;
    }

    public void setParentProductDescription(String parentProductDescription) {
        this.parentProductDescription = parentProductDescription;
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
}
