package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * The delivery load a scan panel is filling.
 */
public class DeliveryLoadInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unset load reads as 0, not null.
	 */
	private long deliveryLoadID;

	public long getDeliveryLoadID() {
		return deliveryLoadID;
	}

	public void setDeliveryLoadID(long deliveryLoadID) {
		this.deliveryLoadID = deliveryLoadID;
	}
}
