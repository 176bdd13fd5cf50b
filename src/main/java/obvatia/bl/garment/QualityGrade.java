/*
 * Describes a quality grade of stock garments: its code, whether it is for new or defect items,
 * priority, stock valuation method, internal value percentage and minimum and maximum washes and
 * weeks in use. Code, the new and defect flags and priority can be set; the other fields are
 * read-only.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A quality grade of garments in stock (new, used or defect) and how it is valued. */
public class QualityGrade extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private boolean newGarment;
    private boolean defectItem;
    private int priority;
    private PlantQualityGradeSettings plantQualityGradeSettings;
    private int stockValuationMethod;
    /**
     * Named defaultValue because default is a reserved word in Java; the getter is isDefault.
     */
    private boolean defaultValue;
    private String instruction;
    private double internalValuePercentage;
    /**
     * Two min/max pairs, washes and weeks in use, each bound read through its own getter and
     * stored as given.
     */
    private int maxWashes;
    private int maxWeeksInUse;
    private int minWashes;
    private int minWeeksInUse;

    /**
     * Delegates to QualityGrade(-1), so a grade made without an id passes -1 to
     * PersistentObjectDesc.
     */
    public QualityGrade() {
        this(-1);
    }

    public QualityGrade(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isNewGarment() {
        return newGarment;
    }

    public void setNewGarment(boolean newGarment) {
        this.newGarment = newGarment;
    }

    public boolean isDefectItem() {
        return defectItem;
    }

    public void setDefectItem(boolean defectItem) {
        this.defectItem = defectItem;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public PlantQualityGradeSettings getPlantQualityGradeSettings() {
        return plantQualityGradeSettings;
    }

    public int getStockValuationMethod() {
        return stockValuationMethod;
    }

    public boolean isDefault() {
        return defaultValue;
    }

    public String getInstruction() {
        return instruction;
    }

    public double getInternalValuePercentage() {
        return internalValuePercentage;
    }

    public int getMaxWashes() {
        return maxWashes;
    }

    public int getMaxWeeksInUse() {
        return maxWeeksInUse;
    }

    public int getMinWashes() {
        return minWashes;
    }

    public int getMinWeeksInUse() {
        return minWeeksInUse;
    }
}
