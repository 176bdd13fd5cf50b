/*
 * Ties one treatment to the Scan it belongs to, with its treatment type, date, notes and the list
 * of measured characteristics. All fields are read-only through getters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.TreatmentType;

import java.sql.Date;
import java.util.List;

/** A treatment done on a scanned item, with its measured characteristics. */
public class TreatmentScan extends PersistentObject {

    private Scan scan;
    private TreatmentType treatmentType;
    private Date treatmentDate;
    /**
     * The getter hands out this list itself, so any change a caller makes to it shows up here; it
     * is null until filled.
     */
    private List<TreatmentScanCharacteristic> allTreatmentScanCharacteristics;
    private String notes;

    public Scan getScan() {
        return scan;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public Date getTreatmentDate() {
        return treatmentDate;
    }

    public List<TreatmentScanCharacteristic> getAllTreatmentScanCharacteristics() {
        return allTreatmentScanCharacteristics;
    }

    public String getNotes() {
        return notes;
    }
}
