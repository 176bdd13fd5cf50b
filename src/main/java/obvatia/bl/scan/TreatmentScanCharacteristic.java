/*
 * Holds one measured characteristic with a value slot for each kind: a Double number, a
 * java.sql.Date and a String.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Characteristic;

/** The value of one characteristic measured at a treatment scan. */
public class TreatmentScanCharacteristic extends PersistentObject {

    private Characteristic characteristic;
    /**
     * Boxed Double, so it can be null; unboxing a null value to double throws a
     * NullPointerException.
     */
    private Double numberValue;
    private java.sql.Date dateValue;
    private String stringValue;

    public Characteristic getCharacteristic() {
        return characteristic;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public java.sql.Date getDateValue() {
        return dateValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
