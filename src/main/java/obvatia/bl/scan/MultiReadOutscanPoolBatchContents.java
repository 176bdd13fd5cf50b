package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** One product line of a multi-read pool outscan batch. */
public class MultiReadOutscanPoolBatchContents extends PersistentObject {

    private long quantityScanned;
    private long approvedQuantity;
    private String finishingMethodDescription;
    private long balance;
    private String productDescription;
    private long quantityDelivered;
    private long quantityOrdered;
    private String sizeDescription;
    private long actualDelivery;
    private long balanceBasedOnActualDelivery;
    private String productCode;

    public long getQuantityScanned() {
        return quantityScanned;
    }

    public void setQuantityScanned(long quantityScanned) {
        this.quantityScanned = quantityScanned;
    }

    public long getApprovedQuantity() {
        return approvedQuantity;
    }

    public void setApprovedQuantity(long approvedQuantity) {
        this.approvedQuantity = approvedQuantity;
    }

    public String getFinishingMethodDescription() {
        return finishingMethodDescription;
    }

    public void setFinishingMethodDescription(String finishingMethodDescription) {
        this.finishingMethodDescription = finishingMethodDescription;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public long getQuantityDelivered() {
        return quantityDelivered;
    }

    public void setQuantityDelivered(long quantityDelivered) {
        this.quantityDelivered = quantityDelivered;
    }

    public long getQuantityOrdered() {
        return quantityOrdered;
    }

    public void setQuantityOrdered(long quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public long getActualDelivery() {
        return actualDelivery;
    }

    public void setActualDelivery(long actualDelivery) {
        this.actualDelivery = actualDelivery;
    }

    public long getBalanceBasedOnActualDelivery() {
        return balanceBasedOnActualDelivery;
    }

    public void setBalanceBasedOnActualDelivery(long balanceBasedOnActualDelivery) {
        this.balanceBasedOnActualDelivery = balanceBasedOnActualDelivery;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
