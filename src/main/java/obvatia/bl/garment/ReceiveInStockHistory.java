package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A reception of goods in stock. */
public class ReceiveInStockHistory extends PersistentObject {

    private Date receiveDate;
    private String locationCode;
    private long lotNumber;
    private long primaryId;
    private int quantity;
    private long receiptNumber;
    private String rowCode;
    private long supplierDelNoteNumber;

    public Date getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(Date receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public long getLotNumber() {
        return lotNumber;
    }

    public void setLotNumber(long lotNumber) {
        this.lotNumber = lotNumber;
    }

    public long getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(long primaryId) {
        this.primaryId = primaryId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(long receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getRowCode() {
        return rowCode;
    }

    public void setRowCode(String rowCode) {
        this.rowCode = rowCode;
    }

    public long getSupplierDelNoteNumber() {
        return supplierDelNoteNumber;
    }

    public void setSupplierDelNoteNumber(long supplierDelNoteNumber) {
        this.supplierDelNoteNumber = supplierDelNoteNumber;
    }
}
