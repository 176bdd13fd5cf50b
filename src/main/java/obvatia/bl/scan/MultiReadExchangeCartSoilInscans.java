/*
 * Per-product record of soiled items read at an exchange cart inscan. It keys a scanned count by
 * product, size definition and finishing method. The three keys can be set, while the count has a
 * getter alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** The soiled items of an exchange cart inscan per product. */
public class MultiReadExchangeCartSoilInscans extends PersistentObject {

    /**
     * Number of items counted for this product, size and finishing method; held as a long and
     * never changed in this class.
     */
    private long scanned;
    private FinishingMethod finishingMethod;
    private Product product;
    private SizeDefinition sizeDefinition;

    public long getScanned() {
        return scanned;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }
}
