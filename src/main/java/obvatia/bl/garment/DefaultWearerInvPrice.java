/*
 * Stores a flag character, a price and a start date for one child record, with a plain getter and
 * setter for each and no checks on the values.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A default price of a wearer inventory. */
public class DefaultWearerInvPrice extends PersistentObject implements IPOChild {

    /**
     * Until setDbFlag runs, the char holds the value zero.
     */
    private char dbFlag;
    private double price;
    private Date startDate;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
