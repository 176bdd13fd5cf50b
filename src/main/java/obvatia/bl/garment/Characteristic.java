package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class Characteristic extends PersistentObjectDesc implements IPOCodeMLDescription {

    private Object datatype;
    private Object decimals;
    private String code;
    private double defNumberValue;
    private int length;
    private double maxValue;
    private double minValue;
    private double defStringValue;
    private boolean active;
    private boolean keepValue;
    private boolean mandatory;

    public Characteristic() {
        this(-1);
    }

    public Characteristic(long id) {
        super(id);
    }

    public Object getDatatype() {
        return datatype;
    }

    public void setDatatype(Object datatype) {
        this.datatype = datatype;
    }

    public Object getDecimals() {
        return decimals;
    }

    public void setDecimals(Object decimals) {
        this.decimals = decimals;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getDefNumberValue() {
        return defNumberValue;
    }

    public void setDefNumberValue(double defNumberValue) {
        this.defNumberValue = defNumberValue;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getDefStringValue() {
        return defStringValue;
    }

    public void setDefStringValue(double defStringValue) {
        this.defStringValue = defStringValue;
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

    public void setKeepValue(boolean keepValue) {
        this.keepValue = keepValue;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
