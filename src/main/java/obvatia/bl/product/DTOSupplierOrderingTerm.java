package obvatia.bl.product;

import obvatia.bl.IPOChild;

import java.io.Serializable;
import java.util.List;

public class DTOSupplierOrderingTerm implements Serializable {

    private List laundryProductCodes;
    private Object aggDeliveryTerm;
    private double aggPurchasePrice;
    private int aggSupplierPriceTermLevel;
    private int changedDeliveryDays;
    private Object codeUniquely;
    private int deliveryDays;
    private Object deliveryTerm;
    private int minOrderQuantity;
    private int packageQuantity;
    private Object preWash;
    private List priceDecimals;
    private double purchasePrice;
    private Object qtyOrdered;
    private Object qtyShort;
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

    public List getLaundryProductCodes() {
        return laundryProductCodes;
    }
    public void setLaundryProductCodes(List laundryProductCodes) {
        this.laundryProductCodes = laundryProductCodes;
    }
    public Object getAggDeliveryTerm() {
        return aggDeliveryTerm;
    }
    public void setAggDeliveryTerm(Object aggDeliveryTerm) {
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
    public Object getCodeUniquely() {
        return codeUniquely;
    }
    public void setCodeUniquely(Object codeUniquely) {
        this.codeUniquely = codeUniquely;
    }
    public int getDeliveryDays() {
        return deliveryDays;
    }
    public void setDeliveryDays(int deliveryDays) {
        this.deliveryDays = deliveryDays;
    }
    public Object getDeliveryTerm() {
        return deliveryTerm;
    }
    public void setDeliveryTerm(Object deliveryTerm) {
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
    public Object getPreWash() {
        return preWash;
    }
    public void setPreWash(Object preWash) {
        this.preWash = preWash;
    }
    public List getPriceDecimals() {
        return priceDecimals;
    }
    public void setPriceDecimals(List priceDecimals) {
        this.priceDecimals = priceDecimals;
    }
    public double getPurchasePrice() {
        return purchasePrice;
    }
    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
    public Object getQtyOrdered() {
        return qtyOrdered;
    }
    public void setQtyOrdered(Object qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }
    public Object getQtyShort() {
        return qtyShort;
    }
    public void setQtyShort(Object qtyShort) {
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
