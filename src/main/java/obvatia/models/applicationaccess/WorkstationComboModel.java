/*
 * Exposes Workstation objects as two columns, code then description, for a code/description list;
 * any other column index returns null.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

public class WorkstationComboModel extends ABSCodeDescriptionTableModel {

	public int getColumnCount() {
		return 2;
	}

	public Object getValueAt(int row, int col) {
		Object value = null;
		Workstation ws = (Workstation) this.getObjectAt(row);
		switch (col) {
		case 0:
			value = ws.getCode();
			break;
		case 1:
			value = ws.getDescription();
			break;
		}

		return value;
	}
	
	
}
