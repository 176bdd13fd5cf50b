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

	public void setExchangeRateDate(Date exchangeRateDate) {
		this.exchangeRateDate = exchangeRateDate;
	}

	public int getInvoiceCurrencyType() {
		return invoiceCurrencyType;
	}

	public void setInvoiceCurrencyType(int invoiceCurrencyType) {
		this.invoiceCurrencyType = invoiceCurrencyType;
	}

	public double getPayThisAmount() {
		return payThisAmount;
	}

	public void setPayThisAmount(double payThisAmount) {
		this.payThisAmount = payThisAmount;
	}

	public double getRoundingAmount() {
		return roundingAmount;
	}

	public void setRoundingAmount(double roundingAmount) {
		this.roundingAmount = roundingAmount;
	}

	public double getTotalAmountExclVAT() {
		return totalAmountExclVAT;
	}

	public void setTotalAmountExclVAT(double totalAmountExclVAT) {
		this.totalAmountExclVAT = totalAmountExclVAT;
	}

	public double getTotalVATAmount() {
		return totalVATAmount;
	}

	public void setTotalVATAmount(double totalVATAmount) {
		this.totalVATAmount = totalVATAmount;
	}
}
