package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.text.MessageFormat;

/** A command to or a message from a sorting device. */
public class LTXSortingDeviceMessage extends PersistentObject implements IPOChild {

	private char dbFlag;
	private int messageType;
	private int action;
	private int delayTime;
	private String message;
	private short sequenceNumber;
	private LTXSortingDevice sortingDevice;

	/**
	 * The message text with its placeholders {0} to {9} filled: row, position, customer number and
	 * name, client number and search name, department number, room, free text and presort number.
	 */
	public String fillMessage(String rowCode, String positionCode, long customerNumber, String customerName, long clientNumber,
			String clientSearchName, long departmentNumber, String room, String text, int presortNumber) {
		// Returns null for a null message instead of letting MessageFormat fail on it. The numbers
		// go in as strings, so MessageFormat adds no locale grouping: customer number 12345 prints
		// as 12345, not 12,345. A single quote in the message starts quoted text, so a literal
		// apostrophe must be written twice. A null argument prints as null.
		return message == null ? null : MessageFormat.format(message, rowCode, positionCode, String.valueOf(customerNumber), customerName,
				String.valueOf(clientNumber), clientSearchName, String.valueOf(departmentNumber), room, text, String.valueOf(presortNumber));
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getMessageType() {
		return messageType;
	}

	public int getAction() {
		return action;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public String getMessage() {
		return message;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public LTXSortingDevice getSortingDevice() {
		return sortingDevice;
	}

	public void setSortingDevice(LTXSortingDevice sortingDevice) {
		this.sortingDevice = sortingDevice;
	}
}
