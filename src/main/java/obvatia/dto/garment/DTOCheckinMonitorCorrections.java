package obvatia.dto.garment;

import java.sql.Date;
import obvatia.bl.PersistentObject;

public class DTOCheckinMonitorCorrections extends PersistentObject {

    private Integer qtyToCorrect;
    private Object qtyCheckedIn;
    private Object qtyPrepared;
    private Date checkinDate;
    private long lotNumber;
    private String purchaseOrderNumber;
    private Object qtyUniquelyCoded;
    private long receiptNumber;
    private long supplierReferenceNumber;

    public DTOCheckinMonitorCorrections() {
        this(-1);
    }

    public DTOCheckinMonitorCorrections(long id) {
        super(id);
    }

    public Integer getQTYToCorrect() {
        return qtyToCorrect;
    }

    public void setQTYToCorrect(Integer qtyToCorrect) {
        this.qtyToCorrect = qtyToCorrect;
    }

    public Object getQTYCheckedIn() {
        return qtyCheckedIn;
    }

    public void setQTYCheckedIn(Object qtyCheckedIn) {
        this.qtyCheckedIn = qtyCheckedIn;
    }

    public Object getQTYPrepared() {
        return qtyPrepared;
    }

    public void setQTYPrepared(Object qtyPrepared) {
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

    public Object getQTYUniquelyCoded() {
        return qtyUniquelyCoded;
    }

    public void setQTYUniquelyCoded(Object qtyUniquelyCoded) {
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
