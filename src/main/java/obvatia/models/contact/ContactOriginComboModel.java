package obvatia.models.contact;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Combo of the origins of contacts (where a contact came from); each row is an origin text.
 */
public class ContactOriginComboModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContactManager_Res");

	@Override
	public String getColumnName(int col) {
		// Every column index gets the same name.
		return res.getString("colOrigin");
	}

	@Override
	public Object getValueAt(int row, int col) {
		Object origin = getObjectAt(row);
		// The nullValue placeholder row shows as an empty cell, and any other origin is shown as
		// it is.
		return origin == nullValue ? null : origin;
	}
}
