package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One product line of a multi-read inscan batch. */
public class MultiReadInscanBatchContents extends PersistentObject {

    private long quantity;
    private String productDescription;
    private String sizeDescription;

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }
}
