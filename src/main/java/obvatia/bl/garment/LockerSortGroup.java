package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class LockerSortGroup extends PersistentObject {

    private String description;
    private long lockerSortGroupNumber;
    private boolean active;

    public LockerSortGroup() {
        this(-1);
    }

    public LockerSortGroup(long id) {
        super(id);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLockerSortGroupNumber() {
        return lockerSortGroupNumber;
    }

    public void setLockerSortGroupNumber(long lockerSortGroupNumber) {
        this.lockerSortGroupNumber = lockerSortGroupNumber;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
