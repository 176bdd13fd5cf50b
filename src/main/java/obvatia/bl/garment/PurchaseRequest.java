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
    private int quantityOrder;
    private SupplierProduct supplierProduct;
    private double purchasePrice;
    private int priority;
    private QualityGrade requestedGrade;
    private int requestedDirectIssue;
    private int requestedStock;
    private char dbFlag;
    private int calculatedOrder;
    private Date expectedDeliveryDate;
    private int qtyMaxStockNew;
    private int qtyMaxStockUsed;
    private int qtyMinStockNew;
    private int qtyMinStockUsed;
    private int qtyPendingOrder;
    private int quantityStockNew;
    private int quantityStockUsed;
    private java.sql.Date requestedDate;
    private StockRoom stockRoom;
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

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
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

    public void setSupplierProduct(SupplierProduct supplierProduct) {
        this.supplierProduct = supplierProduct;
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

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public QualityGrade getRequestedGrade() {
        return requestedGrade;
    }

    public void setRequestedGrade(QualityGrade requestedGrade) {
        this.requestedGrade = requestedGrade;
    }

    public int getRequestedDirectIssue() {
        return requestedDirectIssue;
    }

    public void setRequestedDirectIssue(int requestedDirectIssue) {
        this.requestedDirectIssue = requestedDirectIssue;
    }

    public int getRequestedStock() {
        return requestedStock;
    }

    public void setRequestedStock(int requestedStock) {
        this.requestedStock = requestedStock;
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

    public void setCalculatedOrder(int calculatedOrder) {
        this.calculatedOrder = calculatedOrder;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(Date expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public int getQtyMaxStockNew() {
        return qtyMaxStockNew;
    }

    public void setQtyMaxStockNew(int qtyMaxStockNew) {
        this.qtyMaxStockNew = qtyMaxStockNew;
    }

    public int getQtyMaxStockUsed() {
        return qtyMaxStockUsed;
    }

    public void setQtyMaxStockUsed(int qtyMaxStockUsed) {
        this.qtyMaxStockUsed = qtyMaxStockUsed;
    }

    public int getQtyMinStockNew() {
        return qtyMinStockNew;
    }

    public void setQtyMinStockNew(int qtyMinStockNew) {
        this.qtyMinStockNew = qtyMinStockNew;
    }

    public int getQtyMinStockUsed() {
        return qtyMinStockUsed;
    }

    public void setQtyMinStockUsed(int qtyMinStockUsed) {
        this.qtyMinStockUsed = qtyMinStockUsed;
    }

    public int getQtyPendingOrder() {
        return qtyPendingOrder;
    }

    public void setQtyPendingOrder(int qtyPendingOrder) {
        this.qtyPendingOrder = qtyPendingOrder;
    }

    public int getQuantityStockNew() {
        return quantityStockNew;
    }

    public void setQuantityStockNew(int quantityStockNew) {
        this.quantityStockNew = quantityStockNew;
    }

    public int getQuantityStockUsed() {
        return quantityStockUsed;
    }

    public void setQuantityStockUsed(int quantityStockUsed) {
        this.quantityStockUsed = quantityStockUsed;
    }

    public java.sql.Date getRequestedDate() {
        return requestedDate;
    }

    public void setRequestedDate(java.sql.Date requestedDate) {
        this.requestedDate = requestedDate;
    }

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public boolean isBestPrice() {
        return bestPrice;
    }

    public void setBestPrice(boolean bestPrice) {
        this.bestPrice = bestPrice;
    }

    public boolean isBestTerms() {
        return bestTerms;
    }

    public void setBestTerms(boolean bestTerms) {
        this.bestTerms = bestTerms;
    }

    public boolean isExternalOrderMakeUp() {
        return externalOrderMakeUp;
    }

    public void setExternalOrderMakeUp(boolean externalOrderMakeUp) {
        this.externalOrderMakeUp = externalOrderMakeUp;
    }

    public boolean isWorkOrderConnected() {
        return workOrderConnected;
    }

    public void setWorkOrderConnected(boolean workOrderConnected) {
        this.workOrderConnected = workOrderConnected;
    }
}
