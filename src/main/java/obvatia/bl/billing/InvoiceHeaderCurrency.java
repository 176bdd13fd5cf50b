package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

import java.sql.Date;

public class InvoiceHeaderCurrency extends PersistentObject {

	private Currency currency;
	private double exchangeRate;
	private Date exchangeRateDate;
	private int invoiceCurrencyType;
	private double payThisAmount;
	private double roundingAmount;
	private double totalAmountExclVAT;
	private double totalVATAmount;

	public zzm.M_InvoiceHeaderCurrency_Currency getCurrency() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_ExchangeRate getExchangeRate() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_ExchangeRateDate getExchangeRateDate() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_InvoiceCurrencyType getInvoiceCurrencyType() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_PayThisAmount getPayThisAmount() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_RoundingAmount getRoundingAmount() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_TotalAmountExclVAT getTotalAmountExclVAT() {
		return null;
	}

	public zzm.M_InvoiceHeaderCurrency_TotalVATAmount getTotalVATAmount() {
		return null;
	}
}
