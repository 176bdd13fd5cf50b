package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.WEBUser;

import java.sql.Date;
import java.sql.Timestamp;

/** Credit card payment or refund with the payment gateway's answer. */
public class CreditCardTransaction extends PersistentObject {

	private ARTransaction artransaction;
	private CustomerLink billToCustomerLink;
	private Date creationDate;
	private InvoiceHeader invoiceHeader;
	private WEBUser webUser;
	private double amount;
	private int approvalStatus;
	private String authorizationCode;
	private String cardBrand;
	private Customer customer;
	private Timestamp lastExportTimestamp;
	private long merchantID;
	private int origin;
	private int procStatus;
	private String procStatusMessage;
	private String profileNumber;
	private int profileProcStatus;
	private int profileProcStatusMsg;
	private double refundAmount;
	private String respCode;
	private String respCodeMessage;
	private Timestamp respDateTime;
	private String retryTrace;
	private int status;
	private String txRefNum;
	private String txRefldx;

	public ARTransaction getArtransaction() {
		return artransaction;
	}

	public void setArtransaction(ARTransaction artransaction) {
		this.artransaction = artransaction;
	}

	public CustomerLink getBillToCustomerLink() {
		return billToCustomerLink;
	}

	public void setBillToCustomerLink(CustomerLink billToCustomerLink) {
		this.billToCustomerLink = billToCustomerLink;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public void setInvoiceHeader(InvoiceHeader invoiceHeader) {
		this.invoiceHeader = invoiceHeader;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public void setWebUser(WEBUser webUser) {
		this.webUser = webUser;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public void setApprovalStatus(int approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public String getCardBrand() {
		return cardBrand;
	}

	public void setCardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Timestamp getLastExportTimestamp() {
		return lastExportTimestamp;
	}

	public void setLastExportTimestamp(Timestamp lastExportTimestamp) {
		this.lastExportTimestamp = lastExportTimestamp;
	}

	public long getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(long merchantID) {
		this.merchantID = merchantID;
	}

	public int getOrigin() {
		return origin;
	}

	public void setOrigin(int origin) {
		this.origin = origin;
	}

	public int getProcStatus() {
		return procStatus;
	}

	public void setProcStatus(int procStatus) {
		this.procStatus = procStatus;
	}

	public String getProcStatusMessage() {
		return procStatusMessage;
	}

	public void setProcStatusMessage(String procStatusMessage) {
		this.procStatusMessage = procStatusMessage;
	}

	public String getProfileNumber() {
		return profileNumber;
	}

	public void setProfileNumber(String profileNumber) {
		this.profileNumber = profileNumber;
	}

	public int getProfileProcStatus() {
		return profileProcStatus;
	}

	public void setProfileProcStatus(int profileProcStatus) {
		this.profileProcStatus = profileProcStatus;
	}

	public int getProfileProcStatusMsg() {
		return profileProcStatusMsg;
	}

	public void setProfileProcStatusMsg(int profileProcStatusMsg) {
		this.profileProcStatusMsg = profileProcStatusMsg;
	}

	public double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespCodeMessage() {
		return respCodeMessage;
	}

	public void setRespCodeMessage(String respCodeMessage) {
		this.respCodeMessage = respCodeMessage;
	}

	public Timestamp getRespDateTime() {
		return respDateTime;
	}

	public void setRespDateTime(Timestamp respDateTime) {
		this.respDateTime = respDateTime;
	}

	public String getRetryTrace() {
		return retryTrace;
	}

	public void setRetryTrace(String retryTrace) {
		this.retryTrace = retryTrace;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTxRefNum() {
		return txRefNum;
	}

	public void setTxRefNum(String txRefNum) {
		this.txRefNum = txRefNum;
	}

	public String getTxRefldx() {
		return txRefldx;
	}

	public void setTxRefldx(String txRefldx) {
		this.txRefldx = txRefldx;
	}
}
