package obvatia.bl.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryDay;

import java.util.List;

public class SupplierProduct extends PersistentObject {

    private Supplier supplier;
    private int boxQuantity;
    private Object turnoverGroup;
    private int minOrderQty;
    private String supplierProductCode;
    private Object packing;
    private String supplierSizeCode;
    private String supplierProductDescription;
    private DeliveryDay deliveryDay;
    private Object qtyAvailableInternalStock;
    private String remark;
    private boolean unique;
    private double actualPrice;
    private List allProductSizes;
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
    public Object getTurnoverGroup() {
        return turnoverGroup;
    }
    public void setTurnoverGroup(Object turnoverGroup) {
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
    public Object getPacking() {
        return packing;
    }
    public void setPacking(Object packing) {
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
    public DeliveryDay getDeliveryDay() {
        return deliveryDay;
    }
    public void setDeliveryDay(DeliveryDay deliveryDay) {
        this.deliveryDay = deliveryDay;
    }
    public Object getQtyAvailableInternalStock() {
        return qtyAvailableInternalStock;
    }
    public void setQtyAvailableInternalStock(Object qtyAvailableInternalStock) {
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
    public double getActualPrice() {
        return actualPrice;
    }
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }
    public List getAllProductSizes() {
        return allProductSizes;
    }
    public void setAllProductSizes(List allProductSizes) {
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
