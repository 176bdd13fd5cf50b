/*
 * Holds one card payment or refund as a PersistentObject: the charged and refunded amounts, the
 * gateway's response codes, messages and reference values, and links to the receivables
 * transaction, invoice header, customer, bill-to customer link and web user. Every field has a
 * getter, but only the customer and the status have setters, so the rest is read-only through this
 * class.
 */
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
	/**
	 * A java.sql.Date, so it carries no time of day; the gateway response time in respDateTime is
	 * a Timestamp instead.
	 */
	private Date creationDate;
	private InvoiceHeader invoiceHeader;
	private WEBUser webUser;
	/**
	 * Charged amount and refundAmount are separate doubles; nothing here derives one from the
	 * other or checks their signs.
	 */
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
	/**
	 * An int, unlike the String procStatusMessage, so it cannot hold message text.
	 */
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

	public CustomerLink getBillToCustomerLink() {
		return billToCustomerLink;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public WEBUser getWebUser() {
		return webUser;
	}

	public double getAmount() {
		return amount;
	}

	public int getApprovalStatus() {
		return approvalStatus;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public String getCardBrand() {
		return cardBrand;
	}

	public Customer getCustomer() {
		return customer;
	}

	/**
	 * Replaces only the customer reference; billToCustomerLink keeps its value, so the two may
	 * refer to different customers.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Timestamp getLastExportTimestamp() {
		return lastExportTimestamp;
	}

	public long getMerchantID() {
		return merchantID;
	}

	public int getOrigin() {
		return origin;
	}

	public int getProcStatus() {
		return procStatus;
	}

	public String getProcStatusMessage() {
		return procStatusMessage;
	}

	public String getProfileNumber() {
		return profileNumber;
	}

	public int getProfileProcStatus() {
		return profileProcStatus;
	}

	public int getProfileProcStatusMsg() {
		return profileProcStatusMsg;
	}

	public double getRefundAmount() {
		return refundAmount;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespCodeMessage() {
		return respCodeMessage;
	}

	public Timestamp getRespDateTime() {
		return respDateTime;
	}

	public String getRetryTrace() {
		return retryTrace;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Stores the code as given with no range check; approvalStatus, procStatus and
	 * profileProcStatus are separate fields and stay unchanged.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public String getTxRefNum() {
		return txRefNum;
	}

	public String getTxRefldx() {
		return txRefldx;
	}
}
