package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ProductPerStock extends PersistentObject {

    private String productCode;
    private String productDescription;
    private Object stockDefinitionItems;
    private Object availableNew;
    private Object availableUsed;
    private Object blockedNew;
    private Object blockedUsed;
    private String colorCode;
    private Object customerRelated;
    private String fabricCode;
    private Object pickedNew;
    private Object pickedUsed;
    private long productID;
    private int qtyNew;
    private int qtyNewOrdered;
    private int qtyNewReserved;
    private int qtyUsed;
    private int qtyUsedOrdered;
    private int qtyUsedReserved;
    private String supplierName;
    private Object transitInNew;
    private Object transitInUsed;
    private Object transitOutNew;
    private Object transitOutUsed;
    private Object truckNew;
    private Object truckUsed;
    private boolean assignedProduct;
    private boolean model;

    public ProductPerStock() {
        this(-1);
    }

    public ProductPerStock(long id) {
        super(id);
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public Object getStockDefinitionItems() {
        return stockDefinitionItems;
    }

    public void setStockDefinitionItems(Object stockDefinitionItems) {
        this.stockDefinitionItems = stockDefinitionItems;
    }

    public Object getAvailableNew() {
        return availableNew;
    }

    public void setAvailableNew(Object availableNew) {
        this.availableNew = availableNew;
    }

    public Object getAvailableUsed() {
        return availableUsed;
    }

    public void setAvailableUsed(Object availableUsed) {
        this.availableUsed = availableUsed;
    }

    public Object getBlockedNew() {
        return blockedNew;
    }

    public void setBlockedNew(Object blockedNew) {
        this.blockedNew = blockedNew;
    }

    public Object getBlockedUsed() {
        return blockedUsed;
    }

    public void setBlockedUsed(Object blockedUsed) {
        this.blockedUsed = blockedUsed;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public Object getCustomerRelated() {
        return customerRelated;
    }

    public void setCustomerRelated(Object customerRelated) {
        this.customerRelated = customerRelated;
    }

    public String getFabricCode() {
        return fabricCode;
    }

    public void setFabricCode(String fabricCode) {
        this.fabricCode = fabricCode;
    }

    public Object getPickedNew() {
        return pickedNew;
    }

    public void setPickedNew(Object pickedNew) {
        this.pickedNew = pickedNew;
    }

    public Object getPickedUsed() {
        return pickedUsed;
    }

    public void setPickedUsed(Object pickedUsed) {
        this.pickedUsed = pickedUsed;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public int getQtyNew() {
        return qtyNew;
    }

    public void setQtyNew(int qtyNew) {
        this.qtyNew = qtyNew;
    }

    public int getQtyNewOrdered() {
        return qtyNewOrdered;
    }

    public void setQtyNewOrdered(int qtyNewOrdered) {
        this.qtyNewOrdered = qtyNewOrdered;
    }

    public int getQtyNewReserved() {
        return qtyNewReserved;
    }

    public void setQtyNewReserved(int qtyNewReserved) {
        this.qtyNewReserved = qtyNewReserved;
    }

    public int getQtyUsed() {
        return qtyUsed;
    }

    public void setQtyUsed(int qtyUsed) {
        this.qtyUsed = qtyUsed;
    }

    public int getQtyUsedOrdered() {
        return qtyUsedOrdered;
    }

    public void setQtyUsedOrdered(int qtyUsedOrdered) {
        this.qtyUsedOrdered = qtyUsedOrdered;
    }

    public int getQtyUsedReserved() {
        return qtyUsedReserved;
    }

    public void setQtyUsedReserved(int qtyUsedReserved) {
        this.qtyUsedReserved = qtyUsedReserved;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public Object getTransitInNew() {
        return transitInNew;
    }

    public void setTransitInNew(Object transitInNew) {
        this.transitInNew = transitInNew;
    }

    public Object getTransitInUsed() {
        return transitInUsed;
    }

    public void setTransitInUsed(Object transitInUsed) {
        this.transitInUsed = transitInUsed;
    }

    public Object getTransitOutNew() {
        return transitOutNew;
    }

    public void setTransitOutNew(Object transitOutNew) {
        this.transitOutNew = transitOutNew;
    }

    public Object getTransitOutUsed() {
        return transitOutUsed;
    }

    public void setTransitOutUsed(Object transitOutUsed) {
        this.transitOutUsed = transitOutUsed;
    }

    public Object getTruckNew() {
        return truckNew;
    }

    public void setTruckNew(Object truckNew) {
        this.truckNew = truckNew;
    }

    public Object getTruckUsed() {
        return truckUsed;
    }

    public void setTruckUsed(Object truckUsed) {
        this.truckUsed = truckUsed;
    }

    public boolean isAssignedProduct() {
        return assignedProduct;
    }

    public void setAssignedProduct(boolean assignedProduct) {
        this.assignedProduct = assignedProduct;
    }

    public boolean isModel() {
        return model;
    }

    public void setModel(boolean model) {
        this.model = model;
    }
}
