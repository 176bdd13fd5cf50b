package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A grid of the web client, known by the name of the class that shows it.
 */
public class Grid extends PersistentObject {

	/**
	 * Holds the name of the class that shows the grid; renaming that class loses the match.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
