/*
 * Single-column table model that shows each row's CharacteristicPredefValue as its string value,
 * under a title from the FlexField_Res bundle.
 */
package obvatia.swing;

import obvatia.bl.garment.CharacteristicPredefValue;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class FlexComboModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("FlexField_Res");

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
    public Object getValueAt(int rowIndex, int columnIndex) {
		// The inherited nullValue placeholder row shows as an empty cell.
		if (getObjectAt(rowIndex).equals(nullValue)) {
			return null;
		}
		switch (columnIndex) {
		case 0:
			return ((CharacteristicPredefValue) getObjectAt(rowIndex)).getStringValue();
		default:
			return null;
		}
	}

	@Override
    public String getColumnName(int col) {
		return res.getString("FlexFieldPredefValues");
	}
}
