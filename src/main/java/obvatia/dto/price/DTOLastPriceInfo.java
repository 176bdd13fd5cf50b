package obvatia.dto.price;

import obvatia.bl.price.AbstractLastPriceUsed;

import java.io.Serializable;

/** Price information from which a last-price-used record is made. */
public class DTOLastPriceInfo implements Serializable {

	private long customerId;
	private long generalPriceListId;
	private AbstractLastPriceUsed lastGenericPriceUsed;
	private double price;
	private int priceListType;

	public long getCustomerId() {
		return customerId;
	}

	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}

	public long getGeneralPriceListId() {
		return generalPriceListId;
	}

	public void setGeneralPriceListId(long generalPriceListId) {
		this.generalPriceListId = generalPriceListId;
	}

	public AbstractLastPriceUsed getLastGenericPriceUsed() {
		return lastGenericPriceUsed;
	}

	public void setLastGenericPriceUsed(AbstractLastPriceUsed lastGenericPriceUsed) {
		this.lastGenericPriceUsed = lastGenericPriceUsed;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPriceListType() {
		return priceListType;
	}

	public void setPriceListType(int priceListType) {
		this.priceListType = priceListType;
	}
}
