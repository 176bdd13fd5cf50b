/*
 * One-column combo model that shows each row object as it is, under the section heading; the
 * nullValue placeholder row shows as null.
 */
package obvatia.forms.scan;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class AdjacentSectionComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
	
	@Override
	public int getColumnCount() {
		return 1;
	}
	
	@Override
	public String getColumnName(int col) {
		switch(col) {
			case 0: return res.getString("lblSection_Text");
			default: return null;
		}
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		if(nullValue.equals(getObjectAt(row))) return null;
		switch(col) {
			case 0: return getObjectAt(row);
		}
		return null;
	}

}
