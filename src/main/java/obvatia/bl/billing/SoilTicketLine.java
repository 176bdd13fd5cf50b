/*
 * A soil line with inventory, auto soil quantity, billing method and invoice line number, all
 * read-only.
 */
package obvatia.bl.billing;

/** Line of a soil ticket. */
public class SoilTicketLine extends SoilLine {

	private int inventory;
	private int autoSoilQuantity;
	/**
	 * Kept as an int code; no values are checked here.
	 */
	private int billingMethodPlpc;
	private long invoiceLineNumber;

	public int getInventory() {
		return inventory;
	}

	public int getAutoSoilQuantity() {
		return autoSoilQuantity;
	}

	public int getBillingMethodPlpc() {
		return billingMethodPlpc;
	}

	public long getInvoiceLineNumber() {
		return invoiceLineNumber;
	}
}
