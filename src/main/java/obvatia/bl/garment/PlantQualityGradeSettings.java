package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class PlantQualityGradeSettings extends PersistentObject {

    private double expectedReturnPercentage;

    public PlantQualityGradeSettings() {
        this(-1);
    }

    public PlantQualityGradeSettings(long id) {
        super(id);
    }

    public double getExpectedReturnPercentage() {
        return expectedReturnPercentage;
    }

    public void setExpectedReturnPercentage(double expectedReturnPercentage) {
        this.expectedReturnPercentage = expectedReturnPercentage;
    }
}
