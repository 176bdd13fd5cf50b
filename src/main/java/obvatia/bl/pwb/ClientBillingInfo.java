/*
 * Bundles how a client is invoiced and pays: the invoice category, bank account and IBAN, two bank
 * institution references (laundryBankInstitution and bankInstitution), invoice routing and
 * delivery codes, a debtor number, an insurance company with its policy number, and a payment
 * type. Every field has both a getter and a setter. The no-argument constructor passes -1 as the
 * id to the long constructor.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.BankInstitution;
import obvatia.bl.customer.Customer;

/** How a client is invoiced and pays. */
public class ClientBillingInfo extends PersistentObject {

	private ClientInvoiceCategory invoiceCategory;
	private String bankAccount;
	private String ibanNumber;
	/**
	 * Held as a byte, as is invoiceAppendExcessAmounts, so values range from -128 to 127, and an
	 * int argument needs an explicit cast, for example setSendInvoiceTo((byte) 2).
	 */
	private byte sendInvoiceTo;
	private byte invoiceAppendExcessAmounts;
	private BankInstitution laundryBankInstitution;
	/**
	 * selfPayment, sendInvoiceBy, labelsFreeOfCharge and paymentType are int values whose meaning
	 * is not defined in this class; each reads 0 on a new instance.
	 */
	private int selfPayment;
	private int sendInvoiceBy;
	private int labelsFreeOfCharge;
	private BankInstitution bankInstitution;
	private long debtorNr;
	/**
	 * Typed as Customer, so the insurer is stored as a customer record, the same type as the
	 * client's own customer.
	 */
	private Customer insuranceCompany;
	private String insurancePolicyNumber;
	private int paymentType;

	public ClientBillingInfo() {
		this(-1);
	}

	public ClientBillingInfo(long id) {
		super(id);
	}

	public ClientInvoiceCategory getInvoiceCategory() {
		return invoiceCategory;
	}

	public void setInvoiceCategory(ClientInvoiceCategory invoiceCategory) {
		this.invoiceCategory = invoiceCategory;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getIbanNumber() {
		return ibanNumber;
	}

	public void setIbanNumber(String ibanNumber) {
		this.ibanNumber = ibanNumber;
	}

	public byte getSendInvoiceTo() {
		return sendInvoiceTo;
	}

	public void setSendInvoiceTo(byte sendInvoiceTo) {
		this.sendInvoiceTo = sendInvoiceTo;
	}

	public byte getInvoiceAppendExcessAmounts() {
		return invoiceAppendExcessAmounts;
	}

	public void setInvoiceAppendExcessAmounts(byte invoiceAppendExcessAmounts) {
		this.invoiceAppendExcessAmounts = invoiceAppendExcessAmounts;
	}

	public BankInstitution getLaundryBankInstitution() {
		return laundryBankInstitution;
	}

	public void setLaundryBankInstitution(BankInstitution laundryBankInstitution) {
		this.laundryBankInstitution = laundryBankInstitution;
	}

	public int getSelfPayment() {
		return selfPayment;
	}

	public void setSelfPayment(int selfPayment) {
		this.selfPayment = selfPayment;
	}

	public int getSendInvoiceBy() {
		return sendInvoiceBy;
	}

	public void setSendInvoiceBy(int sendInvoiceBy) {
		this.sendInvoiceBy = sendInvoiceBy;
	}

	public int getLabelsFreeOfCharge() {
		return labelsFreeOfCharge;
	}

	public void setLabelsFreeOfCharge(int labelsFreeOfCharge) {
		this.labelsFreeOfCharge = labelsFreeOfCharge;
	}

	public BankInstitution getBankInstitution() {
		return bankInstitution;
	}

	public void setBankInstitution(BankInstitution bankInstitution) {
		this.bankInstitution = bankInstitution;
	}

	public long getDebtorNr() {
		return debtorNr;
	}

	public void setDebtorNr(long debtorNr) {
		this.debtorNr = debtorNr;
	}

	public Customer getInsuranceCompany() {
		return insuranceCompany;
	}

	public void setInsuranceCompany(Customer insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}

	public String getInsurancePolicyNumber() {
		return insurancePolicyNumber;
	}

	public void setInsurancePolicyNumber(String insurancePolicyNumber) {
		this.insurancePolicyNumber = insurancePolicyNumber;
	}

	public int getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
}
