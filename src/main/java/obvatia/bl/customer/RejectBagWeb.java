/*
 * Defines a persistent object type with no fields of its own, so resetting to defaults does
 * nothing.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class RejectBagWeb extends PersistentObject {
	public RejectBagWeb() {
		super();
	}

	@Override
	public void fillDefaultValues() {
	}
}
