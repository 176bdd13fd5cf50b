/*
 * Links a Machine to a PackingFamily as a persistent child record, with a primary flag that can
 * only be read here. Setting the machine does not add this record to that machine's list of
 * packing families.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class MachinePackingFamily extends PersistentObject implements IPOChild {

    private PackingFamily packingFamily;
    private boolean primary;
    private Machine machine;
    private char dbFlag;

    public PackingFamily getPackingFamily() {
        return packingFamily;
    }

    public void setPackingFamily(PackingFamily packingFamily) {
        this.packingFamily = packingFamily;
    }

    public boolean isPrimary() {
        return primary;
    }

    public Machine getMachine() {
        return machine;
    }

    public void setMachine(Machine machine) {
        this.machine = machine;
    }

    @Override
    public char getDbFlag() {
        return dbFlag;
    }

    @Override
    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }
}
