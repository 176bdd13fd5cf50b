/*
 * Holds one extra customer row for linking a contact: customer number and name, business unit,
 * route stop code, a start date and an end date held as long values, and a change flag. Only the
 * business unit and the flag have setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

/**
 * A further customer (with its route stop) that a new contact can be linked to.
 */
public class LinkContactExtraCustomers extends PersistentObject implements IPOChild {

	private long customerNumber;
	private String customerName;
	private BusinessUnit businessUnit;
	private String routeStopCode;
	private long startDate;
	private long endDate;
	/**
	 * Starts at 'X'. MenuTree uses 'I' on this kind of flag for rows still to be inserted and 'U'
	 * for rows to update.
	 */
	private char dbFlag = 'X';

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public String getRouteStopCode() {
		return routeStopCode;
	}

	public long getStartDate() {
		return startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
