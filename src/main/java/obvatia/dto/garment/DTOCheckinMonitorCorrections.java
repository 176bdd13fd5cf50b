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

    public void setQTYToCorrect(int qtyToCorrect) {
        this.qtyToCorrect = qtyToCorrect;
    }

    public int getQTYCheckedIn() {
        return qtyCheckedIn;
    }

    public void setQTYCheckedIn(int qtyCheckedIn) {
        this.qtyCheckedIn = qtyCheckedIn;
    }

    public int getQTYPrepared() {
        return qtyPrepared;
    }

    public void setQTYPrepared(int qtyPrepared) {
        this.qtyPrepared = qtyPrepared;
    }

    public Date getCheckinDate() {
        return checkinDate;
    }

    public void setCheckinDate(Date checkinDate) {
        this.checkinDate = checkinDate;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public int getQTYUniquelyCoded() {
        return qtyUniquelyCoded;
    }

    public void setQTYUniquelyCoded(int qtyUniquelyCoded) {
        this.qtyUniquelyCoded = qtyUniquelyCoded;
    }

    public long getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public long getSupplierReferenceNumber() {
        return supplierReferenceNumber;
    }

    public void setSupplierReferenceNumber(long supplierReferenceNumber) {
        this.supplierReferenceNumber = supplierReferenceNumber;
    }
}
