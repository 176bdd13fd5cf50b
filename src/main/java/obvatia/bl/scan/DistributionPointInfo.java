package obvatia.bl.scan;

import java.io.Serializable;

/** The customer and delivery point of a distribution point. */
public class DistributionPointInfo implements Serializable {

    /**
     * Setters only; this class has no getters.
     */
    private long customerID;
    private long deliveryPointID;

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public void setDeliveryPointID(long deliveryPointID) {
        this.deliveryPointID = deliveryPointID;
    }
}
