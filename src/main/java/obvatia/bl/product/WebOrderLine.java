/*
 * Holds one line of a web order: the ordered product with its size definition and finishing
 * method, the quantity, a timestamp and a reference back to its web order.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class WebOrderLine extends PersistentObject {

    private FinishingMethod finishingMethod;
    private SizeDefinition sizeDefinition;
    /**
     * Only a getter is declared for this field, as for webOrder and wolTimestamp, so these three
     * cannot be changed through this class; an unset quantity reads 0.
     */
    private int quantityOrdered;
    private WebOrder webOrder;
    private long wolTimestamp;
    private Product product;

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

    public int getQuantityOrdered() {
        return quantityOrdered;
    }

    public WebOrder getWebOrder() {
        return webOrder;
    }

    public long getWolTimestamp() {
        return wolTimestamp;
    }
}
