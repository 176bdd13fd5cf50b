/*
 * Table model for access rights lists with three read-only columns: code, name and the code of the
 * list's dialog. Each row object is cast to AccessRightsList.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AccessRightsList;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * The access rights lists of a dialog: code, description and dialog.
 */
public class SecurityAccessRightsListTableModel extends ABSPOTableModel {

	/**
	 * Column captions are looked up in this bundle, loaded once per model.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public String getColumnName(int col) {
		// Any index outside 0 to 2 has no caption.
		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("Dialog");
		default:
			return null;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Rows that are not AccessRightsList objects would throw ClassCastException here.
		AccessRightsList arl = (AccessRightsList) getObjectAt(row);
		if (arl == null) {
			return null;
		}
		switch (col) {
		case 0:
			return arl.getCode();
		case 1:
			return arl.getName();
		case 2:
			// A list with no dialog shows an empty third column.
			return arl.getDialog() == null ? null : arl.getDialog().getCode();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// No cell can be edited in the grid.
		return false;
	}
}
