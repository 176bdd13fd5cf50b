/*
 * Records how many units of one PackingNoteLine went into one PackingNoteBox; only the quantity
 * has a setter, and it is a long, while the amounts in PackingNoteLine are ints.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** The quantity of a packing note line packed in one box. */
public class PackingNoteBoxQuantity extends PersistentObject {

	private PackingNoteLine packingNoteLine;
	private long deliveredQuantity;
	private PackingNoteBox packingNoteBox;

	public PackingNoteLine getPackingNoteLine() {
		return packingNoteLine;
	}

	public long getDeliveredQuantity() {
		return deliveredQuantity;
	}

	public void setDeliveredQuantity(long deliveredQuantity) {
		this.deliveredQuantity = deliveredQuantity;
	}

	public PackingNoteBox getPackingNoteBox() {
		return packingNoteBox;
	}
}
