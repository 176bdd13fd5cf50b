package obvatia.bl.price;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;

public class PriceListPerMarketSegment extends PersistentObject {

	private GeneralPriceList generalPriceList;
	private Currency currency;
	private int priceType;
	private int priority;

	public zzm.M_PriceListPerMarketSegment_GeneralPriceList getGeneralPriceList() {
		return null;
	}

	public zzm.M_PriceListPerMarketSegment_Currency getCurrency() {
		return null;
	}

	public zzm.M_PriceListPerMarketSegment_PriceType getPriceType() {
		return null;
	}

	public zzm.M_PriceListPerMarketSegment_Priority getPriority() {
		return null;
	}
}
