/*
 * Holds the loss-charge and residual-value flags, the same two flags ContractComponentGrmCharges
 * keeps beside its other charge settings; both start false.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentNonGrmCharges extends PersistentObject {

	private boolean chargeLossCharge;
	private boolean chargeResidualValue;

	public boolean isChargeLossCharge() {
		return chargeLossCharge;
	}

	public void setChargeLossCharge(boolean chargeLossCharge) {
		this.chargeLossCharge = chargeLossCharge;
	}

	public boolean isChargeResidualValue() {
		return chargeResidualValue;
	}

	public void setChargeResidualValue(boolean chargeResidualValue) {
		this.chargeResidualValue = chargeResidualValue;
	}
}
