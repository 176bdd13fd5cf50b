/*
 * Three int limits for a contract product: maximum billing quantity, maximum circulating inventory
 * and maximum delivery quantity. Each is stored as given, so zero or a negative number is
 * accepted. Nothing here compares one limit with another.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductQMGLimit extends PersistentObject {

	/**
	 * Defaults to 0 when no setter has run.
	 */
	private int maxBillingQuantity;
	private int maxCirculatingInventory;
	private int maxDeliveryQuantity;

	public int getMaxBillingQuantity() {
		return maxBillingQuantity;
	}

	public void setMaxBillingQuantity(int maxBillingQuantity) {
		this.maxBillingQuantity = maxBillingQuantity;
	}

	public int getMaxCirculatingInventory() {
		return maxCirculatingInventory;
	}

	public void setMaxCirculatingInventory(int maxCirculatingInventory) {
		this.maxCirculatingInventory = maxCirculatingInventory;
	}

	public int getMaxDeliveryQuantity() {
		return maxDeliveryQuantity;
	}

	public void setMaxDeliveryQuantity(int maxDeliveryQuantity) {
		this.maxDeliveryQuantity = maxDeliveryQuantity;
	}
}
