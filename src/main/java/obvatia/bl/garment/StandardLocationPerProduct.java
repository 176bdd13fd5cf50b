package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;

public class StandardLocationPerProduct extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Product product;
    private StockRoomLocation stockRoomLocation;
    private Customer customer;
    private boolean definePerSize;
    private Object allowedGrade;
    private Object currentStock;
    private int priority;
    private boolean active;
    private boolean customerOwned;
    private Object allSizes;
    private Object standardTruckLoad;

    public StandardLocationPerProduct() {
        this(-1);
    }

    public StandardLocationPerProduct(long id) {
        super(id);
    }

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

    public void setStockRoomLocation(StockRoomLocation stockRoomLocation) {
        this.stockRoomLocation = stockRoomLocation;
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

    public void setDefinePerSize(boolean definePerSize) {
        this.definePerSize = definePerSize;
    }

    public Object getAllowedGrade() {
        return allowedGrade;
    }

    public void setAllowedGrade(Object allowedGrade) {
        this.allowedGrade = allowedGrade;
    }

    public Object getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(Object currentStock) {
        this.currentStock = currentStock;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public Object getAllSizes() {
        return allSizes;
    }

    public void setAllSizes(Object allSizes) {
        this.allSizes = allSizes;
    }

    public Object getStandardTruckLoad() {
        return standardTruckLoad;
    }

    public void setStandardTruckLoad(Object standardTruckLoad) {
        this.standardTruckLoad = standardTruckLoad;
    }
}
