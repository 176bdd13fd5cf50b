/*
 * A code-and-description record for a production buffer, with a sequence number and an active
 * flag, all freely settable.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/** A buffer of the production process where items wait between steps. */
public class ProductionProcessBuffer extends PersistentObject implements IPOCodeDescription {

    private String code;
    private String description;
    /**
     * A short holds at most 32767; an int cast to short wraps, e.g. (short) 32768 is -32768.
     */
    private short sequenceNumber;
    /**
     * False until setActive(true) is called.
     */
    private boolean active;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
