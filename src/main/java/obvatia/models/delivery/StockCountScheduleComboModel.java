/*
 * Two-column model giving each StockCountSchedule's code and description; column names and classes
 * are inherited from ABSCodeDescriptionTableModel.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.StockCountSchedule;
import obvatia.swing.table.ABSCodeDescriptionTableModel;
import obvatia.util.StringAsNumber;

public class StockCountScheduleComboModel extends ABSCodeDescriptionTableModel {

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object ret = null;
		StockCountSchedule scs = (StockCountSchedule) getObjectAt(row);
		switch (col) {
			case 0:
				// The code is wrapped in StringAsNumber rather than returned as a plain string.
				ret = new StringAsNumber(scs.getCode());
				break;
			case 1:
				ret = scs.getDescription();
				break;
		}
		return ret;
	}

}
