package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.Status;

import java.sql.Date;
import java.sql.Timestamp;

public class CreditCardTransaction extends PersistentObject {

	private ARTransaction artransaction;
	private Object billToCustomerLink;
	private Date creationDate;
	private InvoiceHeader invoiceHeader;
	private WEBUser webUser;
	private double amount;
	private int approvalStatus;
	private String authorizationCode;
	private Object cardBrand;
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
	private Object retryTrace;
	private Status status;
	private Object txRefNum;
	private Object txRefldx;

	public ARTransaction getArtransaction() {
		return artransaction;
	}

	public zzm.M_CreditCardTransaction_BillToCustomerLink getBillToCustomerLink() {
		return null;
	}

	public zzm.M_CreditCardTransaction_CreationDate getCreationDate() {
		return null;
	}

	public zzm.M_CreditCardTransaction_InvoiceHeader getInvoiceHeader() {
		return null;
	}

	public zzm.M_CreditCardTransaction_WebUser getWebUser() {
		return null;
	}

	public zzm.M_CreditCardTransaction_Amount getAmount() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ApprovalStatus getApprovalStatus() {
		return null;
	}

	public zzm.M_CreditCardTransaction_AuthorizationCode getAuthorizationCode() {
		return null;
	}

	public zzm.M_CreditCardTransaction_CardBrand getCardBrand() {
		return null;
	}

	public zzm.M_CreditCardTransaction_Customer getCustomer() {
		return null;
	}

	public zzm.M_CreditCardTransaction_LastExportTimestamp getLastExportTimestamp() {
		return null;
	}

	public zzm.M_CreditCardTransaction_MerchantID getMerchantID() {
		return null;
	}

	public zzm.M_CreditCardTransaction_Origin getOrigin() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ProcStatus getProcStatus() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ProcStatusMessage getProcStatusMessage() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ProfileNumber getProfileNumber() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ProfileProcStatus getProfileProcStatus() {
		return null;
	}

	public zzm.M_CreditCardTransaction_ProfileProcStatusMsg getProfileProcStatusMsg() {
		return null;
	}

	public zzm.M_CreditCardTransaction_RefundAmount getRefundAmount() {
		return null;
	}

	public zzm.M_CreditCardTransaction_RespCode getRespCode() {
		return null;
	}

	public zzm.M_CreditCardTransaction_RespCodeMessage getRespCodeMessage() {
		return null;
	}

	public zzm.M_CreditCardTransaction_RespDateTime getRespDateTime() {
		return null;
	}

	public zzm.M_CreditCardTransaction_RetryTrace getRetryTrace() {
		return null;
	}

	public zzm.M_CreditCardTransaction_Status getStatus() {
		return null;
	}

	public zzm.M_CreditCardTransaction_TxRefNum getTxRefNum() {
		return null;
	}

	public zzm.M_CreditCardTransaction_TxRefldx getTxRefldx() {
		return null;
	}
}
