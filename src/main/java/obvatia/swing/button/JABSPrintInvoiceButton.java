/*
 * Button with key "btnPrintInvoice" and icon "printinvoice.gif"; callers choose the toolbar flag.
 */
package obvatia.swing.button;

/**
 * Prints invoices.
 */
public class JABSPrintInvoiceButton extends JABSButton {

	private static final long serialVersionUID = 1L;

	public JABSPrintInvoiceButton(boolean toolBarButton) {
		super(toolBarButton, "btnPrintInvoice", "printinvoice.gif");
	}
}
