package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * A cluster of application servers (type 0 or 1) and the moment it is to shut down.
 */
public class AppServerCluster extends PersistentObject {

	private String code;
	private String description;
	/**
	 * Read and written as a plain int; the class does not check its range.
	 */
	private int type;
	/**
	 * No setter in this class, so it changes only through loading.
	 */
	private Timestamp timeToShutDown;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Timestamp getTimeToShutDown() {
		return timeToShutDown;
	}
}
