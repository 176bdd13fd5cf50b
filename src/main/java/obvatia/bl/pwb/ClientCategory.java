/*
 * Holds a category code and description; the code has only a getter, so only the description can
 * be changed through this class.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;

/** A category of clients. */
public class ClientCategory extends PersistentObject {

	private String categoryCode;
	private String description;

	public String getCategoryCode() {
		return categoryCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
