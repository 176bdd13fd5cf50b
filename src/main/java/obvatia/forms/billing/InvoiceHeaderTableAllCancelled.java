/*
 * Fixes status "3" both for the super constructor and for getInvoiceStatus, with a toolbar of
 * modify, column settings and print only.
 */
package obvatia.forms.billing;

import obvatia.swing.JABSPresentationObject;

/** All cancelled invoices of the business unit. */
public class InvoiceHeaderTableAllCancelled extends InvoiceHeaderTableForStatus {

	private static final long serialVersionUID = 1L;

	public InvoiceHeaderTableAllCancelled(JABSPresentationObject parent) {
		super(parent, MODIFY | SHOW_COLUMNS | PRINT, "3");
	}

	@Override
	public String getInvoiceStatus() {
		return "3";
	}
}
