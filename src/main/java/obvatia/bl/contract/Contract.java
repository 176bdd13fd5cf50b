/*
 * Holds one contract as a persistent object: its customer and links, currency, type, dates, flags,
 * and the lists of secondary contracts and purchase-order customers. Each value sits in a plain
 * field behind a getter, and most fields also have a setter. No method checks or derives anything,
 * so values come back exactly as they were stored. As a child object it also carries a
 * one-character database flag, read and written through the IPOChild methods. The no-argument
 * constructor gives an ID of -1, which the special charges panel treats as a contract not yet
 * stored.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.Employee;

import java.sql.Date;
import java.util.List;

public class Contract extends PersistentObject implements IPOChild {

	private CustomerLink customerLink;
	/**
	 * One-character flag for the IPOChild methods at the end of the class; this class only stores
	 * it and reads no meaning from it.
	 */
	private char dbFlag;
	private Currency currency;
	private ContractType contractType;
	private Contract masterAgreement;
	private Customer customer;
	private String code;
	private short duration;
	/**
	 * The dates here are java.sql.Date, so they carry a day; the class never compares or orders
	 * them.
	 */
	private Date endDate;
	private String description;
	private Date startDate;
	private boolean branded;
	private String owner;
	private boolean staticContract;
	private int category;
	private Status status;
	private boolean allowNonContractProducts;
	/**
	 * Shown in the special charges panel's check box, which sets it here only after the server
	 * call for it has returned.
	 */
	private boolean specialChargesForAllCustomers;
	private Country country;
	private Employee accountManager;
	private int purchaseOrderType;
	private Date renegotiationDate;
	/**
	 * Holds ContractDTO entries, not full Contract objects; the getter returns this same list, so
	 * a caller's edits change the contract's state.
	 */
	private List<ContractDTO> secondaryContractsList;
	private Date signDate;
	private Date terminationDate;
	private int wearerInventoryControl;
	private short autExtensionPeriod;
	private String purchaseOrder;
	private String systemUserName;
	private short termOfNotice;
	private boolean warnPriceIncrease;
	private short warnPriceIncreaseDays;
	private String contactPersonName;
	/**
	 * Has only a getter, which returns the list itself rather than a copy.
	 */
	private List<ContractPOCustomer> contractPOCustomerList;

	/**
	 * Creates an unsaved contract with ID -1: every reference null, every number zero and every
	 * flag false. The special charges panel loads its table only for an ID above 0, so it skips
	 * this one.
	 */
	public Contract() {
		this(-1);
	}

	/**
	 * Passes the ID to PersistentObject; every field of this class keeps its Java default.
	 */
	public Contract(long ID) {
		super(ID);
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public ContractType getContractType() {
		return contractType;
	}

	public void setContractType(ContractType contractType) {
		this.contractType = contractType;
	}

	public Contract getMasterAgreement() {
		return masterAgreement;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public short getDuration() {
		return duration;
	}

	public void setDuration(short duration) {
		this.duration = duration;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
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

	public boolean isBranded() {
		return branded;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * Reads staticContract; the field cannot be named static, because that is a Java keyword.
	 */
	public boolean isStatic() {
		return staticContract;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public boolean isAllowNonContractProducts() {
		return allowNonContractProducts;
	}

	public void setAllowNonContractProducts(boolean allowNonContractProducts) {
		this.allowNonContractProducts = allowNonContractProducts;
	}

	public boolean isSpecialChargesForAllCustomers() {
		return specialChargesForAllCustomers;
	}

	public void setSpecialChargesForAllCustomers(boolean specialChargesForAllCustomers) {
		this.specialChargesForAllCustomers = specialChargesForAllCustomers;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public Employee getAccountManager() {
		return accountManager;
	}

	public void setAccountManager(Employee accountManager) {
		this.accountManager = accountManager;
	}

	public int getPurchaseOrderType() {
		return purchaseOrderType;
	}

	public Date getRenegotiationDate() {
		return renegotiationDate;
	}

	public void setRenegotiationDate(Date renegotiationDate) {
		this.renegotiationDate = renegotiationDate;
	}

	public List<ContractDTO> getSecondaryContractsList() {
		return secondaryContractsList;
	}

	/**
	 * Keeps the given list itself, not a copy, so the caller and the contract share it from then
	 * on.
	 */
	public void setSecondaryContractsList(List<ContractDTO> secondaryContractsList) {
		this.secondaryContractsList = secondaryContractsList;
	}

	public Date getSignDate() {
		return signDate;
	}

	public void setSignDate(Date signDate) {
		this.signDate = signDate;
	}

	public Date getTerminationDate() {
		return terminationDate;
	}

	public void setTerminationDate(Date terminationDate) {
		this.terminationDate = terminationDate;
	}

	public int getWearerInventoryControl() {
		return wearerInventoryControl;
	}

	public short getAutExtensionPeriod() {
		return autExtensionPeriod;
	}

	public void setAutExtensionPeriod(short autExtensionPeriod) {
		this.autExtensionPeriod = autExtensionPeriod;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public void setSystemUserName(String systemUserName) {
		this.systemUserName = systemUserName;
	}

	public short getTermOfNotice() {
		return termOfNotice;
	}

	public void setTermOfNotice(short termOfNotice) {
		this.termOfNotice = termOfNotice;
	}

	public boolean isWarnPriceIncrease() {
		return warnPriceIncrease;
	}

	public void setWarnPriceIncrease(boolean warnPriceIncrease) {
		this.warnPriceIncrease = warnPriceIncrease;
	}

	public short getWarnPriceIncreaseDays() {
		return warnPriceIncreaseDays;
	}

	public void setWarnPriceIncreaseDays(short warnPriceIncreaseDays) {
		this.warnPriceIncreaseDays = warnPriceIncreaseDays;
	}

	public String getContactPersonName() {
		return contactPersonName;
	}

	public List<ContractPOCustomer> getContractPOCustomerList() {
		return contractPOCustomerList;
	}

	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	/**
	 * Returns the flag exactly as last set, or the char value zero before any set.
	 */
	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
