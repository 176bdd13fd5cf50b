/*
 * A child row of a compliancy template that pairs one contract attribute with an int compliancy
 * rule and carries the IPOChild dbFlag char.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

public class CompliancyTemplateLine extends PersistentObject implements IPOChild {

	private ContractAttribute contractAttribute;
	private CompliancyTemplate compliancyTemplate;
	/**
	 * A plain int with no range check here; ContractCompliancy holds the same kind of field but
	 * links a contract, not a template, to an attribute.
	 */
	private int compliancyRule;
	private char dbFlag;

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

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}
