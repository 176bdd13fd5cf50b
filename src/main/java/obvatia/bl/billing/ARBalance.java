package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Accounts receivable balance of a period: start and end balance with the invoiced, paid, discounted and miscellaneous amounts. */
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

	public double getDiscountsAmount() {
		return discountsAmount;
	}

	public void setDiscountsAmount(double discountsAmount) {
		this.discountsAmount = discountsAmount;
	}

	public double getEndBalance() {
		return endBalance;
	}

	public void setEndBalance(double endBalance) {
		this.endBalance = endBalance;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public double getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(double invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}

	public double getMiscMinAmount() {
		return miscMinAmount;
	}

	public void setMiscMinAmount(double miscMinAmount) {
		this.miscMinAmount = miscMinAmount;
	}

	public double getMiscPlusAmount() {
		return miscPlusAmount;
	}

	public void setMiscPlusAmount(double miscPlusAmount) {
		this.miscPlusAmount = miscPlusAmount;
	}

	public double getPaymentsAmount() {
		return paymentsAmount;
	}

	public void setPaymentsAmount(double paymentsAmount) {
		this.paymentsAmount = paymentsAmount;
	}

	public double getStartBalance() {
		return startBalance;
	}

	public void setStartBalance(double startBalance) {
		this.startBalance = startBalance;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}
