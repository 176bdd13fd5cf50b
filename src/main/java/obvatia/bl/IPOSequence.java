package obvatia.bl;

/** A child object kept in a user-defined order. */
public interface IPOSequence extends IPOChild {

	/**
	 * Position in the user-defined order; a short, so 32767 at most.
	 */
	short getSequenceNumber();

	void setSequenceNumber(short sequenceNumber);
}
