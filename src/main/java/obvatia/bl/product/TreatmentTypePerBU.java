package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class TreatmentTypePerBU extends PersistentObject {

    private TreatmentType treatmentType;
    private String sequenceNumber;
    private boolean registerByDefault;

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }
    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }
    public String getSequenceNumber() {
        return sequenceNumber;
    }
    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
    public boolean isRegisterByDefault() {
        return registerByDefault;
    }
    public void setRegisterByDefault(boolean registerByDefault) {
        this.registerByDefault = registerByDefault;
    }
}
