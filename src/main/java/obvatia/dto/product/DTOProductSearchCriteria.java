package obvatia.dto.product;

import java.io.Serializable;

public class DTOProductSearchCriteria implements Serializable {

	private long businessUnitID;
	private long customerID;

	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}
}
