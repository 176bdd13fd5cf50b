/*
 * Invoice header values shown in transaction lists. documentType and taxStatus are plain int codes
 * whose meanings are not defined in this class; the due date is null when it was never set.
 */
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

	public Date getPaymentTermsDueDate() {
		return paymentTermsDueDate;
	}

	public int getDocumentType() {
		return documentType;
	}

	public int getTaxStatus() {
		return taxStatus;
	}
}
