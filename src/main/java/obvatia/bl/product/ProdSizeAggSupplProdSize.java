/*
 * Links a product and one of its size definitions to an AggSupplierProductSize, holding all three
 * as object references. Through IPOChild it also keeps a dbFlag char, which is stored and returned
 * as given. No constructor is declared, so the references start as null and dbFlag starts as the
 * char value 0.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class ProdSizeAggSupplProdSize extends PersistentObject implements IPOChild {

    private SizeDefinition size;
    private AggSupplierProductSize aggSupplierProductSize;
    private char dbFlag;
    private Product product;

    public SizeDefinition getSize() {
        return size;
    }

    public void setSize(SizeDefinition size) {
        this.size = size;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public AggSupplierProductSize getAggSupplierProductSize() {
        return aggSupplierProductSize;
    }

    public void setAggSupplierProductSize(AggSupplierProductSize aggSupplierProductSize) {
        this.aggSupplierProductSize = aggSupplierProductSize;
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
