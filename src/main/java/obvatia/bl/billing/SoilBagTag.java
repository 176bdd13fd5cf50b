package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class SoilBagTag extends PersistentObject {

	private boolean soilTicket;

	public zzm.M_SoilBagTag_SoilTicket getSoilTicket() {
		return null;
	}
}
