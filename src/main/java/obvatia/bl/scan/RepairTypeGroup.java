/*
 * Holds a repair type group's active switch, code and usage number as plain mutable state on top
 * of what PersistentObjectDesc supplies; each setter just replaces its field, with no checks.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A group of repair types. */
public class RepairTypeGroup extends PersistentObjectDesc implements IPOCodeMLDescription {

    private boolean active;
    private String code;
    /**
     * A plain int with no range check, so it reads 0 both before it is set and after it is set to
     * 0.
     */
    private int usage;

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getUsage() {
        return usage;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
