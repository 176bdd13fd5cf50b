package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Characteristic;

/** The value of one characteristic measured at a treatment scan. */
public class TreatmentScanCharacteristic extends PersistentObject {

    private Characteristic characteristic;
    private Double numberValue;
    private java.sql.Date dateValue;
    private String stringValue;

    public Characteristic getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(Characteristic characteristic) {
        this.characteristic = characteristic;
    }

    public Double getNumberValue() {
        return numberValue;
    }

    public void setNumberValue(Double numberValue) {
        this.numberValue = numberValue;
    }

    public java.sql.Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(java.sql.Date dateValue) {
        this.dateValue = dateValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
