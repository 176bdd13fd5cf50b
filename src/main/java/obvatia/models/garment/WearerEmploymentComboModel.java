/*
 * Supplies a two-column combo list of wearer employments built from employment transfer objects,
 * joining the wearer number with the employment sequence number and showing the wearer's full
 * name.
 */
package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.swing.table.ABSPOTableModel;

public class WearerEmploymentComboModel extends ABSPOTableModel {

	public int getColumnCount() {
		return 2;
	}

	public java.lang.String getColumnName(int col) {

		switch (col) {
		case 0:
			return "Wearer Number / Employment";
		case 1:
			return "Description";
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
			// A wearer number 12 with sequence number 3 shows as "12 / 3".
			return (((DTOWearerEmployment) getObjectAt(row)).getDTOWearer()).getNumber() + " / "
					+ ((DTOWearerEmployment) getObjectAt(row)).getSequenceNumber();
		case 1:
			return (((DTOWearerEmployment) getObjectAt(row)).getDTOWearer()).getFullName();
		}

		return null;

	}

}
