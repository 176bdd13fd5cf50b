/*
 * Shows and edits one compliancy rule for a contract field and lists the contract's customers that
 * have a value for that field. jbInit builds the rule's radio buttons and the customers table, and
 * mapObjectToScreen fills both from a ContractCompliancy. The field's current contract value and
 * the filtered customers come from the label's delegate and the label's components, and both fall
 * back to null or an empty list when there is no label. mapScreenToObject writes back only the
 * selected rule.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractCompliancy;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.forms.customer.CreditCardPaymentChargeSchedulePanel;
import obvatia.forms.garment.JABSPriceField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ICompliancyField;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSCompliancyLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 * The compliancy rule of a contract field (suggested, overrulable or compliant) with the customers
 * of the contract and whether each complies; the customers table enforces the field's value on
 * them. Shown by the rule dialog of a JABSCompliancyLabel.
 */
public class JContractCompliancyRule extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private transient ABSResourceBundle res;
	private transient JABSCompliancyLabel label;
	private JABSRedisplayField txtField;
	/** The rule: 0 suggested, 1 overrulable, 2 compliant. */
	public ABSRBBtnGroup rbCompliancyRule;
	private CompliancyRuleCustomersTable customersTable;

	public JContractCompliancyRule(DTODialogInfo dialogInfo, JABSCompliancyLabel label) {
		super(dialogInfo);
		this.label = label;
		// customersTable is created in jbInit, so this call needs jbInit to have run inside the
		// super constructor; the label field itself is only assigned here, after that.
		customersTable.setCompliancyyLabel(label);
	}

	@Override
	protected void jbInit() throws Exception {
		res = ABSResourceBundle.getBundle("ContractComponents_Res");
		txtField = new JABSRedisplayField();
		txtField.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		rbCompliancyRule = createCompliancyRuleGroup();
		rbCompliancyRule.setName("rbCompliancyRule");
		customersTable = new CompliancyRuleCustomersTable(this);

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(new JLabel(res.getString("lblField")), 1, 1);
		gridBagPanel.addComponent(txtField, 1, 2, 3, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCompliancyRule")), 2, 1);
		// Rules 0 to 2 place the three buttons in columns 2 to 4 of row 2, under the field text,
		// which spans three columns from column 2.
		for (int rule = 0; rule <= 2; rule++) {
			gridBagPanel.addComponent(rbCompliancyRule.getRBButton(rule), 2, 2 + rule);
		}
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	/** Radio buttons of a compliancy rule: 0 suggested, 1 overrulable, 2 compliant. */
	static ABSRBBtnGroup createCompliancyRuleGroup() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		ABSRBBtnGroupModel ruleModel = new ABSRBBtnGroupModel();
		ruleModel.configureABSRBBtnGroup(false, res.getString("rbRuleSuggested"), res.getString("rbRuleOverrulable"),
				res.getString("rbRuleCompliant"));
		return ruleModel.createABSRBBtnGroup();
	}

	/** Shows the rule and the customers that have a value for its field. */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractCompliancy rule = (ContractCompliancy) po;
		String fieldName = rule.getContractAttribute().getInternalName();
		txtField.setText(IContractFields.getFieldLabel(fieldName));
		rbCompliancyRule.setSelectedValue(rule.getCompliancyRule());
		// The rule stays read-only whenever canEnable() is false, for example in a view-only mode,
		// while the customers table still gets filled.
		rbCompliancyRule.setEnabled(canEnable());
		CompliancyDelegate delegate = label == null ? null : label.getDelegate();
		// A contract on the rule wins; otherwise the label's delegate supplies it, and with
		// neither the table gets null.
		Contract contract = rule.getContract() != null ? rule.getContract() : delegate == null ? null : delegate.getContract();
		customersTable.setContract(contract);
		customersTable.setMode(getMode());
		customersTable.setAccessLevel(getAccessLevel());
		customersTable.setCurrentFieldName(fieldName);
		// This is the contract's value that the table applies to customers; it is null when there
		// is no label or no component matches the field name.
		customersTable.setFieldValue(getFieldValue(fieldName));
		// Without a delegate the table is filled with an empty list rather than left with stale
		// rows.
		refreshCustomersTable(delegate == null ? new ArrayList<>() : delegate.filterCustomersByCustomerBillingInfo(fieldName));
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		((ContractCompliancy) po).setCompliancyRule(rbCompliancyRule.getSelectedValue());
	}

	/** Shows the customers again (for example after their values were enforced). */
	public void refreshCustomersTable(List<DTOCustomerContractCompliancy> data) {
		// A null list is shown as an empty table.
		customersTable.populate(data == null ? new ArrayList<>() : data);
	}

	/** The contract's value of the field as its component on the contract screen holds it. */
	private Object getFieldValue(String fieldName) {
		if (label == null) {
			return null;
		}
		// Component names are compared case-insensitively, and the first component that matches
		// supplies the value.
		for (ICompliancyField field : label.getLabelForList()) {
			if (fieldName.equalsIgnoreCase(field.getComponentName())) {
				return valueOf(field);
			}
		}
		return null;
	}

	/**
	 * The checks run in this order and the first type that matches decides the value, so moving a
	 * broader type such as JABSComboBox or AbstractButton above a narrower one would change what
	 * is read; a check box ends up as its Boolean selection.
	 */
	private static Object valueOf(ICompliancyField field) {
		if (field instanceof ABSRBBtnGroup group) {
			return group.getSelectedValue();
		} else if (field instanceof ABSRBBtnGroupModel.MyComboBox combo) {
			return combo.getSelectedOption();
		} else if (field instanceof JABSAllowChargeCBWrapper allowCharge) {
			return allowCharge.mapComponentsToValue();
		} else if (field instanceof JABSSpinField spin) {
			return spin.getIntValue();
		} else if (field instanceof JABSRealTextField real) {
			return real.getValue();
		} else if (field instanceof CreditCardPaymentChargeSchedulePanel schedule) {
			return schedule.getCreditCardChargeSchedule();
		} else if (field instanceof JABSPriceField price) {
			return price.getAllPrices();
		} else if (field instanceof JContractCommentsOnInvoice.CommentField comment) {
			return comment.getComment();
		} else if (field instanceof JABSComboBox combo) {
			return combo.getObjectSelected();
		} else if (field instanceof AbstractButton button) {
			return button.isSelected();
		}
		// a group of settings: its customers get the contract's settings of the group
		return Boolean.TRUE;
	}
}
