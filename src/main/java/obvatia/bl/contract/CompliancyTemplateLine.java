package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class CompliancyTemplateLine extends PersistentObject {

	private ContractAttribute contractAttribute;
	private CompliancyTemplate compliancyTemplate;
	private int compliancyRule;

	public ContractAttribute getContractAttribute() {
		return contractAttribute;
	}

	public void setContractAttribute(ContractAttribute contractAttribute) {
		this.contractAttribute = contractAttribute;
	}

	public CompliancyTemplate getCompliancyTemplate() {
		return compliancyTemplate;
	}

	public void setCompliancyTemplate(CompliancyTemplate compliancyTemplate) {
		this.compliancyTemplate = compliancyTemplate;
	}

	public int getCompliancyRule() {
		return compliancyRule;
	}

	public void setCompliancyRule(int compliancyRule) {
		this.compliancyRule = compliancyRule;
	}
}
