package obvatia.scan.singleread;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.BarCodeReader;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.PortManager;
import obvatia.scan.multiread.MultiReadController;
import obvatia.scan.multiread.configuration.DeviceListenerConfiguration;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.listeners.MultiReadScanListener;
import obvatia.swing.ABSSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reading devices of the workstation (MultiReadController.createWorkstationDevices) for the ID
 * code fields of the open screens. It listens to every device and passes each code on to the
 * fields that currently read. The devices are opened with the first field and closed when the last
 * field shuts down.
 */
public final class SingleReadController implements MultiReadScanListener {

	private static final SingleReadController INSTANCE = new SingleReadController();

	/**
	 * Copy-on-write lists let startReading, the forEach calls and the event dispatch run without
	 * the lock while shutdown changes the lists.
	 */
	private final List<MultiReadDevice> devices = new CopyOnWriteArrayList<>();
	/**
	 * Fields that get codes now. removeScanListener only takes a field off this list, so it stops
	 * getting codes but stays a user.
	 */
	private final List<MultiReadScanListener> scanListeners = new CopyOnWriteArrayList<>();
	/**
	 * Fields still open. The devices stay open while this list is not empty, even if no field is
	 * receiving codes.
	 */
	private final List<MultiReadScanListener> users = new CopyOnWriteArrayList<>();
	private boolean initialized;

	private SingleReadController() {
	}

	public static SingleReadController getInstance() {
		return INSTANCE;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/** Opens the workstation's devices once; the configuration chooses the serial readers. */
	public synchronized void initializeController(DTODialogInfo dialogInfo, DeviceListenerConfiguration configuration) {
		if (initialized) {
			return;
		}
		initialized = true;
		for (MultiReadDevice device : MultiReadController.createWorkstationDevices(dialogInfo, configuration, false)) {
			// Every device reports to this controller, which passes each code on to the fields.
			device.addMultiReadScanListener(this);
			devices.add(device);
		}
	}

	public void startReading() {
		devices.forEach(MultiReadDevice::startReading);
	}

	/** The field receives the codes read from now on. */
	public void addScanListener(MultiReadScanListener listener) {
		// A field added twice still gets each code only once and counts as one user.
		if (!scanListeners.contains(listener)) {
			scanListeners.add(listener);
		}
		if (!users.contains(listener)) {
			users.add(listener);
		}
	}

	public void removeScanListener(MultiReadScanListener listener) {
		scanListeners.remove(listener);
	}

	/** The field is closed; after the last one the devices are closed. */
	public synchronized void shutdown(MultiReadScanListener listener) {
		scanListeners.remove(listener);
		users.remove(listener);
		// The initialized check makes a shutdown before any initialization, or a second one, leave
		// the devices alone. Clearing the flag lets the next initializeController open the devices
		// again.
		if (users.isEmpty() && initialized) {
			for (MultiReadDevice device : devices) {
				device.stopReading();
				device.disconnect();
			}
			devices.clear();
			initialized = false;
		}
	}

	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		// Runs over a snapshot of the list, so a field that removes itself while handling a code
		// does not disturb the loop.
		scanListeners.forEach(l -> l.multiReadScanPerformed(event));
	}

	public void clearBarcodeScanned() {
		devices.forEach(MultiReadDevice::clearBarcodeSet);
	}

	public void resetLastBarcodeScanned() {
		devices.forEach(MultiReadDevice::resetLastBarcodeScanned);
	}

	public List<MultiReadDevice> getDevices() {
		// A copy, so the caller cannot change the controller's list.
		return new ArrayList<>(devices);
	}

	/** The workstation's serial device of the type (SRT sorting system, PRN printer); null when there is none. */
	public BarCodeReader getSystemDeviceOfType(String deviceType) {
		try {
			// Any failure of the search also gives null, the same answer as when there is no
			// device.
			return new PortManager(null).searchFirstBarCodeReader(ABSSettings.getWorkstationSettings(), deviceType);
		} catch (Exception e) {
			return null;
		}
	}
}
