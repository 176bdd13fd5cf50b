package obvatia.dto.contract;

import java.io.Serializable;

/**
 * Describes the delivery-frequency compliancy of one contract product at one consumption point. It
 * carries the customer, contract product and standard delivery line ids, the delivery scheme and
 * season codes with descriptions, and a compliant flag, each exposed only through a getter.
 */
public class DTOContractDeliveryFrequencyCompliancy implements Serializable {

	private long consumptionPointNumber;
	private String consumptionPointDesc;
	private long contractProductID;
	private long customerID;
	private String deliverySchemeCode;
	private String deliverySchemeDesc;
	private String seasonCode;
	private long standardDeliveryLineID;
	/**
	 * Primitive, so isCompliant returns false unless the flag was filled in.
	 */
	private boolean compliant;

	public long getConsumptionPointNumber() {
		return consumptionPointNumber;
	}

	public String getConsumptionPointDesc() {
		return consumptionPointDesc;
	}

	public long getContractProductID() {
		return contractProductID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public String getDeliverySchemeCode() {
		return deliverySchemeCode;
	}

	public String getDeliverySchemeDesc() {
		return deliverySchemeDesc;
	}

	public String getSeasonCode() {
		return seasonCode;
	}

	public long getStandardDeliveryLineID() {
		return standardDeliveryLineID;
	}

	public boolean isCompliant() {
		return compliant;
	}
}
