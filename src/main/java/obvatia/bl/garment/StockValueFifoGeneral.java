/*
 * Sums the FIFO stock value of one product within a product group. It splits the quantity into
 * customer stock and general stock and keeps a single value. Product, group and value are
 * writable; the two quantities have getters only.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;

/** The FIFO stock value of a product. */
public class StockValueFifoGeneral extends PersistentObject {

    private Product product;
    private ProductGroup productgroup;
    /**
     * Customer and general stock are kept as two separate counts; no total is stored or computed
     * here.
     */
    private int customerStockQty;
    private int generalStockQty;
    private double value;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public ProductGroup getProductgroup() {
        return productgroup;
    }

    public void setProductgroup(ProductGroup productgroup) {
        this.productgroup = productgroup;
    }

    public int getCustomerStockQty() {
        return customerStockQty;
    }

    public int getGeneralStockQty() {
        return generalStockQty;
    }

    public double getValue() {
        return value;
    }

    /**
     * Overwrites the value outright without recalculating it from the quantities.
     */
    public void setValue(double value) {
        this.value = value;
    }
}
