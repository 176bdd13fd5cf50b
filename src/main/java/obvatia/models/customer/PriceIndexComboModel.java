package obvatia.models.customer;

import obvatia.bl.price.PriceIndex;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * Table model for a price index combo box, getting only code & description
 */
public class PriceIndexComboModel extends ABSCodeDescriptionTableModel
{

	/**
	 * Column 0 is the code and column 1 the description; any other index gives null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		switch(columnIndex)
		{
			case 0:
				return ((PriceIndex) getObjectAt(rowIndex)).getCode();
		
			case 1:
				return ((PriceIndex) getObjectAt(rowIndex)).getDescription();
		}
		
		return null;
	}

}
