package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Credit figures of a customer: last collection and oldest open invoice. */
public class CustomerCreditHistory extends PersistentObject {

	private Date oldestOpenInvoiceDate;
	private double lastCollectedAmount;
	private int lastCollectedDays;
	private long oldestOpenInvoice;
	private double oldestOpenInvoiceAmount;

	public Date getOldestOpenInvoiceDate() {
		return oldestOpenInvoiceDate;
	}

	public void setOldestOpenInvoiceDate(Date oldestOpenInvoiceDate) {
		this.oldestOpenInvoiceDate = oldestOpenInvoiceDate;
	}

	public double getLastCollectedAmount() {
		return lastCollectedAmount;
	}

	public void setLastCollectedAmount(double lastCollectedAmount) {
		this.lastCollectedAmount = lastCollectedAmount;
	}

	public int getLastCollectedDays() {
		return lastCollectedDays;
	}

	public void setLastCollectedDays(int lastCollectedDays) {
		this.lastCollectedDays = lastCollectedDays;
	}

	public long getOldestOpenInvoice() {
		return oldestOpenInvoice;
	}

	public void setOldestOpenInvoice(long oldestOpenInvoice) {
		this.oldestOpenInvoice = oldestOpenInvoice;
	}

	public double getOldestOpenInvoiceAmount() {
		return oldestOpenInvoiceAmount;
	}

	public void setOldestOpenInvoiceAmount(double oldestOpenInvoiceAmount) {
		this.oldestOpenInvoiceAmount = oldestOpenInvoiceAmount;
	}
}
