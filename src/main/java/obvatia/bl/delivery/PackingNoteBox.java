/*
 * Ties a numbered box to its PackingNote; setPackingNote only stores the reference and does not
 * register the box with the note.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** A box of a packing note. */
public class PackingNoteBox extends PersistentObject {

	private int boxNumber;
	private PackingNote packingNote;

	public int getBoxNumber() {
		return boxNumber;
	}

	public void setBoxNumber(int boxNumber) {
		this.boxNumber = boxNumber;
	}

	public PackingNote getPackingNote() {
		return packingNote;
	}

	public void setPackingNote(PackingNote packingNote) {
		this.packingNote = packingNote;
	}
}
