package obvatia.dto.billing;

import java.io.Serializable;

/** Invoice header data for exporting and printing invoices with statements. */
public class DTOInvoiceHeaderForExport implements Serializable {

	private long invoiceNumber;
	private boolean custBillingInfoMergePDF;
	private boolean custBillingInfoSendStatementByEMail;

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public boolean isCustBillingInfoMergePDF() {
		return custBillingInfoMergePDF;
	}

	public void setCustBillingInfoMergePDF(boolean custBillingInfoMergePDF) {
		this.custBillingInfoMergePDF = custBillingInfoMergePDF;
	}

	public boolean isCustBillingInfoSendStatementByEMail() {
		return custBillingInfoSendStatementByEMail;
	}

	public void setCustBillingInfoSendStatementByEMail(boolean custBillingInfoSendStatementByEMail) {
		this.custBillingInfoSendStatementByEMail = custBillingInfoSendStatementByEMail;
	}
}
