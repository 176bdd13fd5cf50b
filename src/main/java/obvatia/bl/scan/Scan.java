/*
 * Records one scan of an item as a snapshot of the state at scan time. The snapshot holds the
 * transaction type; the department, distribution point, customer, product, size and wearer
 * employment links; the previous and current stay, route, status, grade, reason, treatment and
 * washing process; and timestamps, counters, dates and identifiers. Only status, stay,
 * scanTimestamp and primaryID have setters, and every other field is read-only through this class.
 * No field is derived from another, and each getter returns its field as stored.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.WearerEmploymentLink;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.WashingProcess;

import java.sql.Date;
import java.sql.Timestamp;

/** One registered scan of an item with the links that were valid at that moment. */
public class Scan extends PersistentObject {

    private TransactionType transactionType;
    private DepartmentLink departmentLink;
    private DistributionPointLink distributionPointLink;
    /**
     * prevStay and stay are two separate Stay references; only stay can be replaced, through
     * setStay, and prevStay keeps whatever it was filled with.
     */
    private Stay prevStay;
    private Status status;
    private Stay stay;
    private CustomerLink customerLink;
    private ProductLink productLink;
    private QualityGrade qualityGrade;
    private ReasonCode reasonCode;
    private Route route;
    private SizeDefinitionLink sizeDefinitionLink;
    private TreatmentType treatmentType;
    private WashingProcess washingProcess;
    private WearerEmploymentLink wearerEmploymentLink;
    private String productionProcessBufferDescription;
    /**
     * Stored as a bare long id rather than a Scan reference, so reaching that scan needs its own
     * lookup; it reads 0 until filled.
     */
    private long rejectedScanID;
    /**
     * The only field holding both date and time; issueDate, lastDeliveryDate and pickupDate below
     * are java.sql.Date.
     */
    private Timestamp scanTimestamp;
    private long lastDeliveryNoteNumber;
    /**
     * minutesInPreviousBuffer and minutesSinceInscan are whole-minute ints; both read 0 until
     * filled, and neither is computed from scanTimestamp here.
     */
    private int minutesInPreviousBuffer;
    private int minutesSinceInscan;
    private MultiReadExceptionReason multiReadExceptionReason;
    /**
     * primaryID is the only item identifier with a setter; secondaryID further down is read-only
     * through this class.
     */
    private String primaryID;
    /**
     * Kept as one String rather than a list of flags; this class neither splits nor checks it.
     */
    private String allFlags;
    private String bathcnumber;
    /**
     * dayNo, daysLate, scanDateOffset, week and year are plain ints with no range check; all read
     * 0 until filled, and none is derived from the dates.
     */
    private int dayNo;
    private int daysLate;
    private Date issueDate;
    private Date lastDeliveryDate;
    private Date pickupDate;
    private int scanDateOffset;
    private String scanStation;
    private String secondaryID;
    private int week;
    private int year;
    /**
     * customerOwned, hasTreatmentScan and virtual read false until filled, and none has a setter.
     * Their getters use the is prefix, which is why one of them is named isHasTreatmentScan.
     */
    private boolean customerOwned;
    private boolean hasTreatmentScan;
    private boolean virtual;

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }

    public DistributionPointLink getDistributionPointLink() {
        return distributionPointLink;
    }

    public Stay getPrevStay() {
        return prevStay;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Stay getStay() {
        return stay;
    }

    public void setStay(Stay stay) {
        this.stay = stay;
    }

    public CustomerLink getCustomerLink() {
        return customerLink;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public Route getRoute() {
        return route;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public WearerEmploymentLink getWearerEmploymentLink() {
        return wearerEmploymentLink;
    }

    public String getProductionProcessBufferDescription() {
        return productionProcessBufferDescription;
    }

    public long getRejectedScanID() {
        return rejectedScanID;
    }

    public Timestamp getScanTimestamp() {
        return scanTimestamp;
    }

    public void setScanTimestamp(Timestamp scanTimestamp) {
        this.scanTimestamp = scanTimestamp;
    }

    public long getLastDeliveryNoteNumber() {
        return lastDeliveryNoteNumber;
    }

    public int getMinutesInPreviousBuffer() {
        return minutesInPreviousBuffer;
    }

    public int getMinutesSinceInscan() {
        return minutesSinceInscan;
    }

    public MultiReadExceptionReason getMultiReadExceptionReason() {
        return multiReadExceptionReason;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getAllFlags() {
        return allFlags;
    }

    public String getBathcnumber() {
        return bathcnumber;
    }

    public int getDayNo() {
        return dayNo;
    }

    public int getDaysLate() {
        return daysLate;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public Date getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public int getScanDateOffset() {
        return scanDateOffset;
    }

    public String getScanStation() {
        return scanStation;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public int getWeek() {
        return week;
    }

    public int getYear() {
        return year;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public boolean isHasTreatmentScan() {
        return hasTreatmentScan;
    }

    public boolean isVirtual() {
        return virtual;
    }
}
