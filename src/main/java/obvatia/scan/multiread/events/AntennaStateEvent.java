package obvatia.scan.multiread.events;

import obvatia.scan.multiread.devices.AntennaStatus;

/**
 * The antenna's reading progress changed, or a reader sent a status message (getScanEvent) to show.
 */
public class AntennaStateEvent {

	private final AntennaStatus antennaStatus;
	private final TCPMultiReadScanEvent scanEvent;

	public AntennaStateEvent(AntennaStatus antennaStatus) {
		// Without a status message getScanEvent() is null, so the adapter gives null text and null
		// colours.
		this(antennaStatus, null);
	}

	public AntennaStateEvent(AntennaStatus antennaStatus, TCPMultiReadScanEvent scanEvent) {
		this.antennaStatus = antennaStatus;
		this.scanEvent = scanEvent;
	}

	public AntennaStatus getAntennaStatus() {
		return antennaStatus;
	}

	public TCPMultiReadScanEvent getScanEvent() {
		return scanEvent;
	}
}
