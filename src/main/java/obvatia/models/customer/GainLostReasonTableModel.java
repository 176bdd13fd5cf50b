package obvatia.models.customer;

import obvatia.bl.customer.GainLostReason;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Columns 0 to 3 come from the superclass. This model appends the gain and lost flags as columns 4
 * and 5.
 */
public class GainLostReasonTableModel extends POCodeMLDescriptionTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("GainLostReason_Res");

	/**
	 * Returns the column count for this table model.
	 * 
	 * @return The column count for this table model.
	 */
	public int getColumnCount() {
		// This must stay in step with the two extra columns handled below. The superclass supplies
		// indexes 0 to 3.
		return 6;
	}

	/**
	 * Returns the name of the given column in the table model.
	 * 
	 * @param col
	 *            The index of the column to retrieve the name from.
	 * @return The name of the column in the table model.
	 */
	public String getColumnName(int col) {
		// Only the two added columns are named here; every other index is delegated to the
		// superclass.
		switch (col) {
		case 4:
			return res.getString("lblGain_Text");
		case 5:
			return res.getString("lblLost_Text");

		default:
			return super.getColumnName(col);
		}
	}

	/**
	 * Returns the class of the specified column.
	 * 
	 * @param col
	 *            The index of the column to retrieve the type from.
	 * 
	 * @return The type of values stored in the specified column.
	 */
	public Class getColumnClass(int col) {
		// Boolean.class lets the table render columns 4 and 5 as check boxes.
		switch (col) {

		case 4:
		case 5:
			return Boolean.class;

		default:
			return super.getColumnClass(col);
		}
	}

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
		final GainLostReason glReason = (GainLostReason) getObjectAt(row);

		// A row without an object yields an empty cell instead of a ClassCastException or
		// NullPointerException further down.
		if (glReason == null) {
			return null;
		}

		switch (col) {
		case 4:
			return glReason.isGainReason();
		case 5:
			return glReason.isLostReason();
		default:
			return super.getValueAt(row, col);
		}
	}
}
