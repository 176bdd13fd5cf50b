package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The service request and task in the teleservices system that a contact belongs to.
 */
public class ContactTeleservices extends PersistentObject {

	/**
	 * The class declares no setters for either field.
	 */
	private String srNumber;
	private long taskId;

	public String getSrNumber() {
		return srNumber;
	}

	public long getTaskId() {
		return taskId;
	}
}
