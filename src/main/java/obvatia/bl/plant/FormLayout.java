package obvatia.bl.plant;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/**
 * A layout of a printed form, chosen per supplier.
 */
public class FormLayout extends PersistentObject implements IPOCodeDescription {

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
