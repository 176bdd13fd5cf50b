/*
 * Holds a billing comment's text, the ID of its customer, its type code and the start and end
 * dates that bound it. Text and dates can be read and written; customer ID and comment type can
 * only be written here, as this class has no getters for them.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Comment printed on a customer's invoices or statements within a date range. */
public class CustomerBillingComment extends PersistentObject {

	private String description;
	private Date endDate;
	private Date startDate;
	private long customerID;
	private int commentType;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}
}
