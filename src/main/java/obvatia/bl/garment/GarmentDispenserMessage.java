/*
 * Holds one message linked to a garment dispenser as a code, description and message text, plus a
 * one-character flag required by its IPOChild role.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A message received from a garment dispenser. */
public class GarmentDispenserMessage extends PersistentObject implements IPOChild {

    /**
     * A single-character flag with a getter and setter; this class does not interpret its values.
     */
    private char dbFlag;
    private String description;
    private String code;
    /**
     * The message text has a getter only.
     */
    private String message;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
