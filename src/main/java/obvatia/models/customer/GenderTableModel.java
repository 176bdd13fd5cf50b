package obvatia.models.customer;

import obvatia.bl.customer.Gender;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * This model contains all information related to the gender table model.
 */

public class GenderTableModel extends ABSPOTableModel {

	/**
	 * Transient, so the bundle is not part of serialized state.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Gender_Res");

	/**
	 * Returns the column count for this table model.
	 * 
	 * @return The column count for this table model.
	 */
	public int getColumnCount() {
		// Tied to GenderTableColumns, so adding a column there changes the count here too.
		return GenderTableColumns.NUMBER_OF_COLUMNS;
	}

	/**
	 * Returns the column name.
	 * 
	 * @param column
	 *            The index of the column whose name is required.
	 * @return The column name.
	 */
	public String getColumnName(int column) {
		// An index outside GenderTableColumns yields a null name.
		switch (column) {

		case GenderTableColumns.COLUMN_CODE:
			return res.getString("lblCode");

		case GenderTableColumns.COLUMN_DESCRIPTION:
			return res.getString("lblDescription");

		case GenderTableColumns.COLUMN_ACTIVE:
			return res.getString("lblActive");

		case GenderTableColumns.COLUMN_SYSTEM_USER:
			return res.getString("lblSystemUser");

		case GenderTableColumns.COLUMN_TIMESTAMP:
			return res.getString("lblTimestamp");

		default:
			return null;

		}
	}

	/**
	 * Returns the column class, which corresponds to the type of information
	 * described by the column name.
	 * 
	 * @param col
	 *            The index of the column.
	 * @return The column class.
	 */
	public Class<?> getColumnClass(int col) {
		// Every column not listed, including code, description and system user, is reported as
		// String.
		switch (col) {
		case GenderTableColumns.COLUMN_ACTIVE:
			return Boolean.class;
		case GenderTableColumns.COLUMN_TIMESTAMP:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	/**
	 * Returns the value corresponding to the column and row.
	 * 
	 * @param row
	 *            is the row index.
	 * @param col
	 *            is the column index.
	 * @return the value corresponding to the column and row.
	 */
	public Object getValueAt(int row, int col) {
		// The row is assumed to hold a Gender; a null row would fail on the first getter.
		Gender gender = (Gender) getObjectAt(row);

		switch (col) {

		case GenderTableColumns.COLUMN_CODE:
			return gender.getCode();

		case GenderTableColumns.COLUMN_DESCRIPTION:
			return gender.getDescription(ABSSettings.getCurrentLanguage());

		case GenderTableColumns.COLUMN_ACTIVE:
			return gender.isActive();

		case GenderTableColumns.COLUMN_SYSTEM_USER:
			// The stored value is a user ID, so the display name is fetched from the application
			// server on every cell read.
			return ProxyAppServer.getInstance().getSysUserName(gender.getSystemUserID());

		case GenderTableColumns.COLUMN_TIMESTAMP:
			return gender.getTimestamp();

		default:
			return null;

		}
	}

}
