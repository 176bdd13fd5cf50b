/*
 * A persistent packing family with a code, description and active switch that callers can set,
 * plus a creating user ID and a creation timestamp that are read-only here. Its only constructor
 * takes an explicit ID and passes it to the parent.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

import java.sql.Timestamp;

public class PackingFamily extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private boolean active;
    private long creationSystemUserID;
    /**
     * A java.sql.Timestamp, which keeps the time of day down to nanoseconds.
     */
    private Timestamp creationTimestamp;
    private String description;

    public PackingFamily(long ID) {
        super(ID);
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

    public long getCreationSystemUserID() {
        return creationSystemUserID;
    }

    public Timestamp getCreationTimestamp() {
        return creationTimestamp;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
