package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.util.List;

/** Stock figures of one product in a stock room, new and used. */
public class ProductPerStock extends PersistentObject {

    private String productCode;
    private String productDescription;
    private List<Long> stockDefinitionItems;
    private long availableNew;
    private long availableUsed;
    private long blockedNew;
    private long blockedUsed;
    private String colorCode;
    private boolean customerRelated;
    private String fabricCode;
    private long pickedNew;
    private long pickedUsed;
    private long productID;
    private int qtyNew;
    private int qtyNewOrdered;
    private int qtyNewReserved;
    private int qtyUsed;
    private int qtyUsedOrdered;
    private int qtyUsedReserved;
    private String supplierName;
    private long transitInNew;
    private long transitInUsed;
    private long transitOutNew;
    private long transitOutUsed;
    private long truckNew;
    private long truckUsed;
    private boolean assignedProduct;
    private boolean model;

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

    public List<Long> getStockDefinitionItems() {
        return stockDefinitionItems;
    }

    public void setStockDefinitionItems(List<Long> stockDefinitionItems) {
        this.stockDefinitionItems = stockDefinitionItems;
    }

    public long getAvailableNew() {
        return availableNew;
    }

    public void setAvailableNew(long availableNew) {
        this.availableNew = availableNew;
    }

    public long getAvailableUsed() {
        return availableUsed;
    }

    public void setAvailableUsed(long availableUsed) {
        this.availableUsed = availableUsed;
    }

    public long getBlockedNew() {
        return blockedNew;
    }

    public void setBlockedNew(long blockedNew) {
        this.blockedNew = blockedNew;
    }

    public long getBlockedUsed() {
        return blockedUsed;
    }

    public void setBlockedUsed(long blockedUsed) {
        this.blockedUsed = blockedUsed;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public boolean getCustomerRelated() {
        return customerRelated;
    }

    public void setCustomerRelated(boolean customerRelated) {
        this.customerRelated = customerRelated;
    }

    public String getFabricCode() {
        return fabricCode;
    }

    public void setFabricCode(String fabricCode) {
        this.fabricCode = fabricCode;
    }

    public long getPickedNew() {
        return pickedNew;
    }

    public void setPickedNew(long pickedNew) {
        this.pickedNew = pickedNew;
    }

    public long getPickedUsed() {
        return pickedUsed;
    }

    public void setPickedUsed(long pickedUsed) {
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

    public long getTransitInNew() {
        return transitInNew;
    }

    public void setTransitInNew(long transitInNew) {
        this.transitInNew = transitInNew;
    }

    public long getTransitInUsed() {
        return transitInUsed;
    }

    public void setTransitInUsed(long transitInUsed) {
        this.transitInUsed = transitInUsed;
    }

    public long getTransitOutNew() {
        return transitOutNew;
    }

    public void setTransitOutNew(long transitOutNew) {
        this.transitOutNew = transitOutNew;
    }

    public long getTransitOutUsed() {
        return transitOutUsed;
    }

    public void setTransitOutUsed(long transitOutUsed) {
        this.transitOutUsed = transitOutUsed;
    }

    public long getTruckNew() {
        return truckNew;
    }

    public void setTruckNew(long truckNew) {
        this.truckNew = truckNew;
    }

    public long getTruckUsed() {
        return truckUsed;
    }

    public void setTruckUsed(long truckUsed) {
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
