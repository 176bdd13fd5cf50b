package obvatia.scan.multiread.devices;

/**
 * Progress of one multi-read pass: idle, items approaching the antenna, reading, done (stable), or
 * items that left the portal before the reading was stable.
 */
public enum AntennaStatus {
	/**
	 * MultiReadScanContainer reports DONE once no new code came for its stable time.
	 */
	IDLE, APPROACHING, READING, DONE, OUT_TOO_FAST
}
