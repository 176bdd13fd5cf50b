/*
 * Records when a download began and ended and how many attempts it took, all read-only here.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** Download of a route control to the route assistant. */
public class RouteControlRADownload extends PersistentObject {

	private Timestamp startDownloadTimestamp;
	private Timestamp endDownloadTimestamp;
	/**
	 * A byte, so the count stays within -128 to 127.
	 */
	private byte attemptsDownload;

	public Timestamp getStartDownloadTimestamp() {
		return startDownloadTimestamp;
	}

	public Timestamp getEndDownloadTimestamp() {
		return endDownloadTimestamp;
	}

	public byte getAttemptsDownload() {
		return attemptsDownload;
	}
}
