/*
 * Describes one component of a signal lights set by its dbFlag, component type, description, event
 * and sequence number. Each field has a plain getter and setter with no checks.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

/** A component of a signal lights set. */
public class SignalLightsSetComponent extends PersistentObject implements IPOSequence {

    private char dbFlag;
    private int componentType;
    private String description;
    /**
     * Held as a single String, unlike the List of Integer that SignalLightsPosition keeps for its
     * events.
     */
    private String event;
    /**
     * A short, so values above 32767 cannot be stored; an int narrowed to short on the way into
     * setSequenceNumber wraps around.
     */
    private short sequenceNumber;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
