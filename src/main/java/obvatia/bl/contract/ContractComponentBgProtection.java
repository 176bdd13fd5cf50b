/*
 * Holds a garment-loss flag and an int material loss percentage, both read-only through this
 * class.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentBgProtection extends PersistentObject {

	private boolean garmentLoss;
	private int materialLossPercentage;

	public int getMaterialLossPercentage() {
		return materialLossPercentage;
	}

	public boolean isGarmentLoss() {
		return garmentLoss;
	}
}
