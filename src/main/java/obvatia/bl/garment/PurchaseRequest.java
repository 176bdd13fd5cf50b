/*
 * Holds a proposal to order a product from a supplier for a stock room, with the figures behind
 * it: minimum, maximum and on-hand stock split into new and used, pending and calculated order
 * quantities, requested stock and direct-issue counts, price, priority, requested grade and dates.
 * Only the product, size definition, customer, order quantity, purchase price and dbFlag can be
 * changed; every other field is exposed through a getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;

import java.sql.Date;

/** A proposal to order a product from a supplier, with the stock figures behind it. */
public class PurchaseRequest extends PersistentObject {

    private Product product;
    private Supplier supplier;
    private SizeDefinition sizeDefinition;
    private Customer customer;
    /**
     * The quantity to order, which setQuantityOrder can change; calculatedOrder is a separate
     * read-only field, so changing this one leaves that figure as it was.
     */
    private int quantityOrder;
    private SupplierProduct supplierProduct;
    /**
     * Stored as a double, so it holds a binary floating-point value and sums of prices can carry
     * rounding error.
     */
    private double purchasePrice;
    private int priority;
    /**
     * Held as a QualityGrade object rather than an id, so its flags and valuation settings can be
     * read straight from it.
     */
    private QualityGrade requestedGrade;
    private int requestedDirectIssue;
    private int requestedStock;
    /**
     * Read and written through getDBFlag and setDBFlag, with capital DB, unlike the getDbFlag pair
     * on PurchaseOrderLineDetail.
     */
    private char dbFlag;
    private int calculatedOrder;
    private Date expectedDeliveryDate;
    /**
     * Stock limits and on-hand counts come in New and Used pairs: qtyMaxStockNew/Used,
     * qtyMinStockNew/Used and quantityStockNew/Used.
     */
    private int qtyMaxStockNew;
    private int qtyMaxStockUsed;
    private int qtyMinStockNew;
    private int qtyMinStockUsed;
    private int qtyPendingOrder;
    private int quantityStockNew;
    private int quantityStockUsed;
    /**
     * The same java.sql.Date type as expectedDeliveryDate; it is only written out in full here.
     */
    private java.sql.Date requestedDate;
    private StockRoom stockRoom;
    /**
     * These four flags are read-only; nothing in the class sets them.
     */
    private boolean bestPrice;
    private boolean bestTerms;
    private boolean externalOrderMakeUp;
    private boolean workOrderConnected;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getQuantityOrder() {
        return quantityOrder;
    }

    public void setQuantityOrder(int quantityOrder) {
        this.quantityOrder = quantityOrder;
    }

    public SupplierProduct getSupplierProduct() {
        return supplierProduct;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getPriority() {
        return priority;
    }

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public int getRequestedDirectIssue() {
        return requestedDirectIssue;
    }

    public int getRequestedStock() {
        return requestedStock;
    }

    public char getDBFlag() {
        return dbFlag;
    }

    public void setDBFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getCalculatedOrder() {
        return calculatedOrder;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public int getQtyMaxStockNew() {
        return qtyMaxStockNew;
    }

    public int getQtyMaxStockUsed() {
        return qtyMaxStockUsed;
    }

    public int getQtyMinStockNew() {
        return qtyMinStockNew;
    }

    public int getQtyMinStockUsed() {
        return qtyMinStockUsed;
    }

    public int getQtyPendingOrder() {
        return qtyPendingOrder;
    }

    public int getQuantityStockNew() {
        return quantityStockNew;
    }

    public int getQuantityStockUsed() {
        return quantityStockUsed;
    }

    public java.sql.Date getRequestedDate() {
        return requestedDate;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public boolean isBestPrice() {
        return bestPrice;
    }

    public boolean isBestTerms() {
        return bestTerms;
    }

    public boolean isExternalOrderMakeUp() {
        return externalOrderMakeUp;
    }

    public boolean isWorkOrderConnected() {
        return workOrderConnected;
    }
}
