/*
 * Reports whether one product, size and fm line of a contract matches the plpc record it is
 * checked against. It keeps the contract product's billing method and dates, the plpc dates,
 * system user and timestamp, and the product, size and fm codes with descriptions. It extends
 * PersistentObject and exposes every field read-only.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.sql.Timestamp;

public class DTOProductCompliancyStatus extends PersistentObject {

	private String contractProductBillingMethod;
	private Date contractProductEndDate;
	private Date contractProductStartDate;
	private String fmCode;
	private String fmDescription;
	/**
	 * A single String rather than a list, so the attributes it names arrive as one text that this
	 * class neither builds nor parses.
	 */
	private String nonCompliantAttributes;
	private Date plpcEndDate;
	private Date plpcStartDate;
	private long plpcSystemUser;
	private Timestamp plpcTimestamp;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private boolean compliant;

	public String getContractProductBillingMethod() {
		return contractProductBillingMethod;
	}

	public Date getContractProductEndDate() {
		return contractProductEndDate;
	}

	public Date getContractProductStartDate() {
		return contractProductStartDate;
	}

	public String getFmCode() {
		return fmCode;
	}

	public String getFmDescription() {
		return fmDescription;
	}

	public String getNonCompliantAttributes() {
		return nonCompliantAttributes;
	}

	public Date getPlpcEndDate() {
		return plpcEndDate;
	}

	public Date getPlpcStartDate() {
		return plpcStartDate;
	}

	public long getPlpcSystemUser() {
		return plpcSystemUser;
	}

	public Timestamp getPlpcTimestamp() {
		return plpcTimestamp;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public boolean isCompliant() {
		return compliant;
	}
}
