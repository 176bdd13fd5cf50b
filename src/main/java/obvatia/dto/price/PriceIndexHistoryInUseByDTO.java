/*
 * Carries a contract's code, description, start and end dates together with a customer's name and
 * number, all readable only through getters.
 */
package obvatia.dto.price;

import java.io.Serializable;
import java.sql.Date;

/** Contract or customer that uses a price index history entry. */
public class PriceIndexHistoryInUseByDTO implements Serializable {

	private String contractCode;
	private String contractDescription;
	/**
	 * Both contract dates are java.sql.Date values that are null until filled, and nothing here
	 * checks that the end date comes after the start date.
	 */
	private Date contractEndDate;
	private Date contractStartDate;
	private String customerName;
	private long customerNumber;

	public String getContractCode() {
		return contractCode;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public Date getContractStartDate() {
		return contractStartDate;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}
}
