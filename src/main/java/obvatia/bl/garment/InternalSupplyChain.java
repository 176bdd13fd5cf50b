/*
 * Connects a StockRoom with a Supplier, holding a sequence number, a grade category and a
 * one-character flag required by its IPOChild role.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Supplier;

/** A stock room that supplies another stock room. */
public class InternalSupplyChain extends PersistentObject implements IPOChild {

    /**
     * A single-character flag with a getter and setter; this class does not interpret its values.
     */
    private char dbFlag;
    private Supplier supplier;
    private short sequenceNumber;
    /**
     * Has a setter but no getter in this class.
     */
    private int gradeCategory;
    private StockRoom stockroom;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public Supplier getSupplier() {
        return supplier;
    }

    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setGradeCategory(int gradeCategory) {
        this.gradeCategory = gradeCategory;
    }

    public StockRoom getStockroom() {
        return stockroom;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }
}
