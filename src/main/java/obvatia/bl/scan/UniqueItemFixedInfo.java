/*
 * Keeps an item's quality grade, reason code, stock room location, issuing work order, stock and
 * issue dates, day counters and a remark. Only qualityGrade and reasonCode have setters, so those
 * two are the only fields other code can change through this class.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.garment.WorkOrder;

import java.sql.Date;

/** The stock data of an item: grade, stock room location and stock dates. */
public class UniqueItemFixedInfo extends PersistentObject {

    /**
     * lossChargeDate, lastOnStockDate and lastIssueDate are java.sql.Date and read null until
     * filled.
     */
    private Date lossChargeDate;
    private QualityGrade qualityGrade;
    private StockRoomLocation stockRoomLocation;
    private Date lastOnStockDate;
    private ReasonCode reasonCode;
    private WorkOrder issuedByWorkOrder;
    /**
     * daysInCircPrevIssue and daysInStockPrevious are stored counts, not computed from the dates
     * here; both read 0 until filled.
     */
    private int daysInCircPrevIssue;
    private int daysInStockPrevious;
    private Date lastIssueDate;
    private String remark;

    public Date getLossChargeDate() {
        return lossChargeDate;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(QualityGrade qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public StockRoomLocation getStockRoomLocation() {
        return stockRoomLocation;
    }

    public Date getLastOnStockDate() {
        return lastOnStockDate;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public WorkOrder getIssuedByWorkOrder() {
        return issuedByWorkOrder;
    }

    public int getDaysInCircPrevIssue() {
        return daysInCircPrevIssue;
    }

    public int getDaysInStockPrevious() {
        return daysInStockPrevious;
    }

    public Date getLastIssueDate() {
        return lastIssueDate;
    }

    public String getRemark() {
        return remark;
    }
}
