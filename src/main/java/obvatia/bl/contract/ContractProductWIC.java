package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductWIC extends PersistentObject {

	private double controlCircInventoryPerc;
	private int controlMaxInventory;
	private Object compliancyRule;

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
	public Object getCompliancyRule() {
		return compliancyRule;
	}
	public void setCompliancyRule(Object compliancyRule) {
		this.compliancyRule = compliancyRule;
	}
}
