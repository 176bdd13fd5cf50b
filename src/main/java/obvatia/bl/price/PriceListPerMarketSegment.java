/*
 * Price list assigned to a market segment with its own currency, price type and priority; only the
 * currency can be changed through this class.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

/** Price list of a market segment. */
public class PriceListPerMarketSegment extends PersistentObject {

	private GeneralPriceList generalPriceList;
	private Currency currency;
	private int priceType;
	private int priority;

	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public int getPriceType() {
		return priceType;
	}

	public int getPriority() {
		return priority;
	}
}
