package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

/**
 * The share (percentage) of a customer's invoice line type turnover booked on a turnover group.
 */
public class CustomerInvLineTypeTogDef extends PersistentObject {

    private TurnoverGroup turnoverGroup;
    private double percentage;

    public CustomerInvLineTypeTogDef() {
        this(-1);
    }

    public CustomerInvLineTypeTogDef(long id) {
        super(id);
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public double getPercentage() {
        return percentage;
    }
}
