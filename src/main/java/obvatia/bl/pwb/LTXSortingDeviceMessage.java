package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class LTXSortingDeviceMessage extends PersistentObject implements IPOChild {

	private char dbFlag;
	private int messageType;
	private int action;
	private int delayTime;
	private String message;
	private short sequenceNumber;
	private LTXSortingDevice sortingDevice;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getDelayTime() {
		return delayTime;
	}

	public void setDelayTime(int delayTime) {
		this.delayTime = delayTime;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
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
