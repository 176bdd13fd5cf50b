/*
 * Wraps an LLRP UHF reader as a multi-read device: it forwards filtered tag reads, GPI sensor
 * changes and connection and reading status to the listeners of the base class. The constructor
 * starts a background check that runs every 5 seconds. While reading is on and no disconnect is
 * under way, the check reconnects a reader that has dropped or timed out. The isReconnected flag
 * links that path to startReading and stopReading. setReader must be called before any method that
 * uses the reader.
 */
package obvatia.scan.multiread.devices.impinj;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.comm.MultiReadScanEvent;
import obvatia.comm.NewRFIDReader;
import obvatia.forms.MainFrame;
import obvatia.llrp.ABSGPIChangeEvent;
import obvatia.scan.multiread.devices.ConnectionStatus;
import obvatia.scan.multiread.devices.GeneralMultiReadDevice;
import obvatia.scan.multiread.devices.MultiReadDevice;
import obvatia.scan.multiread.events.DeviceConnectionStatusEvent;
import obvatia.scan.multiread.events.SensorStateEvent;
import obvatia.scan.multiread.exceptions.ExceptionHandlerFactory;
import obvatia.scan.multiread.tagfilters.ScanningFilter;
import obvatia.scan.multiread.tagfilters.ScanningUHFTagFilter;
import obvatia.scan.multiread.tagfilters.ScanningUniqueIDConfigurationsFilter;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;

import java.time.LocalDateTime;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.llrp.ltk.net.LLRPConnectionAttemptFailedException;

