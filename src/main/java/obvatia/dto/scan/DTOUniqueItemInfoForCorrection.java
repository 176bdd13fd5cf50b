package obvatia.dto.scan;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

/** An item on a stock location, for the stock inventory correction. */
public class DTOUniqueItemInfoForCorrection extends PersistentObject {

    private Date lastOnStockDate;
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
    private boolean scannedCorrection;

    public Date getLastOnStockDate() {
        return lastOnStockDate;
    }

    public void setLastOnStockDate(Date lastOnStockDate) {
        this.lastOnStockDate = lastOnStockDate;
    }

    public int getDaysInCircPrevIssue() {
        return daysInCircPrevIssue;
    }

    public void setDaysInCircPrevIssue(int daysInCircPrevIssue) {
        this.daysInCircPrevIssue = daysInCircPrevIssue;
    }

    public int getDaysInStockPrevious() {
        return daysInStockPrevious;
    }

    public void setDaysInStockPrevious(int daysInStockPrevious) {
        this.daysInStockPrevious = daysInStockPrevious;
    }

    public Timestamp getLastScanDate() {
        return lastScanDate;
    }

    public void setLastScanDate(Timestamp lastScanDate) {
        this.lastScanDate = lastScanDate;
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

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public void setQualityGradeCode(String qualityGradeCode) {
        this.qualityGradeCode = qualityGradeCode;
    }

    public long getSecondaryUniqueItemID() {
        return secondaryUniqueItemID;
    }

    public void setSecondaryUniqueItemID(long secondaryUniqueItemID) {
        this.secondaryUniqueItemID = secondaryUniqueItemID;
    }

    public String getSizeDefinitionCode() {
        return sizeDefinitionCode;
    }

    public void setSizeDefinitionCode(String sizeDefinitionCode) {
        this.sizeDefinitionCode = sizeDefinitionCode;
    }

    public int getWashesTotal() {
        return washesTotal;
    }

    public void setWashesTotal(int washesTotal) {
        this.washesTotal = washesTotal;
    }

    public boolean isOOS() {
        return oos;
    }

    public void setOOS(boolean oos) {
        this.oos = oos;
    }

    public boolean isScannedCorrection() {
        return scannedCorrection;
    }

    public void setScannedCorrection(boolean scannedCorrection) {
        this.scannedCorrection = scannedCorrection;
    }
}
