/*
 * A customer's budget unit, identified by a code and carrying the dbFlag child marker; code and
 * flag each have a plain getter and setter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A budget unit of a customer. */
public class CustomerBudgetUnit extends PersistentObjectDesc implements IPOChild, IPOCodeMLDescription {

    private char dbFlag;
    private String code;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
