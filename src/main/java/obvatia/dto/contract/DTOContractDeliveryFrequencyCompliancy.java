package obvatia.dto.contract;

import java.io.Serializable;

public class DTOContractDeliveryFrequencyCompliancy implements Serializable {

	private long consumptionPointNumber;
	private String consumptionPointDesc;
	private long contractProductID;
	private long customerID;
	private String deliverySchemeCode;
	private String deliverySchemeDesc;
	private String seasonCode;
	private long standardDeliveryLineID;
	private boolean compliant;

	public long getConsumptionPointNumber() {
		return consumptionPointNumber;
	}

	public void setConsumptionPointNumber(long consumptionPointNumber) {
		this.consumptionPointNumber = consumptionPointNumber;
	}

	public String getConsumptionPointDesc() {
		return consumptionPointDesc;
	}

	public void setConsumptionPointDesc(String consumptionPointDesc) {
		this.consumptionPointDesc = consumptionPointDesc;
	}

	public long getContractProductID() {
		return contractProductID;
	}

	public void setContractProductID(long contractProductID) {
		this.contractProductID = contractProductID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public void setDeliverySchemeCode(String deliverySchemeCode) {
		this.deliverySchemeCode = deliverySchemeCode;
	}

	public String getDeliverySchemeDesc() {
		return deliverySchemeDesc;
	}

	public void setDeliverySchemeDesc(String deliverySchemeDesc) {
		this.deliverySchemeDesc = deliverySchemeDesc;
	}

	public String getSeasonCode() {
		return seasonCode;
	}

	public void setSeasonCode(String seasonCode) {
		this.seasonCode = seasonCode;
	}

	public long getStandardDeliveryLineID() {
		return standardDeliveryLineID;
	}

	public void setStandardDeliveryLineID(long standardDeliveryLineID) {
		this.standardDeliveryLineID = standardDeliveryLineID;
	}

	public boolean isCompliant() {
		return compliant;
	}

	public void setCompliant(boolean compliant) {
		this.compliant = compliant;
	}
}
