/*
 * Pairs a ProductSortGroup with a sequence number; the group is read-only here, while the sequence
 * number can be changed.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A product sort group as a plant uses it. */
public class ProductSortGroupPerPlant extends PersistentObject {

    private ProductSortGroup productSortGroup;
    /**
     * A short, so it holds values from -32768 to 32767.
     */
    private short sequenceNumber;

    public ProductSortGroup getProductSortGroup() {
        return productSortGroup;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
