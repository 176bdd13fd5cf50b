package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.ContactPerson;

import java.sql.Date;
import java.util.List;

public class ContractsPerCustomer extends PersistentObject {

	private Object priceIndex;
	private Date purchaseOrderExpirationDate;
	private Object accountManager;
	private String code;
	private ContactPerson contactPerson;
	private Object dateActive;
	private Object dateInactive;
	private Object gainCompetitor;
	private Object gainReason;
	private Object lostCompetitor;
	private Object lostReason;
	private Object purchaseOrder;
	private Object salesPerson;
	private Object anniversaryPriceAdj;
	private Object contractDocument;
	private Object contractDocumentURL;
	private List estimatedWeeklySales;
	private Object fixedRentPerc;
	private Object fixedReplacePerc;
	private Object fixedSalesPerc;
	private Object fixedSpecChargePerc;
	private Object fixedWashPerc;
	private Object fixedWeightPerc;
	private Date nextAnniversaryDate;
	private int noticeWeeks;
	private Object priceUpdateMethod;
	private double purchaseOrderValue;
	private Date signDate;
	private int signalingWeeks;
	private boolean commissionPayableAccMngr;
	private boolean commissionPayableSales;
	private boolean continueService;
	private boolean cpiBased;

	public Object getPriceIndex() {
		return priceIndex;
	}
	public void setPriceIndex(Object priceIndex) {
		this.priceIndex = priceIndex;
	}
	public Date getPurchaseOrderExpirationDate() {
		return purchaseOrderExpirationDate;
	}
	public void setPurchaseOrderExpirationDate(Date purchaseOrderExpirationDate) {
		this.purchaseOrderExpirationDate = purchaseOrderExpirationDate;
	}
	public Object getAccountManager() {
		return accountManager;
	}
	public void setAccountManager(Object accountManager) {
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
	public Object getDateActive() {
		return dateActive;
	}
	public void setDateActive(Object dateActive) {
		this.dateActive = dateActive;
	}
	public Object getDateInactive() {
		return dateInactive;
	}
	public void setDateInactive(Object dateInactive) {
		this.dateInactive = dateInactive;
	}
	public Object getGainCompetitor() {
		return gainCompetitor;
	}
	public void setGainCompetitor(Object gainCompetitor) {
		this.gainCompetitor = gainCompetitor;
	}
	public Object getGainReason() {
		return gainReason;
	}
	public void setGainReason(Object gainReason) {
		this.gainReason = gainReason;
	}
	public Object getLostCompetitor() {
		return lostCompetitor;
	}
	public void setLostCompetitor(Object lostCompetitor) {
		this.lostCompetitor = lostCompetitor;
	}
	public Object getLostReason() {
		return lostReason;
	}
	public void setLostReason(Object lostReason) {
		this.lostReason = lostReason;
	}
	public Object getPurchaseOrder() {
		return purchaseOrder;
	}
	public void setPurchaseOrder(Object purchaseOrder) {
		this.purchaseOrder = purchaseOrder;
	}
	public Object getSalesPerson() {
		return salesPerson;
	}
	public void setSalesPerson(Object salesPerson) {
		this.salesPerson = salesPerson;
	}
	public Object getAnniversaryPriceAdj() {
		return anniversaryPriceAdj;
	}
	public void setAnniversaryPriceAdj(Object anniversaryPriceAdj) {
		this.anniversaryPriceAdj = anniversaryPriceAdj;
	}
	public Object getContractDocument() {
		return contractDocument;
	}
	public void setContractDocument(Object contractDocument) {
		this.contractDocument = contractDocument;
	}
	public Object getContractDocumentURL() {
		return contractDocumentURL;
	}
	public void setContractDocumentURL(Object contractDocumentURL) {
		this.contractDocumentURL = contractDocumentURL;
	}
	public List getEstimatedWeeklySales() {
		return estimatedWeeklySales;
	}
	public void setEstimatedWeeklySales(List estimatedWeeklySales) {
		this.estimatedWeeklySales = estimatedWeeklySales;
	}
	public Object getFixedRentPerc() {
		return fixedRentPerc;
	}
	public void setFixedRentPerc(Object fixedRentPerc) {
		this.fixedRentPerc = fixedRentPerc;
	}
	public Object getFixedReplacePerc() {
		return fixedReplacePerc;
	}
	public void setFixedReplacePerc(Object fixedReplacePerc) {
		this.fixedReplacePerc = fixedReplacePerc;
	}
	public Object getFixedSalesPerc() {
		return fixedSalesPerc;
	}
	public void setFixedSalesPerc(Object fixedSalesPerc) {
		this.fixedSalesPerc = fixedSalesPerc;
	}
	public Object getFixedSpecChargePerc() {
		return fixedSpecChargePerc;
	}
	public void setFixedSpecChargePerc(Object fixedSpecChargePerc) {
		this.fixedSpecChargePerc = fixedSpecChargePerc;
	}
	public Object getFixedWashPerc() {
		return fixedWashPerc;
	}
	public void setFixedWashPerc(Object fixedWashPerc) {
		this.fixedWashPerc = fixedWashPerc;
	}
	public Object getFixedWeightPerc() {
		return fixedWeightPerc;
	}
	public void setFixedWeightPerc(Object fixedWeightPerc) {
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
	public Object getPriceUpdateMethod() {
		return priceUpdateMethod;
	}
	public void setPriceUpdateMethod(Object priceUpdateMethod) {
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
}
