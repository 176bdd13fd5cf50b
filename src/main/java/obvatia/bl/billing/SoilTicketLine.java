package obvatia.bl.billing;

public class SoilTicketLine extends SoilLine {

	private Object inventory;
	private int autoSoilQuantity;
	private Object billingMethodPlpc;
	private long invoiceLineNumber;

	public zzm.M_SoilTicketLine_Inventory getInventory() {
		return null;
	}

	public zzm.M_SoilTicketLine_AutoSoilQuantity getAutoSoilQuantity() {
		return null;
	}

	public zzm.M_SoilTicketLine_BillingMethodPlpc getBillingMethodPlpc() {
		return null;
	}

	public zzm.M_SoilTicketLine_InvoiceLineNumber getInvoiceLineNumber() {
		return null;
	}
}
