/*
 * Holds a requisition to buy a product in a given size from a supplier: quantities requested,
 * calculated, to order and already on purchase orders for replenishment, purchase and aggregate
 * prices, up to three modifications, ship-to and bill-to details, and creation time and user. Only
 * the customer, product and size definition have setters; every other field is read through a
 * getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.LegalEntity;
import obvatia.bl.customer.Customer;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Supplier;

import java.sql.Date;
import java.sql.Timestamp;

/** A requisition to purchase a product for a stock room or customer. */
public class PurchaseRequisition extends PersistentObject {

    private AggSupplierProductSize aggSupplierProductSize;
    private Supplier supplier;
    private Customer customer;
    private Product product;
    /**
     * Modifications sit in three fixed slots, each with its own getter, so a requisition can carry
     * at most three of them.
     */
    private Modification modification1;
    private Modification modification2;
    private Modification modification3;
    /**
     * One of two StockRoom references, next to stockRoom further down; the int shipTo is a third,
     * separate ship-to value.
     */
    private StockRoom shipToStockroom;
    /**
     * purchasePrice and aggregatePrice are doubles, so they carry binary floating-point rounding.
     */
    private double purchasePrice;
    private int qtyToOrder;
    private QualityGrade requestedGrade;
    /**
     * The legal entity is held as an object while billToCompany is a plain int; the class does not
     * tie the two together.
     */
    private LegalEntity legalEntity;
    private SizeDefinition sizeDefinition;
    private AggSupplierPriceTerms supplierPriceTerms;
    private int billToCompany;
    /**
     * Creation moment as a java.sql.Timestamp, which keeps time of day, unlike the java.sql.Date
     * delivery fields; the creating user is held only as a long id.
     */
    private Timestamp creationTimestamp;
    private long creationUser;
    private Date expectedDeliveryDate;
    private int preWash;
    private int purchaseCategory;
    /**
     * qtyCalculated, qtyRequested and qtyToOrder are three independent int fields; none is derived
     * from another in this class.
     */
    private int qtyCalculated;
    private int qtyRequested;
    private java.sql.Date requestedDeliveryDate;
    private int shipTo;
    private StockRoom stockRoom;
    private boolean codeUniquely;
    private boolean customerOwned;
    private double aggregatePrice;
    private int qtyOnPOForReplenishment;
    /**
     * An int count of days, read through getSupplierdeliverydays with the field's all-lower-case
     * spelling.
     */
    private int supplierdeliverydays;

    public AggSupplierProductSize getAggSupplierProductSize() {
        return aggSupplierProductSize;
    }

    public Supplier getSupplier() {
        return supplier;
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

    public Modification getModification1() {
        return modification1;
    }

    public Modification getModification2() {
        return modification2;
    }

    public Modification getModification3() {
        return modification3;
    }

    public StockRoom getShipToStockroom() {
        return shipToStockroom;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public int getQtyToOrder() {
        return qtyToOrder;
    }

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public AggSupplierPriceTerms getSupplierPriceTerms() {
        return supplierPriceTerms;
    }

    public int getBillToCompany() {
        return billToCompany;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getCreationUser() {
        return creationUser;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public int getPreWash() {
        return preWash;
    }

    public int getPurchaseCategory() {
        return purchaseCategory;
    }

    public int getQtyCalculated() {
        return qtyCalculated;
    }

    public int getQtyRequested() {
        return qtyRequested;
    }

    public java.sql.Date getRequestedDeliveryDate() {
        return requestedDeliveryDate;
    }

    public int getShipTo() {
        return shipTo;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public boolean isCodeUniquely() {
        return codeUniquely;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public double getAggregatePrice() {
        return aggregatePrice;
    }

    public int getQtyOnPOForReplenishment() {
        return qtyOnPOForReplenishment;
    }

    public int getSupplierdeliverydays() {
        return supplierdeliverydays;
    }
}
