/*
 * Links a treatment type to a subcontractor and a plant as an IPOChild record whose db flag is
 * stored and returned as given; Subcontractor holds a list of these records.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

public class TreatmentsPerSubcontractor extends PersistentObject implements IPOChild {

    private TreatmentType treatmentType;
    /**
     * Refers to a Subcontractor whose own list holds entries of this type; setting one side does
     * not update the other.
     */
    private Subcontractor subcontractor;
    private Plant plant;
    private char dbFlag;

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    public Subcontractor getSubcontractor() {
        return subcontractor;
    }

    public void setSubcontractor(Subcontractor subcontractor) {
        this.subcontractor = subcontractor;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
