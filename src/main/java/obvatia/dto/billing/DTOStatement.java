package obvatia.dto.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Statement of a debtor, as the customer's financial details show it. */
public class DTOStatement extends PersistentObject {

	private String debtorLegalName;
	private long debtorNumber;
	private int emailStatus;
	private Date invoiceDate;
	private long invoiceNumber;
	private String invoicingPlantCode;
	private String invoicingPlantName;
	private double preBilledAmount;
	private String statusDesc;
	private double taxAmount;
	private double totalAmountExclVat;

	public String getDebtorLegalName() {
		return debtorLegalName;
	}

	public void setDebtorLegalName(String debtorLegalName) {
		this.debtorLegalName = debtorLegalName;
	}

	public long getDebtorNumber() {
		return debtorNumber;
	}

	public void setDebtorNumber(long debtorNumber) {
		this.debtorNumber = debtorNumber;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(int emailStatus) {
		this.emailStatus = emailStatus;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getInvoicingPlantCode() {
		return invoicingPlantCode;
	}

	public void setInvoicingPlantCode(String invoicingPlantCode) {
		this.invoicingPlantCode = invoicingPlantCode;
	}

	public String getInvoicingPlantName() {
		return invoicingPlantName;
	}

	public void setInvoicingPlantName(String invoicingPlantName) {
		this.invoicingPlantName = invoicingPlantName;
	}

	public double getPreBilledAmount() {
		return preBilledAmount;
	}

	public void setPreBilledAmount(double preBilledAmount) {
		this.preBilledAmount = preBilledAmount;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public void setTaxAmount(double taxAmount) {
		this.taxAmount = taxAmount;
	}

	public double getTotalAmountExclVat() {
		return totalAmountExclVat;
	}

	public void setTotalAmountExclVat(double totalAmountExclVat) {
		this.totalAmountExclVat = totalAmountExclVat;
	}
}
