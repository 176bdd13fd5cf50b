/*
 * Records one delivery load for a delivery point. It holds the load's code, delivery date,
 * sequence number and int status, and who started its initialization and its outscan, and when.
 * Code, delivery date, sequence number and status have setters; the delivery point, the timestamps
 * and the user ids are read-only here.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DeliveryPoint;

import java.sql.Timestamp;

/** A delivery lot: items loaded for one delivery point and date. */
public class DeliveryLoad extends PersistentObject {

    private DeliveryPoint deliveryPoint;
    private String code;
    /**
     * The delivery date is held as a long rather than as a Date or Timestamp, and this class does
     * no conversion.
     */
    private long deliveryDate;
    /**
     * setSequenceNumber takes a short, so an int must be cast first. Values above 32767 then wrap
     * around to negative numbers.
     */
    private short sequenceNumber;
    private Timestamp creationTimestamp;
    private long initializationSystemUserId;
    private Timestamp initializationTimestamp;
    private int status;
    private Timestamp outscanStartTimestamp;
    /**
     * Each user id is a long, 0 until set, and matches the timestamp of the same step.
     */
    private long outscanstartSystemUserId;

    public DeliveryPoint getDeliveryPoint() {
        return deliveryPoint;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getInitializationSystemUserId() {
        return initializationSystemUserId;
    }

    public Timestamp getInitializationTimestamp() {
        return initializationTimestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Timestamp getOutscanStartTimestamp() {
        return outscanStartTimestamp;
    }

    public long getOutscanstartSystemUserId() {
        return outscanstartSystemUserId;
    }
}
