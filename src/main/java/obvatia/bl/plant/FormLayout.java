package obvatia.bl.plant;

import obvatia.bl.PersistentObjectDesc;

/**
 * A layout of a printed form, chosen per supplier.
 */
public class FormLayout extends PersistentObjectDesc {

	/**
	 * Only the code is declared here, with a getter and a setter.
	 */
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
