/*
 * Assigns a product, optionally for one customer, to a stock room location, with priority, allowed
 * grade, current stock, truck load, and active and customer-owned flags. It also holds a list of
 * StandardLocationPerSize entries, each of which carries its own reference to a
 * StandardLocationPerProduct. Only dbFlag, product, customer and active have setters.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;

import java.util.List;

/** The standard stock room location of a product. */
public class StandardLocationPerProduct extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Product product;
    private StockRoomLocation stockRoomLocation;
    private Customer customer;
    private boolean definePerSize;
    /**
     * A plain String, not a grade object, and no format is checked.
     */
    private String allowedGrade;
    private int currentStock;
    private int priority;
    private boolean active;
    private boolean customerOwned;
    /**
     * Has no setter and is returned as the stored list itself. Nothing in this class keeps it in
     * step with definePerSize.
     */
    private List<StandardLocationPerSize> allSizes;
    /**
     * Separate from the truck loads in allSizes; this class does not total or compare them.
     */
    private int standardTruckLoad;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public StockRoomLocation getStockRoomLocation() {
        return stockRoomLocation;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public boolean isDefinePerSize() {
        return definePerSize;
    }

    public String getAllowedGrade() {
        return allowedGrade;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public List<StandardLocationPerSize> getAllSizes() {
        return allSizes;
    }

    public int getStandardTruckLoad() {
        return standardTruckLoad;
    }
}
