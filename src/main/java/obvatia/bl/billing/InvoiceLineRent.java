package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Rent figures of an invoice line: changes per week, maximum inventory and wearer inventories. */
public class InvoiceLineRent extends PersistentObject {

	/**
	 * All three counts are read-only ints that default to 0; no constructor is declared.
	 */
	private int changesPerWeek;
	private int maxInventory;
	private int numberOfWearerInventories;

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public int getNumberOfWearerInventories() {
		return numberOfWearerInventories;
	}
}
