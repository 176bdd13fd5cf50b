package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ProductSizeQuality extends PersistentObject {

    public ProductSizeQuality() {
        this(-1);
    }

    public ProductSizeQuality(long id) {
        super(id);
    }
}
