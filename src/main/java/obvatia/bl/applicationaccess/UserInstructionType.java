/*
 * Stores a code and a description behind plain getters and setters, as a persistent object
 * implementing IPOCodeDescription.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/**
 * A kind of user instruction.
 */
public class UserInstructionType extends PersistentObject implements IPOCodeDescription {

	/**
	 * Both fields start null, and the setters take null or empty Strings; nothing here validates
	 * them.
	 */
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
