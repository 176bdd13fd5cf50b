/*
 * Carries a connection status fixed at construction and an optional UHF reader configuration that
 * is set afterwards.
 */
package obvatia.scan.multiread.events;

import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.scan.multiread.devices.ConnectionStatus;

/**
 * A device's connection changed; a UHF reader adds its configuration.
 */
public class DeviceConnectionStatusEvent {

	private final ConnectionStatus connectionStatus;
	/**
	 * Left mutable and null until setUhfReaderConfiguration is called, so a listener must allow
	 * for a missing configuration.
	 */
	private UhfReaderConfiguration uhfReaderConfiguration;

	public DeviceConnectionStatusEvent(ConnectionStatus connectionStatus) {
		this.connectionStatus = connectionStatus;
	}

	public ConnectionStatus getConnectionStatus() {
		return connectionStatus;
	}

	public UhfReaderConfiguration getUhfReaderConfiguration() {
		return uhfReaderConfiguration;
	}

	public void setUhfReaderConfiguration(UhfReaderConfiguration uhfReaderConfiguration) {
		this.uhfReaderConfiguration = uhfReaderConfiguration;
	}
}
