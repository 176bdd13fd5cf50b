package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LabelLayoutPrice extends PersistentObject implements IPOChild {

    private char dbFlag;
    private LabelLayout labelLayout;

    public LabelLayoutPrice() {
        this(-1);
    }

    public LabelLayoutPrice(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public LabelLayout getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(LabelLayout labelLayout) {
        this.labelLayout = labelLayout;
    }
}
