package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTODepositORPackContents extends PersistentObject {

	private String stayCode;
	private String chargeNumber;
	private long shipmentListNumber;
	private String assembleEmpName;
	private long assembleEmpNumber;
	private Timestamp assembleEndTimestamp;
	private Timestamp assembleTimestamp;
	private String buCode;
	private String buDesc;
	private long buID;
	private String creationEmpName;
	private long creationEmpNumber;
	private Timestamp creationTimestamp;
	private String depositStockLocation;
	private Date expirationDate;
	private String labelLayoutCode;
	private String labelLayoutDesc;
	private String loadEmpName;
	private long loadEmpNumber;
	private Timestamp loadTimestamp;
	private long primaryID;
	private String productCode;
	private String productDesc;
	private String statusCode;
	private String statusDesc;
	private Timestamp stayChangeDate;
	private String stayDesc;
	private int sterile;
	private String sterilizationEmpName;
	private long sterilizationEmpNumber;
	private Timestamp sterilizationTimestamp;
	private String sterilizerCode;
	private String sterilizerDesc;
	private String treatmentTypeCode;
	private String treatmentTypeDesc;
	private long prodBuID;

	public String getStayCode() {
		return stayCode;
	}

	public void setStayCode(String stayCode) {
		this.stayCode = stayCode;
	}

	public String getChargeNumber() {
		return chargeNumber;
	}

	public void setChargeNumber(String chargeNumber) {
		this.chargeNumber = chargeNumber;
	}

	public long getShipmentListNumber() {
		return shipmentListNumber;
	}

	public void setShipmentListNumber(long shipmentListNumber) {
		this.shipmentListNumber = shipmentListNumber;
	}

	public String getAssembleEmpName() {
		return assembleEmpName;
	}

	public void setAssembleEmpName(String assembleEmpName) {
		this.assembleEmpName = assembleEmpName;
	}

	public long getAssembleEmpNumber() {
		return assembleEmpNumber;
	}

	public void setAssembleEmpNumber(long assembleEmpNumber) {
		this.assembleEmpNumber = assembleEmpNumber;
	}

	public Timestamp getAssembleEndTimestamp() {
		return assembleEndTimestamp;
	}

	public void setAssembleEndTimestamp(Timestamp assembleEndTimestamp) {
		this.assembleEndTimestamp = assembleEndTimestamp;
	}

	public Timestamp getAssembleTimestamp() {
		return assembleTimestamp;
	}

	public void setAssembleTimestamp(Timestamp assembleTimestamp) {
		this.assembleTimestamp = assembleTimestamp;
	}

	public String getBuCode() {
		return buCode;
	}

	public void setBuCode(String buCode) {
		this.buCode = buCode;
	}

	public String getBuDesc() {
		return buDesc;
	}

	public void setBuDesc(String buDesc) {
		this.buDesc = buDesc;
	}

	public long getBuID() {
		return buID;
	}

	public void setBuID(long buID) {
		this.buID = buID;
	}

	public String getCreationEmpName() {
		return creationEmpName;
	}

	public void setCreationEmpName(String creationEmpName) {
		this.creationEmpName = creationEmpName;
	}

	public long getCreationEmpNumber() {
		return creationEmpNumber;
	}

	public void setCreationEmpNumber(long creationEmpNumber) {
		this.creationEmpNumber = creationEmpNumber;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public void setCreationTimestamp(Timestamp creationTimestamp) {
		this.creationTimestamp = creationTimestamp;
	}

	public String getDepositStockLocation() {
		return depositStockLocation;
	}

	public void setDepositStockLocation(String depositStockLocation) {
		this.depositStockLocation = depositStockLocation;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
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

	public long getLoadEmpNumber() {
		return loadEmpNumber;
	}

	public void setLoadEmpNumber(long loadEmpNumber) {
		this.loadEmpNumber = loadEmpNumber;
	}

	public Timestamp getLoadTimestamp() {
		return loadTimestamp;
	}

	public void setLoadTimestamp(Timestamp loadTimestamp) {
		this.loadTimestamp = loadTimestamp;
	}

	public long getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(long primaryID) {
		this.primaryID = primaryID;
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

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public Timestamp getStayChangeDate() {
		return stayChangeDate;
	}

	public void setStayChangeDate(Timestamp stayChangeDate) {
		this.stayChangeDate = stayChangeDate;
	}

	public String getStayDesc() {
		return stayDesc;
	}

	public void setStayDesc(String stayDesc) {
		this.stayDesc = stayDesc;
	}

	public int getSterile() {
		return sterile;
	}

	public void setSterile(int sterile) {
		this.sterile = sterile;
	}

	public String getSterilizationEmpName() {
		return sterilizationEmpName;
	}

	public void setSterilizationEmpName(String sterilizationEmpName) {
		this.sterilizationEmpName = sterilizationEmpName;
	}

	public long getSterilizationEmpNumber() {
		return sterilizationEmpNumber;
	}

	public void setSterilizationEmpNumber(long sterilizationEmpNumber) {
		this.sterilizationEmpNumber = sterilizationEmpNumber;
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

	public long getProdBuID() {
		return prodBuID;
	}

	public void setProdBuID(long prodBuID) {
		this.prodBuID = prodBuID;
	}
}
