package obvatia.scan.multiread.listeners;

import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;

/**
 * Receives the changes of a device's connection.
 */
public interface DeviceConnectionStatusListener {

	/**
	 * Called on the thread of the device that notifies; the listeners after this one wait until it
	 * returns.
	 */
	void connectionStatusChanged(DeviceConnectionStatusEvent event);
}
