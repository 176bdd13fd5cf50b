/*
 * A sorting rule with a description, a priority, a short sequence number and a char flag; it
 * implements IPOSequence. The priority is the only value with no setter.
 */
package obvatia.bl.scan.tubsorting;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

/** A rule that decides which sort tub an item goes to. */
public class SortingRule extends PersistentObject implements IPOSequence {

    private char dbFlag;
    private String description;
    private int priority;
    /**
     * As a short, the sequence number runs from -32768 to 32767, and setSequenceNumber does no
     * range check.
     */
    private short sequenceNumber;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
