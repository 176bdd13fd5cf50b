/*
 * Links one workstation to one special scan and carries a char flag; each value is stored by
 * reference through its own setter, with no checks or defaults beyond those of PersistentObject.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** A special scan offered at a workstation. */
public class WorkstationSpecialScans extends PersistentObject implements IPOChild {

    private char dbFlag;
    private SpecialScan specialScan;
    private Workstation workstation;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public SpecialScan getSpecialScan() {
        return specialScan;
    }

    public void setSpecialScan(SpecialScan specialScan) {
        this.specialScan = specialScan;
    }

    public Workstation getWorkstation() {
        return workstation;
    }

    public void setWorkstation(Workstation workstation) {
        this.workstation = workstation;
    }
}
