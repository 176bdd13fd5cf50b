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
	private char dbFlag = 'X';

	public long getCustomerNumber() {
		return customerNumber;
	}

	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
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

	public void setRouteStopCode(String routeStopCode) {
		this.routeStopCode = routeStopCode;
	}

	public long getStartDate() {
		return startDate;
	}

	public void setStartDate(long startDate) {
		this.startDate = startDate;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
