/*
 * Records one free of charge adjustment: its date, quantity and type, an expiration date with a
 * renewal date, a remark, and the product list line it belongs to. Every field has a plain setter
 * that performs no checks.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/**
 * A free of charge quantity of a consumption point product list line.
 */
public class FreeOfChargeAdjustment extends PersistentObject {

    private Date adjustmentDate;
    /**
     * Stored as a long with no sign check, so the value is kept exactly as passed.
     */
    private long quantity;
    /**
     * A plain int code; this class defines no values for it.
     */
    private int adjustmentType;
    private Date expirationDate;
    private String remark;
    private Date renewOnExpirationDate;
    /**
     * This class has a setter for it but no getter.
     */
    private ProductListPerDistributionPoint productListPerDistributionPoint;

    public FreeOfChargeAdjustment() {
        this(-1);
    }

    public FreeOfChargeAdjustment(long id) {
        super(id);
    }

    public Date getAdjustmentDate() {
        return adjustmentDate;
    }

    public void setAdjustmentDate(Date adjustmentDate) {
        this.adjustmentDate = adjustmentDate;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public int getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(int adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getRenewOnExpirationDate() {
        return renewOnExpirationDate;
    }

    public void setRenewOnExpirationDate(Date renewOnExpirationDate) {
        this.renewOnExpirationDate = renewOnExpirationDate;
    }

    public void setProductListPerDistributionPoint(ProductListPerDistributionPoint productListPerDistributionPoint) {
        this.productListPerDistributionPoint = productListPerDistributionPoint;
    }
}
