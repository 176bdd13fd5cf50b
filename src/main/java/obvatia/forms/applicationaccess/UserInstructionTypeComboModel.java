/*
 * Table model that shows UserInstructionType rows as two columns, code and description, with
 * headers taken from a resource bundle; any other column index gives a null header and a null
 * value.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.UserInstructionType;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UserInstructionTypeComboModel extends ABSPOTableModel {

	/**
	 * Transient, so it is not serialized with the model.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserInstructionType_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0:
				string = res.getString("Code");
				break;

			case 1:
				string = res.getString("Description");
				break;

			default:
				string = null;
				break;
		}
		return string;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		String code;
		switch (columnIndex) {
			case 0:
				// Every row object must be a UserInstructionType, or this cast throws
				// ClassCastException.
				code = ((UserInstructionType) getObjectAt(rowIndex)).getCode();
				break;
			case 1:
				code = ((UserInstructionType) getObjectAt(rowIndex)).getDescription();
				break;
			default:
				code = null;
				break;
		}
		return code;
	}
}
