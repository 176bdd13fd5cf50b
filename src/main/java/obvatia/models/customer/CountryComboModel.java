/*
 * Wraps the list of countries given at construction in a combo model with the code in column 0 and
 * the description in column 1; the column count comes from the parent.
 */
package obvatia.models.customer;

import obvatia.bl.customer.Country;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

import java.util.List;

public final class CountryComboModel extends ABSCodeDescriptionTableModel {

	public CountryComboModel(final List<Country> countries) {
		super(countries);
	}

	@Override
	public Object getValueAt(int row, int col) {
		String value;

		switch (col) {
		case 0:
			value = ((Country) getObjectAt(row)).getCode();
			break;
		case 1:
			value = ((Country) getObjectAt(row)).getDescription();
			break;
		default:
			value = null;
		}
		return value;
	}
}
