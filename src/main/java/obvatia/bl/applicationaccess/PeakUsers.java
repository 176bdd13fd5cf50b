/*
 * Holds a read-only peak record: host name, profile number, the user count reached and its
 * timestamp. No setters are declared.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/**
 * The highest number of concurrent users of a licence profile.
 */
public class PeakUsers extends PersistentObject {

	private String hostName;
	private int profile;
	private int numberOfUsers;
	private Timestamp peakTimestamp;

	public String getHostName() {
		return hostName;
	}

	public int getProfile() {
		return profile;
	}

	public int getNumberOfUsers() {
		return numberOfUsers;
	}

	public Timestamp getPeakTimestamp() {
		return peakTimestamp;
	}
}
