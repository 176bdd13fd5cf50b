package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ARBalance extends PersistentObject {

	private double discountsAmount;
	private double endBalance;
	private Date endDate;
	private double invoiceAmount;
	private double miscMinAmount;
	private double miscPlusAmount;
	private double paymentsAmount;
	private double startBalance;
	private Date startDate;

	public zzm.M_ARBalance_DiscountsAmount getDiscountsAmount() {
		return null;
	}

	public zzm.M_ARBalance_EndBalance getEndBalance() {
		return null;
	}

	public zzm.M_ARBalance_EndDate getEndDate() {
		return null;
	}

	public zzm.M_ARBalance_InvoiceAmount getInvoiceAmount() {
		return null;
	}

	public zzm.M_ARBalance_MiscMinAmount getMiscMinAmount() {
		return null;
	}

	public zzm.M_ARBalance_MiscPlusAmount getMiscPlusAmount() {
		return null;
	}

	public zzm.M_ARBalance_PaymentsAmount getPaymentsAmount() {
		return null;
	}

	public zzm.M_ARBalance_StartBalance getStartBalance() {
		return null;
	}

	public zzm.M_ARBalance_StartDate getStartDate() {
		return null;
	}
}
