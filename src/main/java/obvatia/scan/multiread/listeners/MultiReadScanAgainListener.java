package obvatia.scan.multiread.listeners;

import obvatia.comm.MultiReadScanEvent;

/**
 * Receives the repeated reads of codes already reported (a tag still in the antenna field).
 */
public interface MultiReadScanAgainListener {

	/**
	 * MultiReadScanContainer.scanAgain passes reads on to these listeners unchanged.
	 */
	void multiReadScanPerformedAgain(MultiReadScanEvent event);
}
