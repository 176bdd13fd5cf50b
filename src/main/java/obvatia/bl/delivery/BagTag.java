package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

public class BagTag extends PersistentObject {

	private PackingNote packingNote;
	private boolean extraBag;
	private String primaryID;
	private int priority;

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}

	public boolean isExtraBag() {
		return extraBag;
	}

	public void setExtraBag(boolean extraBag) {
		this.extraBag = extraBag;
	}

	public String getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(String primaryID) {
		this.primaryID = primaryID;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}
}
