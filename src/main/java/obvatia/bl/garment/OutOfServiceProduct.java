/*
 * Records when a product went out of service, with a remark and a numeric status; only the status
 * can be changed here.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A product taken out of service, with when and why. */
public class OutOfServiceProduct extends PersistentObject {

    private Date outOfServiceDate;
    private String remark;
    /**
     * A plain int; setStatus stores any value without a range check.
     */
    private int status;

    public Date getOutOfServiceDate() {
        return outOfServiceDate;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
