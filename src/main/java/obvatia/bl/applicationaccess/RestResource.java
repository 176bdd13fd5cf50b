package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A resource of the REST interface; allowUsage 1 means it is granted as a whole, 0 per operation.
 */
public class RestResource extends PersistentObject {

	private String resourceName;
	/**
	 * Kept as an int; only 1 and 0 carry the meanings given above.
	 */
	private int allowUsage;

	public String getResourceName() {
		return resourceName;
	}

	public int getAllowUsage() {
		return allowUsage;
	}
}
