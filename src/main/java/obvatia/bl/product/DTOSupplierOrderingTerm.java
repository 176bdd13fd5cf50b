/*
 * Carries one supplier ordering term as a Serializable object: supplier, model, product and size
 * codes and descriptions, quantities, prices and delivery figures, with agg-prefixed counterparts
 * for purchase price, delivery term and price-term level. It implements IPOChild but extends no
 * class, so it has no ID from PersistentObject. Only changedDeliveryDays, selectedForPO and dbFlag
 * can be changed; everything else is read-only through this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;

import java.io.Serializable;
import java.util.List;

public class DTOSupplierOrderingTerm implements Serializable, IPOChild {

    /**
     * Starts as null since there is no initializer; the getter returns the list itself, so a
     * caller that changes it changes this object's list.
     */
    private List<String> laundryProductCodes;
    private int aggDeliveryTerm;
    private double aggPurchasePrice;
    private int aggSupplierPriceTermLevel;
    private int changedDeliveryDays;
    private int codeUniquely;
    /**
     * Kept apart from changedDeliveryDays, so calling setChangedDeliveryDays leaves this value as
     * it was.
     */
    private int deliveryDays;
    private int deliveryTerm;
    private int minOrderQuantity;
    private int packageQuantity;
    private int preWash;
    /**
     * A count of decimals held as an int; purchasePrice itself is not rounded by this class.
     */
    private int priceDecimals;
    private double purchasePrice;
    private int qtyOrdered;
    private int qtyShort;
    private String supplierModelCode;
    private String supplierModelDescription;
    private String supplierName;
    private String supplierProductCode;
    private String supplierProductDescription;
    private String supplierProductSizeCode;
    private String supplierProductSizeDescription;
    /**
     * The only boolean here with a setter; volumePriceDefined can only be read.
     */
    private boolean selectedForPO;
    private boolean volumePriceDefined;
    private char dbFlag;

    public List<String> getLaundryProductCodes() {
        return laundryProductCodes;
    }

    public int getAggDeliveryTerm() {
        return aggDeliveryTerm;
    }

    public double getAggPurchasePrice() {
        return aggPurchasePrice;
    }

    public int getAggSupplierPriceTermLevel() {
        return aggSupplierPriceTermLevel;
    }

    public int getChangedDeliveryDays() {
        return changedDeliveryDays;
    }

    public void setChangedDeliveryDays(int changedDeliveryDays) {
        this.changedDeliveryDays = changedDeliveryDays;
    }

    public int getCodeUniquely() {
        return codeUniquely;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public int getDeliveryTerm() {
        return deliveryTerm;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public int getPackageQuantity() {
        return packageQuantity;
    }

    public int getPreWash() {
        return preWash;
    }

    public int getPriceDecimals() {
        return priceDecimals;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public int getQtyShort() {
        return qtyShort;
    }

    public String getSupplierModelCode() {
        return supplierModelCode;
    }

    public String getSupplierModelDescription() {
        return supplierModelDescription;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public String getSupplierProductDescription() {
        return supplierProductDescription;
    }

    public String getSupplierProductSizeCode() {
        return supplierProductSizeCode;
    }

    public String getSupplierProductSizeDescription() {
        return supplierProductSizeDescription;
    }

    public boolean isSelectedForPO() {
        return selectedForPO;
    }

    public void setSelectedForPO(boolean selectedForPO) {
        this.selectedForPO = selectedForPO;
    }

    public boolean isVolumePriceDefined() {
        return volumePriceDefined;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
