/*
 * Records one garment batch: its number, status, delivery date, in- and outscan counts, number of
 * boxes, a remark and an infection marker.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;

import java.sql.Date;

/** A batch of garments sorted and packed for delivery. */
public class GarmentBatch extends PersistentObject {

    private long garmentBatchNumber;
    /**
     * batchStatus, inscans, noOfBoxes, outscans and percentageOutscanned have only getters here.
     * No method of this class assigns them.
     */
    private Status batchStatus;
    private Date deliveryDate;
    private int inscans;
    private int noOfBoxes;
    private int outscans;
    /**
     * Stored as its own value rather than computed from outscans and inscans. Because of this it
     * can differ from them.
     */
    private double percentageOutscanned;
    private String remark;
    private boolean infection;

    public long getGarmentBatchNumber() {
        return garmentBatchNumber;
    }

    public void setGarmentBatchNumber(long garmentBatchNumber) {
        this.garmentBatchNumber = garmentBatchNumber;
    }

    public Status getBatchStatus() {
        return batchStatus;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public int getInscans() {
        return inscans;
    }

    public int getNoOfBoxes() {
        return noOfBoxes;
    }

    public int getOutscans() {
        return outscans;
    }

    public double getPercentageOutscanned() {
        return percentageOutscanned;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isInfection() {
        return infection;
    }

    public void setInfection(boolean infection) {
        this.infection = infection;
    }
}
