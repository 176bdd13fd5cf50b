package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

public class ClientBillingInfo extends PersistentObject {

	public ClientBillingInfo() {
		this(-1);
	}

	public ClientBillingInfo(long id) {
		super(id);
	}
}
