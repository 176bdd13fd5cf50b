/*
 * Table model for the rule rows of an employee function authorization, showing start date,
 * priority category, the parent auth's authorization level, the system user's name and a
 * timestamp. getValueAt and getValueAtColumn return the same value for each column. The
 * constructor registers a constraint whose check fails when two rows share a start date, and that
 * constraint supplies an Employee_Res message for the failure.
 */
package obvatia.forms.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.EmployeeFunctionAuthDef;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class EmployeeFunctionAuthorizationDefTableModel extends ABSPOChildTableModel
{
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
	public static final int NO_OF_COLUMNS = 5;
	
	public EmployeeFunctionAuthorizationDefTableModel()
	{
			addTableModelConstraint(new MyTableModelConstraint());
	}
	
	public int getColumnCount()
	{
		return NO_OF_COLUMNS;
	}
	
	public Object getValueAt(int row, int col)
	{
		EmployeeFunctionAuthDef afad = (EmployeeFunctionAuthDef) getObjectAt(row);
		Object value = null;
		switch(col)
		{
			case 0:
				value = afad.getStartDate(); 
				break;
			case 1:
				value = afad.getOrderPriorityCategory();
				break;
			case 2:
				// Column 2 shows the authorization level of the parent auth, as getValueAtColumn
				// does for that column.
				value = afad.getEmployeeFunctionAuth().getAuthorizationLevel();
				break;
			case 3:
				// Resolves the user name through the application server, so each call for this
				// column makes a proxy call.
				value = ProxyAppServer.getInstance().getSysUserName(afad.getSystemUserID());
				break;
			case 4:
				value = afad.getTimestamp();
				break;
		}
		return value;
	}
	
	public void setValueAt(Object value, int row, int col)
	{
		EmployeeFunctionAuthDef afad = (EmployeeFunctionAuthDef) getObjectAt(row);
	}
	
	public String getColumnName(int col)
	{
		String name = "";
		switch(col)
		{
			case 0:
				name = res.getString("Start_Date");
				break;
			case 1:
				name = res.getString("lblPriorityCategory");
				break;
			case 2:
				name = res.getString("lblAuthorizationLevel");
				break;
			case 3:
				name = res.getString("lblSystem_User");
				break;
			case 4:
				name = res.getString("lblTimestamp");
				break;
		}
		return name;
	}
	
	public Class getColumnClass(int col) 
	{
		Class type = null;
		switch(col)
		{
			case 0:
				type = Date.class;
				break;
			case 1:
				type = Integer.class;
				break;
			case 2:
				type = Integer.class;
				break;
			case 3:
				type = String.class;
				break;
			case 4:
				type = String.class;
				break;
			// Any column past 4 is reported as String.
			default:
				type = String.class;
		}
		return type;
	}

private class MyTableModelConstraint implements IABSTableModelConstraint 	
{
	public boolean check(Object po1, Object po2)
	{
		EmployeeFunctionAuthDef efad1 = (EmployeeFunctionAuthDef) po1;
		EmployeeFunctionAuthDef efad2 = (EmployeeFunctionAuthDef) po2;

		// compareSQLDates returns 0 for equal dates, so check is false, the failing case, exactly
		// when both rows have the same start date. Any two different dates pass.
		return (ABSDateUtils.compareSQLDates(efad1.getStartDate(), efad2.getStartDate()) != 0); 
	}

	public String getErrorMessage()
	{
		return res.getString("msgStartDateAlreadyExists");
	}	
}	


/**
 * Uses the same column mapping as getValueAt, but works from a child object passed in rather than
 * from a row index.
 */
protected Object getValueAtColumn(IPOChild poChild, int col)
{
	EmployeeFunctionAuthDef efad =  (EmployeeFunctionAuthDef)poChild;
	Object value = null;
	
	switch(col)
	{
		case 0:
			value = efad.getStartDate();
			break;
		case 1:
			value = efad.getOrderPriorityCategory();
			break;
		case 2:
			value = efad.getEmployeeFunctionAuth().getAuthorizationLevel();
			break;
		case 3:
			value = ProxyAppServer.getInstance().getSysUserName(efad.getSystemUserID());
			break;
		case 4:
			value = efad.getTimestamp();
			break;
	}
	return value;
}
}
