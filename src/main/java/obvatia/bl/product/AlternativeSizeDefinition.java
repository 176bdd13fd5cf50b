/*
 * Links a size definition to an alternative size definition as a persistent, ordered record. Both
 * ends are plain references set independently, and the sequence number and dbFlag are kept through
 * the overridden accessors.
 */
package obvatia.bl.product;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

public class AlternativeSizeDefinition extends PersistentObject implements IPOSequence {

    private SizeDefinition alternativesizedefinition;
    private SizeDefinition sizedefinition;
    private char dbFlag;
    /**
     * A short, so the order stays within -32768 to 32767, and callers passing an int to the setter
     * need an explicit cast.
     */
    private short sequenceNumber;

    public SizeDefinition getAlternativesizedefinition() {
        return alternativesizedefinition;
    }

    public void setAlternativesizedefinition(SizeDefinition alternativesizedefinition) {
        this.alternativesizedefinition = alternativesizedefinition;
    }

    public SizeDefinition getSizedefinition() {
        return sizedefinition;
    }

    public void setSizedefinition(SizeDefinition sizedefinition) {
        this.sizedefinition = sizedefinition;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    @Override
    public short getSequenceNumber() {
        return sequenceNumber;
    }

    @Override
    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
