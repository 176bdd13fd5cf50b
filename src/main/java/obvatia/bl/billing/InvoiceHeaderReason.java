/*
 * Links a credited invoice to the reason code for its credit; besides the inherited id it holds
 * only that reference, which is null until setCreditReasonCode is called.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.ReasonCode;

/** Reason why an invoice was credited. */
public class InvoiceHeaderReason extends PersistentObject {

	private ReasonCode creditReasonCode;

	public InvoiceHeaderReason() {
		this(-1L);
	}

	public InvoiceHeaderReason(long id) {
		super(id);
	}

	public ReasonCode getCreditReasonCode() {
		return creditReasonCode;
	}

	public void setCreditReasonCode(ReasonCode creditReasonCode) {
		this.creditReasonCode = creditReasonCode;
	}
}
