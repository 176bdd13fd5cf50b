/*
 * Gathers what the scanning screens read about one item into a single serializable object of flat
 * fields. It covers the ids, numbers, codes and descriptions of the customer, department, wearer,
 * product, size, routes, stops, stay, BUs, batch job and locker, plus sort strings, counters,
 * dates and display switches. No field is derived from another; each getter returns its field as
 * stored. A ScanException can carry one of these objects, and its shouldShowSortPosition returns
 * true only when one is attached. Only identity, customer, product, size, wearer, out-stop,
 * planned-route and error fields have setters; all others are read-only through this class.
 */
package obvatia.bl.scan;

import java.awt.Color;
import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/** What the server knows of a scanned item, flattened for the scanning screens: customer, wearer, routes, sorting and the checks to show. */
public class UniqueItemScanInfo implements Serializable {

    /**
     * A plain long, not tied to any PersistentObject; it reads 0 until setId is called, as every
     * other long id here reads 0 when unset.
     */
    private long id;
    private long customerID;
    /**
     * setFlags stores the given list reference and getFlags returns that same list, so caller and
     * object share one list, which is null until set. Java serialization writes the list together
     * with this object, so the list's runtime class and its elements must be serializable for
     * writing to succeed.
     */
    private List<UniqueItemFlag> flags;
    private long wearerConsNumber;
    private long departmentID;
    private long plannedOutRouteID;
    private String primaryID;
    /**
     * errorCode and errorMessage both have setters and sit beside the item data, so one object can
     * carry item details and an error text together; both are null until set.
     */
    private String errorCode;
    private long customerNumber;
    /**
     * Sorting data comes in several separate fields: the strings sortingInfo1 and sortingInfo2,
     * the int sortingInfo, sortingSystemString and the sortInfoColor string. None is derived from
     * another here.
     */
    private String sortingInfo1;
    private String customerName;
    private String departmentDescription;
    private long finishingMethodID;
    private long outRouteID;
    private String productDescription;
    private long productID;
    /**
     * poolItem is a boolean, while poolItemValue further down is an int; they are stored
     * separately, and nothing here keeps them in agreement.
     */
    private boolean poolItem;
    private String productCode;
    private String bankCrSticker;
    /**
     * The planned out fields (plannedOutDate, plannedOutRouteID, plannedOutRouteNumber,
     * plannedOutRouteDescription, plannedOutDayOfWeek, plannedOutStopID) sit apart from the actual
     * out fields (outRouteID, outRouteDate, outRouteNumber, outRouteDescription,
     * outRouteDayOfWeek, outStopID, outRouteStopNr). outgoingRouteIsPlanned is set on its own and
     * is not computed from either group.
     */
    private Date plannedOutDate;
    private String sortingSystemString;
    /**
     * businessUnitID and customerDefaultBUID are bare ids, while the processing BU is kept only by
     * code and description and the internal BU by id, code and description.
     */
    private long businessUnitID;
    private String lockerCrSticker;
    /**
     * Route and stop numbers are ints and route ids are longs; an unset number reads 0, the same
     * as a real number 0.
     */
    private int plannedOutRouteNumber;
    private String wearerConsDescription;
    private boolean customerOwned;
    private long departmentNumber;
    private String processingBUCode;
    private String processingBUDescription;
    private String plannedOutRouteDescription;
    private long relatedCustomerID;
    private String sizeCodeCrSticker;
    private String sizeDescription;
    private String sortingInfo2;
    private long wearerConsID;
    private long distributionPointID;
    private String internalBUCode;
    private String internalBUDescription;
    private long sizeID;
    /**
     * stayChangeDate, like plannedOutDate, outRouteDate and endDateFullRent, is a java.sql.Date
     * that reads null until filled.
     */
    private Date stayChangeDate;
    private String stayDescription;
    private int inRouteDrivingDay;
    private long internalBUID;
    private int outRouteStopNr;
    private int poolItemValue;
    private long replacementWorkOrderID;
    private int sortingInfo;
    private boolean outgoingRouteIsPlanned;
    private String errorMessage;
    private String finishingMethodCode;
    private long lockerID;
    private Date outRouteDate;
    private String outRouteDescription;
    private int outRouteNumber;
    private String plannedOutDayOfWeek;
    private String statusDescription;
    private int stayNr;
    /**
     * treatmentCheckNeeded and variableServices are ints rather than booleans, and their values
     * pass through unchecked.
     */
    private int treatmentCheckNeeded;
    private int variableServices;
    private long wearerEmploymentDelPointID;
    private boolean deliveryFromStock;
    private boolean hasImage;
    private String deliveryPointCode;
    private int expirationDays;
    private String finishingMethodDescr;
    private int inRouteNumber;
    private long labelLayoutID;
    private long lossChargeUniqueInvoicelineID;
    /**
     * lossChargeUniqueInvoicelineID and lossChargeInvoicelineID are two independent invoice line
     * ids; each reads 0 when unset.
     */
    private long outStopID;
    private long plannedOutStopID;
    private int qtyCheckOnSiteInvLimit3;
    private String reasonCodeDescription;
    private boolean allowToReplaceInActivePLPC;
    private boolean outScanConfirmWearerChng;
    private int ageInWeeks;
    /**
     * batchJobContentID comes with closedBatchJobContent and releasedBatchJobContent; those two
     * switches are independent fields, so any combination of true and false can be stored.
     */
    private long batchJobContentID;
    private long customerDefaultBUID;
    private String deliveryPointDescription;
    private String departmentOnAnotherWS;
    private Date endDateFullRent;
    private int garmentInsurance;
    private String inRouteDescription;
    private long inRouteID;
    private long lossChargeInvoicelineID;
    private String matLabel;
    private String outRouteDayOfWeek;
    private String parentProductCode;
    private String parentProductDescription;
    /**
     * A double that reads 0.0 until filled; this class fixes no unit for it.
     */
    private double productWeight;
    private String reasonCode;
    /**
     * repairs, washes and ageInWeeks are read-only int counters here, with no range check.
     */
    private int repairs;
    private String secondaryID;
    private String sizeDefinitionCode;
    private String sizeDefinitionDescr;
    private String sortInfoColor;
    private long stayID;
    private String transportArticleDesc;
    private int washes;
    /**
     * java.awt.Color is serializable, so the colour is written with the rest of the object; it is
     * null until filled.
     */
    private Color washingProcessColor;
    private String wearerFullName;
    private long wearerNumber;
    /**
     * The getters for the two checkpoint auto flags use the has prefix instead of is, so JavaBeans
     * introspection does not report them as properties; callers must call
     * hasRepairAutoFlagForCheckpointScan and hasRewashAutoFlagForCheckpointScan by name.
     */
    private boolean repairAutoFlagForCheckpointScan;
    private boolean rewashAutoFlagForCheckpointScan;
    private boolean allowMultipleInternalBU;
    private boolean closedBatchJobContent;
    private boolean productORPackContentsAllowed;
    private boolean releasedBatchJobContent;
    private boolean showReasonCodeOutscan;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public List<UniqueItemFlag> getFlags() {
        return flags;
    }

