/*
 * Stores a month number linked to a customer, kept as an IPOChild. Its one-character dbFlag starts
 * as 'X'. The customer can be set but has no getter in this class.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class VisitingMonth extends PersistentObject implements IPOChild {

    private int month;
    private char dbFlag = 'X';
    private Customer customer;

    public VisitingMonth() {
        this(-1);
    }

    public VisitingMonth(long id) {
        super(id);
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
}
