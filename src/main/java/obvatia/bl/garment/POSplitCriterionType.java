package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class POSplitCriterionType extends PersistentObjectDesc {

    private String code;
    private int itemtype;

    public POSplitCriterionType() {
        this(-1);
    }

    public POSplitCriterionType(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getItemtype() {
        return itemtype;
    }

    public void setItemtype(int itemtype) {
        this.itemtype = itemtype;
    }
}
