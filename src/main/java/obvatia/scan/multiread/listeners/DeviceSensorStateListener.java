package obvatia.scan.multiread.listeners;

import obvatia.scan.multiread.events.SensorStateEvent;

/**
 * Receives the changes of a device's sensor inputs.
 */
public interface DeviceSensorStateListener {

	/**
	 * getPortBasedOnConfiguration gives the direction of the items; getPort is the raw input.
	 */
	void sensorStateChanged(SensorStateEvent event);
}
