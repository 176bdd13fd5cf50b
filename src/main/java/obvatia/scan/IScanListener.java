package obvatia.scan;

/**
 * Receives the ID codes scanned in a field or read by a device.
 */
public interface IScanListener {

	/**
	 * The event tells whether the scan was accepted and, if not, why.
	 */
	void scanPerformed(ScanEvent event);
}
