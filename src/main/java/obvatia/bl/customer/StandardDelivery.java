package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class StandardDelivery extends PersistentObject {

    private DistributionPoint distributionPoint;
    private Object allStandardDeliveryHistories;

    public StandardDelivery() {
        this(-1);
    }

    public StandardDelivery(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public Object getAllStandardDeliveryHistories() {
        return allStandardDeliveryHistories;
    }
}
