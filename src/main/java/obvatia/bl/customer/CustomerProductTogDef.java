package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

/**
 * The share (percentage) of a customer's product turnover booked on a turnover group.
 */
public class CustomerProductTogDef extends PersistentObject {

    private TurnoverGroup turnoverGroup;
    private double percentage;

    public CustomerProductTogDef() {
        this(-1);
    }

    public CustomerProductTogDef(long id) {
        super(id);
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public double getPercentage() {
        return percentage;
    }
}
