/*
 * Wires a multi-read screen together: the constructor builds the scanning filter, the pass
 * container and the workstation's devices, then registers itself on each device as scan,
 * scan-again and reading-status listener. Reads arrive through multiReadScanPerformed, where
 * portal status messages go straight to the info panel and other events must pass the filter and
 * the container's duplicate check before the panel shows them. startReading opens a batch if
 * needed and a fresh pass before the devices start. shutdown stops and disconnects every device,
 * then stops the container's scheduled validation.
 */
package obvatia.scan.multiread;

import obvatia.bl.applicationaccess.ComportConfiguration;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.comm.BarCodeReader;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.NewRFIDReader;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.configuration.DeviceListenerConfiguration;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.devices.hf.TCPMultiReadDevice;
import obvatia.scan.multiread.devices.impinj.ImpinjMultiReadDevice;
import obvatia.scan.multiread.devices.serial.SerialMultiReadDevice;
import obvatia.scan.multiread.events.AntennaStateEvent;
import obvatia.scan.multiread.events.TCPMultiReadScanEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.listeners.DeviceReadingStatusListener;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;
import obvatia.scan.multiread.listeners.MultiReadScanAgainListener;
import obvatia.scan.multiread.listeners.MultiReadScanListener;
import obvatia.scan.multiread.tagfilters.ScanningFilter;
import obvatia.scan.multiread.tagfilters.ScanningFilterMultiReadFactory;
import obvatia.scan.multiread.view.GeneralMultiReadPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the devices of a multi-read screen: the codes they read pass the screen's filter and are
 * collected in the container, which has them validated; the panel shows the reads and the
 * readers' state. Status messages of a portal reader go to the panel as they are.
 */
public class MultiReadController implements MultiReadScanListener, MultiReadScanAgainListener, DeviceReadingStatusListener {

	/**
	 * Device types of serial configurations that become reading devices; a serial device of any
	 * other type is skipped.
	 */
	private static final List<String> SCANNER_TYPES = List.of("BAR", "CHP");

	private final DTODialogInfo dialogInfo;
	private final GeneralMultiReadPanel panel;
	private final List<MultiReadDevice> devices;
	private final ScanningFilter scanningFilter;
	private final MultiReadScanContainer container;

	/** processWhileReading: the codes are processed as they are validated (no confirmation). */
	public MultiReadController(DTODialogInfo dialogInfo, int screen, GeneralMultiReadPanel panel, boolean processWhileReading) {
		this.dialogInfo = dialogInfo;
		this.panel = panel;
		this.scanningFilter = ScanningFilterMultiReadFactory.createScanningFilter(dialogInfo, screen);
		this.container = new MultiReadScanContainer(dialogInfo, screen, panel, processWhileReading);
		// With no configuration, every BAR or CHP serial scanner becomes a device, and each serial
		// reader gets true as its multiscanner flag.
		this.devices = createWorkstationDevices(dialogInfo, null, true);
		// The panel learns of reads only through this controller, which listens to each device
		// itself.
		for (MultiReadDevice device : devices) {
			device.addMultiReadScanListener(this);
			device.addMultiReadScanAgainListener(this);
			device.addDeviceReadingStatusListener(this);
		}
	}

	/**
	 * Opens the reading devices of the session's workstation: its serial scanners (types BAR and
	 * CHP, as far as the configuration takes them), its TCP reader when a socket protocol is set,
	 * and its UHF readers.
	 */
	public static List<MultiReadDevice> createWorkstationDevices(DTODialogInfo dialogInfo,
			DeviceListenerConfiguration configuration, boolean multiscanner) {
		List<MultiReadDevice> result = new ArrayList<>();
		Workstation workstation = ConfigurationFactory.getConfigurationManager().getWorkstationSettings();
		// Without workstation settings no device is created; with an empty list getReadingStatus
		// stays OFF.
		if (workstation == null) {
			return result;
		}
		if (workstation.getComportConfigurations() != null) {
			for (ComportConfiguration cc : workstation.getComportConfigurations()) {
				if (cc.getSerialDevice() != null && SCANNER_TYPES.contains(cc.getSerialDevice().getDevicetype())) {
					BarCodeReader reader = new BarCodeReader();
					reader.setWorkstationSettings(workstation);
					reader.setComportConfiguration(cc);
					reader.setSerialDevice(cc.getSerialDevice());
					// A null configuration accepts every reader; otherwise the configuration
					// decides per reader whether it gets a device.
					if (configuration == null || configuration.shouldAddDeviceListener(reader)) {
						SerialMultiReadDevice device = new SerialMultiReadDevice(dialogInfo);
						device.setReader(reader, multiscanner);
						result.add(device);
					}
				}
			}
		}
		// The TCP reader needs a positive socket protocol and a non-blank IP address; an exception
		// while building it goes to the exception handler, and the UHF readers are still created.
		if (workstation.getSocketProtocol() > 0 && workstation.getIPAddress() != null && !workstation.getIPAddress().isBlank()) {
			try {
				result.add(new TCPMultiReadDevice(dialogInfo));
			} catch (Exception e) {
				ExceptionHandlerFactory.getFactory().handle(e);
			}
		}
		if (workstation.getWorkstationUHFReaders() != null) {
			for (WorkstationUHFReader uhfReader : workstation.getWorkstationUHFReaders()) {
				NewRFIDReader reader = new NewRFIDReader();
				reader.setWorkstationUHFReader(uhfReader);
				ImpinjMultiReadDevice device = new ImpinjMultiReadDevice(dialogInfo);
				device.setReader(reader);
				// Each UHF reader is opened here, before the list is returned.
				device.openReader();
				result.add(device);
			}
		}
		return result;
	}

