/*
 * Links a Machine to a WashingProcess as a persistent child record; all three fields have plain
 * setters, and setting the machine does not add this record to that machine's washing-process
 * list.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class MachineWashingProcess extends PersistentObject implements IPOChild {

    private WashingProcess washingProcess;
    private Machine machine;
    private char dbFlag;

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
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
