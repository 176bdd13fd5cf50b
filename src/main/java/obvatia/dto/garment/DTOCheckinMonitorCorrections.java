/*
 * Carries a checked-in lot with its purchase order number, receipt and supplier reference numbers,
 * check-in date and lot number. It also holds the quantities checked in, prepared and uniquely
 * coded, plus a quantity to correct. That last quantity is the only field with a setter; the rest
 * are read-only.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A correction of a checked-in quantity. */
public class DTOCheckinMonitorCorrections extends PersistentObject {

    private int qtyToCorrect;
    private int qtyCheckedIn;
    private int qtyPrepared;
    private Date checkinDate;
    private long lotNumber;
    private String purchaseOrderNumber;
    private int qtyUniquelyCoded;
    private long receiptNumber;
    private long supplierReferenceNumber;

    public int getQTYToCorrect() {
        return qtyToCorrect;
    }

    /**
     * Stores the value as given; nothing here bounds it by qtyCheckedIn or qtyPrepared, so zero,
     * negative or larger values are all kept.
     */
    public void setQTYToCorrect(int qtyToCorrect) {
        this.qtyToCorrect = qtyToCorrect;
    }

    public int getQTYCheckedIn() {
        return qtyCheckedIn;
    }

    public int getQTYPrepared() {
        return qtyPrepared;
    }

    public Date getCheckinDate() {
        return checkinDate;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public int getQTYUniquelyCoded() {
        return qtyUniquelyCoded;
    }

    public long getReceiptNumber() {
        return receiptNumber;
    }

    public long getSupplierReferenceNumber() {
        return supplierReferenceNumber;
    }
}
