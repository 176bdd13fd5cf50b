package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A group of system settings; a group with a password asks for it before its settings can be
 * changed.
 */
public class SettingGroup extends PersistentObject {

	private String groupName;
	/**
	 * Stored and returned as given; null and empty text are not told apart here.
	 */
	private String password;

	public SettingGroup() {
	}

	/**
	 * Leaves password null.
	 */
	public SettingGroup(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
