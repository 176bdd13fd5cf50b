/*
 * Holds a dated billing comment of a contract: the contract id, an int comment type, a description
 * and start and end dates.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ContractBillingComments extends PersistentObject {

	/**
	 * ContractID and billingCommentType have setters but no getters in this class, so they can be
	 * written but not read back through it.
	 */
	private long contractID;
	private int billingCommentType;
	private String description;
	private Date startDate;
	private Date endDate;

	public void setContractID(long contractID) {
		this.contractID = contractID;
	}

	public void setBillingCommentType(int billingCommentType) {
		this.billingCommentType = billingCommentType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
