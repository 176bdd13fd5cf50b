/*
 * Persistent record of one customer purchase order under a contract. It holds the owning
 * ContractCustomer, business unit, order number, start, end and expiration dates, order value,
 * invoiced amount and warning thresholds. As an IPOChild it carries a one-character dbFlag through
 * the overridden getter and setter. Only the business unit, value and dbFlag can be changed
 * through this class. Every other field has a getter only and reads as its Java default (null, 0
 * or 0.0) until something outside this class fills it.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class ContractPOCustomer extends PersistentObject implements IPOChild {

	private ContractCustomer contractCustomer;
	private BusinessUnit businessUnit;
	/**
	 * Kept apart from startDate and the two ContractPOCustomer-suffixed dates; nothing here
	 * derives one date from another.
	 */
	private Date expirationDate;
	private Date startDateContractPOCustomer;
	private Date endDateContractPOCustomer;
	private double invoicedAmount;
	private String purchaseOrderNumber;
	private Date startDate;
	/**
	 * A long that is stored as given; it is not recomputed from the dates or amounts in this
	 * class.
	 */
	private long estimatedWeeksRemaining;
	private double value;
	/**
	 * Day-based and percentage-based warning limits are stored side by side, and nothing here
	 * compares them with value or invoicedAmount.
	 */
	private int warnDays;
	private double warnPercentage;
	/**
	 * Starts as the char zero until setDbFlag assigns it.
	 */
	private char dbFlag;

	public ContractCustomer getContractCustomer() {
		return contractCustomer;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public Date getStartDateContractPOCustomer() {
		return startDateContractPOCustomer;
	}

	public Date getEndDateContractPOCustomer() {
		return endDateContractPOCustomer;
	}

	public double getInvoicedAmount() {
		return invoicedAmount;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public Date getStartDate() {
		return startDate;
	}

	public long getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getWarnDays() {
		return warnDays;
	}

	public double getWarnPercentage() {
		return warnPercentage;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
