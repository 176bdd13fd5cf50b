package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class MachinePackingFamily extends PersistentObject {

    private PackingFamily packingFamily;
    private boolean primary;
    private Machine machine;

    public PackingFamily getPackingFamily() {
        return packingFamily;
    }

    public void setPackingFamily(PackingFamily packingFamily) {
        this.packingFamily = packingFamily;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }
}
