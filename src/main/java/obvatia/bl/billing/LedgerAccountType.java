/*
 * Holds a ledger account kind as a code and a factory description, each a plain string with a
 * getter and a setter that stores its argument with no checks.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Kind of ledger account. */
public class LedgerAccountType extends PersistentObject {

	private String code;
	private String factoryDescription;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getFactoryDescription() {
		return factoryDescription;
	}

	public void setFactoryDescription(String factoryDescription) {
		this.factoryDescription = factoryDescription;
	}
}
