package obvatia.scan;

/**
 * Receives the tags read by an RFID reader.
 */
public interface IScanRFIDListener {

	/**
	 * Called for each tag read; the event carries its code.
	 */
	void scanRFIDPerformed(ScanEvent event);
}
