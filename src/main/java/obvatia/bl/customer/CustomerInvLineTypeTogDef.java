package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.TurnoverGroup;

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
