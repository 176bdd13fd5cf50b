package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class BudgetUnit extends PersistentObject {

    private String code;

    public BudgetUnit() {
        this(-1);
    }

    public BudgetUnit(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
