package obvatia.dto.ors;

import java.io.Serializable;
import java.sql.Date;

public class DTOORPackStatusControlShowOrders implements Serializable {

	private String businessUnitDescription;
	private String customerName;
	private int customerNumber;
	private String departmentDescription;
	private int departmentNumber;
	private String distributionPointDescription;
	private String finishingMethodDescription;
	private String pnbu;
	private Date pnDeliveryDate;
	private int pnDistributionPointNumber;
	private int pnlcQuantity;
	private int pnlDeliveredAmount;
	private String pnlFinishingMethodCode;
	private String pnlSizeDefinitionCode;
	private int pnlToBeDeliveredAmount;
	private int pnneeded;
	private long pnNoteNumber;
	private String sizeDefinitionDescription;

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public void setBusinessUnitDescription(String businessUnitDescription) {
		this.businessUnitDescription = businessUnitDescription;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public int getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(int customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getDepartmentDescription() {
		return departmentDescription;
	}

	public void setDepartmentDescription(String departmentDescription) {
		this.departmentDescription = departmentDescription;
	}

	public int getDepartmentNumber() {
		return departmentNumber;
	}

	public void setDepartmentNumber(int departmentNumber) {
		this.departmentNumber = departmentNumber;
	}

	public String getDistributionPointDescription() {
		return distributionPointDescription;
	}

	public void setDistributionPointDescription(String distributionPointDescription) {
		this.distributionPointDescription = distributionPointDescription;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

	public String getPNBU() {
		return pnbu;
	}

	public void setPNBU(String pnbu) {
		this.pnbu = pnbu;
	}

	public Date getPNDeliveryDate() {
		return pnDeliveryDate;
	}

	public void setPNDeliveryDate(Date pnDeliveryDate) {
		this.pnDeliveryDate = pnDeliveryDate;
	}

	public int getPNDistributionPointNumber() {
		return pnDistributionPointNumber;
	}

	public void setPNDistributionPointNumber(int pnDistributionPointNumber) {
		this.pnDistributionPointNumber = pnDistributionPointNumber;
	}

	public int getPNLCQuantity() {
		return pnlcQuantity;
	}

	public void setPNLCQuantity(int pnlcQuantity) {
		this.pnlcQuantity = pnlcQuantity;
	}

	public int getPNLDeliveredAmount() {
		return pnlDeliveredAmount;
	}

	public void setPNLDeliveredAmount(int pnlDeliveredAmount) {
		this.pnlDeliveredAmount = pnlDeliveredAmount;
	}

	public String getPNLFinishingMethodCode() {
		return pnlFinishingMethodCode;
	}

	public void setPNLFinishingMethodCode(String pnlFinishingMethodCode) {
		this.pnlFinishingMethodCode = pnlFinishingMethodCode;
	}

	public String getPNLSizeDefinitionCode() {
		return pnlSizeDefinitionCode;
	}

	public void setPNLSizeDefinitionCode(String pnlSizeDefinitionCode) {
		this.pnlSizeDefinitionCode = pnlSizeDefinitionCode;
	}

	public int getPNLToBeDeliveredAmount() {
		return pnlToBeDeliveredAmount;
	}

	public void setPNLToBeDeliveredAmount(int pnlToBeDeliveredAmount) {
		this.pnlToBeDeliveredAmount = pnlToBeDeliveredAmount;
	}

	public int getPNNEEDED() {
		return pnneeded;
	}

	public void setPNNEEDED(int pnneeded) {
		this.pnneeded = pnneeded;
	}

	public long getPNNoteNumber() {
		return pnNoteNumber;
	}

	public void setPNNoteNumber(long pnNoteNumber) {
		this.pnNoteNumber = pnNoteNumber;
	}

	public String getSizeDefinitionDescription() {
		return sizeDefinitionDescription;
	}

	public void setSizeDefinitionDescription(String sizeDefinitionDescription) {
		this.sizeDefinitionDescription = sizeDefinitionDescription;
	}
}
