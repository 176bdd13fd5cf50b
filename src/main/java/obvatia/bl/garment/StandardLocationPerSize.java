/*
 * Sets a standard truck load for one size under a StandardLocationPerProduct, and every field can
 * be set. The parent link is a plain reference: setting it does not add this entry to the parent's
 * allSizes, which has no setter, so both sides must be kept in step by the caller.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.SizeDefinition;

/** The standard location of one size of a product. */
public class StandardLocationPerSize extends PersistentObject implements IPOChild {

    private char dbFlag;
    private SizeDefinition sizeDefinition;
    /**
     * Independent of the parent's own standardTruckLoad; nothing here derives one from the other.
     */
    private int standardTruckLoad;
    private StandardLocationPerProduct standardLocationPerProduct;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public int getStandardTruckLoad() {
        return standardTruckLoad;
    }

    public void setStandardTruckLoad(int standardTruckLoad) {
        this.standardTruckLoad = standardTruckLoad;
    }

    public StandardLocationPerProduct getStandardLocationPerProduct() {
        return standardLocationPerProduct;
    }

    public void setStandardLocationPerProduct(StandardLocationPerProduct standardLocationPerProduct) {
        this.standardLocationPerProduct = standardLocationPerProduct;
    }
}
