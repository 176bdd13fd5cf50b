/*
 * Invoice number plus two billing flags of the customer that are read when exporting. The first
 * flag says whether to merge the PDF, the second whether to email the statement. Unset fields read
 * 0 and false.
 */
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

	public boolean isCustBillingInfoMergePDF() {
		return custBillingInfoMergePDF;
	}

	public boolean isCustBillingInfoSendStatementByEMail() {
		return custBillingInfoSendStatementByEMail;
	}
}
