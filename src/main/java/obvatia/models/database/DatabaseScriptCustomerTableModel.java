/*
 * Supplies a four-column read-only view of links between a script and its customers: the customer
 * number and name, and the code and description of the customer's default invoice business unit.
 * getColumnClass, getColumnName and getValueAtColumn use the same indices, and getColumnCount
 * fixes the count at 4.
 */
package obvatia.models.database;

import obvatia.bl.IPOChild;
import obvatia.bl.database.DatabaseScriptCustomer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class DatabaseScriptCustomerTableModel extends ABSPOChildTableModel
{
	private ABSResourceBundle res=ABSResourceBundle.getBundle("DatabaseScripts_Res");
	
	@SuppressWarnings("unchecked")
	public Class getColumnClass(int col)
	{
		// Any index outside 0 to 3 falls through the switch and returns a null class.
		Class className=null;
		
		switch(col)
		{
			case 0: className=Long.class;
			break;
			
			case 1: className=String.class;
			break;
			
			case 2: className=String.class;
			break;
			
			case 3: className=String.class;
			break;
		}
		
		return className;
	}
	
	public String getColumnName(int col)
	{
		String colName=null;
		
		switch(col)
		{
			case 0: colName=res.getString("colNumber");
			break;
			
			case 1: colName=res.getString("colName");
			break;
			
			case 2: colName=res.getString("colBusinessUnit");
			break;
			
			case 3: colName=res.getString("colDescription");
			break;
		}
		
		return colName;
	}
	
	public int getColumnCount()
	{
		return 4;
	}
	 
	public Object getValueAtColumn(IPOChild obj,int col)
	{
		// The cast comes before the null check, and a null child passes the cast, so a null row
		// yields null for every column.
		DatabaseScriptCustomer dsc=(DatabaseScriptCustomer)obj;
		
		if(dsc==null)
			return null;
		
		switch(col)
		{	
			case 0: return dsc.getCustomer().getNumber();

			case 1: return dsc.getCustomer().getName();           
			       
			// Columns 2 and 3 both read through getDefaultInvoiceBU() and use its result without
			// checking it for null.
			case 2: return dsc.getCustomer().getDefaultInvoiceBU().getCode();
			
			case 3: return dsc.getCustomer().getDefaultInvoiceBU().getDescription();
			
			default: return null;
		}
	}
}
