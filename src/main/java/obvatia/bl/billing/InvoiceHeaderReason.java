package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceHeaderReason extends PersistentObject {

	private String creditReasonCode;

	public InvoiceHeaderReason() {
		this(-1L);
	}

	public InvoiceHeaderReason(long id) {
		super(id);
	}

	public String getCreditReasonCode() {
		return creditReasonCode;
	}

	public void setCreditReasonCode(String creditReasonCode) {
		this.creditReasonCode = creditReasonCode;
	}
}
