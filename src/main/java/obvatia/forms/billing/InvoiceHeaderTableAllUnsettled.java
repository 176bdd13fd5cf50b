/*
 * Status "1" is fixed here with add, modify, delete, duplicate, column settings and print;
 * invoices of this status open for editing, not read-only.
 */
package obvatia.forms.billing;

import obvatia.swing.JABSPresentationObject;

/** All unsettled (test) invoices of the business unit. */
public class InvoiceHeaderTableAllUnsettled extends InvoiceHeaderTableForStatus {

	private static final long serialVersionUID = 1L;

	public InvoiceHeaderTableAllUnsettled(JABSPresentationObject parent) {
		super(parent, ADD | MODIFY | DELETE | DUPLICATE | SHOW_COLUMNS | PRINT, "1");
	}

	@Override
	public String getInvoiceStatus() {
		return "1";
	}
}
