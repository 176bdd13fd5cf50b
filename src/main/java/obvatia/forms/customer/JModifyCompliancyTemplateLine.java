/*
 * Edits only the compliancy rule of a template line; the template, group and attribute are display
 * fields. setCompliancyTemplateLine fills those displays and takes the template from the parent
 * table's form when the line has none. mapScreenToObject marks a stored line for update only when
 * the rule really changed, and leaves lines flagged for insert as they are.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.CompliancyTemplate;
import obvatia.bl.contract.CompliancyTemplateLine;
import obvatia.forms.contract.ContractAttributeTable;
import obvatia.models.customer.ContractAttributeTableModel;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;

/**
 * A line of a compliancy template: the contract attribute (shown) and its compliancy rule
 * (suggested, enforced 1 or enforced 2), which is the only value changed here. The change is kept
 * in the template's grid and saved with the template.
 */
public class JModifyCompliancyTemplateLine extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	// set in jbInit, which runs before field initializers: no initializers here
	private transient ABSResourceBundle res;
	private JABSRedisplayField txtCompliancyTemplate;
	private JABSRedisplayField txtGroup;
	private JABSRedisplayField txtAttribute;
	/**
	 * Offers the three rules of CompliancyRuleComboModel and is the only control this form
	 * enables.
	 */
	private JABSOptionsComboBox cmbCompliancyRule;

	/**
	 * Optional; without it, a line lacking a template shows an empty template field.
	 */
	private transient ContractAttributeTable parentTable;

	public JModifyCompliancyTemplateLine(DTODialogInfo dialogInfo, int mode, int accessLevel) {
		super(dialogInfo, mode, accessLevel);
		setCurrentObject(new CompliancyTemplateLine());
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
		// One shared 400 by 19 size, so the four fields in the grid line up at the same width.
		Dimension size = new Dimension(400, 19);
		txtCompliancyTemplate = new JABSRedisplayField();
		txtCompliancyTemplate.setPreferredSize(size);
		txtGroup = new JABSRedisplayField();
		txtGroup.setPreferredSize(size);
		txtAttribute = new JABSRedisplayField();
		txtAttribute.setPreferredSize(size);
		cmbCompliancyRule = new CompliancyRuleComboModel().createComboBox(getDialogInfo());
		cmbCompliancyRule.setNotNull(true);
		cmbCompliancyRule.setPreferredSize(size);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Each addRow call returns the next free row, so the four rows land at 1, 2, 3 and 4.
		int row = addRow(panel, 1, "titleCompliancyTemplate", txtCompliancyTemplate);
		row = addRow(panel, row, "lblGroup", txtGroup);
		row = addRow(panel, row, "lblAttributeName", txtAttribute);
		addRow(panel, row, "lblCompliancyRule", cmbCompliancyRule);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	/**
	 * The label goes in column 1 and the field in column 2, and the label is linked to its field;
	 * the result is the next row number.
	 */
	private int addRow(ABSGridBagPanel panel, int row, String labelKey, Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2);
		return row + 1;
	}

	/** The grid of the template's lines; its form holds the template when the line has none yet. */
	public void setParentTable(ContractAttributeTable parentTable) {
		this.parentTable = parentTable;
	}

	/** Shows the template and the contract attribute of the line that is edited. */
	public void setCompliancyTemplateLine(CompliancyTemplateLine line) {
		CompliancyTemplate template = line.getCompliancyTemplate();
		// Falls back to the parent form's object only when the table, its form and a
		// CompliancyTemplate object are all present.
		if (template == null && parentTable != null && parentTable.getParentPresentationObject() != null
				&& parentTable.getParentPresentationObject().getCurrentObject() instanceof CompliancyTemplate parentTemplate) {
			template = parentTemplate;
		}
		if (template == null) {
			txtCompliancyTemplate.clearField();
		} else {
			txtCompliancyTemplate.setText(template.getCode(), template.getDescription());
		}
		if (line.getContractAttribute() == null) {
			txtGroup.clearField();
			txtAttribute.clearField();
		} else {
			// The stored group number is turned into its display name by the table model.
			txtGroup.setText(ContractAttributeTableModel.getGroupName(line.getContractAttribute().getGroupNumber()));
			txtAttribute.setText(line.getContractAttribute().getFactoryName());
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		CompliancyTemplateLine line = (CompliancyTemplateLine) object;
		setCompliancyTemplateLine(line);
		cmbCompliancyRule.setSelectedOption(line.getCompliancyRule());
		cmbCompliancyRule.setEnabled(canEnable() && !isInquiryMode());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		CompliancyTemplateLine line = (CompliancyTemplateLine) object;
		// The comparison has to come before the setter below. For example, a stored line with rule
		// 1 changed to 2 gets flag 'U'; a line flagged 'I' keeps its flag so it is still inserted;
		// and an unchanged rule leaves the flag alone.
		if (line.getCompliancyRule() != cmbCompliancyRule.getSelectedOption() && line.getDbFlag() != 'I') {
			line.setDbFlag('U');
		}
		line.setCompliancyRule(cmbCompliancyRule.getSelectedOption());
	}

	/** The rule options, as JAddCompliancyTemplateLines offers them when the lines are added. */
	private static class CompliancyRuleComboModel extends ABSRBBtnGroupModel {

		CompliancyRuleComboModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("CompliancyTemplate_Res");
			// Three options in this order: suggested, enforced 1 and enforced 2.
			configureABSRBBtnGroup(false, new String[] { res.getString("lblContractSugested"), res.getString("lblContractEnforced1"), res.getString("lblContractEnforced2") });
		}
	}
}
