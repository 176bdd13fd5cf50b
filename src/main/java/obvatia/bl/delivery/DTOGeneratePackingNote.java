/*
 * Collects the input for generating packing notes: business unit, plant and distribution point
 * IDs, a delivery date and type, a container count, two remarks, a reference, and print and split
 * flags. Every field has a setter and none has a getter, so callers fill a serializable instance
 * field by field.
 */
package obvatia.bl.delivery;

import java.io.Serializable;
import java.sql.Date;

/** The selection from which packing notes are generated. */
public class DTOGeneratePackingNote implements Serializable {

    private long businessUnitID;
    /**
     * Bare int code with no check of its value; 0 until set.
     */
    private int deliveriesType;
    private Date deliveryDate;
    private String deliveryNoteRemark;
    private long distributionPointID;
    private boolean generatePrePackingNotes;
    /**
     * Long count of containers; the setter takes any value, including zero or a negative number.
     */
    private long nrOfContainers;
    private String packingNoteRemark;
    private long plantID;
    private boolean printBulkPutupPackingNotes;
    private boolean printTransportLabels;
    private String reference;
    /**
     * Stored apart from reference, so nothing here requires a reference when this flag is true.
     */
    private boolean splitByReference;

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
    }

    public void setDeliveriesType(int deliveriesType) {
        this.deliveriesType = deliveriesType;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryNoteRemark(String deliveryNoteRemark) {
        this.deliveryNoteRemark = deliveryNoteRemark;
    }

    public void setDistributionPointID(long distributionPointID) {
        this.distributionPointID = distributionPointID;
    }

    public void setGeneratePrePackingNotes(boolean generatePrePackingNotes) {
        this.generatePrePackingNotes = generatePrePackingNotes;
    }

    public void setNrOfContainers(long nrOfContainers) {
        this.nrOfContainers = nrOfContainers;
    }

    public void setPackingNoteRemark(String packingNoteRemark) {
        this.packingNoteRemark = packingNoteRemark;
    }

    public void setPlantID(long plantID) {
        this.plantID = plantID;
    }

    public void setPrintBulkPutupPackingNotes(boolean printBulkPutupPackingNotes) {
        this.printBulkPutupPackingNotes = printBulkPutupPackingNotes;
    }

    public void setPrintTransportLabels(boolean printTransportLabels) {
        this.printTransportLabels = printTransportLabels;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSplitByReference(boolean splitByReference) {
        this.splitByReference = splitByReference;
    }
}
