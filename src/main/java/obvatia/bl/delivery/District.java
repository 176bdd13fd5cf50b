package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A district of a plant. */
public class District extends PersistentObject {

	private String code;
	private String description;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
