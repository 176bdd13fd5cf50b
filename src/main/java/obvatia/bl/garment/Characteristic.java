/*
 * Carries the definition of one characteristic as plain fields, with getters for all of them and
 * setters for only some. Nothing in the class checks a value against the length, decimals or
 * numeric range; it only stores them.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A free characteristic (flex field) with its data type, limits and default value. */
public class Characteristic extends PersistentObjectDesc implements IPOCodeMLDescription {

    private int datatype;
    private int decimals;
    private String code;
    /**
     * Boxed Double, like maxValue and minValue, so it can hold null, and unboxing a null into a
     * double throws NullPointerException.
     */
    private Double defNumberValue;
    private int length;
    private Double maxValue;
    private Double minValue;
    private String defStringValue;
    private boolean active;
    private boolean keepValue;
    private boolean mandatory;

    public int getDatatype() {
        return datatype;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getDefNumberValue() {
        return defNumberValue;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public Double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(Double maxValue) {
        this.maxValue = maxValue;
    }

    public Double getMinValue() {
        return minValue;
    }

    public String getDefStringValue() {
        return defStringValue;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isKeepValue() {
        return keepValue;
    }

    public boolean isMandatory() {
        return mandatory;
    }
}
