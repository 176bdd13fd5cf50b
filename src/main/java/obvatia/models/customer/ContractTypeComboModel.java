/*
 * Exposes ContractType rows with the code in column 0 and the description in column 1; any other
 * column yields null.
 */
package obvatia.models.customer;

import obvatia.bl.contract.ContractType;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class ContractTypeComboModel extends ABSCodeDescriptionTableModel
{
	public Object getValueAt(int row, int col)
	{
		Object value;
		switch(col)
		{
			case 0: 
				// Each case fetches and casts the row itself, so rows must be ContractType.
				value = ((ContractType)getObjectAt(row)).getCode();
				break;	
			case 1: 
				value = ((ContractType)getObjectAt(row)).getDescription();
				break;
			default:
				value = null;
		}
		return value;
	}
}
