/*
 * Holds one treatment type entry for a BU: the treatment type, its short sequence number, a
 * register-by-default flag and a db flag. All of them are stored as given through the plain
 * accessors and the IPOSequence methods.
 */
package obvatia.bl.product;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

public class TreatmentTypePerBU extends PersistentObject implements IPOSequence {

    private TreatmentType treatmentType;
    private short sequenceNumber;
    /**
     * Kept apart from TreatmentType's own register-by-default flag, so the two can hold different
     * values.
     */
    private boolean registerByDefault;
    private char dbFlag;

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isRegisterByDefault() {
        return registerByDefault;
    }

    public void setRegisterByDefault(boolean registerByDefault) {
        this.registerByDefault = registerByDefault;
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
