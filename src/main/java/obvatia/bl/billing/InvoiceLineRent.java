package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Rent figures of an invoice line: changes per week, maximum inventory and wearer inventories. */
public class InvoiceLineRent extends PersistentObject {

	private int changesPerWeek;
	private int maxInventory;
	private int numberOfWearerInventories;

	public int getChangesPerWeek() {
		return changesPerWeek;
	}

	public void setChangesPerWeek(int changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	public int getMaxInventory() {
		return maxInventory;
	}

	public void setMaxInventory(int maxInventory) {
		this.maxInventory = maxInventory;
	}

	public int getNumberOfWearerInventories() {
		return numberOfWearerInventories;
	}

	public void setNumberOfWearerInventories(int numberOfWearerInventories) {
		this.numberOfWearerInventories = numberOfWearerInventories;
	}
}
