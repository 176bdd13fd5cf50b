package obvatia.bl.scan;

import java.awt.Color;
import java.io.Serializable;
import java.sql.Date;
import java.util.List;

/** What the server knows of a scanned item, flattened for the scanning screens: customer, wearer, routes, sorting and the checks to show. */
public class UniqueItemScanInfo implements Serializable {

    private long id;
    private long customerID;
    private List<UniqueItemFlag> flags;
    private long wearerConsNumber;
    private long departmentID;
    private long plannedOutRouteID;
    private String primaryID;
    private String errorCode;
    private long customerNumber;
    private String sortingInfo1;
    private String customerName;
    private String departmentDescription;
    private long finishingMethodID;
    private long outRouteID;
    private String productDescription;
    private long productID;
    private boolean poolItem;
    private String productCode;
    private String bankCrSticker;
    private Date plannedOutDate;
    private String sortingSystemString;
    private long businessUnitID;
    private String lockerCrSticker;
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
    private long outStopID;
    private long plannedOutStopID;
    private int qtyCheckOnSiteInvLimit3;
    private String reasonCodeDescription;
    private boolean allowToReplaceInActivePLPC;
    private boolean outScanConfirmWearerChng;
    private int ageInWeeks;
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
    private double productWeight;
    private String reasonCode;
    private int repairs;
    private String secondaryID;
    private String sizeDefinitionCode;
    private String sizeDefinitionDescr;
    private String sortInfoColor;
    private long stayID;
    private String transportArticleDesc;
    private int washes;
    private Color washingProcessColor;
    private String wearerFullName;
    private long wearerNumber;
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

    public void setDepartmentID(long departmentID) {
        this.departmentID = departmentID;
    }

    public long getPlannedOutRouteID() {
        return plannedOutRouteID;
    }

