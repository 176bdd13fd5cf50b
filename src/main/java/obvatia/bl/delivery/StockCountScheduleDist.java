/*
 * Links one distribution point to one stock count schedule. It carries a count sequence, exposed
 * through the IPOSequence getter and setter, and a one-character database flag. equals and
 * hashCode treat an ID of 0 as unsaved, and in that case compare by distribution point and
 * schedule instead of by ID.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.DistributionPoint;

/**
 * Links a distribution point to a stock count schedule, with its count sequence.
 */

public class StockCountScheduleDist extends PersistentObject implements IPOChild, IPOSequence {

    private short countSequence;
    private DistributionPoint distributionPoint;
    private StockCountSchedule stockCountSchedule;
    /**
     * Set to 'I' on each copy made by StockCountSchedule.makeCopy; otherwise it keeps the char
     * default until it is set.
     */
    private char dbFlag;

    /**
     * Creates a new StockCountScheduleDist.
     */
    public StockCountScheduleDist() {
        this(0);
    }

    public StockCountScheduleDist(long id){
        super(id);
    }

    public short getSequenceNumber() {
        return countSequence;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.countSequence = sequenceNumber;
    }

    public StockCountSchedule getStockCountSchedule() {
        return stockCountSchedule;
    }

    public void setStockCountSchedule(StockCountSchedule stockCountSchedule) {
        this.stockCountSchedule = stockCountSchedule;
    }

    /**
     * Initialises the fields of the StockCountScheduleDist.
     */
    public void fillDefaultValues() {
        // Leaves stockCountSchedule and dbFlag as they are.
        countSequence = 0;
        distributionPoint = null;
    }

    public void setDbFlag(char newDbFlag) {
        dbFlag = newDbFlag;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public DistributionPoint getDistributionPoint() {
        return distributionPoint;
    }

    public void setDistributionPoint(DistributionPoint distributionPoint) {
        this.distributionPoint = distributionPoint;
    }

    public int hashCode() {
        if (getID() != 0) return super.hashCode();
        else {
            // Both distributionPoint and stockCountSchedule must be set here, or this throws
            // NullPointerException. The leading "" joins the IDs as text instead of adding them:
            // point 12 with schedule 3 gives "123", not 15.
            return ("" + distributionPoint.getID() + stockCountSchedule.getID()).hashCode();
        }
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof StockCountScheduleDist)) return false;
        if (this == obj) return true;
        StockCountScheduleDist scsd = (StockCountScheduleDist)obj;
        // unsaved objects are compared by distribution point and schedule
        if ((scsd.getID() == 0) || (getID() == 0)) {
            if (distributionPoint == null) {
                if (scsd.distributionPoint != null) return false;
            } else if (!distributionPoint.equals(scsd.distributionPoint)) return false;
            if (stockCountSchedule == null) {
                return (scsd.stockCountSchedule == null);
            }
            return stockCountSchedule.equals(scsd.stockCountSchedule);
        } else {
            return super.equals(scsd);
        }
    }
}
