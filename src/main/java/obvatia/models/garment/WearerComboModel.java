/*
 * Supplies a two-column combo list of wearers, showing each wearer's number and full name.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Wearer;
import obvatia.swing.table.ABSPOTableModel;

public class WearerComboModel extends ABSPOTableModel {

	public int getColumnCount() {
		return 2;
	}

	public java.lang.String getColumnName(int col) {

		switch (col) {
		case 0:
			return "Code";
		case 1:
			return "Description";
		}

		return null;

	}

	public Object getValueAt(int row, int col) {

		PersistentObject objectAt = (PersistentObject) getObjectAt(row);
		// The placeholder nullValue row shows as empty in both columns.
		if (objectAt.equals(nullValue)) {
			return null;
		}

		switch (col) {
		case 0:
			return ((Wearer) getObjectAt(row)).getWearerNumber();
		case 1:
			return ((Wearer) getObjectAt(row)).getFullName();
		}

		return null;

	}

}
