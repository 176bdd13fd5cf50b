package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * One run of a plant process: on which host and port, when, and with which status.
 */
public class PlantProcessHistory extends PersistentObject {

	private String host;
	private int port;
	private Timestamp startTimestamp;
	private Timestamp endTimestamp;
	/**
	 * The status is the only field that can be changed; the run's host, port and times stay as
	 * loaded.
	 */
	private int status;

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public Timestamp getStartTimestamp() {
		return startTimestamp;
	}

	public Timestamp getEndTimestamp() {
		return endTimestamp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
