package obvatia.dto.billing;

import java.io.Serializable;

public class DTOInvoiceHeader implements Serializable {

	private long invoiceNumber;

	public zzm.M_DTOInvoiceHeader_InvoiceNumber getInvoiceNumber() {
		return null;
	}
}
