package obvatia.dto.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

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

	public zzm.M_DTOStatement_DebtorLegalName getDebtorLegalName() {
		return null;
	}

	public zzm.M_DTOStatement_DebtorNumber getDebtorNumber() {
		return null;
	}

	public zzm.M_DTOStatement_EmailStatus getEmailStatus() {
		return null;
	}

	public zzm.M_DTOStatement_InvoiceDate getInvoiceDate() {
		return null;
	}

	public zzm.M_DTOStatement_InvoiceNumber getInvoiceNumber() {
		return null;
	}

	public zzm.M_DTOStatement_InvoicingPlantCode getInvoicingPlantCode() {
		return null;
	}

	public zzm.M_DTOStatement_InvoicingPlantName getInvoicingPlantName() {
		return null;
	}

	public zzm.M_DTOStatement_PreBilledAmount getPreBilledAmount() {
		return null;
	}

	public zzm.M_DTOStatement_StatusDesc getStatusDesc() {
		return null;
	}

	public zzm.M_DTOStatement_TaxAmount getTaxAmount() {
		return null;
	}

	public zzm.M_DTOStatement_TotalAmountExclVat getTotalAmountExclVat() {
		return null;
	}
}
