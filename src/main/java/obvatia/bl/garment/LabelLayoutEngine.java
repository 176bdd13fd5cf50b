/*
 * Links a label layout to a print engine and a plant, with a flag for the default engine and an
 * interface code. Setters store values as given and do no checks, so the object is a plain data
 * holder.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LabelPrintEngine;
import obvatia.bl.plant.Plant;

/** A print engine a label layout can be printed on. */
public class LabelLayoutEngine extends PersistentObject implements IPOChild {

    /**
     * Kept as a single char; this class only stores and returns it and gives its values no
     * meaning.
     */
    private char dbFlag;
    private LabelPrintEngine labelPrintEngine;
    /**
     * Stored as given; nothing here keeps only one engine per layout marked as default.
     */
    private boolean defaultLabelLayoutEngine;
    private String interfaceCode;
    private LabelLayout labelLayout;
    private Plant plant;

    /**
     * Passes -1 as the ID to the one-argument constructor, so both constructors end in the same
     * parent constructor call.
     */
    public LabelLayoutEngine() {
        this(-1);
    }

    public LabelLayoutEngine(long id) {
        super(id);
    }

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public LabelPrintEngine getLabelPrintEngine() {
        return labelPrintEngine;
    }

    public void setLabelPrintEngine(LabelPrintEngine labelPrintEngine) {
        this.labelPrintEngine = labelPrintEngine;
    }

    public boolean isDefaultLabelLayoutEngine() {
        return defaultLabelLayoutEngine;
    }

    public void setDefaultLabelLayoutEngine(boolean defaultLabelLayoutEngine) {
        this.defaultLabelLayoutEngine = defaultLabelLayoutEngine;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public LabelLayout getLabelLayout() {
        return labelLayout;
    }

    public void setLabelLayout(LabelLayout labelLayout) {
        this.labelLayout = labelLayout;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
