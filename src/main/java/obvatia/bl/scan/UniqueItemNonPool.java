/*
 * Extends UniqueItem with the data that applies to an item tied to a wearer. This covers the
 * wearer employment and wearer inventory, a free-extra switch and its end date, a garment sequence
 * number, per-issue wash, repair and rewash counters, a rent start date and a replace permission.
 * Only wearerEmployment can be replaced here.
 */
package obvatia.bl.scan;

import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;

import java.sql.Date;

/** A personal (non-pool) item issued to a wearer through a wearer inventory. */
public class UniqueItemNonPool extends UniqueItem {

    private WearerEmployment wearerEmployment;
    private WearerInventory wearerInventory;
    /**
     * freeExtraGarment and endDateFreeExtra are separate fields; this class never compares that
     * date with the current date.
     */
    private boolean freeExtraGarment;
    private int garmentSequenceNumber;
    /**
     * washesThisIssue, repairsThisIssue and rewashThisIssue are stored ints; nothing here
     * increments or resets them.
     */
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

    public boolean isFreeExtraGarment() {
        return freeExtraGarment;
    }

    public int getGarmentSequenceNumber() {
        return garmentSequenceNumber;
    }

    public int getWashesThisIssue() {
        return washesThisIssue;
    }

    public int getRepairsThisIssue() {
        return repairsThisIssue;
    }

    public int getRewashThisIssue() {
        return rewashThisIssue;
    }

    public Date getEndDateFreeExtra() {
        return endDateFreeExtra;
    }

    public Date getStartRentDate() {
        return startRentDate;
    }

    public boolean isAllowedToReplace() {
        return allowedToReplace;
    }
}
