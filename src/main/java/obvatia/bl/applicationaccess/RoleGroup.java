/*
 * Persistent code-and-description pair for a role group. It is built either empty and then filled
 * through setters, or in one step with ID, code and description.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;

/**
 * A group that user roles are gathered in.
 */
public class RoleGroup extends PersistentObject implements IPOCodeDescription {

	private String code;
	private String description;

	public RoleGroup() {
	}

	/**
	 * Passes the ID to PersistentObject before setting the code and description.
	 */
	public RoleGroup(long id, String code, String description) {
		super(id);
		this.code = code;
		this.description = description;
	}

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
