/*
 * Holds one persistent modification entry that WearerInventory.getModification finds by its
 * sequence number, along with a code, an active flag and an inactive date.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Date;

/** A modification (for example shortening) made to a wearer's garments. */
public class WearerInventoryModification extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * Matched numerically by WearerInventory.getModification; reads 0 until set, and nothing here
     * keeps it unique within a list.
     */
    private short sequenceNumber;
    private String code;
    private boolean active;
    private Date dateInactive;

    /**
     * Passes -1 to the ID constructor, so both constructors reach the superclass in the same way.
     */
    public WearerInventoryModification() {
        this(-1);
    }

    public WearerInventoryModification(long id) {
        super(id);
    }

    public short getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(short sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }
}
