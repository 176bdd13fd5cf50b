/*
 * Table model that lists customers in five text columns: number, name, start date, end date and
 * default business unit code, with headers from the Customer_Res bundle. Absent values show as
 * empty strings, and indexes outside 0–4 give a blank header and a null value.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomersProductConversionWizardTableModel extends ABSPOActiveChildTableModel {

	transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	
	/*
	 * ------------------
	 * Getters / setters
	 * ------------------
	 */
	@Override
	public int getColumnCount() {
		return 5;
	}
	
	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("lblCustomerNumber");
		case 1: return res.getString("lblName_Text");
		case 2: return res.getString("lblStartDate");
		case 3: return res.getString("lblEndDate");
		case 4: return res.getString("lblBusinessUnitCode");
		default: return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int param) {
		return String.class;
	}
	
	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Customer customer = (Customer) poChild;
		
		switch (col) {
		// A number of 0 is treated as unset and shown blank, so customer 0 never appears; e.g.
		// 1507 shows as "1507".
		case 0: return (customer.getNumber() != 0 ? String.valueOf(customer.getNumber()) : "");
		case 1: return (customer.getName() != null ? customer.getName() : "");
		// Dates are rendered with their own toString rather than a locale-specific format.
		case 2: return (customer.getDateActive() != null ? customer.getDateActive().toString() : "");
		case 3: return (customer.getDateInactive() != null ? customer.getDateInactive().toString() : "");
		// The cell is blank both when the customer has no default business unit and when that unit
		// has no code.
		case 4: return (customer.getDefaultBU() != null && customer.getDefaultBU().getCode() != null ? customer.getDefaultBU().getCode() : "");
		default: return null;
		}		
	}
}
