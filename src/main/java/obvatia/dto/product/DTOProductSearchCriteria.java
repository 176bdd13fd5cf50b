/*
 * Carries two long search keys, a business unit ID and a customer ID, both 0 unless set.
 */
package obvatia.dto.product;

import java.io.Serializable;

public class DTOProductSearchCriteria implements Serializable {

	private long businessUnitID;
	private long customerID;

	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public long getCustomerID() {
		return customerID;
	}
}
