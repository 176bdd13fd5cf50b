/*
 * Stores a plant's export code for a repair type together with a char dbFlag, all settable, and
 * implements IPOChild as RepairHistory does.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/** The plant's settings of a repair type. */
public class PlantRepairTypeSettings extends PersistentObject implements IPOChild {

    private char dbFlag;
    private String exportCode;
    private Plant plant;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getExportCode() {
        return exportCode;
    }

    public void setExportCode(String exportCode) {
        this.exportCode = exportCode;
    }

    public Plant getPlant() {
        return plant;
    }

    public void setPlant(Plant plant) {
        this.plant = plant;
    }
}
