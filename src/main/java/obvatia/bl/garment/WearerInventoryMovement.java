/*
 * Records one change to a wearer inventory. It keeps the new values (changes per week, maximum and
 * circulating inventory) next to the prev fields holding the values before the change, so both
 * sides of one movement come from one object. It also keeps control figures, billing and rent-stop
 * values, and who created it and when. Nothing is computed here. The parent inventory is
 * referenced only by wearerInventoryID, and the IPOChild one-character flag is stored as given.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** A change of a wearer inventory (maximum, changes per week, rent stop). */
public class WearerInventoryMovement extends PersistentObject implements IPOChild {

    private char dbFlag;
    private int changesPerWeek;
    private int maxInventory;
    private int circInventory;
    private double controlCircInventoryPerc;
    private int controlMaxInventory;
    private double weeklyRentChange;
    private int billingType;
    /**
     * Holds the moment of creation with its time of day; movementDate is a separate field and
     * holds only a day.
     */
    private Timestamp creationTimestamp;
    /**
     * The creator is kept as a raw ID, not as a loaded user object.
     */
    private long creationSystemUserID;
    private int garmentsFlaggedForWICRag;
    private Date movementDate;
    private int prevChangesPerWeek;
    private int prevCircInventory;
    private int prevMaxInventory;
    private int temporaryRentStop;
    /**
     * The parent inventory is kept as an ID only; setWearerInventoryID is the one way this class
     * offers to attach the movement to it.
     */
    private long wearerInventoryID;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(int changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    public int getMaxInventory() {
        return maxInventory;
    }

    public void setMaxInventory(int maxInventory) {
        this.maxInventory = maxInventory;
    }

    public int getCircInventory() {
        return circInventory;
    }

    public void setCircInventory(int circInventory) {
        this.circInventory = circInventory;
    }

    public double getControlCircInventoryPerc() {
        return controlCircInventoryPerc;
    }

    public int getControlMaxInventory() {
        return controlMaxInventory;
    }

    public double getWeeklyRentChange() {
        return weeklyRentChange;
    }

    public int getBillingType() {
        return billingType;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public int getGarmentsFlaggedForWICRag() {
        return garmentsFlaggedForWICRag;
    }

    public Date getMovementDate() {
        return movementDate;
    }

    public int getPrevChangesPerWeek() {
        return prevChangesPerWeek;
    }

    public void setPrevChangesPerWeek(int prevChangesPerWeek) {
        this.prevChangesPerWeek = prevChangesPerWeek;
    }

    public int getPrevCircInventory() {
        return prevCircInventory;
    }

    public void setPrevCircInventory(int prevCircInventory) {
        this.prevCircInventory = prevCircInventory;
    }

    public int getPrevMaxInventory() {
        return prevMaxInventory;
    }

    public void setPrevMaxInventory(int prevMaxInventory) {
        this.prevMaxInventory = prevMaxInventory;
    }

    public int getTemporaryRentStop() {
        return temporaryRentStop;
    }

    public long getWearerInventoryID() {
        return wearerInventoryID;
    }

    public void setWearerInventoryID(long wearerInventoryID) {
        this.wearerInventoryID = wearerInventoryID;
    }
}
