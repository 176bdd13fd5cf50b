package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public abstract class AbstractLastPriceUsed extends PersistentObject implements IPOChild {

	private long customerLinkId;

	public long getCustomerLinkId() {
		return customerLinkId;
	}

	public void setCustomerLinkId(long customerLinkId) {
		this.customerLinkId = customerLinkId;
	}
}
