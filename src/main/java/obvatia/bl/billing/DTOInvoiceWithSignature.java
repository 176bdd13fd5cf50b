/*
 * Identifies an invoice by type and number; neither has a setter or constructor argument, so a new
 * instance reports 0 for both.
 */
package obvatia.bl.billing;

import java.io.Serializable;

/** Invoice that carries a signature. */
public class DTOInvoiceWithSignature implements Serializable {

	private int invoiceType;
	private long invoiceNumber;

	public int getInvoiceType() {
		return invoiceType;
	}

	public long getInvoiceNumber() {
		return invoiceNumber;
	}
}
