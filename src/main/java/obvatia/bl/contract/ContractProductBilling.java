/*
 * Billing settings of a contract product: a billing method code, a minimum turnaround and, through
 * IContractProductGroup, a compliancy rule. All three are plain ints with getters and setters.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractProductBilling extends PersistentObject implements IContractProductGroup {

	/**
	 * Stored as a bare int; ContractProduct keeps the billing method 6 settings in a separate
	 * ContractProductBM6 object.
	 */
	private int billingMethod;
	/**
	 * No unit or range is enforced here.
	 */
	private int minimumTurnAround;
	private int compliancyRule;

	@Override
	public int getCompliancyRule() {
		return compliancyRule;
	}

	@Override
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	public void setBillingMethod(int billingMethod) {
		this.billingMethod = billingMethod;
	}

	public int getMinimumTurnAround() {
		return minimumTurnAround;
	}

	public void setMinimumTurnAround(int minimumTurnAround) {
		this.minimumTurnAround = minimumTurnAround;
	}
}
