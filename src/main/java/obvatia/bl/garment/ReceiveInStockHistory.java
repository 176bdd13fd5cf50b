/*
 * Records one stock receipt: its date, row and location codes, lot, receipt and supplier delivery
 * note numbers, and quantity. Only primaryId has a setter, so every other field is read-only
 * through this class and reads as null or 0 on a new instance.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A reception of goods in stock. */
public class ReceiveInStockHistory extends PersistentObject {

    /**
     * A java.sql.Date, so it holds a day, not a time of day.
     */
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

    public String getLocationCode() {
        return locationCode;
    }

    public long getLotNumber() {
        return lotNumber;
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

    public long getReceiptNumber() {
        return receiptNumber;
    }

    public String getRowCode() {
        return rowCode;
    }

    public long getSupplierDelNoteNumber() {
        return supplierDelNoteNumber;
    }
}
