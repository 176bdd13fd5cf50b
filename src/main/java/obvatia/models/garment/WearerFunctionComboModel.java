/*
 * Supplies a two-column combo list of wearer functions, code and description, with headers taken
 * from the wearer function resource bundle.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WearerFunction;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

public class WearerFunctionComboModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("WearerFunction_Res");

	public int getColumnCount() {
		return 2;
	}

	public java.lang.String getColumnName(int col) {
		// The bundle is fetched again whenever the field is null, so the headers can still be
		// read.
		if (res == null) {
			res = ABSResourceBundle.getBundle("WearerFunction_Res");

		}

		switch (col) {
		case 0:
			return res.getString("lblCode");

		case 1:
			return res.getString("lblDescription");
		}

		return null;

	}

	public Object getValueAt(int row, int col) {

		PersistentObject objectAt = (PersistentObject) getObjectAt(row);
		// The placeholder nullValue row gives null in both columns.
		if (objectAt.equals(nullValue)) {
			return null;
		}

		switch (col) {
		case 0:
			// The code is wrapped in a StringAsNumber, as in the wearer function table model.
			return new StringAsNumber(((WearerFunction) getObjectAt(row)).getCode());
		case 1:
			return ((WearerFunction) getObjectAt(row)).getDescription();
		}

		return null;

	}

}
