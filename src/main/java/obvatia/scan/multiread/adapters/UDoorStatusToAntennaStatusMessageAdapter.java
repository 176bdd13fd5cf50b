package obvatia.scan.multiread.adapters;

import obvatia.scan.multiread.events.TCPMultiReadScanEvent;

import java.awt.Color;

/**
 * Turns a portal reader's status message into what the info panel shows: the text, and the
 * colours of its type (an error in red, a warning in orange; information keeps the colours).
 */
public class UDoorStatusToAntennaStatusMessageAdapter {

	private final TCPMultiReadScanEvent event;

	public UDoorStatusToAntennaStatusMessageAdapter(TCPMultiReadScanEvent event) {
		this.event = event;
	}

	/** The message text; null when the event has no status message. */
	public String getAntennaStatus() {
		// A read code (no status type) gives null, as does a null event.
		return event == null || !event.isStatusMessage() ? null : event.getStatusText();
	}

	public Color getBackgroundColor() {
		if (event == null || !event.isStatusMessage()) {
			return null;
		}
		// Types compare upper-case, as TCPMultiReadScanEvent stores them. INFO and any other type
		// give null, which keeps the panel's colours.
		return switch (event.getStatusType()) {
			case "ERROR" -> Color.RED;
			case "WARNING" -> Color.ORANGE;
			default -> null;
		};
	}

	public Color getForegroundColor() {
		// White text is used only on the red error background.
		return "ERROR".equals(event == null ? null : event.getStatusType()) ? Color.WHITE : null;
	}
}
