/*
 * One-column combo model that shows each active stock location's location text under the location
 * heading; the nullValue placeholder row shows as null.
 */
package obvatia.forms.scan;

import obvatia.bl.scan.ActiveStockLocation;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class AdjacentLocationComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");
	
	@Override
	public int getColumnCount() {
		return 1;
	}
	
	@Override
	public String getColumnName(int col) {
		switch(col) {
			case 0: return res.getString("lblLocation_Text");
			default: return null;
		}
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		if(nullValue.equals(getObjectAt(row))) return null;
		ActiveStockLocation asl = (ActiveStockLocation)getObjectAt(row);
		switch(col) {
			case 0: return asl.getLocation();
		}
		return null;
	}

}
