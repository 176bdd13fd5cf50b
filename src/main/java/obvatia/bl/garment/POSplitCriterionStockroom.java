/*
 * Links a stock room to one split criterion type, together with dbFlag and a separate long ID.
 * Type, stock room and dbFlag have setters; the long ID is read-only.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A criterion by which purchase orders of a stock room are split. */
public class POSplitCriterionStockroom extends PersistentObject implements IPOChild {

    private char dbFlag;
    private POSplitCriterionType poSplitCriterionType;
    /**
     * Separate from the ID kept by PersistentObject; this class never sets it or compares the two.
     */
    private long poSplitCriterionStockroom_ID;
    private StockRoom stockroom;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public POSplitCriterionType getPoSplitCriterionType() {
        return poSplitCriterionType;
    }

    public void setPoSplitCriterionType(POSplitCriterionType poSplitCriterionType) {
        this.poSplitCriterionType = poSplitCriterionType;
    }

    public long getPoSplitCriterionStockroom_ID() {
        return poSplitCriterionStockroom_ID;
    }

    public StockRoom getStockroom() {
        return stockroom;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }
}
