/*
 * Describes what is attached to one serial port of a workstation, as a child record that carries
 * its own database flag. Sort devices add a device number, a grid of rows and boxes per row, and a
 * log-messages setting; the other fields apply to any device.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * A serial port of a workstation with the device connected to it; sort devices also give their
 * layout.
 */
public class ComportConfiguration extends PersistentObject implements IPOChild {

	private int comport;
	private SerialDevice serialDevice;
	private int sortDeviceNumber;
	/**
	 * Rows and boxes per row are kept apart; nothing here multiplies or checks them, so zero or
	 * negative values pass through as given.
	 */
	private int sortRows;
	private int sortBoxesPerRow;
	private int sortDeviceLogMessages;
	private char dbFlag = 'X';

	public int getComport() {
		return comport;
	}

	public void setComport(int comport) {
		this.comport = comport;
	}

	public SerialDevice getSerialDevice() {
		return serialDevice;
	}

	public void setSerialDevice(SerialDevice serialDevice) {
		this.serialDevice = serialDevice;
	}

	public int getSortDeviceNumber() {
		return sortDeviceNumber;
	}

	public void setSortDeviceNumber(int sortDeviceNumber) {
		this.sortDeviceNumber = sortDeviceNumber;
	}

	public int getSortRows() {
		return sortRows;
	}

	public void setSortRows(int sortRows) {
		this.sortRows = sortRows;
	}

	public int getSortBoxesPerRow() {
		return sortBoxesPerRow;
	}

	public void setSortBoxesPerRow(int sortBoxesPerRow) {
		this.sortBoxesPerRow = sortBoxesPerRow;
	}

	public int getSortDeviceLogMessages() {
		return sortDeviceLogMessages;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
