package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.bl.price.IPOPrice;

import java.util.List;

public class SupplierProduct extends PersistentObject {

    private Supplier supplier;
    private int boxQuantity;
    private TurnoverGroup turnoverGroup;
    private int minOrderQty;
    private String supplierProductCode;
    private int packing;
    private String supplierSizeCode;
    private String supplierProductDescription;
    private SupplierDelDays deliveryDay;
    private int qtyAvailableInternalStock;
    private String remark;
    private boolean unique;
    private IPOPrice actualPrice;
    private List<ProductSizePerSupProduct> allProductSizes;
    private boolean preferedSupplier;
    private boolean alternativeSupplier;

    public Supplier getSupplier() {
        return supplier;
    }
    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }
    public int getBoxQuantity() {
        return boxQuantity;
    }
    public void setBoxQuantity(int boxQuantity) {
        this.boxQuantity = boxQuantity;
    }
    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }
    public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
        this.turnoverGroup = turnoverGroup;
    }
    public int getMinOrderQty() {
        return minOrderQty;
    }
    public void setMinOrderQty(int minOrderQty) {
        this.minOrderQty = minOrderQty;
    }
    public String getSupplierProductCode() {
        return supplierProductCode;
    }
    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }
    public int getPacking() {
        return packing;
    }
    public void setPacking(int packing) {
        this.packing = packing;
    }
    public String getSupplierSizeCode() {
        return supplierSizeCode;
    }
    public void setSupplierSizeCode(String supplierSizeCode) {
        this.supplierSizeCode = supplierSizeCode;
    }
    public String getSupplierProductDescription() {
        return supplierProductDescription;
    }
    public void setSupplierProductDescription(String supplierProductDescription) {
        this.supplierProductDescription = supplierProductDescription;
    }
    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }
    public void setDeliveryDay(SupplierDelDays deliveryDay) {
        this.deliveryDay = deliveryDay;
    }
    public int getQtyAvailableInternalStock() {
        return qtyAvailableInternalStock;
    }
    public void setQtyAvailableInternalStock(int qtyAvailableInternalStock) {
        this.qtyAvailableInternalStock = qtyAvailableInternalStock;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public boolean isUnique() {
        return unique;
    }
    public void setUnique(boolean unique) {
        this.unique = unique;
    }
    public IPOPrice getActualPrice() {
        return actualPrice;
    }
    public void setActualPrice(IPOPrice actualPrice) {
        this.actualPrice = actualPrice;
    }
    public List<ProductSizePerSupProduct> getAllProductSizes() {
        return allProductSizes;
    }
    public void setAllProductSizes(List<ProductSizePerSupProduct> allProductSizes) {
        this.allProductSizes = allProductSizes;
    }
    public boolean isPreferedSupplier() {
        return preferedSupplier;
    }
    public void setPreferedSupplier(boolean preferedSupplier) {
        this.preferedSupplier = preferedSupplier;
    }
    public boolean isAlternativeSupplier() {
        return alternativeSupplier;
    }
    public void setAlternativeSupplier(boolean alternativeSupplier) {
        this.alternativeSupplier = alternativeSupplier;
    }
}
