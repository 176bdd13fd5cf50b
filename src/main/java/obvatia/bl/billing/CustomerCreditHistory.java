/*
 * Carries a customer's credit figures: amount and day count of the last collection, and the
 * number, date and amount of the oldest open invoice; each field has only a getter.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Credit figures of a customer: last collection and oldest open invoice. */
public class CustomerCreditHistory extends PersistentObject {

	private Date oldestOpenInvoiceDate;
	private double lastCollectedAmount;
	private int lastCollectedDays;
	/**
	 * A plain number, not an InvoiceHeader reference.
	 */
	private long oldestOpenInvoice;
	private double oldestOpenInvoiceAmount;

	public Date getOldestOpenInvoiceDate() {
		return oldestOpenInvoiceDate;
	}

	public double getLastCollectedAmount() {
		return lastCollectedAmount;
	}

	public int getLastCollectedDays() {
		return lastCollectedDays;
	}

	public long getOldestOpenInvoice() {
		return oldestOpenInvoice;
	}

	public double getOldestOpenInvoiceAmount() {
		return oldestOpenInvoiceAmount;
	}
}
