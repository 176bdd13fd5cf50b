/*
 * Describes one sorting box by its box number, the product, size and customer it is filled for,
 * and its item count. Product, size and customer can be set, while the box number and the count
 * are read-only here.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

/** A sorting box of bundles. */
public class BundleSortBox extends PersistentObject {

    private Product product;
    /**
     * The field and its accessors spell sizedefinition in lower case, so callers must use
     * getSizedefinition and setSizedefinition.
     */
    private SizeDefinition sizedefinition;
    private int boxnumber;
    private Customer customer;
    /**
     * The item count starts at 0, and nothing in this class changes it.
     */
    private int numberOfItems;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSizedefinition() {
        return sizedefinition;
    }

    public void setSizedefinition(SizeDefinition sizedefinition) {
        this.sizedefinition = sizedefinition;
    }

    public int getBoxnumber() {
        return boxnumber;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }
}
