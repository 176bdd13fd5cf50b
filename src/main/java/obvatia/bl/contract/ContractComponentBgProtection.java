package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentBgProtection extends PersistentObject {

	private int materialLossPercentage;

	public int getMaterialLossPercentage() {
		return materialLossPercentage;
	}
	public void setMaterialLossPercentage(int materialLossPercentage) {
		this.materialLossPercentage = materialLossPercentage;
	}
}
