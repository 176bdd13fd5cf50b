/*
 * A scan event that passes its barcode to the superclass and also carries a UHF reader
 * configuration, which stays null until its setter is called.
 */
package obvatia.comm;

import obvatia.bl.uhf.UhfReaderConfiguration;

public class UHFMultiReadScanEvent extends MultiReadScanEvent {

	private UhfReaderConfiguration uhfReaderConfiguration;
	public UHFMultiReadScanEvent(String barcode) {
	    super(barcode);
    }
	
	public UhfReaderConfiguration getUhfReaderConfiguration() {
		return uhfReaderConfiguration;
	}
	
	public void setUhfReaderConfiguration(UhfReaderConfiguration uhfReaderConfiguration) {
		this.uhfReaderConfiguration = uhfReaderConfiguration;
	}

}
