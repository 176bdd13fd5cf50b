/*
 * Inventory control settings for a contract product: a circulating-inventory percentage (double),
 * a maximum inventory (int) and, through IContractProductGroup, a compliancy rule.
 * ContractProductAddBilling holds one of these as a nested group.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductWIC extends PersistentObject implements IContractProductGroup {

	/**
	 * Stored as a double with no range check.
	 */
	private double controlCircInventoryPerc;
	private int controlMaxInventory;
	private int compliancyRule;

	/**
	 * Passes -1 as the ID, matching ContractProductAddBilling and ContractStdInventory.
	 */
	public ContractProductWIC() {
		this(-1);
	}

	public ContractProductWIC(long ID) {
		super(ID);
	}

	public double getControlCircInventoryPerc() {
		return controlCircInventoryPerc;
	}

	public void setControlCircInventoryPerc(double controlCircInventoryPerc) {
		this.controlCircInventoryPerc = controlCircInventoryPerc;
	}

	public int getControlMaxInventory() {
		return controlMaxInventory;
	}

	public void setControlMaxInventory(int controlMaxInventory) {
		this.controlMaxInventory = controlMaxInventory;
	}

	@Override
	public int getCompliancyRule() {
		return compliancyRule;
	}

	@Override
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}
}
