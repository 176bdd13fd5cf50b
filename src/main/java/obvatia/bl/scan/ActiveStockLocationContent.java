/*
 * Holds one customer, product and size triple that an active stock location accepts, plus the
 * dbFlag char of the child interface. ActiveStockLocation keeps these in its
 * allProductsAndCustomers list.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A customer and product an active stock location takes. */
public class ActiveStockLocationContent extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Customer customer;
    private Product product;
    private SizeDefinition sizeDefinition;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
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
