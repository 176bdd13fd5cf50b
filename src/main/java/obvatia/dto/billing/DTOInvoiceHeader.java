package obvatia.dto.billing;

import java.io.Serializable;
import java.sql.Date;

/** Invoice header data that lists of transactions show. */
public class DTOInvoiceHeader implements Serializable {

	private long invoiceNumber;
	private Date paymentTermsDueDate;
	private int documentType;
	private int taxStatus;

	public long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getPaymentTermsDueDate() {
		return paymentTermsDueDate;
	}

	public void setPaymentTermsDueDate(Date paymentTermsDueDate) {
		this.paymentTermsDueDate = paymentTermsDueDate;
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public int getTaxStatus() {
		return taxStatus;
	}

	public void setTaxStatus(int taxStatus) {
		this.taxStatus = taxStatus;
	}
}
