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

	public void setContractEndDate(Date contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public Date getCplEndDate() {
		return cplEndDate;
	}

	public void setCplEndDate(Date cplEndDate) {
		this.cplEndDate = cplEndDate;
	}

	public long getCplID() {
		return cplID;
	}

	public void setCplID(long cplID) {
		this.cplID = cplID;
	}
}
