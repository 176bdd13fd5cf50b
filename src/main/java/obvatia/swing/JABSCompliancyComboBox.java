package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.swing.table.ABSPOTableModel;

/**
 * Combo box of a contract setting that the contract's compliancy rules and the user's access right
 * govern.
 */
public class JABSCompliancyComboBox extends JABSComboBox implements ICompliancyComponent {

	private static final long serialVersionUID = 1L;
	protected Integer accessRight;
	protected transient ComplianceRuleDTO complianceRuleDTO;
	private transient IContractFields.FIELDS compliancyContractField;
	private boolean allowsEnabled = true;

	public JABSCompliancyComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
	}

	public void setAccessRight(Integer accessRight) {
		this.accessRight = accessRight;
	}

	public void setComplianceRuleDTO(ComplianceRuleDTO complianceRuleDTO) {
		this.complianceRuleDTO = complianceRuleDTO;
	}

	public void setAllowsEnabled(boolean allowsEnabled) {
		this.allowsEnabled = allowsEnabled;
	}

	public boolean isAllowsEnabled() {
		return allowsEnabled;
	}

	@Override
	public IContractFields.FIELDS getCompliancyContractField() {
		return compliancyContractField;
	}

	@Override
	public void setCompliancyContractField(IContractFields.FIELDS compliancyContractField) {
		this.compliancyContractField = compliancyContractField;
	}
}
