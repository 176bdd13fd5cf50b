/*
 * Same shape as the work order line allocation, but for a work order line emblem: a
 * StockReservationPerGrade reference, an allocated quantity and a stock type, each exposed only
 * through a getter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** Stock allocated to a back ordered work order line emblem. */
public class BackOrderAllocationWOLE extends PersistentObject {

    private StockReservationPerGrade stockReservationPerGrade;
    private int quantityAllocated;
    private int stockType;

    public StockReservationPerGrade getStockReservationPerGrade() {
        return stockReservationPerGrade;
    }

    public int getQuantityAllocated() {
        return quantityAllocated;
    }

    public int getStockType() {
        return stockType;
    }
}
