package obvatia.bl.mobile;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * An action of the route assistant at a stop, in the order the driver is led through them.
 */
public class RAStopActionOrder extends PersistentObject implements IPOChild {

	/**
	 * A short, so numbers above 32767 wrap to negative and would sort first.
	 */
	private short sequenceNumber;
	private String description;
	private String remark;
	/**
	 * New objects start with 'X'; setDbFlag accepts any char.
	 */
	private char dbFlag = 'X';

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemark() {
		return remark;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
