/*
 * One-column combo model that shows each stored string as it is.
 */
package obvatia.forms.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class NlsValidValueComboModel extends ABSPOTableModel {
	
	/**
	 * Headers come from the DataWarehouseSettings_Res bundle.
	 */
	private ABSResourceBundle res = ABSResourceBundle.getBundle("DataWarehouseSettings_Res");
	
	private String description;

	public NlsValidValueComboModel(String param){
    	// The parameter name that decides the header.
    	description = param;
    }



     public int getColumnCount() {
         return 1;
     }

	public Object getValueAt(int row, int col) {
		Object objectAt;
		switch (col) {
			case 0:
				// The row's string itself is the cell value.
				objectAt = getObjectAt(row);
				break;			
			default:
				objectAt = null;
				break;
		}
		return objectAt;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0: 
				// The header is the language label only for the exact parameter "LANGUAGE"; any
				// other value, including null, gets the territory label.
				if ("LANGUAGE".equals(description)) {
					return res.getString("lblLanguage");
				} else {
					return res.getString("lblTeritory");
				}
		}
		return null;
	}

	/**
	 * Column 0 is String; any other index returns null.
	 */
	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0:
				c = String.class;
				break;
			default:
				c = null;
				break;
		}
		return c;
	}
}
