/*
 * Table model for a contact's extra customer links, with six columns: customer number, name, start
 * and end date, business unit code and route stop code. Dates are stored as long values and
 * converted to java.sql.Date for display. The route stop column is hidden when the connected
 * database's code matches the UNF customer code.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.LinkContactExtraCustomers;
import obvatia.bl.customer.CustomerCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class LinkContactExtraCustomersTableModel extends ABSPOActiveChildTableModel{
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LinkContactExtraCustomers_Res");	
	
	/**
	 * Set once per model instance when it is built, by comparing the server's database code with
	 * the UNF code while ignoring case.
	 */
	boolean isUNF = CustomerCode.UNF.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
	
	public LinkContactExtraCustomersTableModel(){
		super();
	}
	
	@Override
	public int getColumnCount() {
		return 6;
	}
	
	@Override
	public String getColumnName(int col) {
		String string;
		switch (col) {				
			case 0:
				string = res.getString("colCustomerNumber");
				break;
			case 1:
				string = res.getString("colCustomerName");
				break;
			case 2:
				string = res.getString("colStartDate");
				break;
			case 3:
				string = res.getString("colEndDate");
				break;
			case 4:
				string = res.getString("colBusinessUnitCode");
				break;
			case 5:
				string = res.getString("colRouteStopCode");
				break;
			default:
				string = "";
				break;		
		}
		return string;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		Class c;
		switch (col) {				
			case 0:
				c = Long.class;
				break;
			case 1:
				c = String.class;
				break;
			case 2:
				// The start and end date columns report java.sql.Date, the type that
				// getValueAtColumn returns for them.
				c = Date.class;
				break;
			case 3:
				c = Date.class;
				break;
			case 4:
				c = String.class;
				break;
			case 5:
				c = String.class;
				break;
			default:
				c = String.class;
				break;		
		}
		return c;
	}
	

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		LinkContactExtraCustomers customer = (LinkContactExtraCustomers) poChild;
		Object o;
		switch (col){
			case 0:
				o = customer.getCustomerNumber();		
				break;
			case 1:
				o = customer.getCustomerName();
				break;
			case 2:
				// The stored long is converted to a date for display; the end date in column 3 is
				// converted the same way.
				o = ABSDateUtils.fromLongToDate(customer.getStartDate());
				break;
			case 3:
				o = ABSDateUtils.fromLongToDate(customer.getEndDate());
				break;
			case 4:
				// Reads the code of the linked business unit, so every row is expected to have a
				// business unit.
				o = customer.getBusinessUnit().getCode();
				break;
			case 5:
				o = customer.getRouteStopCode();
				break;
			default:
				o = null;
				break;
		}		
		return o;
	}
	
	@Override
	public boolean isColumnSuposeToShow(int col){
		if (col == 5){
			// Column 5 (route stop code) is shown only when the database is not UNF; all other
			// columns are always shown.
			return !isUNF;
		} else {
			return true;
		}
	}
	
}
