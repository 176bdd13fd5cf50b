package obvatia.forms.billing;

import obvatia.swing.JABSPresentationObject;

/** The settled (final) invoices of the customer chosen on the screen (setCustomer). */
public class InvoiceHeaderTableCustomerSettled extends InvoiceHeaderTableForStatus {

	private static final long serialVersionUID = 1L;

	public InvoiceHeaderTableCustomerSettled(JABSPresentationObject parent) {
		// Shows nothing until setCustomer gets a customer. Rows open read-only unless
		// setOpenDialogMode(false).
		super(parent, MODIFY | SHOW_COLUMNS | PRINT, "2");
	}

	@Override
	public String getInvoiceStatus() {
		return "2";
	}
}
