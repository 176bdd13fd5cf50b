package obvatia.scan.multiread.listeners;

import obvatia.comm.MultiReadScanEvent;

/**
 * Receives each new code that a device reads.
 */
public interface MultiReadScanListener {

	/**
	 * GeneralMultiReadDevice registers each listener instance once per device.
	 */
	void multiReadScanPerformed(MultiReadScanEvent event);
}
