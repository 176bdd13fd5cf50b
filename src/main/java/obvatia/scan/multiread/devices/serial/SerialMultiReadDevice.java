/*
 * Adapts a serial (COM port) barcode or RFID reader to the multi-read device interface. setReader
 * opens the port and registers this object as the reader's listener. Each received message is
 * wrapped in a MultiReadScanEvent and sent through barcodeReceived to the scan listeners.
 * Filtering applies only when the USEUHFTAGFLTERFORIPANDCOM setting is on, and then only to
 * 24-character codes. GPIO outputs, GPI events, repeat reads and clearing the barcode set do
 * nothing for this device.
 */
package obvatia.scan.multiread.devices.serial;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.BarCodeReader;
import obvatia.comm.ComPortCannotInputException;
import obvatia.comm.ComPortInUseException;
import obvatia.comm.ComPortNotFoundException;
import obvatia.comm.DeviceEvent;
import obvatia.comm.DeviceListener;
import obvatia.comm.MultiReadScanEvent;
import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.configuration.DeviceListenerConfiguration;
import obvatia.scan.multiread.devices.ConnectionStatus;
import obvatia.scan.multiread.devices.GeneralMultiReadDevice;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.tagfilters.ScanningFilter;
import obvatia.scan.multiread.tagfilters.ScanningUHFTagFilter;
import obvatia.scan.multiread.tagfilters.ScanningUniqueIDConfigurationsFilter;

import java.util.List;

public class SerialMultiReadDevice
		extends GeneralMultiReadDevice
		implements DeviceListener, DeviceListenerConfiguration {

	private BarCodeReader reader;
	private ConnectionStatus readerConnectionStatus = ConnectionStatus.DISCONNECTED;
	private MultiReadDevice.ReadingStatus readingStatus = MultiReadDevice.ReadingStatus.ON;
	private ScanningFilter scanningFilter;
	/**
	 * Read once in the constructor; when it is false, scanningFilter stays null and is never used.
	 */
	private boolean useUhfTagFilterForIPAndCOM;

	public SerialMultiReadDevice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		useUhfTagFilterForIPAndCOM = ProxyAppServer.getInstance().getBooleanSettingValue("USEUHFTAGFLTERFORIPANDCOM");
		if (useUhfTagFilterForIPAndCOM) {
			scanningFilter = new ScanningUniqueIDConfigurationsFilter(new ScanningUHFTagFilter(dialogInfo, null));
		}
	}

	public void setReader(BarCodeReader reader, boolean multiscanner) {
		this.reader = reader;
		// The port is opened before the reader is configured. The listener is added only when
		// shouldAddDeviceListener allows it.
		openDevice(reader);
		reader.setMultiscanner(multiscanner);
		if (shouldAddDeviceListener(reader)) {
			reader.addBarCodeReaderListener(this);
		}
	}

	private void openDevice(BarCodeReader reader) {
		try {
			reader.openPortBarCode();
			readerConnectionStatus = ConnectionStatus.CONNECTED;
			notifyDeviceConnectionListeners(new DeviceConnectionStatusEvent(readerConnectionStatus));
		}
		catch (ComPortNotFoundException | ComPortInUseException | ComPortCannotInputException e) {
			// On a port error the status stays as it was, so it stays DISCONNECTED and no
			// connection event is sent.
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	@Override
	public String getDeviceInfo() {
		return "COM " + reader.getComportConfiguration().getComport() + " "
				+ reader.getComportConfiguration().getSerialDevice().getDevicetype();
	}

	@Override
	public ConnectionStatus getReaderConnectionStatus() {
		return readerConnectionStatus;
	}

	@Override
	public MultiReadDevice.ReadingStatus getReadingStatus() {
		return readingStatus;
	}

	@Override
	public void setOutputs(List<Integer> ports) {
		setOutputs(ports, true);
	}

	@Override
	public void setOutputs(List<Integer> ports, boolean state) {
		// NO-OP
	}

	@Override
	public void startReading() {
		reader.startReading();
		readingStatus = MultiReadDevice.ReadingStatus.ON;
		notifyDeviceReadingStatusListeners(readingStatus);
	}

	@Override
	public void stopReading() {
		reader.stopReading();
		// short pause after stopping the reader
		try {
			// Waits 50 ms before reporting OFF to the reading-status listeners.
			Thread.sleep(50);
		}
		catch (InterruptedException ie) {
			Thread.currentThread().interrupt();// restoring the interrupted status
		}
		readingStatus = MultiReadDevice.ReadingStatus.OFF;
		notifyDeviceReadingStatusListeners(readingStatus);
	}

	@Override
	public void disconnect() {
		reader.close();
		readerConnectionStatus = ConnectionStatus.DISCONNECTED;
		notifyDeviceConnectionListeners(new DeviceConnectionStatusEvent(readerConnectionStatus));
	}

	@Override
	public void barcodeReceived(MultiReadScanEvent event) {
		// PATCH TO ONLY FILTER UHF BARCODES READS, NORMAL BARCODE READS WILL NOT BE FILTERED
		boolean isUHFTagCode = isUHFTagCode(event);
		// With the setting on, a 24-character code goes through the filters, which may return
		// null. Shorter or longer codes skip the filters.
		if (useUhfTagFilterForIPAndCOM && isUHFTagCode) {
			event = scanningFilter.getValidEvent(event);
		}
		// With the setting on, every event, filtered or not, must also be valid. With it off, any
		// non-null event is passed on unchecked.
		if (event != null && (!useUhfTagFilterForIPAndCOM || event.isValid())) {
			notifyMultiReadScanListeners(event);
		}
	}

	private boolean isUHFTagCode(MultiReadScanEvent event) {
		// A null barcode counts as not a UHF tag.
		return (event.getBarcode() != null) && (event.getBarcode().length() == 24);
	}

	@Override
	public void stateGPIChanged(ABSGPIChangeEvent event) {
		// NO-OP
	}

	@Override
	public void receiveMessage(DeviceEvent e) {
		processDeviceEvent(e);
	}

	@Override
	public void receiveMessageRFID(DeviceEvent e) {
		// RFID messages follow the same path as barcode messages.
		processDeviceEvent(e);// RFID ARE WORKING THE SAME WAY AS BARCODE
	}

	private void processDeviceEvent(DeviceEvent e) {
		MultiReadScanEvent event = new MultiReadScanEvent(e.getString());
		barcodeReceived(event);
	}

	@Override
	public void clearBarcodeSet() {
		// NO-OP
	}

	public BarCodeReader getReader() {
		return reader;
	}

	@Override
	public void barcodeReceivedAgain(MultiReadScanEvent event) {
		// NO-OP
	}

	@Override
	public void setOutput(Integer port, boolean state) {
		// NO-OP
	}

}
