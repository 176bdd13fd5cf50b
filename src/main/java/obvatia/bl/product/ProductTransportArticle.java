/*
 * Links a product to a transport article with a maximum cart quantity but no size; as an IPOChild
 * it also carries a db flag that is stored and returned unchanged.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.TransportArticle;

public class ProductTransportArticle extends PersistentObject implements IPOChild {

    private int maxCartQty;
    private TransportArticle transportArticle;
    /**
     * Read and written only through the IPOChild methods; no value is checked or interpreted here.
     */
    private char dbFlag;
    private Product product;

    public int getMaxCartQty() {
        return maxCartQty;
    }

    public void setMaxCartQty(int maxCartQty) {
        this.maxCartQty = maxCartQty;
    }

    public TransportArticle getTransportArticle() {
        return transportArticle;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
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
