package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A budget quantity of a product. */
public class Budget2 extends PersistentObject implements IPOChild {

    private char dbFlag;
    private int quantity;
    private Integer quantityAndCalculateFlag;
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

    public void setQuantityAndCalculateFlag(Integer quantityAndCalculateFlag) {
        this.quantityAndCalculateFlag = quantityAndCalculateFlag;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }
}
