package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class TreatmentTypePerBU extends PersistentObject {

    private TreatmentType treatmentType;
    private short sequenceNumber;
    private boolean registerByDefault;

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isRegisterByDefault() {
        return registerByDefault;
    }

    public void setRegisterByDefault(boolean registerByDefault) {
        this.registerByDefault = registerByDefault;
    }
}
