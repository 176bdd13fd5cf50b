/*
 * Holds one repair type entry of a BU with its dbFlag, code, repair usage and usage sequence
 * number; dbFlag and code can be changed, while both usage values are exposed only through
 * getters.
 */
package obvatia.bl.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

/** A repair type as a business unit uses it. */
public class RepairTypesPerBU extends PersistentObjectDesc implements IPOChild {

    /**
     * Holds the zero char until setDbFlag is called.
     */
    private char dbFlag;
    private String code;
    private int repairUsage;
    private int repairUsageSequenceNumber;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getRepairUsage() {
        return repairUsage;
    }

    public int getRepairUsageSequenceNumber() {
        return repairUsageSequenceNumber;
    }
}
