/*
 * Holds a purchase-order shipment type: a code, an active flag and a default flag, on top of what
 * PersistentObjectDesc holds. Each of the three fields has a plain getter and setter pair.
 */
package obvatia.bl.delivery;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A type of shipment of purchase orders. */
public class ShipmentType extends PersistentObjectDesc implements IPOCodeMLDescription {

	private String code;
	private boolean active;
	/**
	 * This flag is on this object alone, so setting it changes no other ShipmentType.
	 */
	private boolean defaultShipmentType;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isDefaultShipmentType() {
		return defaultShipmentType;
	}

	public void setDefaultShipmentType(boolean defaultShipmentType) {
		this.defaultShipmentType = defaultShipmentType;
	}
}
