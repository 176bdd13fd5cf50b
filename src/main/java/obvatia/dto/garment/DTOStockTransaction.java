/*
 * Carries one stock transaction's area, row and location codes, document number, quantity, date
 * and timestamp through getters only. No constructor is declared, so PersistentObject's
 * no-argument constructor runs.
 */
package obvatia.dto.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** A stock transaction as the inquiry screens show it. */
public class DTOStockTransaction extends PersistentObject {

    private String areaCode;
    private long documentNumber;
    private String locationCode;
    private int quantity;
    private String rowCode;
    /**
     * The day-only java.sql.Date and the full Timestamp are separate fields, and nothing here
     * keeps them in step.
     */
    private Date transactionDate;
    private Timestamp transactionTimestamp;

    public String getAreaCode() {
        return areaCode;
    }

    public long getDocumentNumber() {
        return documentNumber;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRowCode() {
        return rowCode;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public Timestamp getTransactionTimestamp() {
        return transactionTimestamp;
    }
}
