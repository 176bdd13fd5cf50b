/*
 * Persistent record of one central printer, holding a name and a free-text description, each read
 * and written through its own getter and setter.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A central printer known to the application server.
 */
public class Printer extends PersistentObject {

	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
