package obvatia.scan.multiread.configuration;

import obvatia.comm.BarCodeReader;

/**
 * Decides which serial readers of the workstation a scan screen listens to; by default all.
 */
public interface DeviceListenerConfiguration {

	/**
	 * An implementation returns false to leave a reader out; no listener is then added for it.
	 */
	default boolean shouldAddDeviceListener(BarCodeReader barcodeReader) {
		return true;
	}
}
