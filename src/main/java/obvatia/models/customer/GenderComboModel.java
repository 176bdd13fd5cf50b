package obvatia.models.customer;

import obvatia.bl.customer.Gender;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSCodeDescriptionTableModel;

/**
 * A two-column code/description model for gender combo boxes. The description is in the current UI
 * language.
 */
public final class GenderComboModel extends ABSCodeDescriptionTableModel {

	/**
	 * Returns the value of the specified cell.
	 * 
	 * @param row
	 *            The index of the row to retrieve the object from.
	 * @param col
	 *            The index of the column to retrieve the object from.
	 * 
	 * @return The value of the specified cell.
	 */
	public Object getValueAt(int row, int col) {
		// Unlike GainLostReasonTableModel, this assumes every row holds a Gender.
		final Gender gender = (Gender) getObjectAt(row);

		switch (col) {
		case 0:
			return gender.getCode();
		case 1:
			return gender.getDescription(ABSSettings.getCurrentLanguage());
		default:
			return null;
		}
	}
}
