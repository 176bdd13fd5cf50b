/*
 * Holds a special charge on a client delivery note with its quantity, linked invoice line and two
 * prices, price and priceOnDelNote, kept as separate doubles; only quantity has a setter.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.SpecialCharge;

/** A special charge on a client delivery note. */
public class ClientDeliveryNoteSpecCharge extends PersistentObject {

	private InvoiceLine invoiceLine;
	private double price;
	private int quantity;
	/**
	 * Neither price is derived from the other or from quantity here, so a total such as 3 times
	 * 2.50 is left to the code that reads them.
	 */
	private double priceOnDelNote;
	private SpecialCharge specialCharge;

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public double getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public double getPriceOnDelNote() {
		return priceOnDelNote;
	}

	public SpecialCharge getSpecialCharge() {
		return specialCharge;
	}
}
