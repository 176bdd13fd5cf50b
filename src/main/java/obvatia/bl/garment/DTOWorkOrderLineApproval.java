/*
 * Carries one work order line of an internal order waiting for approval, flattened into plain
 * values: available, pickable and requested quantities; ipo and sdo priority details with color
 * and sequence; three modification code and description pairs; ordering and ship-to stock rooms;
 * ship-to customer and delivery point; product, grade and size descriptions; the purchase order
 * number; work order dates and number; and code-uniquely and prewash flags. Every field is
 * read-only through a getter, so an instance describes the line as it was filled and nothing here
 * recomputes it.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A work order line of an internal order waiting for approval. */
public class DTOWorkOrderLineApproval extends PersistentObject {

    /**
     * These quantities are int while requestedQty is long, so comparing requested against
     * available or pickable quantities mixes int and long.
     */
    private int availableQty;
    private int pickableQty;
    /**
     * Kept apart from pickableQty; nothing here derives one from the other or orders them.
     */
    private int pickableQtyWithModifications;
    /**
     * An int value beside the ship-to customer number and the ship-to stock room and delivery
     * point fields; the class itself does not tie it to any of them.
     */
    private int pohShipTo;
    private long pohShipToCustomerNumber;
    private int ipoPriorityCategory;
    /**
     * Code, color, description and sequence number of the ipo priority are copied as separate
     * values; ipoPriorityCategory has no sdo counterpart.
     */
    private String ipoPriorityCode;
    private String ipoPriorityColor;
    private String ipoPriorityDescription;
    /**
     * A long sequence number, the same type as sdoPrioritySequenceNumber, so the two priorities
     * compare directly.
     */
    private long ipoPrioritySequenceNumber;
    /**
     * Exactly three fixed code and description slots rather than a list; slots that are never
     * filled stay null.
     */
    private String modification1Code;
    private String modification1Description;
    private String modification2Code;
    private String modification2Description;
    private String modification3Code;
    private String modification3Description;
    private String orderingStockroomCode;
    private String orderingStockroomName;
    private String pohDeliveryPointCode;
    private String pohDeliveryPointDescription;
    private String pohShipToCustomerName;
    private String pohShipToStockroomCode;
    private String pohShipToStockroomName;
    private String productCode;
    private String productDescription;
    /**
     * The purchase order number is a String here, whereas workOrderNumber is a long.
     */
    private String purchaseOrderNumber;
    private String qualityGradeCode;
    private String qualityGradeDescription;
    private long requestedQty;
    private String sdoPriorityCode;
    private String sdoPriorityColor;
    private String sdoPriorityDescription;
    private long sdoPrioritySequenceNumber;
    private String sizeCode;
    private String sizeDescription;
    private String sizeGroupCode;
    private String sizeGroupDescription;
    private int typeOfMerchandise;
    /**
     * Five work order dates as java.sql.Date from the import, each read independently; none is
     * checked against another.
     */
    private Date woEntryDate;
    private Date woExpectedCompleteDate;
    private Date woInternalShippingDate;
    private Date woNeededDate;
    private Date woRequestDate;
    private long workOrderNumber;
    /**
     * Two read-only booleans of the line; both are false on a fresh instance since no code here
     * sets them.
     */
    private boolean wolCodeUniquely;
    private boolean wolPrewash;

    public int getAvailableQty() {
        return availableQty;
    }

    public int getPickableQty() {
        return pickableQty;
    }

    public int getPickableQtyWithModifications() {
        return pickableQtyWithModifications;
    }

    public int getPohShipTo() {
        return pohShipTo;
    }

    public long getPohShipToCustomerNumber() {
        return pohShipToCustomerNumber;
    }

    public int getIpoPriorityCategory() {
        return ipoPriorityCategory;
    }

    public String getIpoPriorityCode() {
        return ipoPriorityCode;
    }

    public String getIpoPriorityColor() {
        return ipoPriorityColor;
    }

    public String getIpoPriorityDescription() {
        return ipoPriorityDescription;
    }

    public long getIpoPrioritySequenceNumber() {
        return ipoPrioritySequenceNumber;
    }

    public String getModification1Code() {
        return modification1Code;
    }

    public String getModification1Description() {
        return modification1Description;
    }

    public String getModification2Code() {
        return modification2Code;
    }

    public String getModification2Description() {
        return modification2Description;
    }

    public String getModification3Code() {
        return modification3Code;
    }

    public String getModification3Description() {
        return modification3Description;
    }

    public String getOrderingStockroomCode() {
        return orderingStockroomCode;
    }

    public String getOrderingStockroomName() {
        return orderingStockroomName;
    }

    public String getPohDeliveryPointCode() {
        return pohDeliveryPointCode;
    }

    public String getPohDeliveryPointDescription() {
        return pohDeliveryPointDescription;
    }

    public String getPohShipToCustomerName() {
        return pohShipToCustomerName;
    }

    public String getPohShipToStockroomCode() {
        return pohShipToStockroomCode;
    }

    public String getPohShipToStockroomName() {
        return pohShipToStockroomName;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public String getQualityGradeDescription() {
        return qualityGradeDescription;
    }

    public long getRequestedQty() {
        return requestedQty;
    }

    public String getSdoPriorityCode() {
        return sdoPriorityCode;
    }

    public String getSdoPriorityColor() {
        return sdoPriorityColor;
    }

    public String getSdoPriorityDescription() {
        return sdoPriorityDescription;
    }

    public long getSdoPrioritySequenceNumber() {
        return sdoPrioritySequenceNumber;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public String getSizeGroupCode() {
        return sizeGroupCode;
    }

    public String getSizeGroupDescription() {
        return sizeGroupDescription;
    }

    public int getTypeOfMerchandise() {
        return typeOfMerchandise;
    }

    public Date getWoEntryDate() {
        return woEntryDate;
    }

    public Date getWoExpectedCompleteDate() {
        return woExpectedCompleteDate;
    }

    public Date getWoInternalShippingDate() {
        return woInternalShippingDate;
    }

    public Date getWoNeededDate() {
        return woNeededDate;
    }

    public Date getWoRequestDate() {
        return woRequestDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public boolean isWolCodeUniquely() {
        return wolCodeUniquely;
    }

    public boolean isWolPrewash() {
        return wolPrewash;
    }
}
