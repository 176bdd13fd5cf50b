/*
 * Persistent record of one report server: its cluster, its host, a general port and a separate RMI
 * port, an active flag and an unavailable timestamp. The cluster reference is exposed through a
 * getter only.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * A report server of a cluster, reached over RMI; unavailable is the moment it last failed to
 * answer.
 */
public class ReportServer extends PersistentObject {

	private String description;
	private ReportServerCluster reportServerCluster;
	private String hostName;
	private int portNumber;
	/**
	 * Kept apart from portNumber, so the server is described with two distinct ports.
	 */
	private int RMIPortNumber;
	/**
	 * New servers start as active until setActive(false) is called.
	 */
	private boolean active = true;
	/**
	 * Stays null until setUnavailable stores a moment.
	 */
	private Timestamp unavailable;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ReportServerCluster getReportServerCluster() {
		return reportServerCluster;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public int getRMIPortNumber() {
		return RMIPortNumber;
	}

	public void setRMIPortNumber(int RMIPortNumber) {
		this.RMIPortNumber = RMIPortNumber;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setUnavailable(Timestamp unavailable) {
		this.unavailable = unavailable;
	}
}
