/*
 * Holds a price of a wearer inventory that starts on a given date, implementing IPOPrice so it can
 * stand wherever a price is expected, for example WearerFunction's actual price. It keeps the
 * WearerInventory, a price, a start date, a parent price object and a dbFlag. Every field has a
 * plain getter and setter.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.price.IPOPrice;

import java.sql.Date;

/** A price of a wearer inventory. */
public class WearerInvPrice extends PersistentObject implements IPOPrice {

    private char dbFlag;
    private WearerInventory wearerInventory;
    /**
     * A double, so the amount is subject to binary rounding.
     */
    private double price;
    /**
     * Typed as PersistentObject, so any persistent object can be the parent; nothing here checks
     * that it relates to wearerInventory.
     */
    private PersistentObject parentPriceObject;
    /**
     * A java.sql.Date; the class stores it but does not compare or order it against other prices.
     */
    private Date startDate;

    /**
     * Delegates to the id constructor with -1, as StockRoom does.
     */
    public WearerInvPrice() {
        this(-1);
    }

    public WearerInvPrice(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public WearerInventory getWearerInventory() {
        return wearerInventory;
    }

    public void setWearerInventory(WearerInventory wearerInventory) {
        this.wearerInventory = wearerInventory;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public PersistentObject getParentPriceObject() {
        return parentPriceObject;
    }

    public void setParentPriceObject(PersistentObject parentPriceObject) {
        this.parentPriceObject = parentPriceObject;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
