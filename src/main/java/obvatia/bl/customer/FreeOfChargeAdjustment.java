package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/**
 * A free of charge quantity of a consumption point product list line.
 */
public class FreeOfChargeAdjustment extends PersistentObject {

    private Date adjustmentDate;
    private long quantity;
    private int adjustmentType;
    private Date expirationDate;
    private String remark;
    private Date renewOnExpirationDate;

    public FreeOfChargeAdjustment() {
        this(-1);
    }

    public FreeOfChargeAdjustment(long id) {
        super(id);
    }

    public Date getAdjustmentDate() {
        return adjustmentDate;
    }

    public long getQuantity() {
        return quantity;
    }

    public int getAdjustmentType() {
        return adjustmentType;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getRemark() {
        return remark;
    }

    public Date getRenewOnExpirationDate() {
        return renewOnExpirationDate;
    }
}
