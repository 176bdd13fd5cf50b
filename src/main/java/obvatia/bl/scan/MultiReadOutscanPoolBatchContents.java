/*
 * Carries the figures of one multi-read pool outscan line: quantities ordered, delivered, actually
 * delivered, scanned and approved, two balances, and a product code with product, size and
 * finishing descriptions. Each field has a getter only, so nothing in this class assigns or
 * changes any of them.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One product line of a multi-read pool outscan batch. */
public class MultiReadOutscanPoolBatchContents extends PersistentObject {

    private long quantityScanned;
    private long approvedQuantity;
    private String finishingMethodDescription;
    /**
     * Stored as given; the class never computes it from the ordered, delivered or scanned
     * quantities.
     */
    private long balance;
    private String productDescription;
    private long quantityDelivered;
    private long quantityOrdered;
    private String sizeDescription;
    /**
     * Kept apart from quantityDelivered, and its own balance is likewise the separate
     * balanceBasedOnActualDelivery field.
     */
    private long actualDelivery;
    private long balanceBasedOnActualDelivery;
    private String productCode;

    public long getQuantityScanned() {
        return quantityScanned;
    }

    public long getApprovedQuantity() {
        return approvedQuantity;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public long getBalance() {
        return balance;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public long getQuantityDelivered() {
        return quantityDelivered;
    }

    public long getQuantityOrdered() {
        return quantityOrdered;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public long getActualDelivery() {
        return actualDelivery;
    }

    public long getBalanceBasedOnActualDelivery() {
        return balanceBasedOnActualDelivery;
    }

    public String getProductCode() {
        return productCode;
    }
}
