/*
 * Ties a code and a description to a Color as a persistent child record; every field, dbFlag
 * included, has a plain getter and setter that store the value unchanged.
 */
package obvatia.bl.product;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class BusinessUnitsPerColor extends PersistentObject implements IPOChild {

    private String code;
    private String description;
    /**
     * The setter keeps the passed reference, not a copy, so later changes to that Color object
     * show through here.
     */
    private Color color;
    private char dbFlag;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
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
