/*
 * A single-column model whose rows are the sequence number values themselves, with a localized
 * header.
 */
package obvatia.models.scan;

import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class SequenceNumberComboModel extends ABSCodeDescriptionTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("OutscanDeliveryLotForm_Res");

    public int getColumnCount()
	{
		return 1;
	}
	
    public String getColumnName(int col)
	{
		String name;
		switch (col)
		{
			case 0 : name = res.getString("lblSequenceNumber"); break;
			// An unknown column gets a null header here, where the other models use an empty
			// string.
			default : name = null;
		}
		return name;
	}
	
	public Object getValueAt(int row, int col)
	{
		// A missing row object, or one equal to the inherited nullValue, shows as an empty (null)
		// cell instead of the placeholder.
		if((getObjectAt(row) == null) || (nullValue.equals(getObjectAt(row))))
			return null;
		
		Object value;
		switch (col)
		{
			case 0 : value =  getObjectAt(row);  break;
			default : value = null; break;
		}
		return value;
	}
}
