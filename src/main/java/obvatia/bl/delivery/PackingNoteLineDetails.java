/*
 * Holds an item number, a quantity and an instructions text behind getters only; nothing in this
 * class sets or checks them.
 */
package obvatia.bl.delivery;

import obvatia.bl.PersistentObject;

/** An item of a packing note line. */
public class PackingNoteLineDetails extends PersistentObject {

	private String instructions;
	private long itemNumber;
	private int quantity;

	public String getInstructions() {
		return instructions;
	}

	public long getItemNumber() {
		return itemNumber;
	}

	public int getQuantity() {
		return quantity;
	}
}
