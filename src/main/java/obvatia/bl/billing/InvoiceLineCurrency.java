package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

public class InvoiceLineCurrency extends PersistentObject {

	private Currency currency;
	private InvoiceHeaderCurrency invoiceHeaderCurrency;
	private double price;
	private double amount;
	private int invoiceCurrencyType;

	public zzm.M_InvoiceLineCurrency_Currency getCurrency() {
		return null;
	}

	public zzm.M_InvoiceLineCurrency_InvoiceHeaderCurrency getInvoiceHeaderCurrency() {
		return null;
	}

	public double getPrice() {
		return price;
	}

	public zzm.M_InvoiceLineCurrency_Amount getAmount() {
		return null;
	}

	public zzm.M_InvoiceLineCurrency_InvoiceCurrencyType getInvoiceCurrencyType() {
		return null;
	}
}
