/*
 * Carries one LTXSortingDevice and a dbFlag char, both freely settable, and implements IPOChild;
 * the sorting method this entry belongs to is not referenced from this class, only the device.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/** A sorting device that uses a sorting method. */
public class LTXSortingMethodDevice extends PersistentObject implements IPOChild {

	private char dbFlag;
	private LTXSortingDevice ltxSortingDevice;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public LTXSortingDevice getLtxSortingDevice() {
		return ltxSortingDevice;
	}

	public void setLtxSortingDevice(LTXSortingDevice ltxSortingDevice) {
		this.ltxSortingDevice = ltxSortingDevice;
	}
}
