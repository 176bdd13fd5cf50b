package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A FIFO stock value layer. */
public class StockValueFifo extends PersistentObject {

    private StockReservationPerGrade stockReservationPerGrade;
    private int transactionType;
    private long deliveryNoteNumber;
    private int origin;
    private double pieceValue;
    private String purchaseOrderNumber;
    private int qtyActualStock;
    private int quantity;
    private String remark;
    private Date transactionDate;
    private long workOrderNumber;

    public StockReservationPerGrade getStockReservationPerGrade() {
        return stockReservationPerGrade;
    }

    public void setStockReservationPerGrade(StockReservationPerGrade stockReservationPerGrade) {
        this.stockReservationPerGrade = stockReservationPerGrade;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public long getDeliveryNoteNumber() {
        return deliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(long deliveryNoteNumber) {
        this.deliveryNoteNumber = deliveryNoteNumber;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public double getPieceValue() {
        return pieceValue;
    }

    public void setPieceValue(double pieceValue) {
        this.pieceValue = pieceValue;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public int getQtyActualStock() {
        return qtyActualStock;
    }

    public void setQtyActualStock(int qtyActualStock) {
        this.qtyActualStock = qtyActualStock;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }
}
