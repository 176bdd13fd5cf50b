/*
 * Describes a locker sort group by its description, number and active flag; the number has a
 * getter only.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A group of lockers sorted together. */
public class LockerSortGroup extends PersistentObject {

    private String description;
    /**
     * Stored as a long, but LockerTableRowHelper casts it to int for its table cell, so a value
     * beyond the int range wraps there.
     */
    private long lockerSortGroupNumber;
    private boolean active;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLockerSortGroupNumber() {
        return lockerSortGroupNumber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
