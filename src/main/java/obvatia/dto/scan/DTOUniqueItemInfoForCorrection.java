/*
 * Carries one item's primary and secondary IDs, product, size and quality grade, wash count, day
 * counters and last dates, with an oos flag and a scanned-correction flag. Only the primary ID and
 * the scanned-correction flag have setters; everything else is read-only through this class.
 */
package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** An item on a stock location, for the stock inventory correction. */
public class DTOUniqueItemInfoForCorrection extends PersistentObject {

    /**
     * lastOnStockDate holds a date only, while lastScanDate is a Timestamp that also keeps the
     * time of day.
     */
    private Date lastOnStockDate;
    /**
     * The day counters and washesTotal are ints that start at 0; no method here adds to them.
     */
    private int daysInCircPrevIssue;
    private int daysInStockPrevious;
    private Timestamp lastScanDate;
    private String primaryId;
    private String productCode;
    private String productDescription;
    private String qualityGradeCode;
    private long secondaryUniqueItemID;
    private String sizeDefinitionCode;
    private int washesTotal;
    private boolean oos;
    /**
     * Starts false and is the one flag a caller can change, through setScannedCorrection.
     */
    private boolean scannedCorrection;

    public Date getLastOnStockDate() {
        return lastOnStockDate;
    }

    public int getDaysInCircPrevIssue() {
        return daysInCircPrevIssue;
    }

    public int getDaysInStockPrevious() {
        return daysInStockPrevious;
    }

    public Timestamp getLastScanDate() {
        return lastScanDate;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public long getSecondaryUniqueItemID() {
        return secondaryUniqueItemID;
    }

    public String getSizeDefinitionCode() {
        return sizeDefinitionCode;
    }

    public int getWashesTotal() {
        return washesTotal;
    }

    public boolean isOOS() {
        return oos;
    }

    public boolean isScannedCorrection() {
        return scannedCorrection;
    }

    public void setScannedCorrection(boolean scannedCorrection) {
        this.scannedCorrection = scannedCorrection;
    }
}
