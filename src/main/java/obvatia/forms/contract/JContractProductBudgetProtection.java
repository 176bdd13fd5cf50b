/*
 * Shows a contract product in the shared header panel, with a table below of its customers' budget
 * protection and whether each complies with the contract's budget protection group. Each time the
 * page is shown for a saved product, the table is filled from the contract manager by the
 * product's ID. The page defines no mapping from the screen back to the object.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractProduct;
import obvatia.bl.contract.IContractFields;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObjectForCompliancy;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

/**
 * The customers of a contract product with their budget protection and whether it complies with the contract.
 */
public class JContractProductBudgetProtection extends JABSPresentationObjectForCompliancy<ContractProduct> {

	private static final long serialVersionUID = 1L;

	private ContractProductPanel contractProductPanel;
	private ContractProductCustomersTable customersTable;

	public JContractProductBudgetProtection(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractProduct());
	}

	@Override
	protected void jbInit() {
		contractProductPanel = new ContractProductPanel();
		// The table is keyed by the budget protection group field name.
		customersTable = new ContractProductCustomersTable(getDialogInfo(), IContractFields.FIELDS.BUDGET_PROTECTION_GROUP.getName());
		customersTable.setTitle(ABSResourceBundle.getBundle("ContractComponents_Res").getString("lblBudgetProtection"));
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		contractProductPanel.addTo(gridBagPanel, 1);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(customersTable, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(ContractProduct contractProduct) {
		// For a product with an ID of zero or less, neither the header nor the table is filled.
		if (contractProduct.getID() <= 0) {
			return;
		}
		contractProductPanel.mapObjectToPanel(contractProduct);
		try {
			customersTable.getTableModel().populate(
					ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getCustomerBudgetProtectionForContractProduct(contractProduct.getID()));
		} catch (Exception ex) {
			// A failed query goes to the handler; by then the header has already been filled.
			ExceptionHandler.handle(ex);
		}
	}
}
