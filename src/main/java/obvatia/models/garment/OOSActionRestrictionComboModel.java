/*
 * Single-column model that lists OOSRestriction rows by their description, under the "Restriction"
 * header from StockRoom_Res. A placeholder row equal to the inherited nullValue shows as an empty
 * cell.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.OOSRestriction;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class OOSActionRestrictionComboModel extends ABSPOTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");
	
	public int getColumnCount() {
		return 1;
	}

	public Class getColumnClass(int col) {
		Class columnClass = null;
		switch (col) {
			case 0:
				columnClass = String.class;
				break;
		}
		return columnClass;
	}

	public String getColumnName(int col) {
		String name = null;
		switch (col) {
			case 0:
				name = res.getString("Restriction");
				break;
		}
		return name;
	}

	public Object getValueAt(int row, int col) {
		
		// the null placeholder row shows no value
		PersistentObject po = (PersistentObject)getObjectAt(row);
		// The placeholder check runs before the cast to OOSRestriction, so the placeholder object
		// does not need to be an OOSRestriction.
		if(po.equals(nullValue)){
			return null;
		}
		
		OOSRestriction rowObj = (OOSRestriction)getObjectAt(row);
		Object value = null;

		switch (col) {
			case 0:
				value = rowObj.getDescription();
				break;
		}
		return value;
	}

}
