package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Loss period of an invoice frequency: its cut-off and end dates. */
public class InvoiceFrequencyLossPeriod extends PersistentObject {

	/**
	 * All four fields are read-only here; nothing checks that cutOffDate falls on or before
	 * endDate.
	 */
	private Date cutOffDate;
	private Date endDate;
	private String period;
	private int year;

	public Date getCutOffDate() {
		return cutOffDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public String getPeriod() {
		return period;
	}

	public int getYear() {
		return year;
	}
}
