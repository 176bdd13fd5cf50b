/*
 * Holds a batch job's number, its latest delivery date, an int status and the workstation it is
 * bound to. Only the status can be changed here; the other fields have getters alone.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

import java.sql.Date;

/** A sorting batch job, used at one workstation. */
public class BatchJob extends PersistentObject {

    private long batchNumber;
    private Date maxDeliveryDate;
    /**
     * Status is a bare int, with no named values and no range check in this class.
     */
    private int status;
    private Workstation useAtWorkstation;

    public long getBatchNumber() {
        return batchNumber;
    }

    public Date getMaxDeliveryDate() {
        return maxDeliveryDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Workstation getUseAtWorkstation() {
        return useAtWorkstation;
    }
}
