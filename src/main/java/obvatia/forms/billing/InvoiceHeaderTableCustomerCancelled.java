package obvatia.forms.billing;

import obvatia.swing.JABSPresentationObject;

/** The cancelled invoices of the customer chosen on the screen (setCustomer). */
public class InvoiceHeaderTableCustomerCancelled extends InvoiceHeaderTableForStatus {

	private static final long serialVersionUID = 1L;

	public InvoiceHeaderTableCustomerCancelled(JABSPresentationObject parent) {
		// Shows nothing until setCustomer gets a customer. Rows open read-only by default.
		super(parent, MODIFY | SHOW_COLUMNS | PRINT, "3");
	}

	@Override
	public String getInvoiceStatus() {
		return "3";
	}
}
