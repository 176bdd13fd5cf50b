/*
 * Links a customer to a contract. The class is itself a Contract, inheriting its ID and, through
 * getEndDate, its end date. On top of that it adds the customer's own start and end dates, a
 * separately referenced Contract with its ID, purchase-order data, brand and QM codes,
 * quantity-control flags and a gain/loss record. The no-argument constructor creates an object
 * with ID -1 and runs fillDefaultValues, while the Customer constructor relies on the parent's
 * setCustomer. Java serialization writes the five transient Date fields as longs after the default
 * fields and reads them back in the same order. Two checks exist: isActive tests the inherited
 * contract end date, and isCustomerEnded tests the customer's own end date.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOActive;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;
import java.time.LocalDate;

public class ContractCustomer extends Contract implements
	IPOChild, IPOActive {

	/**
	 * String constants whose values spell property names such as contract, customerID, startDate
	 * and cplQtyControl; MULTIPLE holds the text Multiple.
	 */
	public static final String CONTRACT = "contract";
	public static final String CUSTOMERID = "customerID";
	public static final String STARTDATE = "startDate";
	public static final String ENDDATE = "endDate";
	public static final String INSTALLDATE = "installDate";

	public static final String WEARERQTYCONTROL = "wearerQtyControl";
	public static final String CPLQTYCONTROL = "cplQtyControl";
	public final static String MULTIPLE = "Multiple";


	private long customerID;

	private long contractID;

	/**
	 * Transient like the four other Date fields, so default serialization skips it and writeObject
	 * and readObject carry it as a long instead.
	 */
	private transient Date startDateCustomerContract;

	private transient Date endDateCustomerContract;

	private boolean putPricelistEndDate;

	// number of Pricelists in contract
	private int pricelistsInContract;

	private int pricelistsAssignedToCustomer;

	/**
	 * A Contract held by reference, separate from the fact that this object is itself a Contract;
	 * in this class it is only set and read through setContract and getContract.
	 */
	private Contract contract;

	/**
	 * Backs the overridden getDbFlag and setDbFlag and is printed by toString.
	 */
	private char dbFlag;

	private String purchaseOrderNumber;

	private int poValue;

	private transient Date poStartDate;

	private transient Date expirationDate;

	private String brandCode;

	private String brandDescription;

	private String qmCode;

	private String qmDescription;

	private transient Date installDate;

	private boolean wearerQtyControl;

	private boolean cplQtyControl;

	private ContractCustomerGainLoss contractCustomerGainLoss;

	public ContractCustomer() {
		// Chains to the ID constructor with -1, so the defaults are filled as well.
		this(-1);
	}

	/**
	 * Creates the object with the given ID and fills the needed values to default.
	 *
	 */
	public ContractCustomer(long iID) {
		super(iID);
		fillDefaultValues();
	}

	/**
	 * Calls no fillDefaultValues; the fields keep Java defaults, which equal the values that
	 * method sets, except for whatever setCustomer assigns.
	 */
	public ContractCustomer(Customer iCustomer) {
		setCustomer(iCustomer);
	}

	public void setStartDateCustomerContract(Date iStartDateCustomerContract) {
		startDateCustomerContract = iStartDateCustomerContract;
		return;
	}

	public Date getStartDateCustomerContract() {
		return startDateCustomerContract;
	}

	public void setEndDateCustomerContract(Date iEndDateCustomerContract) {
		endDateCustomerContract = iEndDateCustomerContract;
		return;
	}

	public Date getEndDateCustomerContract() {
		return endDateCustomerContract;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
	}

	public long getCustomerID() {
		return customerID;
	}

	public void setContractID(long iContractID) {
		contractID = iContractID;
	}

	public long getContractID() {
		return contractID;
	}

	public void setPutPricelistEndDate(boolean iPutPricelistEndDate) {
		putPricelistEndDate = iPutPricelistEndDate;
		return;
	}

	public boolean getPutPricelistEndDate() {
		return putPricelistEndDate;
	}

	public int getPricelistsInContract() {
		return pricelistsInContract;
	}

	public void setPricelistsInContract(int pricelistsInContact) {
		this.pricelistsInContract = pricelistsInContact;
	}

	public int getPricelistsAssignedToCustomer() {
		return pricelistsAssignedToCustomer;
	}

	public void setPricelistsAssignedToCustomert(
		int pricelistsAssignedToCustomer) {
		this.pricelistsAssignedToCustomer = pricelistsAssignedToCustomer;
	}

	@Override
	public void fillDefaultValues() {
		// Resets only the customer-specific fields; contractID, contract and dbFlag keep their
		// current values.
		customerID = 0;
		startDateCustomerContract = null;
		endDateCustomerContract = null;
		putPricelistEndDate = false;
		pricelistsAssignedToCustomer = 0;
		pricelistsInContract = 0;
		purchaseOrderNumber = null;
		poValue = 0;
		poStartDate = null;
		expirationDate = null;
		brandCode = null;
		brandDescription = null;
		qmCode = null;
		qmDescription = null;
		installDate = null;
		wearerQtyControl = false;
		cplQtyControl = false;
		contractCustomerGainLoss = null;

	}

	@Override
	public PersistentObject makeCopy() {
		// Starts from the parent's copy, cast back to ContractCustomer, then assigns this class's
		// fields. The Date objects and the gain/loss object are shared references, so changing a
		// Date on one object also shows on the copy.
		ContractCustomer contractcustomer = (ContractCustomer) super.makeCopy();
		contractcustomer.customerID = customerID;
		contractcustomer.contractID = contractID;
		contractcustomer.startDateCustomerContract = startDateCustomerContract;
		contractcustomer.endDateCustomerContract = endDateCustomerContract;
		contractcustomer.purchaseOrderNumber = purchaseOrderNumber;
		contractcustomer.poValue = poValue;
		contractcustomer.poStartDate = poStartDate;
		contractcustomer.expirationDate = expirationDate;
		contractcustomer.putPricelistEndDate = putPricelistEndDate;
		contractcustomer.pricelistsInContract = pricelistsInContract;
		contractcustomer.pricelistsAssignedToCustomer = pricelistsAssignedToCustomer;
		contractcustomer.installDate = installDate;
		contractcustomer.contractCustomerGainLoss = contractCustomerGainLoss;
		return contractcustomer;
	}

	@Override
	public String toString() {
		return "CC: ID=" + this.getID() + ",custID=" + customerID
			+ ",contractID=" + contractID
			+ " startDateCC " + startDateCustomerContract
			+ " endDateCC " + endDateCustomerContract + " dbFlag " + dbFlag;
	}

	@Override
	public char getDbFlag() {
		return this.dbFlag;
	}

	@Override
	public void setDbFlag(char iDbFlag) {
		this.dbFlag = iDbFlag;
	}

	/**
	 * The five dates follow the default fields as longs in the order start, end, PO start,
	 * expiration, install. readObject must read them in exactly this order, and any new date field
	 * needs a matching line in both methods.
	 */
	private synchronized void writeObject(ObjectOutputStream s)
		throws IOException {
		// Write the non transient and static information
		s.defaultWriteObject();

		// Write the serializable fields
		s.writeLong(ABSDateUtils.fromDateToLong(startDateCustomerContract));
		s.writeLong(ABSDateUtils.fromDateToLong(endDateCustomerContract));
		s.writeLong(ABSDateUtils.fromDateToLong(poStartDate));
		s.writeLong(ABSDateUtils.fromDateToLong(expirationDate));
		s.writeLong(ABSDateUtils.fromDateToLong(installDate));
	}

	/**
	 * Mirrors writeObject's order; swapping two readLong lines would give each date to the wrong
	 * field without any error.
	 */
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {
		// Read the non transient and static information
		s.defaultReadObject();

		// Read the serializable fields
		startDateCustomerContract = ABSDateUtils.fromLongToDate(s.readLong());
		endDateCustomerContract = ABSDateUtils.fromLongToDate(s.readLong());
		poStartDate = ABSDateUtils.fromLongToDate(s.readLong());
		expirationDate = ABSDateUtils.fromLongToDate(s.readLong());
		installDate = ABSDateUtils.fromLongToDate(s.readLong());
	}

	public void setPurchaseOrderNumber(String iPurchaseOrderNumber) {
		this.purchaseOrderNumber = iPurchaseOrderNumber;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPOValue(int ipoValue) {
		this.poValue = ipoValue;
	}

	public int getPOValue() {
		return poValue;
	}

	public void setExpirationDate(Date iExpirationDate) {
		this.expirationDate = iExpirationDate;
	}

	public Date getExpirationDate() {
		return this.expirationDate;
	}

	public void setContract(Contract iContract) {
		this.contract = iContract;
	}

	public Contract getContract() {
		return this.contract;
	}

	public void setPOStartDate(Date iPOStartDate) {
		this.poStartDate = iPOStartDate;
	}

	public Date getPOStartDate() {
		return this.poStartDate;
	}

	@Override
	public boolean isActive() {
		// Uses the inherited getEndDate, not endDateCustomerContract, and never looks at a start
		// date. A null end date means inactive; otherwise the end must be strictly later than a
		// Date built from the current millisecond, so the time of day matters.
		if (getEndDate() != null)
			return getEndDate().compareTo(new Date(System.currentTimeMillis())) > 0;
		return false;
	}

	public String getBrandCode() {
		return this.brandCode;
	}

	public String getBrandDescription() {
		return brandDescription;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getQmCode() {
		return qmCode;
	}

	public void setQmCode(String qmCode) {
		this.qmCode = qmCode;
	}

	public String getQmDescription() {
		return qmDescription;
	}

	public void setQmDescription(String qmDescription) {
		this.qmDescription = qmDescription;
	}

	public void setBrandDescription(String brandDescription) {
		this.brandDescription = brandDescription;
	}

	public Date getInstallDate() {
		return installDate;
	}

	public void setInstallDate(Date installDate) {
		this.installDate = installDate;
	}

	public boolean isWearerQtyControl() {
		return wearerQtyControl;
	}

	public void setWearerQtyControl(boolean wearerQtyControl) {
		this.wearerQtyControl = wearerQtyControl;
	}

	public boolean isCplQtyControl() {
		return cplQtyControl;
	}

	public void setCplQtyControl(boolean cplQtyControl) {
		this.cplQtyControl = cplQtyControl;
	}

	public ContractCustomerGainLoss getContractCustomerGainLoss() {
		return contractCustomerGainLoss;
	}

	public void setContractCustomerGainLoss(
		ContractCustomerGainLoss contractCustomerGainLoss) {
		this.contractCustomerGainLoss = contractCustomerGainLoss;
	}


	public boolean isCustomerEnded() {
		// Compares the customer's own end date with today's date from LocalDate.now(). Only an end
		// strictly before today counts as ended: an end equal to today gives compareTo 0 and
		// returns false, and a null end date also returns false.
		return (this.endDateCustomerContract != null && this.endDateCustomerContract.compareTo(java.sql.Date.valueOf(LocalDate.now())) < 0);
	}
}
