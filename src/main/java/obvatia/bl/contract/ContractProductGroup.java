package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

/** The compliancy rules of a group of contract products; pricing has a rule of its own. */
public class ContractProductGroup extends PersistentObject implements IContractProductGroup {

	private int compliancyRule;
	/**
	 * Set and read apart from compliancyRule; changing one never changes the other.
	 */
	private int compliancyRulePricing;

	@Override
	public int getCompliancyRule() {
		return compliancyRule;
	}

	@Override
	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	public int getCompliancyRulePricing() {
		return compliancyRulePricing;
	}

	public void setCompliancyRulePricing(int compliancyRulePricing) {
		this.compliancyRulePricing = compliancyRulePricing;
	}
}
