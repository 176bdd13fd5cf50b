/*
 * Holds a cleanroom customer type with a code, a description, an active flag and a sterile flag.
 * The code, description and active flag can be set, while the sterile flag is only read.
 */
package obvatia.bl.enhancedcleanroom;

import obvatia.bl.PersistentObject;

public class CleanroomCustomerType extends PersistentObject {

	private String code;
	private String description;
	private boolean active;
	private boolean sterile;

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

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isSterile() {
		return sterile;
	}
}
