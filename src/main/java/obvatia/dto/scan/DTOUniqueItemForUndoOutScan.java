/*
 * Gathers an outscanned item's product, size, finishing method and treatment type, its batch
 * number and expiration date, its primary ID and the packing note it is linked to. It extends
 * PersistentObject instead of implementing Serializable directly. Finishing method, product,
 * packing note line and cleanroom batch customer ID have setters; the rest is read-only through
 * this class.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.TreatmentType;
import obvatia.dto.DTONumber;

import java.sql.Date;

/** An outscanned item and its packing, for undoing the outscan. */
public class DTOUniqueItemForUndoOutScan extends PersistentObject {

    private FinishingMethod finishingMethod;
    private TreatmentType treatmentType;
    private String batchNumber;
    /**
     * A java.sql.Date, so it holds a calendar date only.
     */
    private Date expirationDate;
    /**
     * The linked note number and the cleanroom batch customer ID are primitive longs, so an unset
     * value reads as 0, not null.
     */
    private long linkedPackingNoteNumber;
    private Product product;
    private SizeDefinition size;
    private String uiPrimaryID;
    private DTONumber packingNoteLine;
    private long cleanroomBatchCustomerID;

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public long getLinkedPackingNoteNumber() {
        return linkedPackingNoteNumber;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public SizeDefinition getSize() {
        return size;
    }

    public String getUiPrimaryID() {
        return uiPrimaryID;
    }

    public DTONumber getPackingNoteLine() {
        return packingNoteLine;
    }

    public void setPackingNoteLine(DTONumber packingNoteLine) {
        this.packingNoteLine = packingNoteLine;
    }

    public long getCleanroomBatchCustomerID() {
        return cleanroomBatchCustomerID;
    }

    public void setCleanroomBatchCustomerID(long cleanroomBatchCustomerID) {
        this.cleanroomBatchCustomerID = cleanroomBatchCustomerID;
    }
}
