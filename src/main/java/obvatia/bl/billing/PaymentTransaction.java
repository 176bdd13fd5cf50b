/*
 * Holds one imported payment: its currency, customer link and business unit, amount and payment
 * date, import and processing timestamps, batch, lock box and message numbers, origin, reference,
 * type and status. Currency, customer link, business unit and status have setters; the rest can
 * only be read through this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;
import java.sql.Timestamp;

/** Imported payment. */
public class PaymentTransaction extends PersistentObject {

	private Currency currency;
	private CustomerLink customerLink;
	private BusinessUnit businessUnit;
	private int messageNumber;
	/**
	 * Plain int with a setter and no check, so any value is accepted; it reads 0 until set.
	 */
	private int status;
	private Timestamp importTimestamp;
	/**
	 * Day only, as java.sql.Date, unlike the two timestamps, which hold date and time.
	 */
	private Date paymentDate;
	private Timestamp processingTimestamp;
	private double amount;
	private long batchNumber;
	private String origin;
	/**
	 * Kept as a raw long id rather than as a SysUserProfile reference like the user fields in the
	 * other classes here.
	 */
	private long processingUserID;
	private String reference;
	private long lockBoxNumber;
	private int paymenttype;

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

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public int getMessageNumber() {
		return messageNumber;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Timestamp getImportTimestamp() {
		return importTimestamp;
	}

	public Date getPaymentDate() {
		return paymentDate;
	}

	public Timestamp getProcessingTimestamp() {
		return processingTimestamp;
	}

	public double getAmount() {
		return amount;
	}

	public long getBatchNumber() {
		return batchNumber;
	}

	public String getOrigin() {
		return origin;
	}

	public long getProcessingUserID() {
		return processingUserID;
	}

	public String getReference() {
		return reference;
	}

	public long getLockBoxNumber() {
		return lockBoxNumber;
	}

	public int getPaymenttype() {
		return paymenttype;
	}
}
