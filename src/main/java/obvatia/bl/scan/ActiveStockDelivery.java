/*
 * Holds the quantities of one product and size handed out from the active stock as plain fields,
 * read and written through getters and setters with no checks between them.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A product delivered from the active stock. */
public class ActiveStockDelivery extends PersistentObject {

    private int quantityDelivered;
    private int quantitySubstituted;
    private int quantityRequested;
    private Product product;
    private SizeDefinition sizeDefinition;

    public int getQuantityDelivered() {
        return quantityDelivered;
    }

    public void setQuantityDelivered(int quantityDelivered) {
        this.quantityDelivered = quantityDelivered;
    }

    public int getQuantitySubstituted() {
        return quantitySubstituted;
    }

    public void setQuantitySubstituted(int quantitySubstituted) {
        this.quantitySubstituted = quantitySubstituted;
    }

    /**
     * Only the requested quantity has no setter here, so this class never changes it. The three
     * counts are independent ints, each starting at 0, and nothing here ties delivered plus
     * substituted to requested.
     */
    public int getQuantityRequested() {
        return quantityRequested;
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
