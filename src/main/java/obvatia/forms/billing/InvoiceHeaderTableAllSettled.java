/*
 * Status "2" is fixed in getInvoiceStatus and passed to the super constructor; here the caller
 * chooses the toolbar configuration.
 */
package obvatia.forms.billing;

import obvatia.swing.JABSPresentationObject;

/** All settled (final) invoices of the business unit. */
public class InvoiceHeaderTableAllSettled extends InvoiceHeaderTableForStatus {

	private static final long serialVersionUID = 1L;

	public InvoiceHeaderTableAllSettled(JABSPresentationObject parent, int currentConfig) {
		super(parent, currentConfig, "2");
	}

	@Override
	public String getInvoiceStatus() {
		return "2";
	}
}