	public List<MultiReadDevice> getDevices() {
		return devices;
	}

	public MultiReadScanContainer getContainer() {
		return container;
	}

	/** Starts a pass: a batch to book on, an empty container, all devices reading. */
	public void startReading() {
		// A batch is created only when none is current, so later passes book onto the same batch
		// until deleteCurrentMultiReadScanBatch clears it; if the server fails to create one, the
		// batch stays null and reading starts anyway.
		if (MultiReadScanBatchManager.getInstance().get() == null) {
			MultiReadScanBatchManager.getInstance().createNewMultiReadScanBatchRecord(dialogInfo);
		}
		// The container is emptied before the devices start, so the first reads of this pass count
		// as new.
		container.startPass();
		devices.forEach(MultiReadDevice::startReading);
	}

	public void stopReading() {
		devices.forEach(MultiReadDevice::stopReading);
		container.stopPass();
	}

	/** ON while any device reads. */
	public MultiReadDevice.ReadingStatus getReadingStatus() {
		// Example: one serial scanner OFF and one UHF reader ON gives ON; an empty device list
		// gives OFF.
		return devices.stream().anyMatch(d -> d.getReadingStatus() == MultiReadDevice.ReadingStatus.ON)
				? MultiReadDevice.ReadingStatus.ON : MultiReadDevice.ReadingStatus.OFF;
	}

	public void clearBarcodeSet() {
		devices.forEach(MultiReadDevice::clearBarcodeSet);
		// Besides each device's own set of read codes, all codes of the pass are dropped from the
		// container, so the same codes can be added again.
		container.rejectValidatedItems();
	}

	/** Switches the outputs on (lights of the portal), the others off. */
	public void setOutput(List<Integer> ports) {
		setOutput(ports, true);
	}

	public void setOutput(List<Integer> ports, boolean state) {
		devices.forEach(d -> d.setOutputs(ports, state));
	}

	public void addDeviceSensorStateListenersToAllDevices(DeviceSensorStateListener listener) {
		devices.forEach(d -> d.addSensorStateListener(listener));
	}

	public void deleteCurrentMultiReadScanBatch() {
		MultiReadScanBatchManager.getInstance().deleteCurrent(dialogInfo);
	}

	/** Closes the devices and stops the container's validation. */
	public void shutdown() {
		for (MultiReadDevice device : devices) {
			device.stopReading();
			device.disconnect();
		}
		// The container's executor is stopped with shutdownNow, so codes still pending validation
		// are not sent.
		container.shutdown();
	}

	@Override
	public void multiReadScanPerformed(MultiReadScanEvent event) {
		// A TCP status message is not a code: it is shown as an antenna state built from the
		// panel's current antenna status, and it never reaches the filter.
		if (event instanceof TCPMultiReadScanEvent tcpEvent && tcpEvent.isStatusMessage()) {
			panel.getMultiReadInfoPanel().displayCustomStatusMessage(new AntennaStateEvent(panel.getAntennaStatus(), tcpEvent));
			return;
		}
		MultiReadScanEvent checked = scanningFilter.getValidEvent(event);
		// The filter may drop the event (null) or leave it invalid; the container returns false
		// for a code already read in this pass, so each code is shown once per pass, e.g. a tag
		// read twice is added and shown only the first time.
		if (checked != null && checked.isValid() && container.add(checked)) {
			panel.multiReadScanPerformed(checked);
		}
	}

	@Override
	public void multiReadScanPerformedAgain(MultiReadScanEvent event) {
		// Repeat reads go to the container, which hands them to its own scan-again listeners.
		container.scanAgain(event);
	}

	@Override
	public void readingStatusChanged(MultiReadDevice.ReadingStatus status) {
		// The status passed in belongs to one device, so the panel gets the combined status of all
		// devices instead.
		panel.getMultiReadInfoPanel().deviceStatusChanged(getReadingStatus());
	}
}
