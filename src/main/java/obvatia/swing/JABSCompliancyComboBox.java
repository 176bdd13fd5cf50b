/*
 * Combo box whose selection is the value customers are checked against: a customer complies when
 * his value equals the selected object or, for a number, the selected persistent object's ID. Each
 * selection action asks the attached label to work out the compliancy again. It also holds the
 * access right, rule, contract field and enabling flag that other code sets.
 */
package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.swing.table.ABSPOTableModel;

/**
 * Combo box of a contract setting that the contract's compliancy rules and the user's access right
 * govern.
 */
public class JABSCompliancyComboBox extends JABSComboBox implements ICompliancyComponent, ICompliancyField {

	private static final long serialVersionUID = 1L;
	protected Integer accessRight;
	protected transient ComplianceRuleDTO complianceRuleDTO;
	private transient IContractFields.FIELDS compliancyContractField;
	private boolean allowsEnabled = true;
	private transient JABSCompliancyLabel compliancyLabel;

	public JABSCompliancyComboBox(DTODialogInfo dialogInfo, ABSPOTableModel model) {
		super(dialogInfo, model);
		// Until JABSCompliancyLabel.setCompliancyLabelFor has attached a label, selections refresh
		// nothing.
		addActionListener(e -> {
			if (compliancyLabel != null) {
				compliancyLabel.refreshCompliancy();
			}
		});
	}

	@Override
	public String getComponentName() {
		return getName();
	}

	/** A customer complies when his value is the selected object (or its ID). */
	@Override
	public boolean isCompliant(Object value) {
		Object selected = getObjectSelected();
		// An ID matches by value whatever its number type: Integer 42 against a selected object
		// with ID 42 complies.
		if (value instanceof Number id && selected instanceof PersistentObject po) {
			return po.getID() == id.longValue();
		}
		// A null value never complies, even when nothing is selected.
		return value != null && value.equals(selected);
	}

	@Override
	public void setCompliancyLabel(JABSCompliancyLabel label) {
		this.compliancyLabel = label;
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
