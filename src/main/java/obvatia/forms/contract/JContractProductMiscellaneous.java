/*
 * Lets the user edit two compliancy rules of a contract product, one for its miscellaneous
 * settings and one for its pricing, and lists the product's customers with their miscellaneous
 * compliancy. jbInit lays out the contract product rows, two rows of three radio buttons each, and
 * the customer table. mapObjectToScreen selects the rules from the group, enables the buttons
 * according to canEnable() and loads the customers from the contract manager. mapScreenToObject
 * reads both selections back under the parent's ID, and mapping to screen is skipped unless the
 * parent is a ContractProduct with a non-negative ID.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractProductGroup;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The compliancy rules of a contract product's settings (its miscellaneous settings and its
 * pricing), with its customers and whether their miscellaneous settings comply.
 */
public class JContractProductMiscellaneous extends JABSPresentationObjectForCompliancy<ContractProductGroup> {

	private static final long serialVersionUID = 1L;

	private ContractProductPanel contractProductPanel;
	private ABSRBBtnGroup rbCompliancyRule;
	private ABSRBBtnGroup rbCompliancyRulePricing;
	private ContractProductCustomersTable customersTable;

	public JContractProductMiscellaneous(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProductGroup());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		contractProductPanel = new ContractProductPanel();
		// Calling the factory twice gives two independent button groups, so choosing a pricing
		// rule never clears the general rule.
		rbCompliancyRule = JContractCompliancyRule.createCompliancyRuleGroup();
		rbCompliancyRulePricing = JContractCompliancyRule.createCompliancyRuleGroup();
		// The customer table is keyed by the miscellaneous group, so it lists compliancy of
		// miscellaneous settings only, not pricing.
		customersTable = new ContractProductCustomersTable(getDialogInfo(), IContractFields.FIELDS.MISCELLANEOUS_GROUP.getName());

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		int line = contractProductPanel.addTo(gridBagPanel, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCompliancyRule")), line, 1);
		// Rules 0, 1 and 2 go in columns 2, 3 and 4, to the right of the label in column 1.
		for (int rule = 0; rule <= 2; rule++) {
			gridBagPanel.addComponent(rbCompliancyRule.getRBButton(rule), line, 2 + rule);
		}
		// line advances only after the loop, so all three buttons share the label's line and the
		// pricing rule starts on the next one.
		line++;
		gridBagPanel.addComponent(new JLabel(res.getString("lblCompliancyRulePricing")), line, 1);
		for (int rule = 0; rule <= 2; rule++) {
			gridBagPanel.addComponent(rbCompliancyRulePricing.getRBButton(rule), line, 2 + rule);
		}
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(ContractProductGroup group) {
		// This returns early for a null parent, a parent of another type or a negative ID, so the
		// buttons keep their previous selection.
		if (!(getParentObject() instanceof ContractProduct contractProduct) || contractProduct.getID() < 0) {
			return;
		}
		contractProductPanel.mapObjectToPanel(contractProduct);
		rbCompliancyRule.setSelectedValue(group.getCompliancyRule());
		rbCompliancyRulePricing.setSelectedValue(group.getCompliancyRulePricing());
		rbCompliancyRule.setEnabled(canEnable());
		rbCompliancyRulePricing.setEnabled(canEnable());
		// A failed fetch is handed to ExceptionHandler. The rule buttons are already updated, but
		// the table keeps its earlier rows.
		try {
			customersTable.getTableModel().populate(
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerMiscellaneousCompliancyForContractProduct(contractProduct.getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapScreenToObject(ContractProductGroup group) {
		group.setCompliancyRule(rbCompliancyRule.getSelectedValue());
		group.setCompliancyRulePricing(rbCompliancyRulePricing.getSelectedValue());
		// Copying the parent's ID stores the group under its contract product. Without a parent
		// the group's ID stays as it was.
		if (getParentObject() != null) {
			group.setID(getParentObject().getID());
		}
	}
}
