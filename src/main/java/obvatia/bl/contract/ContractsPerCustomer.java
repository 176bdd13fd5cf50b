/*
 * Persistent record of one contract as it applies to a customer. It covers the commercial terms
 * (price index, CPI flag, anniversary adjustment and date, price update method, fixed
 * percentages), people (account manager, salesperson, contact person), purchase order data and
 * activity dates. It also records the competitor and reason for gaining or losing the customer,
 * the contract document and its URL, and two commission flags. As an IPOChild it carries a dbFlag.
 * Only the code, the active and inactive dates and the dbFlag have setters; every other field
 * reads as its Java default (null, 0, 0.0 or false) unless filled outside this class.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.bl.price.PriceIndex;

import java.sql.Date;

public class ContractsPerCustomer extends PersistentObject implements IPOChild {

	/**
	 * The price index reference and the cpiBased flag are held separately, and nothing here ties
	 * one to the other.
	 */
	private PriceIndex priceIndex;
	private Date purchaseOrderExpirationDate;
	private Employee accountManager;
	private String code;
	private ContactPerson contactPerson;
	/**
	 * Active and inactive dates are set separately, with no ordering check.
	 */
	private Date dateActive;
	private Date dateInactive;
	/**
	 * Gain and loss each pair a Competitor with a ReasonCode; any of the four may be null.
	 */
	private Competitor gainCompetitor;
	private ReasonCode gainReason;
	private Competitor lostCompetitor;
	private ReasonCode lostReason;
	/**
	 * The purchase order number, its value and its expiration date are three independent fields.
	 */
	private String purchaseOrder;
	private Employee salesPerson;
	/**
	 * An int code, separate from nextAnniversaryDate.
	 */
	private int anniversaryPriceAdj;
	/**
	 * The document and its URL are two independent strings.
	 */
	private String contractDocument;
	private String contractDocumentURL;
	private double estimatedWeeklySales;
	/**
	 * Six independent percentages; nothing here sums them or limits them to a range.
	 */
	private double fixedRentPerc;
	private double fixedReplacePerc;
	private double fixedSalesPerc;
	private double fixedSpecChargePerc;
	private double fixedWashPerc;
	private double fixedWeightPerc;
	private Date nextAnniversaryDate;
	/**
	 * Notice and signaling periods are whole weeks held as ints.
	 */
	private int noticeWeeks;
	/**
	 * A bare int code.
	 */
	private int priceUpdateMethod;
	private double purchaseOrderValue;
	private Date signDate;
	private int signalingWeeks;
	/**
	 * Commission flags for the account manager and for sales are separate booleans.
	 */
	private boolean commissionPayableAccMngr;
	private boolean commissionPayableSales;
	private boolean continueService;
	private boolean cpiBased;
	/**
	 * Char zero until setDbFlag assigns it.
	 */
	private char dbFlag;

	public PriceIndex getPriceIndex() {
		return priceIndex;
	}

	public Date getPurchaseOrderExpirationDate() {
		return purchaseOrderExpirationDate;
	}

	public Employee getAccountManager() {
		return accountManager;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ContactPerson getContactPerson() {
		return contactPerson;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public Competitor getGainCompetitor() {
		return gainCompetitor;
	}

	public ReasonCode getGainReason() {
		return gainReason;
	}

	public Competitor getLostCompetitor() {
		return lostCompetitor;
	}

	public ReasonCode getLostReason() {
		return lostReason;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public Employee getSalesPerson() {
		return salesPerson;
	}

	public int getAnniversaryPriceAdj() {
		return anniversaryPriceAdj;
	}

	public String getContractDocument() {
		return contractDocument;
	}

	public String getContractDocumentURL() {
		return contractDocumentURL;
	}

	public double getEstimatedWeeklySales() {
		return estimatedWeeklySales;
	}

	public double getFixedRentPerc() {
		return fixedRentPerc;
	}

	public double getFixedReplacePerc() {
		return fixedReplacePerc;
	}

	public double getFixedSalesPerc() {
		return fixedSalesPerc;
	}

	public double getFixedSpecChargePerc() {
		return fixedSpecChargePerc;
	}

	public double getFixedWashPerc() {
		return fixedWashPerc;
	}

	public double getFixedWeightPerc() {
		return fixedWeightPerc;
	}

	public Date getNextAnniversaryDate() {
		return nextAnniversaryDate;
	}

	public int getNoticeWeeks() {
		return noticeWeeks;
	}

	public int getPriceUpdateMethod() {
		return priceUpdateMethod;
	}

	public double getPurchaseOrderValue() {
		return purchaseOrderValue;
	}

	public Date getSignDate() {
		return signDate;
	}

	public int getSignalingWeeks() {
		return signalingWeeks;
	}

	public boolean isCommissionPayableAccMngr() {
		return commissionPayableAccMngr;
	}

	public boolean isCommissionPayableSales() {
		return commissionPayableSales;
	}

	public boolean isContinueService() {
		return continueService;
	}

	public boolean isCpiBased() {
		return cpiBased;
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
