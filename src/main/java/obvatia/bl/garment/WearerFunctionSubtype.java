/*
 * Names a subtype of a WearerFunction by code and description, with an IPOChild dbFlag. The code,
 * description and flag can be set; the parent function has a getter only.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A subtype of a wearer function. */
public class WearerFunctionSubtype extends PersistentObject implements IPOChild {

    private char dbFlag;
    private String code;
    /**
     * No setter exists here, so the link to the parent is read-only through this class's public
     * methods.
     */
    private WearerFunction wearerFunction;
    private String description;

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

    public WearerFunction getWearerFunction() {
        return wearerFunction;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
