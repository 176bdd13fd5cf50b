package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class PhaseOutWearerInventory extends PersistentObject {

    private WearerInventory phaseInWearerInventory;

    public PhaseOutWearerInventory() {
        this(-1);
    }

    public PhaseOutWearerInventory(long id) {
        super(id);
    }

    public WearerInventory getPhaseInWearerInventory() {
        return phaseInWearerInventory;
    }

    public void setPhaseInWearerInventory(WearerInventory phaseInWearerInventory) {
        this.phaseInWearerInventory = phaseInWearerInventory;
    }
}
