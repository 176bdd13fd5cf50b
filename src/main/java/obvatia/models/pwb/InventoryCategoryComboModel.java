/*
 * Exposes inventory categories as two columns, category code then description, on top of the
 * code-description table model; any other column index yields null.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.InventoryCategory;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class InventoryCategoryComboModel extends ABSCodeDescriptionTableModel {

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		// Each row object must be an InventoryCategory for this cast to succeed.
		InventoryCategory ic = (InventoryCategory)getObjectAt(row);
		String value;
		
		switch (col) {
			case 0 :
				value = ic.getCategoryCode();
				break;
			case 1 :
				value = ic.getDescription();
				break;
			default :
				value = null;
		}		
		
		return value;
	}
}
