package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOCleanroomPackInstructionsInUse extends PersistentObject {

	private String businessUnitCode;
	private String businessUnitDescription;
	private String customerName;
	private long customerNumber;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	private Date plpcDateActive;
	private Date plpcDateInActive;
	private String productCode;
	private String sizeCode;
	private String sizeDescription;

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public void setBusinessUnitCode(String businessUnitCode) {
		this.businessUnitCode = businessUnitCode;
	}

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

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

	public Date getPlpcDateActive() {
		return plpcDateActive;
	}

	public void setPlpcDateActive(Date plpcDateActive) {
		this.plpcDateActive = plpcDateActive;
	}

	public Date getPlpcDateInActive() {
		return plpcDateInActive;
	}

	public void setPlpcDateInActive(Date plpcDateInActive) {
		this.plpcDateInActive = plpcDateInActive;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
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
}
