/*
 * Holds a reader's status as a bare int, together with the timestamp it was last seen; only the
 * status can be set here.
 */
package obvatia.bl.uhf;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

public class UHFReaderStatus extends PersistentObject {

	private int status;
	private Timestamp timeStampLastSeen;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Timestamp getTimeStampLastSeen() {
		return timeStampLastSeen;
	}
}
