package obvatia.bl.billing;

import java.io.Serializable;

public class DTOInvoiceWithSignature implements Serializable {

	private int invoiceType;
	private long invoiceNumber;

	public zzm.M_DTOInvoiceWithSignature_InvoiceType getInvoiceType() {
		return null;
	}

	public zzm.M_DTOInvoiceWithSignature_InvoiceNumber getInvoiceNumber() {
		return null;
	}
}
