package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.Employee;
import obvatia.bl.price.PriceIndex;

import java.sql.Date;

public class ContractsPerCustomer extends PersistentObject implements IPOChild {

	private PriceIndex priceIndex;
	private Date purchaseOrderExpirationDate;
	private Employee accountManager;
	private String code;
	private ContactPerson contactPerson;
	private Date dateActive;
	private Date dateInactive;
	private Competitor gainCompetitor;
	private ReasonCode gainReason;
	private Competitor lostCompetitor;
	private ReasonCode lostReason;
	private String purchaseOrder;
	private Employee salesPerson;
	private int anniversaryPriceAdj;
	private String contractDocument;
	private String contractDocumentURL;
	private double estimatedWeeklySales;
	private double fixedRentPerc;
	private double fixedReplacePerc;
	private double fixedSalesPerc;
	private double fixedSpecChargePerc;
	private double fixedWashPerc;
	private double fixedWeightPerc;
	private Date nextAnniversaryDate;
	private int noticeWeeks;
	private int priceUpdateMethod;
	private double purchaseOrderValue;
	private Date signDate;
	private int signalingWeeks;
	private boolean commissionPayableAccMngr;
	private boolean commissionPayableSales;
	private boolean continueService;
	private boolean cpiBased;
	private char dbFlag;

	public PriceIndex getPriceIndex() {
		return priceIndex;
	}

	public void setPriceIndex(PriceIndex priceIndex) {
		this.priceIndex = priceIndex;
	}

	public Date getPurchaseOrderExpirationDate() {
		return purchaseOrderExpirationDate;
	}

	public void setPurchaseOrderExpirationDate(Date purchaseOrderExpirationDate) {
		this.purchaseOrderExpirationDate = purchaseOrderExpirationDate;
	}

	public Employee getAccountManager() {
		return accountManager;
	}

	public void setAccountManager(Employee accountManager) {
		this.accountManager = accountManager;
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

	public void setContactPerson(ContactPerson contactPerson) {
		this.contactPerson = contactPerson;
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

	public void setGainCompetitor(Competitor gainCompetitor) {
		this.gainCompetitor = gainCompetitor;
	}

	public ReasonCode getGainReason() {
		return gainReason;
	}

	public void setGainReason(ReasonCode gainReason) {
		this.gainReason = gainReason;
	}

	public Competitor getLostCompetitor() {
		return lostCompetitor;
	}

	public void setLostCompetitor(Competitor lostCompetitor) {
		this.lostCompetitor = lostCompetitor;
	}

	public ReasonCode getLostReason() {
		return lostReason;
	}

	public void setLostReason(ReasonCode lostReason) {
		this.lostReason = lostReason;
	}

	public String getPurchaseOrder() {
		return purchaseOrder;
	}

	public void setPurchaseOrder(String purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}

	public Employee getSalesPerson() {
		return salesPerson;
	}

	public void setSalesPerson(Employee salesPerson) {
		this.salesPerson = salesPerson;
	}

	public int getAnniversaryPriceAdj() {
		return anniversaryPriceAdj;
	}

	public void setAnniversaryPriceAdj(int anniversaryPriceAdj) {
		this.anniversaryPriceAdj = anniversaryPriceAdj;
	}

	public String getContractDocument() {
		return contractDocument;
	}

	public void setContractDocument(String contractDocument) {
		this.contractDocument = contractDocument;
	}

	public String getContractDocumentURL() {
		return contractDocumentURL;
	}

	public void setContractDocumentURL(String contractDocumentURL) {
		this.contractDocumentURL = contractDocumentURL;
	}

	public double getEstimatedWeeklySales() {
		return estimatedWeeklySales;
	}

	public void setEstimatedWeeklySales(double estimatedWeeklySales) {
		this.estimatedWeeklySales = estimatedWeeklySales;
	}

	public double getFixedRentPerc() {
		return fixedRentPerc;
	}

	public void setFixedRentPerc(double fixedRentPerc) {
		this.fixedRentPerc = fixedRentPerc;
	}

	public double getFixedReplacePerc() {
		return fixedReplacePerc;
	}

	public void setFixedReplacePerc(double fixedReplacePerc) {
		this.fixedReplacePerc = fixedReplacePerc;
	}

	public double getFixedSalesPerc() {
		return fixedSalesPerc;
	}

	public void setFixedSalesPerc(double fixedSalesPerc) {
		this.fixedSalesPerc = fixedSalesPerc;
	}

	public double getFixedSpecChargePerc() {
		return fixedSpecChargePerc;
	}

	public void setFixedSpecChargePerc(double fixedSpecChargePerc) {
		this.fixedSpecChargePerc = fixedSpecChargePerc;
	}

	public double getFixedWashPerc() {
		return fixedWashPerc;
	}

	public void setFixedWashPerc(double fixedWashPerc) {
		this.fixedWashPerc = fixedWashPerc;
	}

	public double getFixedWeightPerc() {
		return fixedWeightPerc;
	}

	public void setFixedWeightPerc(double fixedWeightPerc) {
		this.fixedWeightPerc = fixedWeightPerc;
	}

	public Date getNextAnniversaryDate() {
		return nextAnniversaryDate;
	}

	public void setNextAnniversaryDate(Date nextAnniversaryDate) {
		this.nextAnniversaryDate = nextAnniversaryDate;
	}

	public int getNoticeWeeks() {
		return noticeWeeks;
	}

	public void setNoticeWeeks(int noticeWeeks) {
		this.noticeWeeks = noticeWeeks;
	}

	public int getPriceUpdateMethod() {
		return priceUpdateMethod;
	}

	public void setPriceUpdateMethod(int priceUpdateMethod) {
		this.priceUpdateMethod = priceUpdateMethod;
	}

	public double getPurchaseOrderValue() {
		return purchaseOrderValue;
	}

	public void setPurchaseOrderValue(double purchaseOrderValue) {
		this.purchaseOrderValue = purchaseOrderValue;
	}

	public Date getSignDate() {
		return signDate;
	}

	public void setSignDate(Date signDate) {
		this.signDate = signDate;
	}

	public int getSignalingWeeks() {
		return signalingWeeks;
	}

	public void setSignalingWeeks(int signalingWeeks) {
		this.signalingWeeks = signalingWeeks;
	}

	public boolean isCommissionPayableAccMngr() {
		return commissionPayableAccMngr;
	}

	public void setCommissionPayableAccMngr(boolean commissionPayableAccMngr) {
		this.commissionPayableAccMngr = commissionPayableAccMngr;
	}

	public boolean isCommissionPayableSales() {
		return commissionPayableSales;
	}

	public void setCommissionPayableSales(boolean commissionPayableSales) {
		this.commissionPayableSales = commissionPayableSales;
	}

	public boolean isContinueService() {
		return continueService;
	}

	public void setContinueService(boolean continueService) {
		this.continueService = continueService;
	}

	public boolean isCpiBased() {
		return cpiBased;
	}

	public void setCpiBased(boolean cpiBased) {
		this.cpiBased = cpiBased;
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
