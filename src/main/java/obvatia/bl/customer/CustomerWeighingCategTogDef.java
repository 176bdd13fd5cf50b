package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

/**
 * The share (percentage) of a customer's weighing category turnover booked on a turnover group.
 */
public class CustomerWeighingCategTogDef extends PersistentObject {

    private TurnoverGroup turnoverGroup;
    private double percentage;

    public CustomerWeighingCategTogDef() {
        this(-1);
    }

    public CustomerWeighingCategTogDef(long id) {
        super(id);
    }

    public TurnoverGroup getTurnoverGroup() {
        return turnoverGroup;
    }

    public double getPercentage() {
        return percentage;
    }
}
