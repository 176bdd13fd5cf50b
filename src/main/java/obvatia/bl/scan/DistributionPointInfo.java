package obvatia.bl.scan;

import java.io.Serializable;

public class DistributionPointInfo implements Serializable {

    private long customerID;
    private long deliveryPointID;

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public long getDeliveryPointID() {
        return deliveryPointID;
    }

    public void setDeliveryPointID(long deliveryPointID) {
        this.deliveryPointID = deliveryPointID;
    }
}
