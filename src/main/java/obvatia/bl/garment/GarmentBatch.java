package obvatia.bl.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;

public class GarmentBatch extends PersistentObject {

    private long garmentBatchNumber;
    private Status batchStatus;
    private Date deliveryDate;
    private Object inscans;
    private Object noOfBoxes;
    private Object outscans;
    private double percentageOutscanned;
    private String remark;
    private boolean infection;

    public GarmentBatch() {
        this(-1);
    }

    public GarmentBatch(long id) {
        super(id);
    }

    public long getGarmentBatchNumber() {
        return garmentBatchNumber;
    }

    public void setGarmentBatchNumber(long garmentBatchNumber) {
        this.garmentBatchNumber = garmentBatchNumber;
    }

    public Status getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(Status batchStatus) {
        this.batchStatus = batchStatus;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Object getInscans() {
        return inscans;
    }

    public void setInscans(Object inscans) {
        this.inscans = inscans;
    }

    public Object getNoOfBoxes() {
        return noOfBoxes;
    }

    public void setNoOfBoxes(Object noOfBoxes) {
        this.noOfBoxes = noOfBoxes;
    }

    public Object getOutscans() {
        return outscans;
    }

    public void setOutscans(Object outscans) {
        this.outscans = outscans;
    }

    public double getPercentageOutscanned() {
        return percentageOutscanned;
    }

    public void setPercentageOutscanned(double percentageOutscanned) {
        this.percentageOutscanned = percentageOutscanned;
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
