package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class CustomerCreditHistory extends PersistentObject {

	private Date oldestOpenInvoiceDate;
	private double lastCollectedAmount;
	private int lastCollectedDays;
	private Object oldestOpenInvoice;
	private double oldestOpenInvoiceAmount;

	public zzm.M_CustomerCreditHistory_OldestOpenInvoiceDate getOldestOpenInvoiceDate() {
		return null;
	}

	public zzm.M_CustomerCreditHistory_LastCollectedAmount getLastCollectedAmount() {
		return null;
	}

	public zzm.M_CustomerCreditHistory_LastCollectedDays getLastCollectedDays() {
		return null;
	}

	public zzm.M_CustomerCreditHistory_OldestOpenInvoice getOldestOpenInvoice() {
		return null;
	}

	public zzm.M_CustomerCreditHistory_OldestOpenInvoiceAmount getOldestOpenInvoiceAmount() {
		return null;
	}
}
