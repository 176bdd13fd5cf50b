/*
 * Holds one column of a web-client grid: an internal name and a second, user-friendly name, both
 * with plain getters and setters.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A column of a grid of the web client.
 */
public class GridColumn extends PersistentObject {

	private String name;
	private String userFriendlyColumnName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserFriendlyColumnName() {
		return userFriendlyColumnName;
	}

	public void setUserFriendlyColumnName(String userFriendlyColumnName) {
		this.userFriendlyColumnName = userFriendlyColumnName;
	}
}
