/*
 * Records one entry of the average purchase price valuation of a stock room. It holds the
 * transaction type and origin as int codes, the quantity, the purchase and resulting average
 * prices, the purchase order number, a remark and a date, plus the StockQuantity it affects. Every
 * field is exposed through a getter alone.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** An average purchase price stock value. */
public class StockValueAvgpp extends PersistentObject {

    private StockRoom stockRoom;
    private int transactionType;
    private StockQuantity actualStockQuantity;
    /**
     * A double, like purchasePrice, so sums of many entries can carry binary rounding error.
     */
    private double avgPurchasePrice;
    private int origin;
    private String purchaseOrderNumber;
    /**
     * The price of this entry on its own, kept beside the average so both values are available per
     * transaction.
     */
    private double purchasePrice;
    private int quantity;
    private String remark;
    /**
     * Typed as java.sql.Date through the import.
     */
    private Date transactionDate;

    public StockRoom getStockRoom() {
        return stockRoom;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public StockQuantity getActualStockQuantity() {
        return actualStockQuantity;
    }

    public double getAvgPurchasePrice() {
        return avgPurchasePrice;
    }

    public int getOrigin() {
        return origin;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public double getPurchasePrice() {
        return purchasePrice;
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
}
