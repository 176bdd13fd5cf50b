/*
 * Holds a cleanroom pack instruction category's code, description, priority and active flag.
 */
package obvatia.bl.cleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomPackInstrCat extends PersistentObject {

	private String code;
	private String description;
	/**
	 * This class has no setter for it, so a new instance reports 0.
	 */
	private int priority;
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

	public int getPriority() {
		return priority;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
