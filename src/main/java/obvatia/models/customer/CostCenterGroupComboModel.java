/*
 * Shows each cost center group as a two-column combo row: column 0 wraps the code in
 * StringAsNumber, column 1 is the description, and any other column gives null.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CostCenterGroup;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.StringAsNumber;

public class CostCenterGroupComboModel extends ABSCodeDescriptionTableModel {

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object value;
		CostCenterGroup cc = (CostCenterGroup) getObjectAt(row);
		switch (col) {
		case 0:
			value = new StringAsNumber(cc.getCode());
			break;
		case 1:
			value = cc.getDescription();
			break;
		default:
			value = null;
		}
		return value;
	}

}