    public void setPlannedOutRouteID(long plannedOutRouteID) {
        this.plannedOutRouteID = plannedOutRouteID;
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

    public void setSortingInfo1(String sortingInfo1) {
        this.sortingInfo1 = sortingInfo1;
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

    public void setDepartmentDescription(String departmentDescription) {
        this.departmentDescription = departmentDescription;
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

    public void setOutRouteID(long outRouteID) {
        this.outRouteID = outRouteID;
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

    public void setPoolItem(boolean poolItem) {
        this.poolItem = poolItem;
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

    public void setBankCrSticker(String bankCrSticker) {
        this.bankCrSticker = bankCrSticker;
    }

    public Date getPlannedOutDate() {
        return plannedOutDate;
    }

    public void setPlannedOutDate(Date plannedOutDate) {
        this.plannedOutDate = plannedOutDate;
    }

    public String getSortingSystemString() {
        return sortingSystemString;
    }

    public void setSortingSystemString(String sortingSystemString) {
        this.sortingSystemString = sortingSystemString;
    }

    public long getBusinessUnitID() {
        return businessUnitID;
    }

    public void setBusinessUnitID(long businessUnitID) {
        this.businessUnitID = businessUnitID;
    }

    public String getLockerCrSticker() {
        return lockerCrSticker;
    }

    public void setLockerCrSticker(String lockerCrSticker) {
        this.lockerCrSticker = lockerCrSticker;
    }

    public int getPlannedOutRouteNumber() {
        return plannedOutRouteNumber;
    }

    public void setPlannedOutRouteNumber(int plannedOutRouteNumber) {
        this.plannedOutRouteNumber = plannedOutRouteNumber;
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

    public void setCustomerOwned(boolean customerOwned) {
        this.customerOwned = customerOwned;
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getProcessingBUCode() {
        return processingBUCode;
    }

    public void setProcessingBUCode(String processingBUCode) {
        this.processingBUCode = processingBUCode;
    }

    public String getProcessingBUDescription() {
        return processingBUDescription;
    }

    public void setProcessingBUDescription(String processingBUDescription) {
        this.processingBUDescription = processingBUDescription;
    }

    public String getPlannedOutRouteDescription() {
        return plannedOutRouteDescription;
    }

    public void setPlannedOutRouteDescription(String plannedOutRouteDescription) {
        this.plannedOutRouteDescription = plannedOutRouteDescription;
    }

    public long getRelatedCustomerID() {
        return relatedCustomerID;
    }

    public void setRelatedCustomerID(long relatedCustomerID) {
        this.relatedCustomerID = relatedCustomerID;
    }

    public String getSizeCodeCrSticker() {
        return sizeCodeCrSticker;
    }

    public void setSizeCodeCrSticker(String sizeCodeCrSticker) {
        this.sizeCodeCrSticker = sizeCodeCrSticker;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getSortingInfo2() {
        return sortingInfo2;
    }

    public void setSortingInfo2(String sortingInfo2) {
        this.sortingInfo2 = sortingInfo2;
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

    public void setDistributionPointID(long distributionPointID) {
        this.distributionPointID = distributionPointID;
    }

    public String getInternalBUCode() {
        return internalBUCode;
    }

    public void setInternalBUCode(String internalBUCode) {
        this.internalBUCode = internalBUCode;
    }

    public String getInternalBUDescription() {
        return internalBUDescription;
    }

    public void setInternalBUDescription(String internalBUDescription) {
        this.internalBUDescription = internalBUDescription;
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

    public void setStayChangeDate(Date stayChangeDate) {
        this.stayChangeDate = stayChangeDate;
    }

    public String getStayDescription() {
        return stayDescription;
    }

    public void setStayDescription(String stayDescription) {
        this.stayDescription = stayDescription;
    }

    public int getInRouteDrivingDay() {
        return inRouteDrivingDay;
    }

    public void setInRouteDrivingDay(int inRouteDrivingDay) {
        this.inRouteDrivingDay = inRouteDrivingDay;
    }

    public long getInternalBUID() {
        return internalBUID;
    }

    public void setInternalBUID(long internalBUID) {
        this.internalBUID = internalBUID;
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

    public void setPoolItemValue(int poolItemValue) {
        this.poolItemValue = poolItemValue;
    }

    public long getReplacementWorkOrderID() {
        return replacementWorkOrderID;
    }

    public void setReplacementWorkOrderID(long replacementWorkOrderID) {
        this.replacementWorkOrderID = replacementWorkOrderID;
    }

    public int getSortingInfo() {
        return sortingInfo;
    }

    public void setSortingInfo(int sortingInfo) {
        this.sortingInfo = sortingInfo;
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

    public void setFinishingMethodCode(String finishingMethodCode) {
        this.finishingMethodCode = finishingMethodCode;
    }

    public long getLockerID() {
        return lockerID;
    }

    public void setLockerID(long lockerID) {
        this.lockerID = lockerID;
    }

    public Date getOutRouteDate() {
        return outRouteDate;
    }

    public void setOutRouteDate(Date outRouteDate) {
        this.outRouteDate = outRouteDate;
    }

    public String getOutRouteDescription() {
        return outRouteDescription;
    }

    public void setOutRouteDescription(String outRouteDescription) {
        this.outRouteDescription = outRouteDescription;
    }

    public int getOutRouteNumber() {
        return outRouteNumber;
    }

    public void setOutRouteNumber(int outRouteNumber) {
        this.outRouteNumber = outRouteNumber;
    }

    public String getPlannedOutDayOfWeek() {
        return plannedOutDayOfWeek;
    }

    public void setPlannedOutDayOfWeek(String plannedOutDayOfWeek) {
        this.plannedOutDayOfWeek = plannedOutDayOfWeek;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public int getStayNr() {
        return stayNr;
    }

    public void setStayNr(int stayNr) {
        this.stayNr = stayNr;
    }

    public int getTreatmentCheckNeeded() {
        return treatmentCheckNeeded;
    }

    public void setTreatmentCheckNeeded(int treatmentCheckNeeded) {
        this.treatmentCheckNeeded = treatmentCheckNeeded;
    }

    public int getVariableServices() {
        return variableServices;
    }

    public void setVariableServices(int variableServices) {
        this.variableServices = variableServices;
    }

    public long getWearerEmploymentDelPointID() {
        return wearerEmploymentDelPointID;
    }

    public void setWearerEmploymentDelPointID(long wearerEmploymentDelPointID) {
        this.wearerEmploymentDelPointID = wearerEmploymentDelPointID;
    }

    public boolean isDeliveryFromStock() {
        return deliveryFromStock;
    }

    public void setDeliveryFromStock(boolean deliveryFromStock) {
        this.deliveryFromStock = deliveryFromStock;
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }

    public String getDeliveryPointCode() {
        return deliveryPointCode;
    }

    public void setDeliveryPointCode(String deliveryPointCode) {
        this.deliveryPointCode = deliveryPointCode;
    }

    public int getExpirationDays() {
        return expirationDays;
    }

    public void setExpirationDays(int expirationDays) {
        this.expirationDays = expirationDays;
    }

    public String getFinishingMethodDescr() {
        return finishingMethodDescr;
    }

    public void setFinishingMethodDescr(String finishingMethodDescr) {
        this.finishingMethodDescr = finishingMethodDescr;
    }

    public int getInRouteNumber() {
        return inRouteNumber;
    }

    public void setInRouteNumber(int inRouteNumber) {
        this.inRouteNumber = inRouteNumber;
    }

    public long getLabelLayoutID() {
        return labelLayoutID;
    }

    public void setLabelLayoutID(long labelLayoutID) {
        this.labelLayoutID = labelLayoutID;
    }

    public long getLossChargeUniqueInvoicelineID() {
        return lossChargeUniqueInvoicelineID;
    }

    public void setLossChargeUniqueInvoicelineID(long lossChargeUniqueInvoicelineID) {
        this.lossChargeUniqueInvoicelineID = lossChargeUniqueInvoicelineID;
    }

    public long getOutStopID() {
        return outStopID;
    }

    public void setOutStopID(long outStopID) {
        this.outStopID = outStopID;
    }

    public long getPlannedOutStopID() {
        return plannedOutStopID;
    }

    public void setPlannedOutStopID(long plannedOutStopID) {
        this.plannedOutStopID = plannedOutStopID;
    }

    public int getQtyCheckOnSiteInvLimit3() {
        return qtyCheckOnSiteInvLimit3;
    }

    public void setQtyCheckOnSiteInvLimit3(int qtyCheckOnSiteInvLimit3) {
        this.qtyCheckOnSiteInvLimit3 = qtyCheckOnSiteInvLimit3;
    }

    public String getReasonCodeDescription() {
        return reasonCodeDescription;
    }

    public void setReasonCodeDescription(String reasonCodeDescription) {
        this.reasonCodeDescription = reasonCodeDescription;
    }

    public boolean isAllowToReplaceInActivePLPC() {
        return allowToReplaceInActivePLPC;
    }

    public void setAllowToReplaceInActivePLPC(boolean allowToReplaceInActivePLPC) {
        this.allowToReplaceInActivePLPC = allowToReplaceInActivePLPC;
    }

    public boolean isOutScanConfirmWearerChng() {
        return outScanConfirmWearerChng;
    }

    public void setOutScanConfirmWearerChng(boolean outScanConfirmWearerChng) {
        this.outScanConfirmWearerChng = outScanConfirmWearerChng;
    }

    public int getAgeInWeeks() {
        return ageInWeeks;
    }

    public void setAgeInWeeks(int ageInWeeks) {
        this.ageInWeeks = ageInWeeks;
    }

    public long getBatchJobContentID() {
        return batchJobContentID;
    }

    public void setBatchJobContentID(long batchJobContentID) {
        this.batchJobContentID = batchJobContentID;
    }

    public long getCustomerDefaultBUID() {
        return customerDefaultBUID;
    }

    public void setCustomerDefaultBUID(long customerDefaultBUID) {
        this.customerDefaultBUID = customerDefaultBUID;
    }

    public String getDeliveryPointDescription() {
        return deliveryPointDescription;
    }

    public void setDeliveryPointDescription(String deliveryPointDescription) {
        this.deliveryPointDescription = deliveryPointDescription;
    }

    public String getDepartmentOnAnotherWS() {
        return departmentOnAnotherWS;
    }

    public void setDepartmentOnAnotherWS(String departmentOnAnotherWS) {
        this.departmentOnAnotherWS = departmentOnAnotherWS;
    }

    public Date getEndDateFullRent() {
        return endDateFullRent;
    }

    public void setEndDateFullRent(Date endDateFullRent) {
        this.endDateFullRent = endDateFullRent;
    }

    public int getGarmentInsurance() {
        return garmentInsurance;
    }

    public void setGarmentInsurance(int garmentInsurance) {
        this.garmentInsurance = garmentInsurance;
    }

    public String getInRouteDescription() {
        return inRouteDescription;
    }

    public void setInRouteDescription(String inRouteDescription) {
        this.inRouteDescription = inRouteDescription;
    }

    public long getInRouteID() {
        return inRouteID;
    }

    public void setInRouteID(long inRouteID) {
        this.inRouteID = inRouteID;
    }

    public long getLossChargeInvoicelineID() {
        return lossChargeInvoicelineID;
    }

    public void setLossChargeInvoicelineID(long lossChargeInvoicelineID) {
        this.lossChargeInvoicelineID = lossChargeInvoicelineID;
    }

    public String getMatLabel() {
        return matLabel;
    }

    public void setMatLabel(String matLabel) {
        this.matLabel = matLabel;
    }

    public String getOutRouteDayOfWeek() {
        return outRouteDayOfWeek;
    }

    public void setOutRouteDayOfWeek(String outRouteDayOfWeek) {
        this.outRouteDayOfWeek = outRouteDayOfWeek;
    }

    public String getParentProductCode() {
        return parentProductCode;
    }

    public void setParentProductCode(String parentProductCode) {
        this.parentProductCode = parentProductCode;
    }

    public String getParentProductDescription() {
        return parentProductDescription;
    }

    public void setParentProductDescription(String parentProductDescription) {
        this.parentProductDescription = parentProductDescription;
    }

    public double getProductWeight() {
        return productWeight;
    }

    public void setProductWeight(double productWeight) {
        this.productWeight = productWeight;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public int getRepairs() {
        return repairs;
    }

    public void setRepairs(int repairs) {
        this.repairs = repairs;
    }

    public String getSecondaryID() {
        return secondaryID;
    }

    public void setSecondaryID(String secondaryID) {
        this.secondaryID = secondaryID;
    }

    public String getSizeDefinitionCode() {
        return sizeDefinitionCode;
    }

    public void setSizeDefinitionCode(String sizeDefinitionCode) {
        this.sizeDefinitionCode = sizeDefinitionCode;
    }

    public String getSizeDefinitionDescr() {
        return sizeDefinitionDescr;
    }

    public void setSizeDefinitionDescr(String sizeDefinitionDescr) {
        this.sizeDefinitionDescr = sizeDefinitionDescr;
    }

    public String getSortInfoColor() {
        return sortInfoColor;
    }

    public void setSortInfoColor(String sortInfoColor) {
        this.sortInfoColor = sortInfoColor;
    }

    public long getStayID() {
        return stayID;
    }

    public void setStayID(long stayID) {
        this.stayID = stayID;
    }

    public String getTransportArticleDesc() {
        return transportArticleDesc;
    }

    public void setTransportArticleDesc(String transportArticleDesc) {
        this.transportArticleDesc = transportArticleDesc;
    }

    public int getWashes() {
        return washes;
    }

    public void setWashes(int washes) {
        this.washes = washes;
    }

    public Color getWashingProcessColor() {
        return washingProcessColor;
    }

    public void setWashingProcessColor(Color washingProcessColor) {
        this.washingProcessColor = washingProcessColor;
    }

    public String getWearerFullName() {
        return wearerFullName;
    }

    public void setWearerFullName(String wearerFullName) {
        this.wearerFullName = wearerFullName;
    }

    public long getWearerNumber() {
        return wearerNumber;
    }

    public void setWearerNumber(long wearerNumber) {
        this.wearerNumber = wearerNumber;
    }

    public boolean hasRepairAutoFlagForCheckpointScan() {
        return repairAutoFlagForCheckpointScan;
    }

    public void setRepairAutoFlagForCheckpointScan(boolean repairAutoFlagForCheckpointScan) {
        this.repairAutoFlagForCheckpointScan = repairAutoFlagForCheckpointScan;
    }

    public boolean hasRewashAutoFlagForCheckpointScan() {
        return rewashAutoFlagForCheckpointScan;
    }

    public void setRewashAutoFlagForCheckpointScan(boolean rewashAutoFlagForCheckpointScan) {
        this.rewashAutoFlagForCheckpointScan = rewashAutoFlagForCheckpointScan;
    }

    public boolean isAllowMultipleInternalBU() {
        return allowMultipleInternalBU;
    }

    public void setAllowMultipleInternalBU(boolean allowMultipleInternalBU) {
        this.allowMultipleInternalBU = allowMultipleInternalBU;
    }

    public boolean isClosedBatchJobContent() {
        return closedBatchJobContent;
    }

    public void setClosedBatchJobContent(boolean closedBatchJobContent) {
        this.closedBatchJobContent = closedBatchJobContent;
    }

    public boolean isProductORPackContentsAllowed() {
        return productORPackContentsAllowed;
    }

    public void setProductORPackContentsAllowed(boolean productORPackContentsAllowed) {
        this.productORPackContentsAllowed = productORPackContentsAllowed;
    }

    public boolean isReleasedBatchJobContent() {
        return releasedBatchJobContent;
    }

    public void setReleasedBatchJobContent(boolean releasedBatchJobContent) {
        this.releasedBatchJobContent = releasedBatchJobContent;
    }

    public boolean isShowReasonCodeOutscan() {
        return showReasonCodeOutscan;
    }

    public void setShowReasonCodeOutscan(boolean showReasonCodeOutscan) {
        this.showReasonCodeOutscan = showReasonCodeOutscan;
    }
}
