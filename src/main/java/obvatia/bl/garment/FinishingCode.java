package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class FinishingCode extends PersistentObject {

    private boolean active;

    public FinishingCode() {
        this(-1);
    }

    public FinishingCode(long id) {
        super(id);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
