package obvatia.dto.inwatec;

import obvatia.util.StringAsNumber;

import java.io.Serializable;

/** A packing note status sent back by the sorting interface. */
public class DTOPackingNoteInwatecRequest implements Serializable {

	private StringAsNumber packingNoteNumber;
	private int packingStatus;
	private long transportItemID;

	public StringAsNumber getPackingNoteNumber() {
		return packingNoteNumber;
	}

	public void setPackingNoteNumber(StringAsNumber packingNoteNumber) {
		this.packingNoteNumber = packingNoteNumber;
	}

	public int getPackingStatus() {
		return packingStatus;
	}

	public void setPackingStatus(int packingStatus) {
		this.packingStatus = packingStatus;
	}

	public long getTransportItemID() {
		return transportItemID;
	}

	public void setTransportItemID(long transportItemID) {
		this.transportItemID = transportItemID;
	}
}
