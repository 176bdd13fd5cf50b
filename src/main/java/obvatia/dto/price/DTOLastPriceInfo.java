package obvatia.dto.price;

import java.io.Serializable;

public class DTOLastPriceInfo implements Serializable {

	private long customerId;
	private long generalPriceListId;
	private Object lastGenericPriceUsed;
	private double price;
	private int priceListType;

	public zzm.M_DTOLastPriceInfo_CustomerId getCustomerId() {
		return null;
	}

	public zzm.M_DTOLastPriceInfo_GeneralPriceListId getGeneralPriceListId() {
		return null;
	}

	public zzm.M_DTOLastPriceInfo_LastGenericPriceUsed getLastGenericPriceUsed() {
		return null;
	}

	public zzm.M_DTOLastPriceInfo_Price getPrice() {
		return null;
	}

	public zzm.M_DTOLastPriceInfo_PriceListType getPriceListType() {
		return null;
	}
}
