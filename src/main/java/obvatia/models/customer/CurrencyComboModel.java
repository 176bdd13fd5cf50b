/*
 * Offers currencies as a two-column combo model, code and description, with headers read from
 * Currency_Res.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Currency;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class CurrencyComboModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Currency_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		String label;
		switch (col) {
		case 0:
			label = res.getString("lblCode");
			break;
		case 1:
			label = res.getString("lblDescription");
			break;
		default:
			label = null;
		}
		return label;
	}

	@Override
	public Object getValueAt(int row, int col) {
		PersistentObject object = (PersistentObject) getObjectAt(row);
		// The placeholder row held in the inherited nullValue field gives null in every column so
		// it shows blank. Only after this check is the row object cast to Currency.
		if (object.equals(nullValue))
			return null;
		String value;
		switch (col) {
		case 0:
			value = (((Currency) getObjectAt(row)).getCode());
			break;
		case 1:
			value = (((Currency) getObjectAt(row)).getDescription());
			break;
		default:
			value = null;
		}
		return value;
	}
}
