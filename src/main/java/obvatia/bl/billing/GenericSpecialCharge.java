package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/** Base of the special charges. */
public abstract class GenericSpecialCharge extends PersistentObjectDesc {

	public GenericSpecialCharge() {
		// The ID defaults to -1; the subclasses' no-argument constructors pass -1 the same way.
		this(-1L);
	}

	public GenericSpecialCharge(long id) {
		super(id);
	}

	/** The screen that shows the special charges: a contract's or a customer's. */
	public enum DlgType {
		CONTRACT, CUSTOMER
	}
}
