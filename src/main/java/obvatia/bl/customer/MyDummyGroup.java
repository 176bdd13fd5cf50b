/*
 * Carries one row of counts and amounts as read-only values: ordered, delivered, future,
 * rolled-forward and standard deliveries, shortage, circulating inventory, fixed rent quantity,
 * scan counts and pack note count, with the delivery scheme and plant department each given as
 * code and description. Most quantities are longs, while the two prices and the pack note count
 * are ints. Every value stays 0, or null for strings, until assigned, and getters are the only
 * access.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * Delivery and count totals of a product list line, as the pending deliveries table shows them.
 */
public class MyDummyGroup extends PersistentObject {

    /**
     * priceCOG and price are ints, unlike the long quantities, so they hold whole numbers only.
     */
    private int priceCOG;
    private int price;
    /**
     * countScanCOG and countScanLOG are two separate counts kept side by side.
     */
    private long countScanCOG;
    private long countScanLOG;
    private long deliveryVarAmount;
    private long inscanSoilCount;
    private long standardDelivery;
    private long amount;
    private long circulatingInventory;
    private String delSchemeCode;
    private String delSchemeDesc;
    private long delivered;
    private long deliveredCogQty;
    private long fixedRentQuantity;
    private long futureDelivery;
    private long ordered;
    /**
     * An int, unlike the long counts around it.
     */
    private int packNoteCount;
    private String plantDepartmentCode;
    private String plantDepartmentDescription;
    private long rolledForwardDelivery;
    private long shortageAmount;

    public MyDummyGroup() {
        this(-1);
    }

    public MyDummyGroup(long id) {
        super(id);
    }

    public int getPriceCOG() {
        return priceCOG;
    }

    public int getPrice() {
        return price;
    }

    public long getCountScanCOG() {
        return countScanCOG;
    }

    public long getCountScanLOG() {
        return countScanLOG;
    }

    public long getDeliveryVarAmount() {
        return deliveryVarAmount;
    }

    public long getInscanSoilCount() {
        return inscanSoilCount;
    }

    public long getStandardDelivery() {
        return standardDelivery;
    }

    public long getAmount() {
        return amount;
    }

    public long getCirculatingInventory() {
        return circulatingInventory;
    }

    public String getDelSchemeCode() {
        return delSchemeCode;
    }

    public String getDelSchemeDesc() {
        return delSchemeDesc;
    }

    public long getDelivered() {
        return delivered;
    }

    public long getDeliveredCogQty() {
        return deliveredCogQty;
    }

    public long getFixedRentQuantity() {
        return fixedRentQuantity;
    }

    public long getFutureDelivery() {
        return futureDelivery;
    }

    public long getOrdered() {
        return ordered;
    }

    public int getPackNoteCount() {
        return packNoteCount;
    }

    public String getPlantDepartmentCode() {
        return plantDepartmentCode;
    }

    public String getPlantDepartmentDescription() {
        return plantDepartmentDescription;
    }

    public long getRolledForwardDelivery() {
        return rolledForwardDelivery;
    }

    public long getShortageAmount() {
        return shortageAmount;
    }
}
