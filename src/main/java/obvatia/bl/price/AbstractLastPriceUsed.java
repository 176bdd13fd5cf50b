package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class AbstractLastPriceUsed extends PersistentObject implements IPOChild {

	private long customerLinkId;

	public zzm.M_AbstractLastPriceUsed_CustomerLinkId getCustomerLinkId() {
		return null;
	}
}
