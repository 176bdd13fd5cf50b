/*
 * Record of one ID code read by a continuous multi-read inscan. It holds the approved item count,
 * an info text, a linked exception ID and the scan timestamp. Only the timestamp can be set in
 * this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** One item read by a continuous multi-read inscan. */
public class MultiReadInscanContinuousBatchContents extends PersistentObject {

    private String idCode;
    private long approvedItems;
    private String info;
    /**
     * Long ID of a related multi-read exception, returned as it is.
     */
    private long multiReadEceptionID;
    private Timestamp scanTimestamp;

    public String getIDCode() {
        return idCode;
    }

    public long getApprovedItems() {
        return approvedItems;
    }

    public String getInfo() {
        return info;
    }

    public long getMultiReadEceptionID() {
        return multiReadEceptionID;
    }

    public Timestamp getScanTimestamp() {
        return scanTimestamp;
    }

    public void setScanTimestamp(Timestamp scanTimestamp) {
        this.scanTimestamp = scanTimestamp;
    }
}
