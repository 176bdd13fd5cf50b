package obvatia.scan.multiread.listeners;

import obvatia.scan.multiread.devices.MultiReadDevice;

/**
 * Receives a device's switching between reading and not reading.
 */
public interface DeviceReadingStatusListener {

	/**
	 * Called on the thread of the device that notifies; the listeners after this one wait until it
	 * returns.
	 */
	void readingStatusChanged(MultiReadDevice.ReadingStatus status);
}
