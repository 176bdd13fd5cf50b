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

	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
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

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
