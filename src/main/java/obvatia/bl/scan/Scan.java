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
    private long rejectedScanID;
    private Timestamp scanTimestamp;
    private long lastDeliveryNoteNumber;
    private int minutesInPreviousBuffer;
    private int minutesSinceInscan;
    private MultiReadExceptionReason multiReadExceptionReason;
    private String primaryID;
    private String allFlags;
    private String bathcnumber;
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
    private boolean customerOwned;
    private boolean hasTreatmentScan;
    private boolean virtual;

    public TransactionType getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(TransactionType transactionType) {
        this.transactionType = transactionType;
    }

    public DepartmentLink getDepartmentLink() {
        return departmentLink;
    }

    public void setDepartmentLink(DepartmentLink departmentLink) {
        this.departmentLink = departmentLink;
    }

    public DistributionPointLink getDistributionPointLink() {
        return distributionPointLink;
    }

    public void setDistributionPointLink(DistributionPointLink distributionPointLink) {
        this.distributionPointLink = distributionPointLink;
    }

    public Stay getPrevStay() {
        return prevStay;
    }

    public void setPrevStay(Stay prevStay) {
        this.prevStay = prevStay;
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

    public void setCustomerLink(CustomerLink customerLink) {
        this.customerLink = customerLink;
    }

    public ProductLink getProductLink() {
        return productLink;
    }

    public void setProductLink(ProductLink productLink) {
        this.productLink = productLink;
    }

    public QualityGrade getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(QualityGrade qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public ReasonCode getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(ReasonCode reasonCode) {
        this.reasonCode = reasonCode;
    }

    public Route getRoute() {
        return route;
    }

    public void setRoute(Route route) {
        this.route = route;
    }

    public SizeDefinitionLink getSizeDefinitionLink() {
        return sizeDefinitionLink;
    }

    public void setSizeDefinitionLink(SizeDefinitionLink sizeDefinitionLink) {
        this.sizeDefinitionLink = sizeDefinitionLink;
    }

    public TreatmentType getTreatmentType() {
        return treatmentType;
    }

    public void setTreatmentType(TreatmentType treatmentType) {
        this.treatmentType = treatmentType;
    }

    public WashingProcess getWashingProcess() {
        return washingProcess;
    }

    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
    }

    public WearerEmploymentLink getWearerEmploymentLink() {
        return wearerEmploymentLink;
    }

    public void setWearerEmploymentLink(WearerEmploymentLink wearerEmploymentLink) {
        this.wearerEmploymentLink = wearerEmploymentLink;
    }

    public String getProductionProcessBufferDescription() {
        return productionProcessBufferDescription;
    }

    public void setProductionProcessBufferDescription(String productionProcessBufferDescription) {
        this.productionProcessBufferDescription = productionProcessBufferDescription;
    }

    public long getRejectedScanID() {
        return rejectedScanID;
    }

    public void setRejectedScanID(long rejectedScanID) {
        this.rejectedScanID = rejectedScanID;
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

    public void setLastDeliveryNoteNumber(long lastDeliveryNoteNumber) {
        this.lastDeliveryNoteNumber = lastDeliveryNoteNumber;
    }

    public int getMinutesInPreviousBuffer() {
        return minutesInPreviousBuffer;
    }

    public void setMinutesInPreviousBuffer(int minutesInPreviousBuffer) {
        this.minutesInPreviousBuffer = minutesInPreviousBuffer;
    }

    public int getMinutesSinceInscan() {
        return minutesSinceInscan;
    }

    public void setMinutesSinceInscan(int minutesSinceInscan) {
        this.minutesSinceInscan = minutesSinceInscan;
    }

    public MultiReadExceptionReason getMultiReadExceptionReason() {
        return multiReadExceptionReason;
    }

    public void setMultiReadExceptionReason(MultiReadExceptionReason multiReadExceptionReason) {
        this.multiReadExceptionReason = multiReadExceptionReason;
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

    public void setAllFlags(String allFlags) {
        this.allFlags = allFlags;
    }

    public String getBathcnumber() {
        return bathcnumber;
    }

    public void setBathcnumber(String bathcnumber) {
        this.bathcnumber = bathcnumber;
    }

    public int getDayNo() {
        return dayNo;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    public int getDaysLate() {
        return daysLate;
    }

    public void setDaysLate(int daysLate) {
        this.daysLate = daysLate;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public Date getLastDeliveryDate() {
        return lastDeliveryDate;
    }

    public void setLastDeliveryDate(Date lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    public Date getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public int getScanDateOffset() {
        return scanDateOffset;
    }

    public void setScanDateOffset(int scanDateOffset) {
        this.scanDateOffset = scanDateOffset;
    }

    public String getScanStation() {
        return scanStation;
    }

    public void setScanStation(String scanStation) {
        this.scanStation = scanStation;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setSecondaryID(String secondaryID) {
        this.secondaryID = secondaryID;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public boolean isHasTreatmentScan() {
        return hasTreatmentScan;
    }

    public void setHasTreatmentScan(boolean hasTreatmentScan) {
        this.hasTreatmentScan = hasTreatmentScan;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}
