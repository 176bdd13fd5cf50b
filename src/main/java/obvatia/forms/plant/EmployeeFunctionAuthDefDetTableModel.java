/*
 * Table model that shows, for each authorization detail row, a currency code, its description and
 * a maximum order amount, and only the amount column can be edited. Column headings come from the
 * Employee_Res bundle. Edits write the amount back into the row's object and raise
 * isAnythingEdited.
 */
package obvatia.forms.plant;

import obvatia.bl.plant.EmployeeFunctionAuthDefDet;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class EmployeeFunctionAuthDefDetTableModel extends ABSPOTableModel 
{
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
	
	@Override
	public int getColumnCount()
	{
		return 3;
	}
	@Override
	public String getColumnName(int col)
	{
		String name = null;
		// res is transient, so it is null after deserialization and is reloaded here before use.
		if(res == null)
			res = ABSResourceBundle.getBundle("Employee_Res");

		switch(col)
		{
			case 0:
				name = res.getString("currencyCode"); 
				break;
			case 1:
				name = res.getString("lblCurrencyDescription"); 
				break;
			case 2:
				name = res.getString("lblMaximumPurchaseAmount");
				break;
		}
		// Stays null for any column outside 0 to 2.
		return name;
	}
	@Override
	public Class getColumnClass(int col)
	{
		Class type = null;
		switch(col)
		{
			case 0:
				type = String.class;
				break;
			case 1:
				type = String.class;
				break;
			case 2:
				type = Integer.class;
				break;
				
		}
		return type;
	}
	@Override
	public Object getValueAt(int row, int col)
	{
		EmployeeFunctionAuthDefDet efadd = (EmployeeFunctionAuthDefDet) getObjectAt(row);
		Object value = null;
		switch(col)
		{
			case 0:
				value = efadd.getCurrency().getCode();
				break;
			case 1:
				value = efadd.getCurrency().getDescription();
				break;
			case 2:
				value = efadd.getMaxOrderAmount();
				break;
		}
		return value;
	}
	
	public void setValueAt(Object value, int row, int column)
	{
		EmployeeFunctionAuthDefDet efadd = (EmployeeFunctionAuthDefDet) getObjectAt(row);
		// A null value leaves the row unchanged. The cast needs an Integer, which matches the
		// class that getColumnClass reports for column 2.
		if(value == null) return;

		switch(column)
		{
			case 2:
				efadd.setMaxOrderAmount((Integer)value);
				isAnythingEdited = true;
				break;
		}
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		if(columnIndex == 2)
			return true;
		return false;
	}
}
