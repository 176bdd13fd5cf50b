package obvatia.scan.multiread.events;

import obvatia.bl.uhf.UhfReaderConfiguration;

/**
 * A sensor input of a device went high or low. For an RFID reader the reader's sensor
 * configuration tells how its portal sensors are mounted: in a portal-out set-up the sensors meet
 * the items in the other order, so ports 1 and 2 swap.
 */
public class SensorStateEvent {

	private final int port;
	private final boolean high;
	private final long time;
	private final int sensorConfiguration;
	private final boolean fromRFIDdevice;
	private final int startStopSensor;

	public SensorStateEvent(int port, boolean high, long time, int sensorConfiguration, boolean fromRFIDdevice,
			int startStopSensor) {
		this.port = port;
		this.high = high;
		this.time = time;
		this.sensorConfiguration = sensorConfiguration;
		this.fromRFIDdevice = fromRFIDdevice;
		this.startStopSensor = startStopSensor;
	}

	public int getPort() {
		return port;
	}

	/** The port in the direction of the items: 1 approaching, 2 leaving. */
	public int getPortBasedOnConfiguration() {
		// This depends only on the configuration value, not on fromRFIDdevice.
		if (sensorConfiguration == UhfReaderConfiguration.SENSOR_CONFIG_PORTAL_OUT && (port == 1 || port == 2)) {
			// 3 - port swaps the two portal sensors: 1 becomes 2 and 2 becomes 1. Other ports are
			// returned unchanged.
			return 3 - port;
		}
		return port;
	}

	public boolean isHigh() {
		return high;
	}

	public long getTime() {
		return time;
	}

	public int getSensorConfiguration() {
		return sensorConfiguration;
	}

	public boolean isFromRFIDdevice() {
		return fromRFIDdevice;
	}

	/** The reader's start/stop control (UhfReaderConfiguration.READER_START_STOP_*), -1 for other devices. */
	public int getStartStopSensor() {
		return startStopSensor;
	}
}
