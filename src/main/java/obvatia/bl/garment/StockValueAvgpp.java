package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** An average purchase price stock value. */
public class StockValueAvgpp extends PersistentObject {

    private StockRoom stockRoom;
    private int transactionType;
    private StockQuantity actualStockQuantity;
    private double avgPurchasePrice;
    private int origin;
    private String purchaseOrderNumber;
    private double purchasePrice;
    private int quantity;
    private String remark;
    private Date transactionDate;

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public void setStockRoom(StockRoom stockRoom) {
        this.stockRoom = stockRoom;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public StockQuantity getActualStockQuantity() {
        return actualStockQuantity;
    }

    public void setActualStockQuantity(StockQuantity actualStockQuantity) {
        this.actualStockQuantity = actualStockQuantity;
    }

    public double getAvgPurchasePrice() {
        return avgPurchasePrice;
    }

    public void setAvgPurchasePrice(double avgPurchasePrice) {
        this.avgPurchasePrice = avgPurchasePrice;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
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
}
