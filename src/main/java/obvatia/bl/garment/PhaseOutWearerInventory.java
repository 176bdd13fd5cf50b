package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

/** A wearer inventory that is phased out for another product. */
public class PhaseOutWearerInventory extends PersistentObject {

    /**
     * The inventory that replaces this one. It may be null when no successor is linked.
     */
    private WearerInventory phaseInWearerInventory;

    public WearerInventory getPhaseInWearerInventory() {
        return phaseInWearerInventory;
    }

    public void setPhaseInWearerInventory(WearerInventory phaseInWearerInventory) {
        this.phaseInWearerInventory = phaseInWearerInventory;
    }
}
