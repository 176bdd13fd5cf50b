/*
 * Exposes DepartmentRoom rows as a one-column table holding only the room number, with the header
 * taken from the Department_Res bundle. Any other column index gives null for name, class and
 * value.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.DepartmentRoom;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class DepartmentRoomComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Department_Res");

	@Override
	public int getColumnCount() {
		return 0x1;
	}

	@Override
	public String getColumnName(int col) {
		return switch (col) {
			case 0x0 -> res.getString("lblRoomNumber");
			default -> null;
		};
	}

	@Override
	public Class getColumnClass(int col) {
		return switch (col) {
			case 0x0 -> String.class;
			default -> null;
		};
	}

	@Override
	public Object getValueAt(int row, int col) {
		DepartmentRoom dp = (DepartmentRoom) getObjectAt(row);

		return switch (col) {
			case 0x0 -> dp.getRoomNumber();
			default -> null;
		};

	}

}
