/*
 * Holds one supplier price term as a persistent child record: delivery day, level, order quantity,
 * purchase price and start date, plus the int fields codeUniquely and preWash. Order quantity,
 * purchase price, start date and dbFlag can be changed; the remaining fields are read-only through
 * this class.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.SupplierDelDays;

import java.sql.Date;

public class AggSupplierPriceTerms extends PersistentObject implements IPOChild {

    private SupplierDelDays deliveryDay;
    private int priceTermsLevel;
    private int codeUniquely;
    private int orderQuantity;
    private int preWash;
    /**
     * Stored and returned as a double with no rounding in this class, so any rounding to a number
     * of decimals happens elsewhere.
     */
    private double purchasePrice;
    private Date startDate;
    private char dbFlag;

    public SupplierDelDays getDeliveryDay() {
        return deliveryDay;
    }

    public int getPriceTermsLevel() {
        return priceTermsLevel;
    }

    public int getCodeUniquely() {
        return codeUniquely;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public int getPreWash() {
        return preWash;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
