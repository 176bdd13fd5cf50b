/*
 * Carries a customer ID, a general price list ID, a double price, an int price list type and an
 * AbstractLastPriceUsed object, each readable only through its getter.
 */
package obvatia.dto.price;

import obvatia.bl.price.AbstractLastPriceUsed;

import java.io.Serializable;

/** Price information from which a last-price-used record is made. */
public class DTOLastPriceInfo implements Serializable {

	private long customerId;
	private long generalPriceListId;
	private AbstractLastPriceUsed lastGenericPriceUsed;
	/**
	 * price is a double, so adding prices together can pick up binary rounding errors.
	 */
	private double price;
	private int priceListType;

	public long getCustomerId() {
		return customerId;
	}

	public long getGeneralPriceListId() {
		return generalPriceListId;
	}

	public AbstractLastPriceUsed getLastGenericPriceUsed() {
		return lastGenericPriceUsed;
	}

	public double getPrice() {
		return price;
	}

	public int getPriceListType() {
		return priceListType;
	}
}
