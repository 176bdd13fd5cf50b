package obvatia.bl.scan;

import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;

import java.sql.Date;

/** A personal (non-pool) item issued to a wearer through a wearer inventory. */
public class UniqueItemNonPool extends UniqueItem {

    private WearerEmployment wearerEmployment;
    private WearerInventory wearerInventory;
    private boolean freeExtraGarment;
    private int garmentSequenceNumber;
    private int washesThisIssue;
    private int repairsThisIssue;
    private int rewashThisIssue;
    private Date endDateFreeExtra;
    private Date startRentDate;
    private boolean allowedToReplace;

    public WearerEmployment getWearerEmployment() {
        return wearerEmployment;
    }

    public void setWearerEmployment(WearerEmployment wearerEmployment) {
        this.wearerEmployment = wearerEmployment;
    }

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public void setWearerInventory(WearerInventory wearerInventory) {
        this.wearerInventory = wearerInventory;
    }

    public boolean isFreeExtraGarment() {
        return freeExtraGarment;
    }

    public void setFreeExtraGarment(boolean freeExtraGarment) {
        this.freeExtraGarment = freeExtraGarment;
    }

    public int getGarmentSequenceNumber() {
        return garmentSequenceNumber;
    }

    public void setGarmentSequenceNumber(int garmentSequenceNumber) {
        this.garmentSequenceNumber = garmentSequenceNumber;
    }

    public int getWashesThisIssue() {
        return washesThisIssue;
    }

    public void setWashesThisIssue(int washesThisIssue) {
        this.washesThisIssue = washesThisIssue;
    }

    public int getRepairsThisIssue() {
        return repairsThisIssue;
    }

    public void setRepairsThisIssue(int repairsThisIssue) {
        this.repairsThisIssue = repairsThisIssue;
    }

    public int getRewashThisIssue() {
        return rewashThisIssue;
    }

    public void setRewashThisIssue(int rewashThisIssue) {
        this.rewashThisIssue = rewashThisIssue;
    }

    public Date getEndDateFreeExtra() {
        return endDateFreeExtra;
    }

    public void setEndDateFreeExtra(Date endDateFreeExtra) {
        this.endDateFreeExtra = endDateFreeExtra;
    }

    public Date getStartRentDate() {
        return startRentDate;
    }

    public void setStartRentDate(Date startRentDate) {
        this.startRentDate = startRentDate;
    }

    public boolean isAllowedToReplace() {
        return allowedToReplace;
    }

    public void setAllowedToReplace(boolean allowedToReplace) {
        this.allowedToReplace = allowedToReplace;
    }
}
