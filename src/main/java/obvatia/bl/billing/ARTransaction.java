/*
 * Carries one accounts receivable transaction with its customer links, route, invoice header, DTO
 * forms of several of those, and the amounts used when cash is applied to it. Setters exist only
 * for values that change while cash is applied, such as appliedAmount, selected, discount, remark
 * and writeOff. The getters that take a load flag return the same fields as their plain
 * counterparts.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.DTONumber;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.delivery.DTORoute;

import java.sql.Date;

/** Accounts receivable transaction (invoice, payment, credit or write-off) of a bill-to customer and the amount applied to it. */
public class ARTransaction extends PersistentObject {

	/**
	 * Gross amount of the transaction; getAmountOpen subtracts totalAppliedAmount from it.
	 */
	private double amount;
	private CustomerLink billToCustomerLinK;
	private ARTransactionType arTransactionType;
	private double totalAppliedAmount;
	/**
	 * A separate value from totalAppliedAmount with its own setter; it does not enter
	 * getAmountOpen.
	 */
	private double appliedAmount;
	private Date artransactionDate;
	private Currency currency;
	private boolean selected;
	private double discount;
	private long invoiceNumber;
	private String remitIdentification;
	/**
	 * DTO forms such as this one sit next to the entity references, and nothing in this class
	 * keeps the two in step.
	 */
	private DTOInvoiceHeader dtoInvoiceHeader;
	private DTORoute dtoRoute;
	private int paymenttype;
	private InvoiceHeader invoiceHeader;
	private String remark;
	private CustomerLink delToCustomerLink;
	private boolean isOpen_YN;
	private DTONumber dtoBillToCustomerLinK;
	private String debitCredit;
	private boolean discounted;
	private Date lastApplyDate;
	private BusinessUnit processBusinessUnit;
	private Route route;
	/**
	 * Reuses ARTransactionType, so the write-off kind is held apart from arTransactionType.
	 */
	private ARTransactionType writeOff;
	private double amountOpenDifference;
	private String businessUnitCode;
	private String businessUnitDescription;
	private DTONumber dtoDelToCustomerLink;
	private boolean reloaded;
	private long cashApplicationID;
	private DTOCodeDesc dtoProcessBusinessUnit;
	/**
	 * A boxed Double, so unlike amountOpenDifference it can be null; unboxing a null into a double
	 * throws NullPointerException.
	 */
	private Double openDifference;
	private long originalArtransaction;
	private String paymentReference;
	private RemitBatch remitBatch;
	private boolean appliedArtransaction;
	private boolean invoiceInEarlyPaymentTerm;
	private int origin;

	public ARTransaction() {
		// Every instance made this way starts with the same id, -1L.
		this(-1L);
	}

	public ARTransaction(long id) {
		super(id);
	}

	/** The route if it came with the transaction; a copy on the client has nothing to load, so load changes nothing. */
	public Route getRoute(boolean load) {
		return route;
	}

	/** The invoice header if it came with the transaction, as getRoute(boolean). */
	public InvoiceHeader getInvoiceHeader(boolean load) {
		return invoiceHeader;
	}

	/** The part of the amount that no cash application covers yet. */
	public double getAmountOpen() {
		// With amount 150.00 and totalAppliedAmount 100.00 this gives 50.00. The result goes
		// negative when more is applied than the amount, and double arithmetic can leave a tiny
		// rest instead of an exact zero.
		return amount - totalAppliedAmount;
	}

	public double getAmount() {
		return amount;
	}

	public CustomerLink getBillToCustomerLinK() {
		return billToCustomerLinK;
	}

	public ARTransactionType getARTransactionType() {
		return arTransactionType;
	}

	public double getTotalAppliedAmount() {
		return totalAppliedAmount;
	}

	public double getAppliedAmount() {
		return appliedAmount;
	}

	/**
	 * Only stores the value; it neither updates totalAppliedAmount nor checks the value against
	 * getAmountOpen.
	 */
	public void setAppliedAmount(double appliedAmount) {
		this.appliedAmount = appliedAmount;
	}

	public Date getArtransactionDate() {
		return artransactionDate;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public String getRemitIdentification() {
		return remitIdentification;
	}

	public DTOInvoiceHeader getDTOInvoiceHeader() {
		return dtoInvoiceHeader;
	}

	public DTORoute getDTORoute() {
		return dtoRoute;
	}

	public int getPaymenttype() {
		return paymenttype;
	}

	/**
	 * Reads the same field as getInvoiceHeader(boolean), and returns null when no header came with
	 * the transaction.
	 */
	public InvoiceHeader getInvoiceHeader() {
		return invoiceHeader;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public CustomerLink getDelToCustomerLink() {
		return delToCustomerLink;
	}

	/**
	 * The getter name adds "is" to the field name isOpen_YN.
	 */
	public boolean isIsOpen_YN() {
		return isOpen_YN;
	}

	public DTONumber getDTOBillToCustomerLinK() {
		return dtoBillToCustomerLinK;
	}

	public String getDebitCredit() {
		return debitCredit;
	}

	public boolean isDiscounted() {
		return discounted;
	}

	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}

	public Date getLastApplyDate() {
		return lastApplyDate;
	}

	public BusinessUnit getProcessBusinessUnit() {
		return processBusinessUnit;
	}

	public void setProcessBusinessUnit(BusinessUnit processBusinessUnit) {
		this.processBusinessUnit = processBusinessUnit;
	}

	/**
	 * Reads the same field as getRoute(boolean).
	 */
	public Route getRoute() {
		return route;
	}

	public ARTransactionType getWriteOff() {
		return writeOff;
	}

	public void setWriteOff(ARTransactionType writeOff) {
		this.writeOff = writeOff;
	}

	public double getAmountOpenDifference() {
		return amountOpenDifference;
	}

	/**
	 * Stored as given; it is not derived from amount or totalAppliedAmount here.
	 */
	public void setAmountOpenDifference(double amountOpenDifference) {
		this.amountOpenDifference = amountOpenDifference;
	}

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public DTONumber getDTODelToCustomerLink() {
		return dtoDelToCustomerLink;
	}

	public boolean isReloaded() {
		return reloaded;
	}

	/**
	 * Only a flag on this object; setting it loads nothing.
	 */
	public void setReloaded(boolean reloaded) {
		this.reloaded = reloaded;
	}

	public long getCashApplicationID() {
		return cashApplicationID;
	}

	public DTOCodeDesc getDTOProcessBusinessUnit() {
		return dtoProcessBusinessUnit;
	}

	public Double getOpenDifference() {
		return openDifference;
	}

	/**
	 * An id held as a long, not a reference to another ARTransaction.
	 */
	public long getOriginalArtransaction() {
		return originalArtransaction;
	}

	public String getPaymentReference() {
		return paymentReference;
	}

	public RemitBatch getRemitBatch() {
		return remitBatch;
	}

	public boolean isAppliedArtransaction() {
		return appliedArtransaction;
	}

	public void setAppliedArtransaction(boolean appliedArtransaction) {
		this.appliedArtransaction = appliedArtransaction;
	}

	public boolean isInvoiceInEarlyPaymentTerm() {
		return invoiceInEarlyPaymentTerm;
	}

	public int getOrigin() {
		return origin;
	}

	/**
	 * Stored as given with no check on the value.
	 */
	public void setOrigin(int origin) {
		this.origin = origin;
	}
}
