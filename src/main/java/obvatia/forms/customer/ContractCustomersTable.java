package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.forms.contract.ContractInUseByTable;
import obvatia.models.customer.ContractCustomersTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * The customers of a contract (the contract's tab): each with its period, purchase order and
 * price lists. Customers are added with AddCustomerToContractForm, which also copies price lists,
 * products and emblem templates to them.
 */
public class ContractCustomersTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;

	// created in createAddToolPanel, which runs in the super constructor
	private JCheckBox cbOnlyActive;

	public ContractCustomersTable(DTODialogInfo dialogInfo) {
		super(dialogInfo, false, ADD | PRINT | SHOW_COLUMNS);
		setTitle(ABSResourceBundle.getBundle("Contract_Res").getString("tabCustomers"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new ContractCustomersTableModel();
	}

	@Override
	protected void createAddToolPanel() {
		addToolPanel = new JPanel();
		// The box starts checked, so only active customers show at first.
		cbOnlyActive = new JCheckBox(ABSResourceBundle.getBundle("Customer_Res").getString("lblOnly_active"), true);
		// Each toggle reloads the grid.
		cbOnlyActive.addItemListener(e -> populate());
		addToolPanel.add(cbOnlyActive);
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		// Without a saved contract as parent, the grid is empty and the server is not called.
		if (!(getParentObject() instanceof Contract contract) || contract.getID() <= 0) {
			return new ArrayList<>();
		}
		// The flag passed is true only when the checkbox is cleared.
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).loadAllContractCustomers(contract.getID(), !cbOnlyActive.isSelected());
	}

	/** Customers are added to a saved contract in AddCustomerToContractForm (shown at once). */
	@Override
	protected void addAction() {
		// Nothing happens for a contract not saved yet.
		if (getParentObject() instanceof Contract contract && contract.getID() > 0) {
			// The "in use by" grid may not be found; null is passed then.
			new AddCustomerToContractForm(getDialogInfo(), contract, this, findInUseByTable(getParentPresentationObject()));
		}
	}

	/** The contract's "in use by" grid, refreshed too when customers are added. */
	private static ContractInUseByTable findInUseByTable(Container container) {
		// Depth-first over the child components; the first match wins.
		if (container == null) {
			return null;
		}
		for (Component c : container.getComponents()) {
			if (c instanceof ContractInUseByTable table) {
				return table;
			}
			if (c instanceof Container child) {
				ContractInUseByTable found = findInUseByTable(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
