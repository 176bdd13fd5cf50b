/*
 * Holds one product, size and finishing method line of a ShipmentListOR, with received and shipped
 * quantities and a transport unit number. ShipmentListOR.getShipmentListLinesForTransportUnit
 * filters on that number. Product, size, finishing method, transport unit and the parent list can
 * be set; the quantities and sterile are read-only through this class.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** An OR product line shipped on an OR shipment list. */
public class ShipmentListLineOR extends PersistentObject implements IPOChild {

    private char dbFlag;
    private FinishingMethod finishingMethod;
    private Product product;
    private SizeDefinition sizeDefinition;
    /**
     * Kept apart from quantityShipped; this class does not compare or total the two.
     */
    private int quantityReceived;
    private int quantityShipped;
    private int transportUnitNumber;
    /**
     * An int, not a boolean, and its values are not checked here.
     */
    private int sterile;
    /**
     * Setting this does not add the line to that list's shipmentListLinesOR, which has no setter,
     * so a caller has to keep both sides in step.
     */
    private ShipmentListOR shipmentListOR;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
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

    public int getQuantityReceived() {
        return quantityReceived;
    }

    public int getQuantityShipped() {
        return quantityShipped;
    }

    public int getTransportUnitNumber() {
        return transportUnitNumber;
    }

    public void setTransportUnitNumber(int transportUnitNumber) {
        this.transportUnitNumber = transportUnitNumber;
    }

    public int getSterile() {
        return sterile;
    }

    public ShipmentListOR getShipmentListOR() {
        return shipmentListOR;
    }

    public void setShipmentListOR(ShipmentListOR shipmentListOR) {
        this.shipmentListOR = shipmentListOR;
    }
}
