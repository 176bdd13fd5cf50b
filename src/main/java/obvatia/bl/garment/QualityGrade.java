package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class QualityGrade extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private boolean newGarment;
    private boolean defectItem;
    private int priority;
    private Object plantQualityGradeSettings;
    private Object stockValuationMethod;
    private boolean defaultValue;
    private String instruction;
    private double internalValuePercentage;
    private Object maxWashes;
    private Object maxWeeksInUse;
    private Object minWashes;
    private Object minWeeksInUse;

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

    public Object getPlantQualityGradeSettings() {
        return plantQualityGradeSettings;
    }

    public void setPlantQualityGradeSettings(Object plantQualityGradeSettings) {
        this.plantQualityGradeSettings = plantQualityGradeSettings;
    }

    public Object getStockValuationMethod() {
        return stockValuationMethod;
    }

    public void setStockValuationMethod(Object stockValuationMethod) {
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

    public Object getMaxWashes() {
        return maxWashes;
    }

    public void setMaxWashes(Object maxWashes) {
        this.maxWashes = maxWashes;
    }

    public Object getMaxWeeksInUse() {
        return maxWeeksInUse;
    }

    public void setMaxWeeksInUse(Object maxWeeksInUse) {
        this.maxWeeksInUse = maxWeeksInUse;
    }

    public Object getMinWashes() {
        return minWashes;
    }

    public void setMinWashes(Object minWashes) {
        this.minWashes = minWashes;
    }

    public Object getMinWeeksInUse() {
        return minWeeksInUse;
    }

    public void setMinWeeksInUse(Object minWeeksInUse) {
        this.minWeeksInUse = minWeeksInUse;
    }
}
