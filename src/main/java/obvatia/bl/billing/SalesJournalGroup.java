/*
 * A described object with a code and an active flag, both of which can be set.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

/** Group of a sales journal. */
public class SalesJournalGroup extends PersistentObjectDesc {

	private String code;
	/**
	 * Defaults to false until setActive is called.
	 */
	private boolean active;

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
}
