package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class ProductSizeTransportArticle extends PersistentObject {

    private ProductSize sizeDefinition;

    public ProductSize getSizeDefinition() {
        return sizeDefinition;
    }
    public void setSizeDefinition(ProductSize sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }
}
