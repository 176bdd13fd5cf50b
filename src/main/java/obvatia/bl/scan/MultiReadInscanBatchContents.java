/*
 * Read-only record of one line of a multi-read inscan batch: a quantity with product and size
 * descriptions.
 */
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

    public String getProductDescription() {
        return productDescription;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }
}
