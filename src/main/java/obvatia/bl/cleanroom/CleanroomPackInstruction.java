/*
 * Holds one cleanroom pack instruction: its code, text, image and sequence number, plus the dbFlag
 * char.
 */
package obvatia.bl.cleanroom;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;
import obvatia.util.InternalImage;

public class CleanroomPackInstruction extends PersistentObject implements IPOSequence {

	private char dbFlag;
	private String code;
	/**
	 * Image and instruction have only getters in this class.
	 */
	private InternalImage image;
	private String instruction;
	/**
	 * As a short it cannot go above 32767.
	 */
	private short sequenceNumber;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public InternalImage getImage() {
		return image;
	}

	public String getInstruction() {
		return instruction;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
