/*
 * Persisted record of a cart's type, status and sterilization run, without the number or
 * UniqueItem that Cart holds; only the status has a setter.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Status;

public class CartInfo extends PersistentObject {

	private CartType cartType;
	private Status status;
	private SterilizationRun sterilizationRun;

	public CartType getCartType() {
		return cartType;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public SterilizationRun getSterilizationRun() {
		return sterilizationRun;
	}
}
