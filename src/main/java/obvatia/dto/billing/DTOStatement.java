/*
 * A debtor's statement as the customer's financial details show it: debtor, invoice number and
 * date, invoicing plant, email status and amounts. The fields have getters only. The class stores
 * no total including tax; any such figure has to be derived from totalAmountExclVat and taxAmount
 * by the caller.
 */
package obvatia.dto.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Statement of a debtor, as the customer's financial details show it. */
public class DTOStatement extends PersistentObject {

	private String debtorLegalName;
	private long debtorNumber;
	/**
	 * An int code held next to the text statusDesc; this class does not map one to the other.
	 */
	private int emailStatus;
	private Date invoiceDate;
	private long invoiceNumber;
	private String invoicingPlantCode;
	private String invoicingPlantName;
	/**
	 * A double amount like taxAmount and totalAmountExclVat; the three amounts are independent
	 * fields and none is computed from the others.
	 */
	private double preBilledAmount;
	private String statusDesc;
	private double taxAmount;
	private double totalAmountExclVat;

	public String getDebtorLegalName() {
		return debtorLegalName;
	}

	public long getDebtorNumber() {
		return debtorNumber;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public String getInvoicingPlantCode() {
		return invoicingPlantCode;
	}

	public String getInvoicingPlantName() {
		return invoicingPlantName;
	}

	public double getPreBilledAmount() {
		return preBilledAmount;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public double getTaxAmount() {
		return taxAmount;
	}

	public double getTotalAmountExclVat() {
		return totalAmountExclVat;
	}
}
