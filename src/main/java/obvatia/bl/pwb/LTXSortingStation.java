/*
 * Read-only view of a sorting station: the LTXSortingDevice it belongs to, the linked Workstation,
 * a file path and a port number. There are no setters, so all four are filled outside the methods
 * shown.
 */
package obvatia.bl.pwb;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;

/** A sorting station of a sorting device. */
public class LTXSortingStation extends PersistentObject {

	private LTXSortingDevice sortingDevice;
	private Workstation workstation;
	private String filePath;
	private int portNumber;

	public LTXSortingDevice getSortingDevice() {
		return sortingDevice;
	}

	public Workstation getWorkstation() {
		return workstation;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getPortNumber() {
		return portNumber;
	}
}
