/*
 * Shows the sales areas passed to the constructor as a code and description table, with the
 * description in the current UI language.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SalesArea;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class SalesAreaComboModel extends ABSCodeDescriptionTableModel
{
	public SalesAreaComboModel(List salesAreas)
	{
		super(salesAreas);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col)
	{
		// Columns other than 0 and 1 return null. Each row is cast to SalesArea.
		Object value = null;
		switch (col)
		{
		case 0:
			value = ((SalesArea)getObjectAt(row)).getCode();
			break;
		case 1:
			value = ((SalesArea)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()); 
			break;
		}
		return value;
	}
}
