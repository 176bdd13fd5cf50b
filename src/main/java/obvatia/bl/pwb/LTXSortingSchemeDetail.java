/*
 * Stores one entry of a sorting scheme: a field number with a priority and a sequence number, plus
 * a dbFlag char, and implements IPOSequence; only the field number lacks a setter.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOSequence;
import obvatia.bl.PersistentObject;

/** A field of a sorting scheme in its order. */
public class LTXSortingSchemeDetail extends PersistentObject implements IPOSequence {

	private char dbFlag;
	/**
	 * Priority and sequenceNumber are separate values, and nothing here ties one to the other or
	 * rejects duplicates among entries.
	 */
	private int priority;
	private long fieldNumber;
	/**
	 * Held as a short, so only values up to 32767 fit; a caller casting a larger int to pass to
	 * the setter gets a wrapped, possibly negative number.
	 */
	private short sequenceNumber;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public long getFieldNumber() {
		return fieldNumber;
	}

	public short getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(short sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
}
