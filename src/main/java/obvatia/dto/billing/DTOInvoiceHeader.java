package obvatia.dto.billing;

import java.io.Serializable;

public class DTOInvoiceHeader implements Serializable {

	private long invoiceNumber;

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
}
