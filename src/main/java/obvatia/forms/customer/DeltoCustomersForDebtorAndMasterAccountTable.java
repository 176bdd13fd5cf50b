/*
 * Read-only grid of the customers linked to one customer. For a master account (useMasterAccount
 * 2) they come from existsCustomersForMasterAccount, and otherwise from getCustomersListForDebtor.
 * The caller passes the customer through populate(Customer), which stores it and reloads. Server
 * errors are reported here and leave the grid empty.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The customers delivered to for a debtor, or the customers of a master account: number, name,
 * legal name, default business unit and whether they are active.
 */
public class DeltoCustomersForDebtorAndMasterAccountTable extends JABSTablePanel {

	private static final long serialVersionUID = 1L;
	/** useMasterAccount value of a master account. */
	private static final int MASTER_ACCOUNT = 2;

	/**
	 * Set only by populate(Customer); null shows an empty grid.
	 */
	private transient Customer customer;

	public DeltoCustomersForDebtorAndMasterAccountTable(DTODialogInfo dialogInfo, JABSPresentationObject parent) {
		// Only print and column choice are offered; the grid has no add, change or delete.
		super(dialogInfo, false, PRINT | SHOW_COLUMNS);
		setParentPresentationObject(parent);
		setTitle(ABSResourceBundle.getBundle("Customer_Res").getString("titleDeltoCustomers"));
	}

	@Override
	protected IABSTableModel initTableModel() {
		return new CustomersModel();
	}

	/** Shows the customers of this debtor or master account (none for no customer). */
	public void populate(Customer customer) {
		this.customer = customer;
		populate();
	}

	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {
		if (customer == null) {
			return new ArrayList<>();
		}
		try {
			// For example, useMasterAccount 2 takes the master-account list, while any other
			// value, such as 0 or 1, takes the debtor list.
			List<Customer> customers = customer.getUseMasterAccount() == MASTER_ACCOUNT
					? ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).existsCustomersForMasterAccount(customer.getID())
					: ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomersListForDebtor(customer.getID());
			// A null answer becomes an empty list, so the model never receives null.
			return customers == null ? new ArrayList<>() : customers;
		} catch (Exception ex) {
			// Errors are reported through ExceptionHandler rather than thrown, and the grid then
			// shows nothing.
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	private static class CustomersModel extends ABSPOTableModel {

		private static final long serialVersionUID = 1L;
		private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public String getColumnName(int col) {
			// The column index picks the resource key, so col must be 0 to 4.
			return res.getString(new String[] {"colNumber", "colName", "colLegalName", "colDefaultBU", "lblActive"}[col]);
		}

		@Override
		public Class getColumnClass(int col) {
			// The number is Long, the active flag Boolean, and the rest String.
			return col == 0 ? Long.class : col == 4 ? Boolean.class : String.class;
		}

		@Override
		public Object getValueAt(int row, int col) {
			if (!(getObjectAt(row) instanceof Customer c)) {
				return null;
			}
			return switch (col) {
			case 0 -> c.getNumber();
			case 1 -> c.getName();
			case 2 -> c.getLegalName();
			// A customer without a default business unit shows an empty string.
			case 3 -> c.getDefaultBU() == null ? "" : c.getDefaultBU().getCode();
			// Column 4 and any higher index land here: active is the negation of
			// isDisplayInactive.
			default -> !c.isDisplayInactive();
			};
		}
	}
}
