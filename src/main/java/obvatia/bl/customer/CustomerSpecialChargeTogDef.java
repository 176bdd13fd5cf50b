package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

/**
 * The share (percentage) of a customer's special charge turnover booked on a turnover group.
 */
public class CustomerSpecialChargeTogDef extends PersistentObject {

    private TurnoverGroup turnoverGroup;
    private double percentage;

    public CustomerSpecialChargeTogDef() {
        this(-1);
    }

    public CustomerSpecialChargeTogDef(long id) {
        super(id);
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public double getPercentage() {
        return percentage;
    }
}
