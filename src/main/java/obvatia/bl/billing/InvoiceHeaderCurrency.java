/*
 * Carries an invoice's totals in one currency: the currency and its exchange rate, the amount
 * excluding VAT, the VAT, a rounding amount and the amount to pay. Only the currency and the
 * exchange rate can be set through this class. The rate date, the currency type code and all four
 * amounts are exposed through getters only.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

import java.sql.Date;

/** Invoice totals in one of its currencies. */
public class InvoiceHeaderCurrency extends PersistentObject {

	private Currency currency;
	private double exchangeRate;
	private Date exchangeRateDate;
	private int invoiceCurrencyType;
	/**
	 * All amounts are held as double, so adding them up can leave small binary fractions that
	 * callers must round for display.
	 */
	private double payThisAmount;
	private double roundingAmount;
	private double totalAmountExclVAT;
	private double totalVATAmount;

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public Date getExchangeRateDate() {
		return exchangeRateDate;
	}

	public int getInvoiceCurrencyType() {
		return invoiceCurrencyType;
	}

	public double getPayThisAmount() {
		return payThisAmount;
	}

	public double getRoundingAmount() {
		return roundingAmount;
	}

	public double getTotalAmountExclVAT() {
		return totalAmountExclVAT;
	}

	public double getTotalVATAmount() {
		return totalVATAmount;
	}
}
