/*
 * Lists Workstation objects in two text columns, code and description, with headers from the
 * "LocalPrintServer_Res" bundle.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.Workstation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkstationPerLocalPrintServerTableModel extends ABSPOTableModel {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("LocalPrintServer_Res");

	public int getColumnCount() {
		return 2;
	}

	
	/**
	 * Column 0 gives the code and column 1 the description; any other index returns null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		Workstation obj = (Workstation) getObjectAt(rowIndex);
	
		switch (columnIndex) {
		case 0:
			value = obj.getCode();
			break;
		case 1:
			value = obj.getDescription();
			break;
		}

		return value;
	}
	
	public String getColumnName(int col) {
		String name = "";
		switch (col) {
		case 0:
			name = res.getString("lblCode_Text");
			break;
		case 1:
			name = res.getString("lblDescription_Text");
			break;
		}
		return name;
	}

	public Class getColumnClass(int col) {
		// Every column is reported as String, which matches both values returned.
		return String.class;
	}

	

}
