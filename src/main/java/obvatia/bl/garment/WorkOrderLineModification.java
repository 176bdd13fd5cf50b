/*
 * Holds a code and a short sequence number for one modification of a work order line and inherits
 * its description handling from PersistentObjectDesc. Because the sequence number is a short, it
 * cannot exceed 32767.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A modification ordered on a work order line. */
public class WorkOrderLineModification extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private short sequenceNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
