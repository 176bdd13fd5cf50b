/*
 * Names an invoice generation job by a code and a description, both plain settable strings with no
 * checks; InvoiceJobSchedule and InvoiceJobBusinessUnit both hold a reference to it.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Invoice generation job. */
public class InvoiceJob extends PersistentObject {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