public class ImpinjMultiReadDevice
		extends GeneralMultiReadDevice {
	private static final Logger logger = LogManager.getLogger();

	/**
	 * Set through setReader; every method that talks to the hardware dereferences it.
	 */
	private NewRFIDReader reader;
	private ConnectionStatus readerConnectionStatus = ConnectionStatus.DISCONNECTED;
	private MultiReadDevice.ReadingStatus readingStatus = MultiReadDevice.ReadingStatus.ON;
	private ScheduledExecutorService reconnectionExecutorService;
	private ScanningFilter scanningFilter;

	private boolean isDisconnecting = false;
	/**
	 * Set by tryToReconnect so that the next startReading or stopReading keeps the reader's
	 * barcode set instead of clearing it; that call then resets the flag.
	 */
	private boolean isReconnected = false;
	/**
	 * Chooses between a light reconnect and a full openReader in reconnectReader.
	 */
	private boolean isInitialized = false;

	private String lastBarcodeScanned;// used to prevent double reads of the same barcode

	public ImpinjMultiReadDevice(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		reconnectionExecutorService = Executors.newSingleThreadScheduledExecutor();
		// The first check runs 5 seconds after construction, and the rest run 5 seconds after each
		// one finishes, on the executor's single thread.
		reconnectionExecutorService.scheduleWithFixedDelay(this::reconnect, 5, 5, TimeUnit.SECONDS);
		// Events pass through the UHF tag filter wrapped by the unique-ID configuration filter.
		scanningFilter = new ScanningUniqueIDConfigurationsFilter(new ScanningUHFTagFilter(dialogInfo, null));
	}

	@Override
	public void startReading() {
		try {
			if (!isReconnected) {
				// A fresh start clears the reader's barcode set; a start that follows a
				// reconnection keeps it.
				reader.clearBarcodeSet();
			}
			isReconnected = false;
			reader.enableAndStartROSpec();
			readingStatus = MultiReadDevice.ReadingStatus.ON;
			notifyDeviceReadingStatusListeners(readingStatus);
		}
		catch (Exception e) {
			// Any failure is reported as a TIMED_OUT connection, which makes the next scheduled
			// check try to reconnect.
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	@Override
	public void stopReading() {
		try {
			// OFF is set before the reader is stopped, so a scheduled check that runs meanwhile
			// already skips reconnecting.
			readingStatus = MultiReadDevice.ReadingStatus.OFF;
			reader.disableAndStopROSpec();
			if (!isReconnected) {
				reader.clearBarcodeSet();
			}
			else {
				isReconnected = false;
			}
			notifyDeviceReadingStatusListeners(readingStatus);
		}
		catch (Exception e) {
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			ExceptionHandlerFactory.getFactory().handle(e);
		}
	}

	// PROCESS A SCAN
	@Override
	public void barcodeReceived(MultiReadScanEvent event) {
		// FILTER THE EVENT
		event = scanningFilter.getValidEvent(event);
		// A null result means the filters rejected the read.
		if (event == null) return;
		// LAST SCANNED BARCODE CHECK FILTER
		if (event.getBarcode() != null && event.getBarcode().equals(lastBarcodeScanned)) return;
		// The barcode is remembered even when the event turns out invalid. Only consecutive
		// repeats are dropped: reads A, A, B, A notify A, B, A.
		lastBarcodeScanned = event.getBarcode();
		if (event.isValid()) {
			notifyMultiReadScanListeners(event);
		}
	}

	@Override
	public void barcodeReceivedAgain(MultiReadScanEvent event) {
		notifyMultiReadScanListenersForEachRead(event);
	}

	@Override
	public void stateGPIChanged(ABSGPIChangeEvent event) {
		int sensorConfiguration = reader.getWorkstationUHFReader().getUhfReaderConfiguration()
				.getSensorConfiguration();
		// The flag passed after the sensor configuration is always true for this device.
		notifySensorStateListeners(new SensorStateEvent(event.getPort(), event.isState(),
				event.getTime(), sensorConfiguration, true,
				reader.getWorkstationUHFReader().getUhfReaderConfiguration().getReaderStartStopControl()));
	}

	public void setReader(NewRFIDReader reader) {
		this.reader = reader;
		// This device receives the reader's barcode and GPI callbacks.
		this.reader.addBarcodeListener(this);
		this.reader.addABSGpiListener(this);
	}

	public void openReader() {
		try {
			reader.run();
			setReadingStatus(ConnectionStatus.CONNECTED);
			isInitialized = true;
		}
		catch (Exception e) {
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			// Failed connection attempts only set TIMED_OUT, without going to the exception
			// handler, so an unreachable reader does not raise an error on every retry.
			if (!(e instanceof LLRPConnectionAttemptFailedException)) {
				ExceptionHandlerFactory.getFactory().handle(e);
			}
		}
	}

	public void reconnectReader() {
		try {
			if (isInitialized) {
				reader.reconnect();
				setReadingStatus(ConnectionStatus.CONNECTED);
				// After a reconnect, events and reports are enabled again before tag reads resume.
				reader.sendEnableEventsAndReportsMessage();
			}
			else {
				openReader();
			}
		}
		catch (Exception e) {
			logger.error("", e);
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			if (!(e instanceof LLRPConnectionAttemptFailedException)) {
				ExceptionHandlerFactory.getFactory().handle(e);
			}
		}
	}

	/**
	 * Updates the connection status, not the reading status, and notifies connection listeners
	 * with the reader's UHF configuration attached.
	 */
	private void setReadingStatus(ConnectionStatus connectionStatus) {
		readerConnectionStatus = connectionStatus;
		notifyDeviceConnectionListeners(createDeviceConnectionStatusEvent(connectionStatus));
	}

	private DeviceConnectionStatusEvent createDeviceConnectionStatusEvent(ConnectionStatus connectionStatus) {
		DeviceConnectionStatusEvent event = new DeviceConnectionStatusEvent(connectionStatus);
		event.setUhfReaderConfiguration(reader.getWorkstationUHFReader().getUhfReaderConfiguration());
		return event;
	}

	@Override
	public void disconnect() {
		try {
			// While this flag is true, scheduled checks return early instead of reopening the
			// connection being closed.
			isDisconnecting = true;
			stopReconnectionExecutorService();
			reader.stop();
			setReadingStatus(ConnectionStatus.DISCONNECTED);
		}
		catch (Exception e) {
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			ExceptionHandlerFactory.getFactory().handle(e);
		}
		finally {
			isDisconnecting = false;
		}
	}

	@Override
	public ConnectionStatus getReaderConnectionStatus() {
		return readerConnectionStatus;
	}

	@Override
	public String getDeviceInfo() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("MultiReadScan_Res");
		String address = res.getString("lblIPAddress") + " " + reader.getWorkstationUHFReader()
				.getUhfReaderConfiguration().getIpAddress() + ":" + reader.getWorkstationUHFReader()
						.getUhfReaderConfiguration().getPortNumber();
		return address;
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
		// THIS WAY WE AVOID SEND THE STATE FOR LED's AND LIGHTS IF THEY ARE NOT ENABLED
		if (MainFrame.isEnableGPIOLights() == false) return;
		if (reader.isReaderConnected()) {
			reader.setGPOState(ports, state);
		}
	}

	@Override
	public void setOutput(Integer port, boolean state) {
		// THIS WAY WE AVOID SEND THE STATE FOR LED's AND LIGHTS IF THEY ARE NOT ENABLED
		if (MainFrame.isEnableGPIOLights() == false) return;
		if (reader.isReaderConnected()) {
			reader.setGPOStateOnePort(port, state);
		}
	}

	/* START RECONNECTION */
	private void reconnect() {
		try {
			if (isDisconnecting) return;
			// No reconnection happens while reading is OFF.
			if (readingStatus == MultiReadDevice.ReadingStatus.OFF) return;
			// isDisconnected sets TIMED_OUT itself when the reader is down. A status that is
			// already TIMED_OUT, for example from a failed startReading, also forces a reconnect
			// even if the reader reports being connected. Otherwise CONNECTED is announced again
			// on each check.
			if (!isDisconnected() && readerConnectionStatus != ConnectionStatus.TIMED_OUT) {
				setReadingStatus(ConnectionStatus.CONNECTED);
			}
			else {
				// Checked again because disconnect may have started since the first check.
				if (isDisconnecting) return;
				tryToReconnect();
			}
		}
		catch (Exception e) {
			// Keeps the scheduled check running for later ticks.
			logger.error("reconnect() check failed", e);
		}
	}

	/**
	 * Has a side effect: when the reader is down, it sets TIMED_OUT and notifies listeners before
	 * returning true.
	 */
	public boolean isDisconnected() {
		if (!reader.isReaderConnected()) {
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			logger.info("READER DISCONNECTED. RECONNECTING." + LocalDateTime.now());
			return true;
		}
		else {
			return false;
		}
	}

	public void tryToReconnect() {
		logger.info("tryToReconnect() -> readerConnectionStatus: " + readerConnectionStatus);
		setReadingStatus(ConnectionStatus.RECONNECTING);
		try {
			if (isDisconnecting) return;
			// The old connection is closed before reconnectReader reopens it.
			reader.closeReaderConnection();
			isReconnected = true;
			reconnectReader();
		}
		catch (Exception e) {
			setReadingStatus(ConnectionStatus.TIMED_OUT);
			logger.info("tryToReconnect() failed: " + e.toString() + " " + e.getMessage());
			ExceptionHandlerFactory.getFactory().handle(e, "FAILED TO RECONNECT " + LocalDateTime.now());
		}
	}

	@Override
	public void clearBarcodeSet() {
		reader.clearBarcodeSet();
	}

	public void stopReconnectionExecutorService() {
		// Blocks while the executor shuts down, with a limit of 10000 passed to the utility.
		ABSSystemUtils.shutdownAndAwaitTerminationExecutorService(reconnectionExecutorService, 10000);
	}

	@Override
	public void resetLastBarcodeScanned() {
		// Lets the next read of the last barcode through the consecutive-duplicate check again.
		lastBarcodeScanned = null;
	}
}
