package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.sql.Date;
import obvatia.bl.garment.ReasonCode;

public class RentalQuantityAdjustment extends PersistentObject {

    private Object deliveryVariation;
    private Object mountingOrder;
    private Date adjustmentDate;
    private Object quantity;
    private Object origin;
    private ReasonCode reasonCode;
    private ProductListPerDistributionPoint productListPerDistributionPoint;
    private Object quantityFirstDelivery;
    private Object salesEmployee2;
    private Object salesPerson;
    private boolean sampleItem;
    private Date actualMountingDate;
    private Date desiredMountingDate;
    private Date expirationDate;
    private Object quitMatsFlagged;
    private Object quitMatsToBeFlagged;
    private String remark;
    private Object salesPrice;
    private boolean autoBillOnExpirationDate;
    private boolean salesItem;
    private boolean startService;
    private boolean toBeMounted;

    public RentalQuantityAdjustment() {
        this(-1);
    }

    public RentalQuantityAdjustment(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getDeliveryVariation() {
        return deliveryVariation;
    }

    public Object getMountingOrder() {
        return mountingOrder;
    }

    public Date getAdjustmentDate() {
        return adjustmentDate;
    }

    public Object getQuantity() {
        return quantity;
    }

    public Object getOrigin() {
        return origin;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public ProductListPerDistributionPoint getProductListPerDistributionPoint() {
        return productListPerDistributionPoint;
    }

    public Object getQuantityFirstDelivery() {
        return quantityFirstDelivery;
    }

    public Object getSalesEmployee2() {
        return salesEmployee2;
    }

    public Object getSalesPerson() {
        return salesPerson;
    }

    public boolean isSampleItem() {
        return sampleItem;
    }

    public Date getActualMountingDate() {
        return actualMountingDate;
    }

    public Date getDesiredMountingDate() {
        return desiredMountingDate;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Object getQuitMatsFlagged() {
        return quitMatsFlagged;
    }

    public Object getQuitMatsToBeFlagged() {
        return quitMatsToBeFlagged;
    }

    public String getRemark() {
        return remark;
    }

    public Object getSalesPrice() {
        return salesPrice;
    }

    public boolean isAutoBillOnExpirationDate() {
        return autoBillOnExpirationDate;
    }

    public boolean isSalesItem() {
        return salesItem;
    }

    public boolean isStartService() {
        return startService;
    }

    public boolean isToBeMounted() {
        return toBeMounted;
    }
}
