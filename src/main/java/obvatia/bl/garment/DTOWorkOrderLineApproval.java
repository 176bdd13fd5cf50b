package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A work order line of an internal order waiting for approval. */
public class DTOWorkOrderLineApproval extends PersistentObject {

    private int availableQty;
    private int pickableQty;
    private int pickableQtyWithModifications;
    private int pohShipTo;
    private long pohShipToCustomerNumber;
    private int ipoPriorityCategory;
    private String ipoPriorityCode;
    private String ipoPriorityColor;
    private String ipoPriorityDescription;
    private long ipoPrioritySequenceNumber;
    private String modification1Code;
    private String modification1Description;
    private String modification2Code;
    private String modification2Description;
    private String modification3Code;
    private String modification3Description;
    private String orderingStockroomCode;
    private String orderingStockroomName;
    private String pohDeliveryPointCode;
    private String pohDeliveryPointDescription;
    private String pohShipToCustomerName;
    private String pohShipToStockroomCode;
    private String pohShipToStockroomName;
    private String productCode;
    private String productDescription;
    private String purchaseOrderNumber;
    private String qualityGradeCode;
    private String qualityGradeDescription;
    private long requestedQty;
    private String sdoPriorityCode;
    private String sdoPriorityColor;
    private String sdoPriorityDescription;
    private long sdoPrioritySequenceNumber;
    private String sizeCode;
    private String sizeDescription;
    private String sizeGroupCode;
    private String sizeGroupDescription;
    private int typeOfMerchandise;
    private Date woEntryDate;
    private Date woExpectedCompleteDate;
    private Date woInternalShippingDate;
    private Date woNeededDate;
    private Date woRequestDate;
    private long workOrderNumber;
    private boolean wolCodeUniquely;
    private boolean wolPrewash;

    public int getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(int availableQty) {
        this.availableQty = availableQty;
    }

    public int getPickableQty() {
        return pickableQty;
    }

    public void setPickableQty(int pickableQty) {
        this.pickableQty = pickableQty;
    }

    public int getPickableQtyWithModifications() {
        return pickableQtyWithModifications;
    }

    public void setPickableQtyWithModifications(int pickableQtyWithModifications) {
        this.pickableQtyWithModifications = pickableQtyWithModifications;
    }

    public int getPohShipTo() {
        return pohShipTo;
    }

    public void setPohShipTo(int pohShipTo) {
        this.pohShipTo = pohShipTo;
    }

    public long getPohShipToCustomerNumber() {
        return pohShipToCustomerNumber;
    }

    public void setPohShipToCustomerNumber(long pohShipToCustomerNumber) {
        this.pohShipToCustomerNumber = pohShipToCustomerNumber;
    }

    public int getIpoPriorityCategory() {
        return ipoPriorityCategory;
    }

    public void setIpoPriorityCategory(int ipoPriorityCategory) {
        this.ipoPriorityCategory = ipoPriorityCategory;
    }

    public String getIpoPriorityCode() {
        return ipoPriorityCode;
    }

    public void setIpoPriorityCode(String ipoPriorityCode) {
        this.ipoPriorityCode = ipoPriorityCode;
    }

    public String getIpoPriorityColor() {
        return ipoPriorityColor;
    }

    public void setIpoPriorityColor(String ipoPriorityColor) {
        this.ipoPriorityColor = ipoPriorityColor;
    }

    public String getIpoPriorityDescription() {
        return ipoPriorityDescription;
    }

    public void setIpoPriorityDescription(String ipoPriorityDescription) {
        this.ipoPriorityDescription = ipoPriorityDescription;
    }

    public long getIpoPrioritySequenceNumber() {
        return ipoPrioritySequenceNumber;
    }

    public void setIpoPrioritySequenceNumber(long ipoPrioritySequenceNumber) {
        this.ipoPrioritySequenceNumber = ipoPrioritySequenceNumber;
    }

    public String getModification1Code() {
        return modification1Code;
    }

    public void setModification1Code(String modification1Code) {
        this.modification1Code = modification1Code;
    }

    public String getModification1Description() {
        return modification1Description;
    }

    public void setModification1Description(String modification1Description) {
        this.modification1Description = modification1Description;
    }

    public String getModification2Code() {
        return modification2Code;
    }

    public void setModification2Code(String modification2Code) {
        this.modification2Code = modification2Code;
    }

    public String getModification2Description() {
        return modification2Description;
    }

    public void setModification2Description(String modification2Description) {
        this.modification2Description = modification2Description;
    }

    public String getModification3Code() {
        return modification3Code;
    }

    public void setModification3Code(String modification3Code) {
        this.modification3Code = modification3Code;
    }

    public String getModification3Description() {
        return modification3Description;
    }

    public void setModification3Description(String modification3Description) {
        this.modification3Description = modification3Description;
    }

    public String getOrderingStockroomCode() {
        return orderingStockroomCode;
    }

    public void setOrderingStockroomCode(String orderingStockroomCode) {
        this.orderingStockroomCode = orderingStockroomCode;
    }

    public String getOrderingStockroomName() {
        return orderingStockroomName;
    }

    public void setOrderingStockroomName(String orderingStockroomName) {
        this.orderingStockroomName = orderingStockroomName;
    }

    public String getPohDeliveryPointCode() {
        return pohDeliveryPointCode;
    }

