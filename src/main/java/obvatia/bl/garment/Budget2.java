package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A budget quantity of a product. */
public class Budget2 extends PersistentObject implements IPOChild {

    private char dbFlag;
    private int quantity;
    private int month;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getQuantity() {
        return quantity;
    }

    /** Sets the quantity (null as 0): a budget the grid made ('X') is to be inserted, a stored one updated. */
    public void setQuantityAndCalculateFlag(Integer quantity) {
        this.quantity = quantity == null ? 0 : quantity.intValue();
        if (dbFlag == 'X') {
            dbFlag = 'I';
        } else if (dbFlag != 'I') {
            dbFlag = 'U';
        }
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
