/*
 * Ties a product, a plant, a size definition and a transport article together with a maximum cart
 * quantity. It has the same fields as PlantProductTransportArticle plus the size definition. Each
 * setter stores its argument as given, without checks.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.plant.Plant;

public class PlantProductSizeTranspArticle extends PersistentObject {

    /**
     * Independent of Product's own maxCartQty; neither value updates the other.
     */
    private int maxCartQty;
    private Product product;
    private TransportArticle transportArticle;
    private Plant plant;
    private SizeDefinition sizeDefinition;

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

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }
}