    public void setFlags(List<UniqueItemFlag> flags) {
        this.flags = flags;
    }

    public long getWearerConsNumber() {
        return wearerConsNumber;
    }

    public void setWearerConsNumber(long wearerConsNumber) {
        this.wearerConsNumber = wearerConsNumber;
    }

    public long getDepartmentID() {
        return departmentID;
    }

    public long getPlannedOutRouteID() {
        return plannedOutRouteID;
    }

    public String getPrimaryID() {
        return primaryID;
    }

    public void setPrimaryID(String primaryID) {
        this.primaryID = primaryID;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getSortingInfo1() {
        return sortingInfo1;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getDepartmentDescription() {
        return departmentDescription;
    }

    public long getFinishingMethodID() {
        return finishingMethodID;
    }

    public void setFinishingMethodID(long finishingMethodID) {
        this.finishingMethodID = finishingMethodID;
    }

    public long getOutRouteID() {
        return outRouteID;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public boolean isPoolItem() {
        return poolItem;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getBankCrSticker() {
        return bankCrSticker;
    }

    public Date getPlannedOutDate() {
        return plannedOutDate;
    }

    public String getSortingSystemString() {
        return sortingSystemString;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public String getLockerCrSticker() {
        return lockerCrSticker;
    }

    public int getPlannedOutRouteNumber() {
        return plannedOutRouteNumber;
    }

    public String getWearerConsDescription() {
        return wearerConsDescription;
    }

    public void setWearerConsDescription(String wearerConsDescription) {
        this.wearerConsDescription = wearerConsDescription;
    }

    public boolean isCustomerOwned() {
        return customerOwned;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public String getProcessingBUCode() {
        return processingBUCode;
    }

    public String getProcessingBUDescription() {
        return processingBUDescription;
    }

    public String getPlannedOutRouteDescription() {
        return plannedOutRouteDescription;
    }

    public long getRelatedCustomerID() {
        return relatedCustomerID;
    }

    public String getSizeCodeCrSticker() {
        return sizeCodeCrSticker;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public String getSortingInfo2() {
        return sortingInfo2;
    }

    public long getWearerConsID() {
        return wearerConsID;
    }

    public void setWearerConsID(long wearerConsID) {
        this.wearerConsID = wearerConsID;
    }

    public long getDistributionPointID() {
        return distributionPointID;
    }

    public String getInternalBUCode() {
        return internalBUCode;
    }

    public String getInternalBUDescription() {
        return internalBUDescription;
    }

    public long getSizeID() {
        return sizeID;
    }

    public void setSizeID(long sizeID) {
        this.sizeID = sizeID;
    }

    public Date getStayChangeDate() {
        return stayChangeDate;
    }

    public String getStayDescription() {
        return stayDescription;
    }

    public int getInRouteDrivingDay() {
        return inRouteDrivingDay;
    }

    public long getInternalBUID() {
        return internalBUID;
    }

    public int getOutRouteStopNr() {
        return outRouteStopNr;
    }

    public void setOutRouteStopNr(int outRouteStopNr) {
        this.outRouteStopNr = outRouteStopNr;
    }

    public int getPoolItemValue() {
        return poolItemValue;
    }

    public long getReplacementWorkOrderID() {
        return replacementWorkOrderID;
    }

    public int getSortingInfo() {
        return sortingInfo;
    }

    public boolean isOutgoingRouteIsPlanned() {
        return outgoingRouteIsPlanned;
    }

    public void setOutgoingRouteIsPlanned(boolean outgoingRouteIsPlanned) {
        this.outgoingRouteIsPlanned = outgoingRouteIsPlanned;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getFinishingMethodCode() {
        return finishingMethodCode;
    }

    public long getLockerID() {
        return lockerID;
    }

    public Date getOutRouteDate() {
        return outRouteDate;
    }

    public String getOutRouteDescription() {
        return outRouteDescription;
    }

    public int getOutRouteNumber() {
        return outRouteNumber;
    }

    public String getPlannedOutDayOfWeek() {
        return plannedOutDayOfWeek;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public int getStayNr() {
        return stayNr;
    }

    public int getTreatmentCheckNeeded() {
        return treatmentCheckNeeded;
    }

    public int getVariableServices() {
        return variableServices;
    }

    public long getWearerEmploymentDelPointID() {
        return wearerEmploymentDelPointID;
    }

    public boolean isDeliveryFromStock() {
        return deliveryFromStock;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public int getExpirationDays() {
        return expirationDays;
    }

    public String getFinishingMethodDescr() {
        return finishingMethodDescr;
    }

    public int getInRouteNumber() {
        return inRouteNumber;
    }

    public long getLabelLayoutID() {
        return labelLayoutID;
    }

    public long getLossChargeUniqueInvoicelineID() {
        return lossChargeUniqueInvoicelineID;
    }

    public long getOutStopID() {
        return outStopID;
    }

    public long getPlannedOutStopID() {
        return plannedOutStopID;
    }

    public int getQtyCheckOnSiteInvLimit3() {
        return qtyCheckOnSiteInvLimit3;
    }

    public String getReasonCodeDescription() {
        return reasonCodeDescription;
    }

    public boolean isAllowToReplaceInActivePLPC() {
        return allowToReplaceInActivePLPC;
    }

    public boolean isOutScanConfirmWearerChng() {
        return outScanConfirmWearerChng;
    }

    public int getAgeInWeeks() {
        return ageInWeeks;
    }

    public long getBatchJobContentID() {
        return batchJobContentID;
    }

    public long getCustomerDefaultBUID() {
        return customerDefaultBUID;
    }

    public String getDeliveryPointDescription() {
        return deliveryPointDescription;
    }

    public String getDepartmentOnAnotherWS() {
        return departmentOnAnotherWS;
    }

    public Date getEndDateFullRent() {
        return endDateFullRent;
    }

    public int getGarmentInsurance() {
        return garmentInsurance;
    }

    public String getInRouteDescription() {
        return inRouteDescription;
    }

    public long getInRouteID() {
        return inRouteID;
    }

    public long getLossChargeInvoicelineID() {
        return lossChargeInvoicelineID;
    }

    public String getMatLabel() {
        return matLabel;
    }

    public String getOutRouteDayOfWeek() {
        return outRouteDayOfWeek;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public String getParentProductDescription() {
        return parentProductDescription;
    }

    public double getProductWeight() {
        return productWeight;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public int getRepairs() {
        return repairs;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public String getSizeDefinitionCode() {
        return sizeDefinitionCode;
    }

    public String getSizeDefinitionDescr() {
        return sizeDefinitionDescr;
    }

    public String getSortInfoColor() {
        return sortInfoColor;
    }

    public long getStayID() {
        return stayID;
    }

    public String getTransportArticleDesc() {
        return transportArticleDesc;
    }

    public int getWashes() {
        return washes;
    }

    public Color getWashingProcessColor() {
        return washingProcessColor;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public boolean hasRepairAutoFlagForCheckpointScan() {
        return repairAutoFlagForCheckpointScan;
    }

    public boolean hasRewashAutoFlagForCheckpointScan() {
        return rewashAutoFlagForCheckpointScan;
    }

    public boolean isAllowMultipleInternalBU() {
        return allowMultipleInternalBU;
    }

    public boolean isClosedBatchJobContent() {
        return closedBatchJobContent;
    }

    public boolean isProductORPackContentsAllowed() {
        return productORPackContentsAllowed;
    }

    public boolean isReleasedBatchJobContent() {
        return releasedBatchJobContent;
    }

    public boolean isShowReasonCodeOutscan() {
        return showReasonCodeOutscan;
    }
}
