package obvatia.bl;

import java.io.Serializable;
import java.sql.Timestamp;

/** Who changed a stored object last and when; the server returns it after a change or a conflict. */
public class POUpdateInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Final fields; updateSystemUserAndTimestampFromPOUpdateInfo copies them into the changed
	 * object.
	 */
	private final long systemUserID;
	private final Timestamp timestamp;

	public POUpdateInfo(long systemUserID, Timestamp timestamp) {
		this.systemUserID = systemUserID;
		this.timestamp = timestamp;
	}

	public long getSystemUserID() {
		return systemUserID;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}
}
