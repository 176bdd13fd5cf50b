/*
 * Shows one contract customer with its customer and contract as read-only text, and its purchase
 * orders in a grid. mapObjectToScreen gives the grid the customer, the contract customer and its
 * purchase order list. store saves the whole contract customer, including what the grid changed in
 * that list, through the contract manager. The current object starts as an empty ContractCustomer
 * and is replaced by whatever load returns.
 */
package obvatia.forms.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JLabel;

/**
 * The contract purchase orders of one customer of a contract (its contract customer); they are
 * edited in the grid and saved with the contract customer.
 */
public class JContractPurchaseOrdersCustomer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;

	private JABSRedisplayField txtCustomer;
	private JABSRedisplayField txtContract;
	private ContractPOCustomerTable purchaseOrdersTable;

	public JContractPurchaseOrdersCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ContractCustomer());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Contract_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtContract = new JABSRedisplayField();
		txtContract.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		purchaseOrdersTable = new ContractPOCustomerTable(this);
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		gridBagPanel.addComponent(new JLabel(res.getString("lblCustomerNumber")), 1, 1);
		gridBagPanel.addComponent(txtCustomer, 1, 2);
		gridBagPanel.addComponent(new JLabel(res.getString("lblContractCode")), 2, 1);
		gridBagPanel.addComponent(txtContract, 2, 2);
		setLayout(new BorderLayout());
		add(gridBagPanel, BorderLayout.NORTH);
		add(purchaseOrdersTable, BorderLayout.CENTER);
	}

	public Customer getCustomer() {
		// This returns null when there is no current object, and otherwise the referenced
		// customer, which may itself be null.
		return getContractCustomer() == null ? null : getContractCustomer().getCustomer();
	}

	public ContractCustomer getContractCustomer() {
		// The cast relies on the current object being a ContractCustomer, as the constructor and
		// load provide.
		return (ContractCustomer) getCurrentObject();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ContractCustomer contractCustomer = (ContractCustomer) po;
		Customer customer = contractCustomer.getCustomer();
		// A contract customer without a customer shows two empty strings instead of failing on
		// null.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
		txtContract.setText(contractCustomer.getCode(), contractCustomer.getDescription());
		// The grid receives its customer and contract customer before its rows are populated.
		purchaseOrdersTable.setCustomer(customer);
		purchaseOrdersTable.setContractCustomer(contractCustomer);
		purchaseOrdersTable.populate(contractCustomer.getContractPOCustomerList());
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ContractCustomer.class);
	}

	/** Saves the contract customer with its purchase orders. */
	@Override
	public void store() throws Exception {
		ContractCustomer contractCustomer = getContractCustomer();
		// The single contract customer goes through the call that stores all contract customers of
		// a contract. It is wrapped in a one-element List.of, and its own contract ID chooses the
		// contract.
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeAllContractCustomer(contractCustomer.getContractID(), List.of(contractCustomer));
	}
}
