/*
 * Table model for choosing a stay, with two columns: the code, wrapped in a StringAsNumber, and
 * the description in the current language. Headers come from the Stay_Res bundle.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Stay;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class StayComboModel extends ABSPOTableModel
{
	ABSResourceBundle res = ABSResourceBundle.getBundle("Stay_Res");	

	public StayComboModel() {

	} 

	public int getColumnCount() {
		return 2;
	}

	/**
	 * gets the name of the table columns
	 */
	public String getColumnName(int col) {
		switch (col) {
			case 0: return res.getString("Number");
			case 1: return res.getString("Description1");
			default: return null;
		}
	}

	public Object getValueAt(int row, int col) {
		// A row equal to the inherited nullValue shows null in both columns, so it is checked
		// before the cast to Stay.
		if(((PersistentObject)getObjectAt(row)).equals(nullValue)){
			return null;
		} 
		switch (col) {
			case 0: return new StringAsNumber(((Stay)getObjectAt(row)).getCode());
			case 1: return ((Stay)getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage());
			default: return null;
		}
	}
}
