package obvatia.scan.multiread.listeners;

import obvatia.scan.multiread.events.MultiReadValidationEvent;

/**
 * Receives the result of the server's validation of a sub-batch of read codes.
 */
public interface MultiReadValidationListener {

	/**
	 * MultiReadScanContainer registers its panel on every sub-batch task that it runs on its timer
	 * thread.
	 */
	void multiReadBatchValidationFinished(MultiReadValidationEvent event);
}
