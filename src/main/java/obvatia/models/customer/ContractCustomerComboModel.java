/*
 * Two-column table model that shows, for each ContractCustomer row, the number and name of its
 * linked Customer. The headers come from a bundle loaded in the constructor.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractCustomer;
import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractCustomerComboModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;
	
	/** The resource bundle */
	private ABSResourceBundle res = null;
	
	/** Constructor */
	public ContractCustomerComboModel() {
		// Loaded here, so the bundle is ready before any header is requested.
		res = ABSResourceBundle.getBundle("Customer_Res");
	}
	
	public String getColumnName(int col) {
		switch (col) {
			case 0: return res.getString("Number");
			case 1: return res.getString("Name");
		}
		// Indexes past 1 get a null header.
		return null;
	}

	public Class<?> getColumnClass(int col) {
		switch (col) {

			case 0: return Long.class;
			case 1: return String.class;

		}
		return String.class;
	}

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {

		// Each row must be a ContractCustomer; both cells are read from its linked Customer, not
		// from the link itself.
		final ContractCustomer cc = (ContractCustomer) getObjectAt(row);
		final Customer c = cc.getCustomer();
		
		switch (col) {
			case 0: { // Customer Number
				return c.getNumber();
			}
			case 1: { // Customer Name
				return c.getName();
			}
		}
		return null;
	}
	
}
