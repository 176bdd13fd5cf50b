package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ProductSortGroupPerPlant extends PersistentObject {

    private ProductSortGroup productSortGroup;
    private short sequenceNumber;

    public ProductSortGroupPerPlant() {
        this(-1);
    }

    public ProductSortGroupPerPlant(long id) {
        super(id);
    }

    public ProductSortGroup getProductSortGroup() {
        return productSortGroup;
    }

    public void setProductSortGroup(ProductSortGroup productSortGroup) {
        this.productSortGroup = productSortGroup;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
