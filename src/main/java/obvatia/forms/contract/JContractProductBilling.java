/*
 * Edits a contract product's billing: billing method, minimum turnaround and compliancy rule.
 * Below them is a table of the product's customers with their billing compliancy. The parent
 * contract product is shown in a shared header panel. The customer table is filled from the server
 * using the product's ID and the rule stored on the billing record. On save, the screen values go
 * back into the billing record, which takes its ID from the parent contract product.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.ContractProductBilling;
import obvatia.bl.contract.IContractFields;
import obvatia.models.customer.ProductListPerCustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.swing.JABSSpinField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * The billing of a contract product: its billing method, the minimum turnaround and the compliancy
 * rule of its billing settings, with its customers and whether their billing complies.
 */
public class JContractProductBilling extends JABSPresentationObjectForCompliancy<ContractProductBilling> {

	private static final long serialVersionUID = 1L;

	private ContractProductPanel contractProductPanel;
	private JABSOptionsComboBox cmbBillingMethod;
	private JABSSpinField sfMinimumTurnAround;
	private ABSRBBtnGroup rbCompliancyRule;
	private ContractProductCustomersTable customersTable;

	public JContractProductBilling(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProductBilling());
	}

	@Override
	protected void jbInit() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractComponents_Res");
		contractProductPanel = new ContractProductPanel();
		cmbBillingMethod = ProductListPerCustomerTableModel.createBillingMethodRBGroupModel().createComboBox(getDialogInfo());
		cmbBillingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		sfMinimumTurnAround = new JABSSpinField();
		// The minimum turnaround is limited to 0 through 999.
		sfMinimumTurnAround.setMinMaxValues(0, 999);
		sfMinimumTurnAround.setPreferredSize(ABSGridBagPanel.SPIN_FIELD);
		rbCompliancyRule = JContractCompliancyRule.createCompliancyRuleGroup();
		customersTable = new ContractProductCustomersTable(getDialogInfo(), IContractFields.FIELDS.BILLING_GROUP.getName());

		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		// addTo places the contract product header from row 1 and returns the next free row, so
		// the billing fields follow the header.
		int line = contractProductPanel.addTo(gridBagPanel, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblBillingMethod")), line, 1);
		gridBagPanel.addComponent(cmbBillingMethod, line++, 2, 2, 1);
		gridBagPanel.addComponent(new JLabel(res.getString("lblMinimumTurnAround")), line, 1);
		gridBagPanel.addComponent(sfMinimumTurnAround, line++, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblCompliancyRule")), line, 1);
		// The three rule buttons, indexes 0 to 2, sit on one row in columns 2, 3 and 4.
		for (int rule = 0; rule <= 2; rule++) {
			gridBagPanel.addComponent(rbCompliancyRule.getRBButton(rule), line, 2 + rule);
		}
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(ContractProductBilling billing) {
		// The parent must be a contract product. Only a negative ID stops here, so an ID of zero
		// still fills the fields and queries the customers.
		if (!(getParentObject() instanceof ContractProduct contractProduct) || contractProduct.getID() < 0) {
			return;
		}
		contractProductPanel.mapObjectToPanel(contractProduct);
		cmbBillingMethod.setSelectedOption(billing.getBillingMethod());
		sfMinimumTurnAround.setIntValue(billing.getMinimumTurnAround());
		rbCompliancyRule.setSelectedValue(billing.getCompliancyRule());
		// The rule buttons are enabled only when canEnable allows it.
		rbCompliancyRule.setEnabled(canEnable());
		try {
			// The compliancy query uses the rule stored on the billing record, not the radio
			// selection on screen.
			customersTable.getTableModel().populate(
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerBillingCompliancyForContractProduct(contractProduct.getID(), billing.getCompliancyRule()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapScreenToObject(ContractProductBilling billing) {
		billing.setBillingMethod(cmbBillingMethod.getSelectedOption());
		billing.setMinimumTurnAround(sfMinimumTurnAround.getIntValue());
		billing.setCompliancyRule(rbCompliancyRule.getSelectedValue());
		// The billing record shares the contract product's ID. Without a parent, its ID is left as
		// it is.
		if (getParentObject() != null) {
			billing.setID(getParentObject().getID());
		}
	}
}
