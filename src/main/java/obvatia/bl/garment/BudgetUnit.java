package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class BudgetUnit extends PersistentObjectDesc {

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
