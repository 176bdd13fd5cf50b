package obvatia.bl.product;

import obvatia.bl.IPOChild;

import java.io.Serializable;
import java.util.List;

public class DTOSupplierOrderingTerm implements Serializable, IPOChild {

    private List<String> laundryProductCodes;
    private int aggDeliveryTerm;
    private double aggPurchasePrice;
    private int aggSupplierPriceTermLevel;
    private int changedDeliveryDays;
    private int codeUniquely;
    private int deliveryDays;
    private int deliveryTerm;
    private int minOrderQuantity;
    private int packageQuantity;
    private int preWash;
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
    private boolean selectedForPO;
    private boolean volumePriceDefined;
    private char dbFlag;

    public List<String> getLaundryProductCodes() {
        return laundryProductCodes;
    }

    public void setLaundryProductCodes(List<String> laundryProductCodes) {
        this.laundryProductCodes = laundryProductCodes;
    }

    public int getAggDeliveryTerm() {
        return aggDeliveryTerm;
    }

    public void setAggDeliveryTerm(int aggDeliveryTerm) {
        this.aggDeliveryTerm = aggDeliveryTerm;
    }

    public double getAggPurchasePrice() {
        return aggPurchasePrice;
    }

    public void setAggPurchasePrice(double aggPurchasePrice) {
        this.aggPurchasePrice = aggPurchasePrice;
    }

    public int getAggSupplierPriceTermLevel() {
        return aggSupplierPriceTermLevel;
    }

    public void setAggSupplierPriceTermLevel(int aggSupplierPriceTermLevel) {
        this.aggSupplierPriceTermLevel = aggSupplierPriceTermLevel;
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

    public void setCodeUniquely(int codeUniquely) {
        this.codeUniquely = codeUniquely;
    }

    public int getDeliveryDays() {
        return deliveryDays;
    }

    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }

    public int getDeliveryTerm() {
        return deliveryTerm;
    }

    public void setDeliveryTerm(int deliveryTerm) {
        this.deliveryTerm = deliveryTerm;
    }

    public int getMinOrderQuantity() {
        return minOrderQuantity;
    }

    public void setMinOrderQuantity(int minOrderQuantity) {
        this.minOrderQuantity = minOrderQuantity;
    }

    public int getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(int packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public int getPreWash() {
        return preWash;
    }

    public void setPreWash(int preWash) {
        this.preWash = preWash;
    }

    public int getPriceDecimals() {
        return priceDecimals;
    }

    public void setPriceDecimals(int priceDecimals) {
        this.priceDecimals = priceDecimals;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public void setQtyOrdered(int qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }

    public int getQtyShort() {
        return qtyShort;
    }

    public void setQtyShort(int qtyShort) {
        this.qtyShort = qtyShort;
    }

    public String getSupplierModelCode() {
        return supplierModelCode;
    }

    public void setSupplierModelCode(String supplierModelCode) {
        this.supplierModelCode = supplierModelCode;
    }

    public String getSupplierModelDescription() {
        return supplierModelDescription;
    }

    public void setSupplierModelDescription(String supplierModelDescription) {
        this.supplierModelDescription = supplierModelDescription;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }

    public String getSupplierProductDescription() {
        return supplierProductDescription;
    }

    public void setSupplierProductDescription(String supplierProductDescription) {
        this.supplierProductDescription = supplierProductDescription;
    }

    public String getSupplierProductSizeCode() {
        return supplierProductSizeCode;
    }

    public void setSupplierProductSizeCode(String supplierProductSizeCode) {
        this.supplierProductSizeCode = supplierProductSizeCode;
    }

    public String getSupplierProductSizeDescription() {
        return supplierProductSizeDescription;
    }

    public void setSupplierProductSizeDescription(String supplierProductSizeDescription) {
        this.supplierProductSizeDescription = supplierProductSizeDescription;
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

    public void setVolumePriceDefined(boolean volumePriceDefined) {
        this.volumePriceDefined = volumePriceDefined;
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
