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
    private Modification modification1;
    private Modification modification2;
    private Modification modification3;
    private StockRoom shipToStockroom;
    private double purchasePrice;
    private int qtyToOrder;
    private QualityGrade requestedGrade;
    private LegalEntity legalEntity;
    private SizeDefinition sizeDefinition;
    private AggSupplierPriceTerms supplierPriceTerms;
    private int billToCompany;
    private Timestamp creationTimestamp;
    private long creationUser;
    private Date expectedDeliveryDate;
    private int preWash;
    private int purchaseCategory;
    private int qtyCalculated;
    private int qtyRequested;
    private java.sql.Date requestedDeliveryDate;
    private int shipTo;
    private StockRoom stockRoom;
    private boolean codeUniquely;
    private boolean customerOwned;
    private double aggregatePrice;
    private int qtyOnPOForReplenishment;
    private int supplierdeliverydays;

    public AggSupplierProductSize getAggSupplierProductSize() {
        return aggSupplierProductSize;
    }

    public void setAggSupplierProductSize(AggSupplierProductSize aggSupplierProductSize) {
        this.aggSupplierProductSize = aggSupplierProductSize;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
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

    public void setModification1(Modification modification1) {
        this.modification1 = modification1;
    }

    public Modification getModification2() {
        return modification2;
    }

    public void setModification2(Modification modification2) {
        this.modification2 = modification2;
    }

    public Modification getModification3() {
        return modification3;
    }

    public void setModification3(Modification modification3) {
        this.modification3 = modification3;
    }

    public StockRoom getShipToStockroom() {
        return shipToStockroom;
    }

    public void setShipToStockroom(StockRoom shipToStockroom) {
        this.shipToStockroom = shipToStockroom;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getQtyToOrder() {
        return qtyToOrder;
    }

    public void setQtyToOrder(int qtyToOrder) {
        this.qtyToOrder = qtyToOrder;
    }

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public void setRequestedGrade(QualityGrade requestedGrade) {
        this.requestedGrade = requestedGrade;
    }

    public LegalEntity getLegalEntity() {
        return legalEntity;
    }

    public void setLegalEntity(LegalEntity legalEntity) {
        this.legalEntity = legalEntity;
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

    public void setSupplierPriceTerms(AggSupplierPriceTerms supplierPriceTerms) {
        this.supplierPriceTerms = supplierPriceTerms;
    }

    public int getBillToCompany() {
        return billToCompany;
    }

    public void setBillToCompany(int billToCompany) {
        this.billToCompany = billToCompany;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public void setCreationTimestamp(Timestamp creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    public long getCreationUser() {
        return creationUser;
    }

    public void setCreationUser(long creationUser) {
        this.creationUser = creationUser;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public int getPreWash() {
        return preWash;
    }

    public void setPreWash(int preWash) {
        this.preWash = preWash;
    }

    public int getPurchaseCategory() {
        return purchaseCategory;
    }

    public void setPurchaseCategory(int purchaseCategory) {
        this.purchaseCategory = purchaseCategory;
    }

    public int getQtyCalculated() {
        return qtyCalculated;
    }

    public void setQtyCalculated(int qtyCalculated) {
        this.qtyCalculated = qtyCalculated;
    }

    public int getQtyRequested() {
        return qtyRequested;
    }

    public void setQtyRequested(int qtyRequested) {
        this.qtyRequested = qtyRequested;
    }

    public java.sql.Date getRequestedDeliveryDate() {
        return requestedDeliveryDate;
    }

    public void setRequestedDeliveryDate(java.sql.Date requestedDeliveryDate) {
        this.requestedDeliveryDate = requestedDeliveryDate;
    }

    public int getShipTo() {
        return shipTo;
    }

    public void setShipTo(int shipTo) {
        this.shipTo = shipTo;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public boolean isCodeUniquely() {
        return codeUniquely;
    }

    public void setCodeUniquely(boolean codeUniquely) {
        this.codeUniquely = codeUniquely;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public double getAggregatePrice() {
        return aggregatePrice;
    }

    public void setAggregatePrice(double aggregatePrice) {
        this.aggregatePrice = aggregatePrice;
    }

    public int getQtyOnPOForReplenishment() {
        return qtyOnPOForReplenishment;
    }

    public void setQtyOnPOForReplenishment(int qtyOnPOForReplenishment) {
        this.qtyOnPOForReplenishment = qtyOnPOForReplenishment;
    }

    public int getSupplierdeliverydays() {
        return supplierdeliverydays;
    }

    public void setSupplierdeliverydays(int supplierdeliverydays) {
        this.supplierdeliverydays = supplierdeliverydays;
    }
}
