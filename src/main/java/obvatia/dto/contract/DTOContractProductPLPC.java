/*
 * Describes one contract product line: the contract code, the customer name and number, the
 * product, size and fm codes with descriptions, and the plpc start and end dates. It extends
 * PersistentObject and adds only getters, so none of these fields can be changed through this
 * class.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOContractProductPLPC extends PersistentObject {

	private String contractCode;
	private String customerName;
	private long customerNumber;
	private String fmCode;
	private String fmDescription;
	/**
	 * java.sql.Date references, returned as stored rather than copied.
	 */
	private Date plpcEndDate;
	private Date plpcStartDate;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;

	public String getContractCode() {
		return contractCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getFmCode() {
		return fmCode;
	}

	public String getFmDescription() {
		return fmDescription;
	}

	public Date getPlpcEndDate() {
		return plpcEndDate;
	}

	public Date getPlpcStartDate() {
		return plpcStartDate;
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
}
