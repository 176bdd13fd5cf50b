package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

public class CustomerBudgetUnit extends PersistentObjectDesc implements IPOChild {

    private char dbFlag;
    private String code;

    public CustomerBudgetUnit() {
        this(-1);
    }

    public CustomerBudgetUnit(long id) {
        super(id);
    }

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
