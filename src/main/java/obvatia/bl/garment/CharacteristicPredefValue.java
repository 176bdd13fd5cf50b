/*
 * A predefined value of a characteristic: a text value, a nullable numeric value, a sequence
 * number and a default marker, plus the dbFlag that the other IPOChild classes here also carry.
 * Every field has a plain getter and setter, so nothing here keeps the text and number in step or
 * limits how many values are marked default.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A predefined value of a characteristic. */
public class CharacteristicPredefValue extends PersistentObject implements IPOChild {

    /**
     * Set as a raw char; unlike Budget2.setQuantityAndCalculateFlag, no method here moves it
     * between states when a value changes.
     */
    private char dbFlag;
    private String stringValue;
    private Double numberValue;
    private int sequenceNumber;
    private boolean defaultValue;

    public char getDbFlag() {
        return dbFlag;
    }

    public void setDbFlag(char dbFlag) {
        this.dbFlag = dbFlag;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Double numberValue) {
        this.numberValue = numberValue;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
