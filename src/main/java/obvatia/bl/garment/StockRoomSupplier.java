/*
 * Joins one supplier to one stock room, together with a buyer code and an IPOChild dbFlag. Every
 * field has a plain getter and setter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.product.Supplier;

/** A supplier that delivers to a stock room. */
public class StockRoomSupplier extends PersistentObject implements IPOChild {

    private char dbFlag;
    private Supplier supplier;
    private String buyercode;
    /**
     * Refers back to the StockRoom. setStockroom only assigns this field and does not add the
     * object to that room's allSuppliers list, so callers keep both sides in step.
     */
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

    public String getBuyercode() {
        return buyercode;
    }

    public void setBuyercode(String buyercode) {
        this.buyercode = buyercode;
    }

    public StockRoom getStockroom() {
        return stockroom;
    }

    public void setStockroom(StockRoom stockroom) {
        this.stockroom = stockroom;
    }
}
