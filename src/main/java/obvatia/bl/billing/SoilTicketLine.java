package obvatia.bl.billing;

/** Line of a soil ticket. */
public class SoilTicketLine extends SoilLine {

	private int inventory;
	private int autoSoilQuantity;
	private int billingMethodPlpc;
	private long invoiceLineNumber;

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public int getAutoSoilQuantity() {
		return autoSoilQuantity;
	}

	public void setAutoSoilQuantity(int autoSoilQuantity) {
		this.autoSoilQuantity = autoSoilQuantity;
	}

	public int getBillingMethodPlpc() {
		return billingMethodPlpc;
	}

	public void setBillingMethodPlpc(int billingMethodPlpc) {
		this.billingMethodPlpc = billingMethodPlpc;
	}

	public long getInvoiceLineNumber() {
		return invoiceLineNumber;
	}

	public void setInvoiceLineNumber(long invoiceLineNumber) {
		this.invoiceLineNumber = invoiceLineNumber;
	}
}
