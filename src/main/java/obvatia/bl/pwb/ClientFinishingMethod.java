package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A finishing method a client's items may get. */
public class ClientFinishingMethod extends PersistentObject {

	/**
	 * The code is the only field this class adds to PersistentObject.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
