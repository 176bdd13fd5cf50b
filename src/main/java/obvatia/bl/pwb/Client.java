/*
 * Holds a client that belongs to a customer: name and contact fields, activity dates, billing
 * details in a separate ClientBillingInfo, int switches for budget, repair and one-time charges,
 * and lists of related records such as rent adjustments, no-budget entries and finishing methods.
 * Each getter returns the stored value or list reference itself, so a caller that changes a
 * returned list changes the client's list. allDialogFlexFields, oneTimeCharge, totalRented and
 * clientName have getters but no setters. The no-argument constructor passes -1 to the id
 * constructor, which hands it to PersistentObject.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DialogFlexFields;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Gender;
import obvatia.bl.garment.Flag;

import java.sql.Date;
import java.util.List;

/** A client of a residential customer (a resident or a private person) whose laundry is labelled and washed. */
public class Client extends PersistentObject {

	/**
	 * Kept as a separate object rather than inline fields; it reads null until setBillingInfo is
	 * called, so code reading invoice settings has to handle a client without billing info.
	 */
	private ClientBillingInfo billingInfo;
	private Customer customer;
	/**
	 * Distinct from the persistent id given to the constructor; clientNumber reads 0 on a new
	 * client, while the no-argument constructor supplies -1 as the id.
	 */
	private long clientNumber;
	/**
	 * dateActive and dateInactive are independent java.sql.Date values; this class does not check
	 * that one comes before the other, and either may be null.
	 */
	private Date dateInactive;
	private String name;
	private int clientType;
	private Date dateActive;
	private List<ClientRentAdjustmentView> allClientRentAdjustments;
	private List<DialogFlexFields> allDialogFlexFields;
	private String email;
	private String firstName;
	private Gender gender;
	private String mobilePhoneNumber;
	private String phoneNumber;
	private int presortNumber;
	private String searchName;
	private String adminNumber;
	private List<NoBudgetClient> allNoBudgetClients;
	/**
	 * Kept as an int rather than a boolean, as are budgetClient and allowRepair, so the setters
	 * accept any int; a new client reads 0 for all three.
	 */
	private int allowOneTimeCharge;
	private int budgetClient;
	private String legacyCode;
	private double oneTimeCharge;
	private String remark;
	/**
	 * Declared as a raw List, so the element type is not checked and readers must cast each
	 * element, unlike the typed allFinishingMethods below.
	 */
	private List allClientProdFinishingMethods;
	private List<ClientFinishingMethod> allFinishingMethods;
	private int allowRepair;
	private Flag flag;
	private String publicServiceNumber;
	/**
	 * Set separately from flag, so a flag and its start date only stay in step when both setters
	 * are called together.
	 */
	private Date flagStartDate;
	private int totalRented;
	/**
	 * Separate from name and firstName; it has no setter and reads null on a new client.
	 */
	private String clientName;

	public Client() {
		this(-1);
	}

	public Client(long id) {
		super(id);
	}

	public ClientBillingInfo getBillingInfo() {
		return billingInfo;
	}

	public void setBillingInfo(ClientBillingInfo billingInfo) {
		this.billingInfo = billingInfo;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public long getClientNumber() {
		return clientNumber;
	}

	public void setClientNumber(long clientNumber) {
		this.clientNumber = clientNumber;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public List<ClientRentAdjustmentView> getAllClientRentAdjustments() {
		return allClientRentAdjustments;
	}

	public void setAllClientRentAdjustments(List<ClientRentAdjustmentView> allClientRentAdjustments) {
		this.allClientRentAdjustments = allClientRentAdjustments;
	}

	public List<DialogFlexFields> getAllDialogFlexFields() {
		return allDialogFlexFields;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public Gender getGender() {
		return gender;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public String getMobilePhoneNumber() {
		return mobilePhoneNumber;
	}

	public void setMobilePhoneNumber(String mobilePhoneNumber) {
		this.mobilePhoneNumber = mobilePhoneNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public int getPresortNumber() {
		return presortNumber;
	}

	public void setPresortNumber(int presortNumber) {
		this.presortNumber = presortNumber;
	}

	public String getSearchName() {
		return searchName;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public String getAdminNumber() {
		return adminNumber;
	}

	public void setAdminNumber(String adminNumber) {
		this.adminNumber = adminNumber;
	}

	public List<NoBudgetClient> getAllNoBudgetClients() {
		return allNoBudgetClients;
	}

	public void setAllNoBudgetClients(List<NoBudgetClient> allNoBudgetClients) {
		this.allNoBudgetClients = allNoBudgetClients;
	}

	public int getAllowOneTimeCharge() {
		return allowOneTimeCharge;
	}

	public void setAllowOneTimeCharge(int allowOneTimeCharge) {
		this.allowOneTimeCharge = allowOneTimeCharge;
	}

	public int getBudgetClient() {
		return budgetClient;
	}

	public void setBudgetClient(int budgetClient) {
		this.budgetClient = budgetClient;
	}

	public String getLegacyCode() {
		return legacyCode;
	}

	public void setLegacyCode(String legacyCode) {
		this.legacyCode = legacyCode;
	}

	public double getOneTimeCharge() {
		return oneTimeCharge;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List getAllClientProdFinishingMethods() {
		return allClientProdFinishingMethods;
	}

	public void setAllClientProdFinishingMethods(List allClientProdFinishingMethods) {
		this.allClientProdFinishingMethods = allClientProdFinishingMethods;
	}

	public List<ClientFinishingMethod> getAllFinishingMethods() {
		return allFinishingMethods;
	}

	public void setAllFinishingMethods(List<ClientFinishingMethod> allFinishingMethods) {
		this.allFinishingMethods = allFinishingMethods;
	}

	public int getAllowRepair() {
		return allowRepair;
	}

	public void setAllowRepair(int allowRepair) {
		this.allowRepair = allowRepair;
	}

	public Flag getFlag() {
		return flag;
	}

	public void setFlag(Flag flag) {
		this.flag = flag;
	}

	public String getPublicServiceNumber() {
		return publicServiceNumber;
	}

	public void setPublicServiceNumber(String publicServiceNumber) {
		this.publicServiceNumber = publicServiceNumber;
	}

	public Date getFlagStartDate() {
		return flagStartDate;
	}

	public void setFlagStartDate(Date flagStartDate) {
		this.flagStartDate = flagStartDate;
	}

	public int getTotalRented() {
		return totalRented;
	}

	public String getClientName() {
		return clientName;
	}
}
