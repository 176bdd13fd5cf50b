/*
 * Holds a stored link between a product, one of its sizes and a transport article, with a maximum
 * cart quantity for that combination; each field is a plain reference or int kept as given, with
 * no checks or derived values.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.TransportArticle;

public class ProductSizeTransportArticle extends PersistentObject {

    private int maxCartQty;
    private Product product;
    private TransportArticle transportArticle;
    /**
     * Typed as ProductSize, whereas SupplierProduct holds its size as a SizeDefinition.
     */
    private ProductSize sizeDefinition;

    public ProductSize getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(ProductSize sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public void setMaxCartQty(int maxCartQty) {
        this.maxCartQty = maxCartQty;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public TransportArticle getTransportArticle() {
        return transportArticle;
    }

    public void setTransportArticle(TransportArticle transportArticle) {
        this.transportArticle = transportArticle;
    }
}
