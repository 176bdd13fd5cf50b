/*
 * A child record that holds a number of days and a one-character database flag starting as 'X'.
 * Both values are set through plain setters.
 */
package obvatia.bl.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class SupplierDelDays extends PersistentObject implements IPOChild {

    private int days;
    private char dbFlag = 'X';

    public SupplierDelDays() {
        this(-1);
    }

    public SupplierDelDays(long id) {
        super(id);
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public char getDbFlag() {
        return dbFlag;
    }
}
