package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.bl.delivery.Route;
import obvatia.bl.plant.BusinessUnit;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.billing.DTOInvoiceHeader;
import obvatia.dto.delivery.DTORoute;

import java.sql.Date;

public class ARTransaction extends PersistentObject {

	private double amount;
	private Object billToCustomerLinK;
	private ARTransactionType arTransactionType;
	private double totalAppliedAmount;
	private double appliedAmount;
	private Date artransactionDate;
	private Currency currency;
	private boolean selected;
	private int discount;
	private long invoiceNumber;
	private Object remitIdentification;
	private double amountOpen;
	private DTOInvoiceHeader dtoInvoiceHeader;
	private DTORoute dtoRoute;
	private Object paymenttype;
	private InvoiceHeader invoiceHeader;
	private String remark;
	private Object delToCustomerLink;
	private boolean isOpen_YN;
	private Object dtoBillToCustomerLinK;
	private Object debitCredit;
	private boolean discounted;
	private Date lastApplyDate;
	private BusinessUnit processBusinessUnit;
	private Route route;
	private ARTransactionType writeOff;
	private double amountOpenDifference;
	private String businessUnitCode;
	private String businessUnitDescription;
	private Object dtoDelToCustomerLink;
	private boolean reloaded;
	private long cashApplicationID;
	private DTOCodeDesc dtoProcessBusinessUnit;
	private Object openDifference;
	private Object originalArtransaction;
	private String paymentReference;
	private RemitBatch remitBatch;
	private boolean appliedArtransaction;
	private boolean invoiceInEarlyPaymentTerm;
	private int origin;

	public ARTransaction() {
		this(-1L);
	}

	public ARTransaction(long id) {
		super(id);
	}

	public zzm.M_ARTransaction_Amount getAmount() {
		return null;
	}

	public zzm.M_ARTransaction_BillToCustomerLinK getBillToCustomerLinK() {
		return null;
	}

	public ARTransactionType getARTransactionType() {
		return arTransactionType;
	}

	public zzm.M_ARTransaction_TotalAppliedAmount getTotalAppliedAmount() {
		return null;
	}

	public double getAppliedAmount() {
		return appliedAmount;
	}

	public void setAppliedAmount(double appliedAmount) {
		this.appliedAmount = appliedAmount;
	}

	public zzm.M_ARTransaction_ArtransactionDate getArtransactionDate() {
		return null;
	}

	public zzm.M_ARTransaction_Currency getCurrency() {
		return null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}

	public zzm.M_ARTransaction_InvoiceNumber getInvoiceNumber() {
		return null;
	}

	public zzm.M_ARTransaction_RemitIdentification getRemitIdentification() {
		return null;
	}

	public zzm.M_ARTransaction_AmountOpen getAmountOpen() {
		return null;
	}

	public zzm.M_ARTransaction_DTOInvoiceHeader getDTOInvoiceHeader() {
		return null;
	}

	public zzm.M_ARTransaction_DTORoute getDTORoute() {
		return null;
	}

	public zzm.M_ARTransaction_Paymenttype getPaymenttype() {
		return null;
	}

	public zzm.M_ARTransaction_InvoiceHeader getInvoiceHeader() {
		return null;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public zzm.M_ARTransaction_DelToCustomerLink getDelToCustomerLink() {
		return null;
	}

	public boolean isIsOpen_YN() {
		return isOpen_YN;
	}

	public zzm.M_ARTransaction_DTOBillToCustomerLinK getDTOBillToCustomerLinK() {
		return null;
	}

	public zzm.M_ARTransaction_DebitCredit getDebitCredit() {
		return null;
	}

	public boolean isDiscounted() {
		return discounted;
	}

	public void setDiscounted(boolean discounted) {
		this.discounted = discounted;
	}

	public zzm.M_ARTransaction_LastApplyDate getLastApplyDate() {
		return null;
	}

	public BusinessUnit getProcessBusinessUnit() {
		return processBusinessUnit;
	}

	public void setProcessBusinessUnit(BusinessUnit processBusinessUnit) {
		this.processBusinessUnit = processBusinessUnit;
	}

	public zzm.M_ARTransaction_Route getRoute() {
		return null;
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

	public void setAmountOpenDifference(double amountOpenDifference) {
		this.amountOpenDifference = amountOpenDifference;
	}

	public zzm.M_ARTransaction_BusinessUnitCode getBusinessUnitCode() {
		return null;
	}

	public zzm.M_ARTransaction_BusinessUnitDescription getBusinessUnitDescription() {
		return null;
	}

	public zzm.M_ARTransaction_DTODelToCustomerLink getDTODelToCustomerLink() {
		return null;
	}

	public boolean isReloaded() {
		return reloaded;
	}

	public void setReloaded(boolean reloaded) {
		this.reloaded = reloaded;
	}

	public zzm.M_ARTransaction_CashApplicationID getCashApplicationID() {
		return null;
	}

	public DTOCodeDesc getDTOProcessBusinessUnit() {
		return dtoProcessBusinessUnit;
	}

	public zzm.M_ARTransaction_OpenDifference getOpenDifference() {
		return null;
	}

	public zzm.M_ARTransaction_OriginalArtransaction getOriginalArtransaction() {
		return null;
	}

	public zzm.M_ARTransaction_PaymentReference getPaymentReference() {
		return null;
	}

	public zzm.M_ARTransaction_RemitBatch getRemitBatch() {
		return null;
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

	public void setOrigin(int origin) {
		this.origin = origin;
	}
}
