package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOORPackStatusControlCustomer implements Serializable {

	private long qtyOrdered;
	private long assembledQty;
	private long deliveredAmount;
	private long packingNoteID;
	private Date productionDate;
	private String remark;
	private String chainCode;
	private String chainDescription;
	private String consumptionPointDescription;
	private long customerID;
	private String customerName;
	private long customerNumber;
	private String customerRanking;
	private Date deliveryDate;
	private String departmentDescription;
	private long departmentID;
	private long departmentNumber;
	private long distributionPointID;
	private long distributionPointNumber;
	private long noteNumber;
	private String processingBusinessUnitCode;
	private String processingBusinessUnitDesc;

	public long getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(long qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public long getAssembledQty() {
		return assembledQty;
	}

	public void setAssembledQty(long assembledQty) {
		this.assembledQty = assembledQty;
	}

	public long getDeliveredAmount() {
		return deliveredAmount;
	}

	public void setDeliveredAmount(long deliveredAmount) {
		this.deliveredAmount = deliveredAmount;
	}

	public long getPackingNoteID() {
		return packingNoteID;
	}

	public void setPackingNoteID(long packingNoteID) {
		this.packingNoteID = packingNoteID;
	}

	public Date getProductionDate() {
		return productionDate;
	}

	public void setProductionDate(Date productionDate) {
		this.productionDate = productionDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getChainCode() {
		return chainCode;
	}

	public void setChainCode(String chainCode) {
		this.chainCode = chainCode;
	}

	public String getChainDescription() {
		return chainDescription;
	}

	public void setChainDescription(String chainDescription) {
		this.chainDescription = chainDescription;
	}

	public String getConsumptionPointDescription() {
		return consumptionPointDescription;
	}

	public void setConsumptionPointDescription(String consumptionPointDescription) {
		this.consumptionPointDescription = consumptionPointDescription;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerRanking() {
		return customerRanking;
	}

	public void setCustomerRanking(String customerRanking) {
		this.customerRanking = customerRanking;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public long getDepartmentID() {
		return departmentID;
	}

	public void setDepartmentID(long departmentID) {
		this.departmentID = departmentID;
	}

	public long getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(long departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public long getDistributionPointID() {
		return distributionPointID;
	}

	public void setDistributionPointID(long distributionPointID) {
		this.distributionPointID = distributionPointID;
	}

	public long getDistributionPointNumber() {
		return distributionPointNumber;
	}

	public void setDistributionPointNumber(long distributionPointNumber) {
		this.distributionPointNumber = distributionPointNumber;
	}

	public long getNoteNumber() {
		return noteNumber;
	}

	public void setNoteNumber(long noteNumber) {
		this.noteNumber = noteNumber;
	}

	public String getProcessingBusinessUnitCode() {
		return processingBusinessUnitCode;
	}

	public void setProcessingBusinessUnitCode(String processingBusinessUnitCode) {
		this.processingBusinessUnitCode = processingBusinessUnitCode;
	}

	public String getProcessingBusinessUnitDesc() {
		return processingBusinessUnitDesc;
	}

	public void setProcessingBusinessUnitDesc(String processingBusinessUnitDesc) {
		this.processingBusinessUnitDesc = processingBusinessUnitDesc;
	}
}
