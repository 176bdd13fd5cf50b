package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A price of a label layout. */
public class LabelLayoutPrice extends PersistentObject implements IPOChild {

    private char dbFlag;
    private LabelLayout labelLayout;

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
