/*
 * A safety check definition with a code, description, frequency and active flag; frequency is the
 * only one of these fields without a setter.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Safety check of trucks, at a given frequency. */
public class SafetyCheck extends PersistentObject {

	private String code;
	private String description;
	/**
	 * Int frequency; no unit or range is checked here.
	 */
	private int frequency;
	private boolean active;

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

	public int getFrequency() {
		return frequency;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
