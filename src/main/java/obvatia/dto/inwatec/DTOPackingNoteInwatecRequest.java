package obvatia.dto.inwatec;

import obvatia.util.StringAsNumber;

import java.io.Serializable;

/** A packing note status sent back by the sorting interface. */
public class DTOPackingNoteInwatecRequest implements Serializable {

	/**
	 * The packing note number is a StringAsNumber. Status and transport item ID are plain numbers
	 * and are 0 until filled.
	 */
	private StringAsNumber packingNoteNumber;
	private int packingStatus;
	private long transportItemID;

	public StringAsNumber getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public int getPackingStatus() {
		return packingStatus;
	}

	public long getTransportItemID() {
		return transportItemID;
	}
}
