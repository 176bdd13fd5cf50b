/*
 * Holds one compliancy result: two descriptions, a start and end date, and a compliant flag, each
 * read through a getter.
 */
package obvatia.dto.contract;

import obvatia.bl.IPOCodeDescription;

import java.io.Serializable;
import java.sql.Date;

public class DTOContractCompliancyDetails implements Serializable {

	private IPOCodeDescription description2;
	/**
	 * Typed Object, so callers must cast it before using it as anything more specific.
	 */
	private Object description1;
	private Date endDate;
	private Date startDate;
	private boolean compliant;

	public IPOCodeDescription getDescription2() {
		return description2;
	}

	public Object getDescription1() {
		return description1;
	}

	public Date getEndDate() {
		return endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public boolean isCompliant() {
		return compliant;
	}
}
