package obvatia.scan.multiread.devices;

/**
 * State of the link to a reading device.
 */
public enum ConnectionStatus {
	CONNECTED, DISCONNECTED, RECONNECTING, TIMED_OUT
}
