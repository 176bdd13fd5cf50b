package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Tag of a soil bag. */
public class SoilBagTag extends PersistentObject {

	/**
	 * This link to the ticket can only be read, because the class has no setter for it.
	 */
	private SoilTicket soilTicket;

	public SoilTicket getSoilTicket() {
		return soilTicket;
	}
}
