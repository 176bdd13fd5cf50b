/*
 * One characteristic within a template: code, datatype, active switch, its own description text
 * and the dbFlag child marker. Code, active, description and dbFlag can be changed, while datatype
 * has only a getter.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;

/** A characteristic in a characteristics template. */
public class CharacteristicsTemplateLine extends PersistentObjectDesc implements IPOChild {

    private char dbFlag;
    private String code;
    /**
     * No setter exists for this field, so code editing a line through this class cannot change its
     * datatype.
     */
    private int datatype;
    private boolean active;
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

    public int getDatatype() {
        return datatype;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
