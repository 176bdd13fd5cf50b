/*
 * Holds the delivery date and department id of one pool outscan in an outscan sort batch, with its
 * distribution point information.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

/** A pool outscan of an outscan sort batch. */
public class PoolOutScanInfoForOutscanSortBatch extends PersistentObject {

    private long deliveryDate;
    private long departmentID;

    /**
     * Created with the object and has no setter, so it is never null through this class and
     * callers fill the returned instance in place.
     */
    private DistributionPointInfo distributionPointInfo = new DistributionPointInfo();

    public DistributionPointInfo getDistributionPointInfo() {
        return distributionPointInfo;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public long getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(long departmentID) {
        this.departmentID = departmentID;
    }
}
