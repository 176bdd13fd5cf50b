package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A kind of process a plant can run, with the file it logs to.
 */
public class Process extends PersistentObject {

	private String description;
	/**
	 * logFileName has no setter, so it can only be read through this class.
	 */
	private String logFileName;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLogFileName() {
		return logFileName;
	}
}
