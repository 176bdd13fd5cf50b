package obvatia.swing;

import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;

import javax.swing.JComponent;

/**
 * Component of a contract setting that the contract's compliancy rules govern.
 */
public interface ICompliancyComponent {

	IContractFields.FIELDS getCompliancyContractField();

	void setCompliancyContractField(IContractFields.FIELDS field);

	/** Whether the component may be enabled: as asked, unless a compliancy rule fixes the setting. */
	static boolean setEnabled(JComponent component, boolean enabled, ComplianceRuleDTO complianceRuleDTO) {
		// A compliance rule always gives false. Without one, the request passes through: (true,
		// null) gives true.
		return enabled && complianceRuleDTO == null;
	}
}
