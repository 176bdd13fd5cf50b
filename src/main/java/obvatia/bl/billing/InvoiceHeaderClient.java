package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceHeaderClient extends PersistentObject {

	public InvoiceHeaderClient() {
		this(-1L);
	}

	public InvoiceHeaderClient(long id) {
		super(id);
	}
}
