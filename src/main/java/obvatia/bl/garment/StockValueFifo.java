/*
 * Records one layer of first-in-first-out stock valuation, tied to a StockReservationPerGrade. It
 * holds the transaction type and origin as int codes, the quantity, the actual stock quantity, a
 * per-piece value, and references to a purchase order, delivery note and work order. It adds a
 * remark and a transaction date. Every field is exposed through a getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A FIFO stock value layer. */
public class StockValueFifo extends PersistentObject {

    private StockReservationPerGrade stockReservationPerGrade;
    private int transactionType;
    /**
     * Delivery note and work order numbers are longs, while the purchase order number is a String.
     */
    private long deliveryNoteNumber;
    private int origin;
    /**
     * A value per piece, so a layer's total is pieceValue times quantity; for example, 3.5 times
     * 10 gives 35.0.
     */
    private double pieceValue;
    private String purchaseOrderNumber;
    /**
     * Held separately from quantity; the class derives neither from the other.
     */
    private int qtyActualStock;
    private int quantity;
    private String remark;
    private Date transactionDate;
    private long workOrderNumber;

    public StockReservationPerGrade getStockReservationPerGrade() {
        return stockReservationPerGrade;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public long getDeliveryNoteNumber() {
        return deliveryNoteNumber;
    }

    public int getOrigin() {
        return origin;
    }

    public double getPieceValue() {
        return pieceValue;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public int getQtyActualStock() {
        return qtyActualStock;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }
}
