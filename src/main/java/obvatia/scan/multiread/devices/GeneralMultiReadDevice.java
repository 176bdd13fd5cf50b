/*
 * Stores one device's dialog info and five listener lists, and gives subclasses one protected
 * notify method per list, which calls each listener of that list in the order they were added. The
 * lists are copy-on-write, so a notification walks a snapshot: a listener added or removed
 * meanwhile takes effect from the next event. Scan, scan-again and sensor listeners are added only
 * once each; connection and reading-status listeners are appended without a check.
 */
package obvatia.scan.multiread.devices;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.listeners.DeviceConnectionStatusListener;
import obvatia.scan.multiread.listeners.DeviceReadingStatusListener;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;
import obvatia.scan.multiread.listeners.MultiReadScanAgainListener;
import obvatia.scan.multiread.listeners.MultiReadScanListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of a device and their notification; listeners may be added and removed while a
 * reader thread notifies.
 */
public abstract class GeneralMultiReadDevice implements MultiReadDevice {

	private final DTODialogInfo dialogInfo;
	private final List<MultiReadScanListener> scanListeners = new CopyOnWriteArrayList<>();
	private final List<MultiReadScanAgainListener> scanAgainListeners = new CopyOnWriteArrayList<>();
	private final List<DeviceSensorStateListener> sensorStateListeners = new CopyOnWriteArrayList<>();
	private final List<DeviceConnectionStatusListener> connectionListeners = new CopyOnWriteArrayList<>();
	private final List<DeviceReadingStatusListener> readingStatusListeners = new CopyOnWriteArrayList<>();

	protected GeneralMultiReadDevice(DTODialogInfo dialogInfo) {
		this.dialogInfo = dialogInfo;
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/** A device that does not skip a repeated code has no last code to forget. */
	@Override
	public void resetLastBarcodeScanned() {
		// nothing remembered
	}

	@Override
	public void addMultiReadScanListener(MultiReadScanListener listener) {
		// The contains check keeps a listener from being registered twice, so it gets one call per
		// event; equality is decided by the listener's equals.
		if (!scanListeners.contains(listener)) {
			scanListeners.add(listener);
		}
	}

	@Override
	public void removeMultiReadScanListener(MultiReadScanListener listener) {
		// Removing a listener that was never added leaves the list unchanged.
		scanListeners.remove(listener);
	}

	@Override
	public void addMultiReadScanAgainListener(MultiReadScanAgainListener listener) {
		if (!scanAgainListeners.contains(listener)) {
			scanAgainListeners.add(listener);
		}
	}

	@Override
	public void addSensorStateListener(DeviceSensorStateListener listener) {
		if (!sensorStateListeners.contains(listener)) {
			sensorStateListeners.add(listener);
		}
	}

	@Override
	public void removeSensorStateListener(DeviceSensorStateListener listener) {
		sensorStateListeners.remove(listener);
	}

	@Override
	public void addDeviceConnectionListener(DeviceConnectionStatusListener listener) {
		// No duplicate check here: a listener added twice receives each connection event twice.
		connectionListeners.add(listener);
	}

	@Override
	public void addDeviceReadingStatusListener(DeviceReadingStatusListener listener) {
		readingStatusListeners.add(listener);
	}

	protected void notifyMultiReadScanListeners(MultiReadScanEvent event) {
		// An exception from a listener ends the loop, so later listeners miss this event and the
		// exception reaches the subclass's calling thread.
		scanListeners.forEach(l -> l.multiReadScanPerformed(event));
	}

	protected void notifyMultiReadScanListenersForEachRead(MultiReadScanEvent event) {
		// Goes to the scan-again list, not the scan list, so a listener only hears the kind of
		// read it registered for.
		scanAgainListeners.forEach(l -> l.multiReadScanPerformedAgain(event));
	}

	protected void notifySensorStateListeners(SensorStateEvent event) {
		sensorStateListeners.forEach(l -> l.sensorStateChanged(event));
	}

	protected void notifyDeviceConnectionListeners(DeviceConnectionStatusEvent event) {
		connectionListeners.forEach(l -> l.connectionStatusChanged(event));
	}

	protected void notifyDeviceReadingStatusListeners(MultiReadDevice.ReadingStatus status) {
		readingStatusListeners.forEach(l -> l.readingStatusChanged(status));
	}
}
