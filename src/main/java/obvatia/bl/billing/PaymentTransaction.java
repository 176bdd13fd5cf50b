package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.sql.Timestamp;

public class PaymentTransaction extends PersistentObject {

	private Currency currency;
	private CustomerLink customerLink;
	private BusinessUnit businessUnit;
	private long messageNumber;
	private int status;
	private Timestamp importTimestamp;
	private Date paymentDate;
	private Timestamp processingTimestamp;
	private double amount;
	private long batchNumber;
	private int origin;
	private long processingUserID;
	private String reference;
	private long lockBoxNumber;
	private Object paymenttype;

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	public void setCustomerLink(CustomerLink customerLink) {
		this.customerLink = customerLink;
	}

	public zzm.M_PaymentTransaction_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_PaymentTransaction_MessageNumber getMessageNumber() {
		return null;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public zzm.M_PaymentTransaction_ImportTimestamp getImportTimestamp() {
		return null;
	}

	public zzm.M_PaymentTransaction_PaymentDate getPaymentDate() {
		return null;
	}

	public zzm.M_PaymentTransaction_ProcessingTimestamp getProcessingTimestamp() {
		return null;
	}

	public zzm.M_PaymentTransaction_Amount getAmount() {
		return null;
	}

	public zzm.M_PaymentTransaction_BatchNumber getBatchNumber() {
		return null;
	}

	public zzm.M_PaymentTransaction_Origin getOrigin() {
		return null;
	}

	public zzm.M_PaymentTransaction_ProcessingUserID getProcessingUserID() {
		return null;
	}

	public zzm.M_PaymentTransaction_Reference getReference() {
		return null;
	}

	public zzm.M_PaymentTransaction_LockBoxNumber getLockBoxNumber() {
		return null;
	}

	public zzm.M_PaymentTransaction_Paymenttype getPaymenttype() {
		return null;
	}
}
