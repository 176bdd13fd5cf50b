/*
 * Holds stock figures of one product: its code and descriptions, color, fabric and supplier, and
 * counts of new and used items. The counts are split into available, blocked, picked, in transit
 * in and out, on truck, plain quantity, ordered and reserved. Every member is a getter, so nothing
 * here changes the values or derives one figure from another.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.util.List;

/** Stock figures of one product in a stock room, new and used. */
public class ProductPerStock extends PersistentObject {

    private String productCode;
    private String productDescription;
    /**
     * The getter returns this same List object, so changes a caller makes through it affect this
     * object; it is null on a new object.
     */
    private List<Long> stockDefinitionItems;
    /**
     * New and used figures come in pairs for each stock state, and each pair is held as two
     * separate longs.
     */
    private long availableNew;
    private long availableUsed;
    private long blockedNew;
    private long blockedUsed;
    private String colorCode;
    /**
     * Read through getCustomerRelated rather than an is prefix, unlike the other two flags.
     */
    private boolean customerRelated;
    private String fabricCode;
    private long pickedNew;
    private long pickedUsed;
    /**
     * A plain long, separate from the ID kept by PersistentObject and not a link to a product
     * object.
     */
    private long productID;
    /**
     * The qty fields are int while the other counts are long, so arithmetic mixing them widens to
     * long, and only the long fields hold totals above 2147483647.
     */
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

    public String getProductDescription() {
        return productDescription;
    }

    public List<Long> getStockDefinitionItems() {
        return stockDefinitionItems;
    }

    public long getAvailableNew() {
        return availableNew;
    }

    public long getAvailableUsed() {
        return availableUsed;
    }

    public long getBlockedNew() {
        return blockedNew;
    }

    public long getBlockedUsed() {
        return blockedUsed;
    }

    public String getColorCode() {
        return colorCode;
    }

    public boolean getCustomerRelated() {
        return customerRelated;
    }

    public String getFabricCode() {
        return fabricCode;
    }

    public long getPickedNew() {
        return pickedNew;
    }

    public long getPickedUsed() {
        return pickedUsed;
    }

    public long getProductID() {
        return productID;
    }

    public int getQtyNew() {
        return qtyNew;
    }

    public int getQtyNewOrdered() {
        return qtyNewOrdered;
    }

    public int getQtyNewReserved() {
        return qtyNewReserved;
    }

    public int getQtyUsed() {
        return qtyUsed;
    }

    public int getQtyUsedOrdered() {
        return qtyUsedOrdered;
    }

    public int getQtyUsedReserved() {
        return qtyUsedReserved;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public long getTransitInNew() {
        return transitInNew;
    }

    public long getTransitInUsed() {
        return transitInUsed;
    }

    public long getTransitOutNew() {
        return transitOutNew;
    }

    public long getTransitOutUsed() {
        return transitOutUsed;
    }

    public long getTruckNew() {
        return truckNew;
    }

    public long getTruckUsed() {
        return truckUsed;
    }

    public boolean isAssignedProduct() {
        return assignedProduct;
    }

    public boolean isModel() {
        return model;
    }
}
