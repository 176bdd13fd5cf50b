/*
 * Holds one accounts receivable balance period as read-only values. The class has getters only and
 * does not compute endBalance from startBalance and the amounts in between, so any relation
 * between them depends on whatever filled the fields.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Accounts receivable balance of a period: start and end balance with the invoiced, paid, discounted and miscellaneous amounts. */
public class ARBalance extends PersistentObject {

	private double discountsAmount;
	private double endBalance;
	/**
	 * java.sql.Date, the JDBC date type, like startDate.
	 */
	private Date endDate;
	private double invoiceAmount;
	private double miscMinAmount;
	private double miscPlusAmount;
	/**
	 * Read as loaded; no getter combines it with the other amounts.
	 */
	private double paymentsAmount;
	private double startBalance;
	private Date startDate;

	public double getDiscountsAmount() {
		return discountsAmount;
	}

	public double getEndBalance() {
		return endBalance;
	}

	public Date getEndDate() {
		return endDate;
	}

	public double getInvoiceAmount() {
		return invoiceAmount;
	}

	public double getMiscMinAmount() {
		return miscMinAmount;
	}

	public double getMiscPlusAmount() {
		return miscPlusAmount;
	}

	public double getPaymentsAmount() {
		return paymentsAmount;
	}

	public double getStartBalance() {
		return startBalance;
	}

	public Date getStartDate() {
		return startDate;
	}
}
