/*
 * Gives one invoice line's price and amount in a single currency, and links to the header-level
 * totals for that currency. Only the currency can be set here. Price, amount, the type code and
 * the header link are read through getters only.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

/** Invoice line amounts in one of the invoice's currencies. */
public class InvoiceLineCurrency extends PersistentObject {

	private Currency currency;
	private InvoiceHeaderCurrency invoiceHeaderCurrency;
	private double price;
	private double amount;
	private int invoiceCurrencyType;

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public InvoiceHeaderCurrency getInvoiceHeaderCurrency() {
		return invoiceHeaderCurrency;
	}

	public double getPrice() {
		return price;
	}

	public double getAmount() {
		return amount;
	}

	public int getInvoiceCurrencyType() {
		return invoiceCurrencyType;
	}
}
