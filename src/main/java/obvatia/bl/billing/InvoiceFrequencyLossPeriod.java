package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class InvoiceFrequencyLossPeriod extends PersistentObject {

	private Date cutOffDate;
	private Date endDate;
	private String period;
	private int year;

	public zzm.M_InvoiceFrequencyLossPeriod_CutOffDate getCutOffDate() {
		return null;
	}

	public zzm.M_InvoiceFrequencyLossPeriod_EndDate getEndDate() {
		return null;
	}

	public zzm.M_InvoiceFrequencyLossPeriod_Period getPeriod() {
		return null;
	}

	public zzm.M_InvoiceFrequencyLossPeriod_Year getYear() {
		return null;
	}
}
