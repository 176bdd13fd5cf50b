package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.List;

public class StandardDelivery extends PersistentObject {

    private DistributionPoint distributionPoint;
    private List<StandardDeliveryLine> allStandardDeliveryHistories;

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

    public List<StandardDeliveryLine> getAllStandardDeliveryHistories() {
        return allStandardDeliveryHistories;
    }
}
