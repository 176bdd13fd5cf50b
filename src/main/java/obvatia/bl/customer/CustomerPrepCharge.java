/*
 * Price charged for a reason code from a start date. Only the reason code has a setter, so the
 * start date and price are read-only here.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

import java.sql.Date;

public class CustomerPrepCharge extends PersistentObject {

    private ReasonCode reasonCode;
    private Date startDate;
    private double price;

    public CustomerPrepCharge() {
        this(-1);
    }

    public CustomerPrepCharge(long id) {
        super(id);
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Date getStartDate() {
        return startDate;
    }

    public double getPrice() {
        return price;
    }
}
