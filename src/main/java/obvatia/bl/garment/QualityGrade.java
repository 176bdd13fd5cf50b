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
    private boolean defaultValue;
    private String instruction;
    private double internalValuePercentage;
    private int maxWashes;
    private int maxWeeksInUse;
    private int minWashes;
    private int minWeeksInUse;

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

    public void setPlantQualityGradeSettings(PlantQualityGradeSettings plantQualityGradeSettings) {
        this.plantQualityGradeSettings = plantQualityGradeSettings;
    }

    public int getStockValuationMethod() {
        return stockValuationMethod;
    }

    public void setStockValuationMethod(int stockValuationMethod) {
        this.stockValuationMethod = stockValuationMethod;
    }

    public boolean isDefault() {
        return defaultValue;
    }

    public void setDefault(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public double getInternalValuePercentage() {
        return internalValuePercentage;
    }

    public void setInternalValuePercentage(double internalValuePercentage) {
        this.internalValuePercentage = internalValuePercentage;
    }

    public int getMaxWashes() {
        return maxWashes;
    }

    public void setMaxWashes(int maxWashes) {
        this.maxWashes = maxWashes;
    }

    public int getMaxWeeksInUse() {
        return maxWeeksInUse;
    }

    public void setMaxWeeksInUse(int maxWeeksInUse) {
        this.maxWeeksInUse = maxWeeksInUse;
    }

    public int getMinWashes() {
        return minWashes;
    }

    public void setMinWashes(int minWashes) {
        this.minWashes = minWashes;
    }

    public int getMinWeeksInUse() {
        return minWeeksInUse;
    }

    public void setMinWeeksInUse(int minWeeksInUse) {
        this.minWeeksInUse = minWeeksInUse;
    }
}
