/*
 * Holds a contract's charge settings: a rent specification, a budget protection component, int
 * settings for repairs, repairs COG and variable services, and four flags for loss, preparation,
 * rent-for-loss and residual value charges. ContractComponentProductSettingsChargesDTO carries one
 * of these beside a ContractComponentNonGrmCharges.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractComponentGrmCharges extends PersistentObject {

	private int garmentRentSpecification;
	/**
	 * Has no setter here, like garmentRentSpecification and chargePrepCharge, so these three can
	 * only be read through this class.
	 */
	private ContractComponentBgProtection budgetProtectionComponent;
	/**
	 * This and the other int settings are stored as given, with no range or value check.
	 */
	private int chargeRepairs;
	private int chargeRepairsCOG;
	private int variableServices;
	private boolean chargeLossCharge;
	private boolean chargePrepCharge;
	private boolean chargeRentForLoss;
	private boolean chargeResidualValue;

	/**
	 * The only constructor: callers must supply the id, which goes to PersistentObject.
	 */
	public ContractComponentGrmCharges(long ID) {
		super(ID);
	}

	public int getGarmentRentSpecification() {
		return garmentRentSpecification;
	}

	public ContractComponentBgProtection getBudgetProtectionComponent() {
		return budgetProtectionComponent;
	}

	public int getChargeRepairs() {
		return chargeRepairs;
	}

	public void setChargeRepairs(int chargeRepairs) {
		this.chargeRepairs = chargeRepairs;
	}

	public int getChargeRepairsCOG() {
		return chargeRepairsCOG;
	}

	public void setChargeRepairsCOG(int chargeRepairsCOG) {
		this.chargeRepairsCOG = chargeRepairsCOG;
	}

	public int getVariableServices() {
		return variableServices;
	}

	public void setVariableServices(int variableServices) {
		this.variableServices = variableServices;
	}

	public boolean isChargeLossCharge() {
		return chargeLossCharge;
	}

	public void setChargeLossCharge(boolean chargeLossCharge) {
		this.chargeLossCharge = chargeLossCharge;
	}

	public boolean isChargePrepCharge() {
		return chargePrepCharge;
	}

	public boolean isChargeRentForLoss() {
		return chargeRentForLoss;
	}

	public void setChargeRentForLoss(boolean chargeRentForLoss) {
		this.chargeRentForLoss = chargeRentForLoss;
	}

	public boolean isChargeResidualValue() {
		return chargeResidualValue;
	}

	public void setChargeResidualValue(boolean chargeResidualValue) {
		this.chargeResidualValue = chargeResidualValue;
	}
}
