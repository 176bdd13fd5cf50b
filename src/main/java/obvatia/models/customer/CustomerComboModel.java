/*
 * Backs a two-column customer list that shows each Customer's number and name, with headers from
 * the Customer_Res bundle. Column 0 is typed Long for the number. An unknown column index gives a
 * null header and a null value but a String class.
 */
package obvatia.models.customer;

import obvatia.bl.customer.Customer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CustomerComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = null;
	
	public CustomerComboModel() {
		res = ABSResourceBundle.getBundle("Customer_Res");
	}
	
	public String getColumnName(int col) {

		switch(col) {
			case 0:	return res.getString("Number"); 
			case 1:	return res.getString("Name"); 
		}
		
		return null;
	}

	@Override
	public Class getColumnClass(int col) {

		switch(col) {
			case 0: return Long.class;
			case 1: return String.class;
		} 
		
		return String.class;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int row, int col) {
	
		Customer c = (Customer) getObjectAt(row);
		
		switch (col) {
			case 0 : return c.getNumber(); 
			case 1 : return c.getName(); 
		}
		
		return null;
	}
	
}
