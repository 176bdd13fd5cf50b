package obvatia.scan.multiread.devices;

import obvatia.comm.ABSBarcodeListener;
import obvatia.llrp.ABSGPIChangeListener;
import obvatia.scan.multiread.listeners.DeviceConnectionStatusListener;
import obvatia.scan.multiread.listeners.DeviceReadingStatusListener;
import obvatia.scan.multiread.listeners.DeviceSensorStateListener;
import obvatia.scan.multiread.listeners.MultiReadScanAgainListener;
import obvatia.scan.multiread.listeners.MultiReadScanListener;

import java.util.List;

/**
 * A device that reads ID codes (serial scanner, TCP reader, UHF reader): it reports each new code to
 * its scan listeners, repeated reads to its scan-again listeners, and its sensors, connection and
 * reading state to their listeners. Outputs are the reader's GPO ports (lights, valves).
 */
public interface MultiReadDevice extends ABSBarcodeListener, ABSGPIChangeListener {

	/**
	 * Separate from ConnectionStatus: the device reports this switch on its own.
	 */
	enum ReadingStatus {
		ON, OFF
	}

	void startReading();

	void stopReading();

	void disconnect();

	ConnectionStatus getReaderConnectionStatus();

	ReadingStatus getReadingStatus();

	String getDeviceInfo();

	void setOutputs(List<Integer> ports);

	void setOutputs(List<Integer> ports, boolean state);

	void setOutput(Integer port, boolean state);

	/** Forgets the codes read so far, so they are reported again. */
	void clearBarcodeSet();

	/** Forgets the last code, so reading it again right away is reported. */
	void resetLastBarcodeScanned();

	void addMultiReadScanListener(MultiReadScanListener listener);

	void removeMultiReadScanListener(MultiReadScanListener listener);

	void addMultiReadScanAgainListener(MultiReadScanAgainListener listener);

	void addSensorStateListener(DeviceSensorStateListener listener);

	void removeSensorStateListener(DeviceSensorStateListener listener);

	void addDeviceConnectionListener(DeviceConnectionStatusListener listener);

	void addDeviceReadingStatusListener(DeviceReadingStatusListener listener);
}
