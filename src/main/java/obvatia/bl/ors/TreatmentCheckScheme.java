/*
 * Names a treatment check scheme by code and description, with an active switch.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;

public class TreatmentCheckScheme extends PersistentObject {

	private String description;
	private String code;
	/**
	 * Defaults to false, so a scheme built here stays inactive until setActive(true) is called.
	 */
	private boolean active;

	public TreatmentCheckScheme() {
		this(-1);
	}

	public TreatmentCheckScheme(long id) {
		super(id);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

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
