package obvatia.scan.multiread.events;

import obvatia.comm.MultiReadScanEvent;

/**
 * A read from a TCP reader; a portal reader's status message ("INFO:...", "WARNING:...",
 * "ERROR:...") comes without a code, split into its type and text.
 */
public class TCPMultiReadScanEvent extends MultiReadScanEvent {

	private String statusType;
	private String statusText;

	public TCPMultiReadScanEvent(String barcode) {
		super(barcode);
	}

	public void setUdStatusMessagesSplitted(String status) {
		if (status == null) {
			statusType = null;
			statusText = null;
			return;
		}
		int colon = status.indexOf(':');
		// Splits at the first colon only. "warning: door open" gives type WARNING and text "door
		// open"; without a colon the whole message is the type and the text is empty.
		statusType = (colon < 0 ? status : status.substring(0, colon)).trim().toUpperCase();
		statusText = colon < 0 ? "" : status.substring(colon + 1).trim();
	}

	/** INFO, WARNING or ERROR; null for a read code. */
	public String getStatusType() {
		return statusType;
	}

	public String getStatusText() {
		return statusText;
	}

	public boolean isStatusMessage() {
		return statusType != null;
	}
}
