/*
 * Holds a contract end date, a cpl end date and a cpl id; the getters hand back the stored
 * java.sql.Date objects themselves.
 */
package obvatia.dto.contract;

import java.io.Serializable;
import java.sql.Date;

public class DTOContractPriceList implements Serializable {

	private Date contractEndDate;
	private Date cplEndDate;
	private long cplID;

	public Date getContractEndDate() {
		return contractEndDate;
	}

	public Date getCplEndDate() {
		return cplEndDate;
	}

	public long getCplID() {
		return cplID;
	}
}
