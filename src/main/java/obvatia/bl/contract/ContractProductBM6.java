package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

/** Billing method 6 settings of a contract product. */
public class ContractProductBM6 extends PersistentObject {

	/**
	 * Read-only here; instances built in code always return 0.0.
	 */
	private double inventoryMaintPerc;

	public double getInventoryMaintPerc() {
		return inventoryMaintPerc;
	}
}
