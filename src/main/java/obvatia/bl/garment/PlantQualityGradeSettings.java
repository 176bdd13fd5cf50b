package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** The settings of a quality grade in a plant. */
public class PlantQualityGradeSettings extends PersistentObject {

    /**
     * Read-only here, and no range is enforced on the percentage.
     */
    private double expectedReturnPercentage;

    public double getExpectedReturnPercentage() {
        return expectedReturnPercentage;
    }
}
