/*
 * Presents a list of code objects as a one-column table, with the column titled from the Route_Res
 * bundle and each row filled with that object's code.
 */
package obvatia.models.customer;

import obvatia.dto.DTOCode;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class RouteCodeComboModel extends ABSPOTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("Route_Res");

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return 1;
	}
	/*
	 * (non-Javadoc)
	 *
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(int col)
	{
		// Only column 0 is named; any other index returns null.
		String name = null;

		switch (col)
		{
		case 0:
			name = res.getString("lblRouteCode_Text");
			break;
		}
		return name;
	}
	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// Each row is cast to DTOCode, so a row of any other type throws ClassCastException here.
		DTOCode dto = (DTOCode)getObjectAt(rowIndex);
		String value = null;
		switch (columnIndex)
		{
		case 0:
			value = dto.getCode();
			break;
		}
		return value;
	}
}
