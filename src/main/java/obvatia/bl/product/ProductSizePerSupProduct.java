/*
 * Records which size definition of a product maps to a supplier product, with the supplier product
 * held as a plain long ID rather than as an object. The dbFlag from IPOChild is stored and
 * returned as given.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ProductSizePerSupProduct extends PersistentObject implements IPOChild {

    private SizeDefinition sizeDefinition;
    /**
     * It is 0 until setSupplierProductID is called, and nothing in this class checks that the ID
     * refers to an existing record.
     */
    private long supplierProductID;
    private char dbFlag;
    private Product product;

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

    public long getSupplierProductID() {
        return supplierProductID;
    }

    public void setSupplierProductID(long supplierProductID) {
        this.supplierProductID = supplierProductID;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
