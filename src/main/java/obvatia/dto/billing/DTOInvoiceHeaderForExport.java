package obvatia.dto.billing;

import java.io.Serializable;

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
