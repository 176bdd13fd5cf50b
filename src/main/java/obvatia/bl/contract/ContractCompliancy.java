/*
 * Links one contract to one contract attribute with an int compliancy rule, the per-contract
 * counterpart of a CompliancyTemplateLine.
 */
package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractCompliancy extends PersistentObject {

	private Contract contract;
	/**
	 * Stored as given; no range or meaning is checked here.
	 */
	private int compliancyRule;
	private ContractAttribute contractAttribute;

	public int getCompliancyRule() {
		return compliancyRule;
	}

	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}

	public ContractAttribute getContractAttribute() {
		return contractAttribute;
	}

	public void setContractAttribute(ContractAttribute contractAttribute) {
		this.contractAttribute = contractAttribute;
	}

	public Contract getContract() {
		return contract;
	}

	public void setContract(Contract contract) {
		this.contract = contract;
	}
}