    public void setPohDeliveryPointCode(String pohDeliveryPointCode) {
        this.pohDeliveryPointCode = pohDeliveryPointCode;
    }

    public String getPohDeliveryPointDescription() {
        return pohDeliveryPointDescription;
    }

    public void setPohDeliveryPointDescription(String pohDeliveryPointDescription) {
        this.pohDeliveryPointDescription = pohDeliveryPointDescription;
    }

    public String getPohShipToCustomerName() {
        return pohShipToCustomerName;
    }

    public void setPohShipToCustomerName(String pohShipToCustomerName) {
        this.pohShipToCustomerName = pohShipToCustomerName;
    }

    public String getPohShipToStockroomCode() {
        return pohShipToStockroomCode;
    }

    public void setPohShipToStockroomCode(String pohShipToStockroomCode) {
        this.pohShipToStockroomCode = pohShipToStockroomCode;
    }

    public String getPohShipToStockroomName() {
        return pohShipToStockroomName;
    }

    public void setPohShipToStockroomName(String pohShipToStockroomName) {
        this.pohShipToStockroomName = pohShipToStockroomName;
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

    public String getPurchaseOrderNumber() {
        return purchaseOrderNumber;
    }

    public void setPurchaseOrderNumber(String purchaseOrderNumber) {
        this.purchaseOrderNumber = purchaseOrderNumber;
    }

    public String getQualityGradeCode() {
        return qualityGradeCode;
    }

    public void setQualityGradeCode(String qualityGradeCode) {
        this.qualityGradeCode = qualityGradeCode;
    }

    public String getQualityGradeDescription() {
        return qualityGradeDescription;
    }

    public void setQualityGradeDescription(String qualityGradeDescription) {
        this.qualityGradeDescription = qualityGradeDescription;
    }

    public long getRequestedQty() {
        return requestedQty;
    }

    public void setRequestedQty(long requestedQty) {
        this.requestedQty = requestedQty;
    }

    public String getSdoPriorityCode() {
        return sdoPriorityCode;
    }

    public void setSdoPriorityCode(String sdoPriorityCode) {
        this.sdoPriorityCode = sdoPriorityCode;
    }

    public String getSdoPriorityColor() {
        return sdoPriorityColor;
    }

    public void setSdoPriorityColor(String sdoPriorityColor) {
        this.sdoPriorityColor = sdoPriorityColor;
    }

    public String getSdoPriorityDescription() {
        return sdoPriorityDescription;
    }

    public void setSdoPriorityDescription(String sdoPriorityDescription) {
        this.sdoPriorityDescription = sdoPriorityDescription;
    }

    public long getSdoPrioritySequenceNumber() {
        return sdoPrioritySequenceNumber;
    }

    public void setSdoPrioritySequenceNumber(long sdoPrioritySequenceNumber) {
        this.sdoPrioritySequenceNumber = sdoPrioritySequenceNumber;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getSizeDescription() {
        return sizeDescription;
    }

    public void setSizeDescription(String sizeDescription) {
        this.sizeDescription = sizeDescription;
    }

    public String getSizeGroupCode() {
        return sizeGroupCode;
    }

    public void setSizeGroupCode(String sizeGroupCode) {
        this.sizeGroupCode = sizeGroupCode;
    }

    public String getSizeGroupDescription() {
        return sizeGroupDescription;
    }

    public void setSizeGroupDescription(String sizeGroupDescription) {
        this.sizeGroupDescription = sizeGroupDescription;
    }

    public int getTypeOfMerchandise() {
        return typeOfMerchandise;
    }

    public void setTypeOfMerchandise(int typeOfMerchandise) {
        this.typeOfMerchandise = typeOfMerchandise;
    }

    public Date getWoEntryDate() {
        return woEntryDate;
    }

    public void setWoEntryDate(Date woEntryDate) {
        this.woEntryDate = woEntryDate;
    }

    public Date getWoExpectedCompleteDate() {
        return woExpectedCompleteDate;
    }

    public void setWoExpectedCompleteDate(Date woExpectedCompleteDate) {
        this.woExpectedCompleteDate = woExpectedCompleteDate;
    }

    public Date getWoInternalShippingDate() {
        return woInternalShippingDate;
    }

    public void setWoInternalShippingDate(Date woInternalShippingDate) {
        this.woInternalShippingDate = woInternalShippingDate;
    }

    public Date getWoNeededDate() {
        return woNeededDate;
    }

    public void setWoNeededDate(Date woNeededDate) {
        this.woNeededDate = woNeededDate;
    }

    public Date getWoRequestDate() {
        return woRequestDate;
    }

    public void setWoRequestDate(Date woRequestDate) {
        this.woRequestDate = woRequestDate;
    }

    public long getWorkOrderNumber() {
        return workOrderNumber;
    }

    public void setWorkOrderNumber(long workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }

    public boolean isWolCodeUniquely() {
        return wolCodeUniquely;
    }

    public void setWolCodeUniquely(boolean wolCodeUniquely) {
        this.wolCodeUniquely = wolCodeUniquely;
    }

    public boolean isWolPrewash() {
        return wolPrewash;
    }

    public void setWolPrewash(boolean wolPrewash) {
        this.wolPrewash = wolPrewash;
    }
}
