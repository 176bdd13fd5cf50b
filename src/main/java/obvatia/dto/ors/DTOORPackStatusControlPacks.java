package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOORPackStatusControlPacks extends PersistentObject {

	private String stayCode;
	private int sterile;
	private long assembleEmpNumber;
	private String buCode;
	private long cancelEmpNumber;
	private long cartNumber;
	private String chargeNumber;
	private long creationEmpNumber;
	private long deliveryEmpNumber;
	private long distributionPointDepartmentCustomerNumber;
	private long distributionPointDepartmentNumber;
	private long distributionPointNumber;
	private String finishingMethodColor;
	private long loadEmpNumber;
	private long packingNoteNumber;
	private String productCode;
	private String productDesc;
	private long recallEmpNumber;
	private String statusCode;
	private long sterilizationEmpNumber;
	private String assembleEmpName;
	private Timestamp assembleTimestamp;
	private String buDesc;
	private String cancelEmpName;
	private String cancelReasonCode;
	private String cancelReasonCodeDesc;
	private Timestamp cancelTimestamp;
	private String cartPrimaryID;
	private String cartTypeCode;
	private String cartTypeDesc;
	private String creationEmpName;
	private Timestamp creationTimestamp;
	private String deliveryBUCode;
	private String deliveryBUDesc;
	private String deliveryEmpName;
	private String deliveryPointCode;
	private String deliveryPointDesc;
	private Timestamp deliveryTimestamp;
	private String distributionPointDepartmentCustomerName;
	private String distributionPointDepartmentDesc;
	private String distributionPointDesc;
	private Date expirationDate;
	private String finishingMethodCode;
	private String finishingMethodDesc;
	private String labelLayoutCode;
	private String labelLayoutDesc;
	private String loadEmpName;
	private Timestamp loadTimestamp;
	private Date packingNoteDeliveryDate;
	private long primaryID;
	private String recallEmpName;
	private String recallReasonCode;
	private String recallReasonCodeDesc;
	private Timestamp recallTimestamp;
	private String rejectReasonCode;
	private String rejectReasonCodeDesc;
	private String sizeDefinitionCode;
	private String sizeDefinitionDesc;
	private String statusDesc;
	private String stayDesc;
	private String sterilizationEmpName;
	private Timestamp sterilizationTimestamp;
	private String sterilizerCode;
	private String sterilizerDesc;
	private Date stockExpirationDate;
	private String treatmentTypeCode;
	private String treatmentTypeDesc;

	public String getStayCode() {
		return stayCode;
	}

	public void setStayCode(String stayCode) {
		this.stayCode = stayCode;
	}

	public int getSterile() {
		return sterile;
	}

	public void setSterile(int sterile) {
		this.sterile = sterile;
	}

	public long getAssembleEmpNumber() {
		return assembleEmpNumber;
	}

	public void setAssembleEmpNumber(long assembleEmpNumber) {
		this.assembleEmpNumber = assembleEmpNumber;
	}

	public String getBUCode() {
		return buCode;
	}

	public void setBUCode(String buCode) {
		this.buCode = buCode;
	}

	public long getCancelEmpNumber() {
		return cancelEmpNumber;
	}

	public void setCancelEmpNumber(long cancelEmpNumber) {
		this.cancelEmpNumber = cancelEmpNumber;
	}

	public long getCartNumber() {
		return cartNumber;
	}

	public void setCartNumber(long cartNumber) {
		this.cartNumber = cartNumber;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public void setChargeNumber(String chargeNumber) {
		this.chargeNumber = chargeNumber;
	}

	public long getCreationEmpNumber() {
		return creationEmpNumber;
	}

	public void setCreationEmpNumber(long creationEmpNumber) {
		this.creationEmpNumber = creationEmpNumber;
	}

	public long getDeliveryEmpNumber() {
		return deliveryEmpNumber;
	}

	public void setDeliveryEmpNumber(long deliveryEmpNumber) {
		this.deliveryEmpNumber = deliveryEmpNumber;
	}

	public long getDistributionPointDepartmentCustomerNumber() {
		return distributionPointDepartmentCustomerNumber;
	}

	public void setDistributionPointDepartmentCustomerNumber(long distributionPointDepartmentCustomerNumber) {
		this.distributionPointDepartmentCustomerNumber = distributionPointDepartmentCustomerNumber;
	}

	public long getDistributionPointDepartmentNumber() {
		return distributionPointDepartmentNumber;
	}

	public void setDistributionPointDepartmentNumber(long distributionPointDepartmentNumber) {
		this.distributionPointDepartmentNumber = distributionPointDepartmentNumber;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public String getFinishingMethodColor() {
		return finishingMethodColor;
	}

	public void setFinishingMethodColor(String finishingMethodColor) {
		this.finishingMethodColor = finishingMethodColor;
	}

	public long getLoadEmpNumber() {
		return loadEmpNumber;
	}

	public void setLoadEmpNumber(long loadEmpNumber) {
		this.loadEmpNumber = loadEmpNumber;
	}

	public long getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(long packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public long getRecallEmpNumber() {
		return recallEmpNumber;
	}

	public void setRecallEmpNumber(long recallEmpNumber) {
		this.recallEmpNumber = recallEmpNumber;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public long getSterilizationEmpNumber() {
		return sterilizationEmpNumber;
	}

	public void setSterilizationEmpNumber(long sterilizationEmpNumber) {
		this.sterilizationEmpNumber = sterilizationEmpNumber;
	}

	public String getAssembleEmpName() {
		return assembleEmpName;
	}

	public void setAssembleEmpName(String assembleEmpName) {
		this.assembleEmpName = assembleEmpName;
	}

	public Timestamp getAssembleTimestamp() {
		return assembleTimestamp;
	}

	public void setAssembleTimestamp(Timestamp assembleTimestamp) {
		this.assembleTimestamp = assembleTimestamp;
	}

	public String getBUDesc() {
		return buDesc;
	}

	public void setBUDesc(String buDesc) {
		this.buDesc = buDesc;
	}

	public String getCancelEmpName() {
		return cancelEmpName;
	}

	public void setCancelEmpName(String cancelEmpName) {
		this.cancelEmpName = cancelEmpName;
	}

	public String getCancelReasonCode() {
		return cancelReasonCode;
	}

	public void setCancelReasonCode(String cancelReasonCode) {
		this.cancelReasonCode = cancelReasonCode;
	}

	public String getCancelReasonCodeDesc() {
		return cancelReasonCodeDesc;
	}

	public void setCancelReasonCodeDesc(String cancelReasonCodeDesc) {
		this.cancelReasonCodeDesc = cancelReasonCodeDesc;
	}

	public Timestamp getCancelTimestamp() {
		return cancelTimestamp;
	}

	public void setCancelTimestamp(Timestamp cancelTimestamp) {
		this.cancelTimestamp = cancelTimestamp;
	}

	public String getCartPrimaryID() {
		return cartPrimaryID;
	}

	public void setCartPrimaryID(String cartPrimaryID) {
		this.cartPrimaryID = cartPrimaryID;
	}

	public String getCartTypeCode() {
		return cartTypeCode;
	}

	public void setCartTypeCode(String cartTypeCode) {
		this.cartTypeCode = cartTypeCode;
	}

	public String getCartTypeDesc() {
		return cartTypeDesc;
	}

	public void setCartTypeDesc(String cartTypeDesc) {
		this.cartTypeDesc = cartTypeDesc;
	}

	public String getCreationEmpName() {
		return creationEmpName;
	}

	public void setCreationEmpName(String creationEmpName) {
		this.creationEmpName = creationEmpName;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public String getDeliveryBUCode() {
		return deliveryBUCode;
	}

	public void setDeliveryBUCode(String deliveryBUCode) {
		this.deliveryBUCode = deliveryBUCode;
	}

	public String getDeliveryBUDesc() {
		return deliveryBUDesc;
	}

	public void setDeliveryBUDesc(String deliveryBUDesc) {
		this.deliveryBUDesc = deliveryBUDesc;
	}

	public String getDeliveryEmpName() {
		return deliveryEmpName;
	}

	public void setDeliveryEmpName(String deliveryEmpName) {
		this.deliveryEmpName = deliveryEmpName;
	}

	public String getDeliveryPointCode() {
		return deliveryPointCode;
	}

	public void setDeliveryPointCode(String deliveryPointCode) {
		this.deliveryPointCode = deliveryPointCode;
	}

	public String getDeliveryPointDesc() {
		return deliveryPointDesc;
	}

	public void setDeliveryPointDesc(String deliveryPointDesc) {
		this.deliveryPointDesc = deliveryPointDesc;
	}

	public Timestamp getDeliveryTimestamp() {
		return deliveryTimestamp;
	}

	public void setDeliveryTimestamp(Timestamp deliveryTimestamp) {
		this.deliveryTimestamp = deliveryTimestamp;
	}

	public String getDistributionPointDepartmentCustomerName() {
		return distributionPointDepartmentCustomerName;
	}

	public void setDistributionPointDepartmentCustomerName(String distributionPointDepartmentCustomerName) {
		this.distributionPointDepartmentCustomerName = distributionPointDepartmentCustomerName;
	}

	public String getDistributionPointDepartmentDesc() {
		return distributionPointDepartmentDesc;
	}

	public void setDistributionPointDepartmentDesc(String distributionPointDepartmentDesc) {
		this.distributionPointDepartmentDesc = distributionPointDepartmentDesc;
	}

	public String getDistributionPointDesc() {
		return distributionPointDesc;
	}

	public void setDistributionPointDesc(String distributionPointDesc) {
		this.distributionPointDesc = distributionPointDesc;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDesc() {
		return finishingMethodDesc;
	}

	public void setFinishingMethodDesc(String finishingMethodDesc) {
		this.finishingMethodDesc = finishingMethodDesc;
	}

	public String getLabelLayoutCode() {
		return labelLayoutCode;
	}

	public void setLabelLayoutCode(String labelLayoutCode) {
		this.labelLayoutCode = labelLayoutCode;
	}

	public String getLabelLayoutDesc() {
		return labelLayoutDesc;
	}

	public void setLabelLayoutDesc(String labelLayoutDesc) {
		this.labelLayoutDesc = labelLayoutDesc;
	}

	public String getLoadEmpName() {
		return loadEmpName;
	}

	public void setLoadEmpName(String loadEmpName) {
		this.loadEmpName = loadEmpName;
	}

	public Timestamp getLoadTimestamp() {
		return loadTimestamp;
	}

	public void setLoadTimestamp(Timestamp loadTimestamp) {
		this.loadTimestamp = loadTimestamp;
	}

	public Date getPackingNoteDeliveryDate() {
		return packingNoteDeliveryDate;
	}

	public void setPackingNoteDeliveryDate(Date packingNoteDeliveryDate) {
		this.packingNoteDeliveryDate = packingNoteDeliveryDate;
	}

	public long getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(long primaryID) {
		this.primaryID = primaryID;
	}

	public String getRecallEmpName() {
		return recallEmpName;
	}

	public void setRecallEmpName(String recallEmpName) {
		this.recallEmpName = recallEmpName;
	}

	public String getRecallReasonCode() {
		return recallReasonCode;
	}

	public void setRecallReasonCode(String recallReasonCode) {
		this.recallReasonCode = recallReasonCode;
	}

	public String getRecallReasonCodeDesc() {
		return recallReasonCodeDesc;
	}

	public void setRecallReasonCodeDesc(String recallReasonCodeDesc) {
		this.recallReasonCodeDesc = recallReasonCodeDesc;
	}

	public Timestamp getRecallTimestamp() {
		return recallTimestamp;
	}

	public void setRecallTimestamp(Timestamp recallTimestamp) {
		this.recallTimestamp = recallTimestamp;
	}

	public String getRejectReasonCode() {
		return rejectReasonCode;
	}

	public void setRejectReasonCode(String rejectReasonCode) {
		this.rejectReasonCode = rejectReasonCode;
	}

	public String getRejectReasonCodeDesc() {
		return rejectReasonCodeDesc;
	}

	public void setRejectReasonCodeDesc(String rejectReasonCodeDesc) {
		this.rejectReasonCodeDesc = rejectReasonCodeDesc;
	}

	public String getSizeDefinitionCode() {
		return sizeDefinitionCode;
	}

	public void setSizeDefinitionCode(String sizeDefinitionCode) {
		this.sizeDefinitionCode = sizeDefinitionCode;
	}

	public String getSizeDefinitionDesc() {
		return sizeDefinitionDesc;
	}

	public void setSizeDefinitionDesc(String sizeDefinitionDesc) {
		this.sizeDefinitionDesc = sizeDefinitionDesc;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public void setStayDesc(String stayDesc) {
		this.stayDesc = stayDesc;
	}

	public String getSterilizationEmpName() {
		return sterilizationEmpName;
	}

	public void setSterilizationEmpName(String sterilizationEmpName) {
		this.sterilizationEmpName = sterilizationEmpName;
	}

	public Timestamp getSterilizationTimestamp() {
		return sterilizationTimestamp;
	}

	public void setSterilizationTimestamp(Timestamp sterilizationTimestamp) {
		this.sterilizationTimestamp = sterilizationTimestamp;
	}

	public String getSterilizerCode() {
		return sterilizerCode;
	}

	public void setSterilizerCode(String sterilizerCode) {
		this.sterilizerCode = sterilizerCode;
	}

	public String getSterilizerDesc() {
		return sterilizerDesc;
	}

	public void setSterilizerDesc(String sterilizerDesc) {
		this.sterilizerDesc = sterilizerDesc;
	}

	public Date getStockExpirationDate() {
		return stockExpirationDate;
	}

	public void setStockExpirationDate(Date stockExpirationDate) {
		this.stockExpirationDate = stockExpirationDate;
	}

	public String getTreatmentTypeCode() {
		return treatmentTypeCode;
	}

	public void setTreatmentTypeCode(String treatmentTypeCode) {
		this.treatmentTypeCode = treatmentTypeCode;
	}

	public String getTreatmentTypeDesc() {
		return treatmentTypeDesc;
	}

	public void setTreatmentTypeDesc(String treatmentTypeDesc) {
		this.treatmentTypeDesc = treatmentTypeDesc;
	}
}
