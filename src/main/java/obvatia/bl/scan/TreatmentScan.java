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
    private List<TreatmentScanCharacteristic> allTreatmentScanCharacteristics;
    private String notes;

    public Scan getScan() {
        return scan;
    }

    public void setScan(Scan scan) {
        this.scan = scan;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    public Date getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(Date treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public List<TreatmentScanCharacteristic> getAllTreatmentScanCharacteristics() {
        return allTreatmentScanCharacteristics;
    }

    public void setAllTreatmentScanCharacteristics(List<TreatmentScanCharacteristic> allTreatmentScanCharacteristics) {
        this.allTreatmentScanCharacteristics = allTreatmentScanCharacteristics;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
