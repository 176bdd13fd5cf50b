/*
 * Holds an OR pack line with its product, size, finishing method, status and stay as business
 * objects. It also carries a primary ID, a deposit stock location and a sterile flag. Every field
 * except the deposit location and the sterile flag has a setter.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.Stay;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** An OR pack on a shipment list. */
public class DTOShipmentListLineORPack extends PersistentObject {

    private FinishingMethod finishingMethod;
    private Product product;
    private SizeDefinition sizeDefinition;
    private Status status;
    /**
     * The object setters store the reference given, null included, and the getters hand back that
     * same reference.
     */
    private Stay stay;
    private String depositStockLocation;
    /**
     * primaryID belongs to this class alone; setPrimaryID assigns only this field and leaves
     * anything held by PersistentObject untouched.
     */
    private long primaryID;
    private boolean sterile;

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

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Stay getStay() {
        return stay;
    }

    public void setStay(Stay stay) {
        this.stay = stay;
    }

    public String getDepositStockLocation() {
        return depositStockLocation;
    }

    public long getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(long primaryID) {
        this.primaryID = primaryID;
    }

    public boolean isSterile() {
        return sterile;
    }
}
