package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Legal entity that orders and invoices are made out in the name of. */
public class LegalEntity extends PersistentObject {

	private String code;
	private String name;
	/**
	 * legalName has only a getter, while code and name can be set.
	 */
	private String legalName;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLegalName() {
		return legalName;
	}
}
