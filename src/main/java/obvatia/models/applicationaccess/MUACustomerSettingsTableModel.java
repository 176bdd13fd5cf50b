/*
 * Shows MUASettings entries as a three-column table that cannot be edited: display name, value and
 * description, with headers from MUACustomerSetting_Res. Every column is String, and getValueAt
 * returns null for any index past 2. getColumnProperty returns null for all columns.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.garment.mua.MUASettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MUACustomerSettingsTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("MUACustomerSetting_Res");
	  
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int col) {
		// The initial empty string is always replaced: each case assigns a getter result, and the
		// default assigns null.
		String str = "";
		// Rows must be MUASettings; any other type fails this cast.
		MUASettings muaCustomerSettings = (MUASettings) this.getObjectAt(row);

		switch (col) {
		case 0: // "display name",
			str = muaCustomerSettings.getDisplayName();
			break;
		case 1: // "value",
			str = muaCustomerSettings.getValue();
			break;
		case 2: // "description",
			str = muaCustomerSettings.getDescription();
			break;
		default:
			str = null;
			break;

		}

		return str;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 3;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */

	@Override
	public String getColumnName(int col) {
		// Indices other than 0 to 2 return an empty header.
		String columnName = "";
		switch (col) {

		case 0: // "display name",
			columnName = res.getString("colName");
			break;
		case 1: // "value",
			columnName = res.getString("colValue");
			break;
		case 2: // "description",
			columnName = res.getString("colDescription");
			break;

		}

		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {

		return String.class;
	}

	@Override
	public String getColumnProperty(int col) {
		// Case 0 assigns nothing, so it returns null, like cases 1 and 2 and every other index.
		String corp = null;
		switch (col) {

		case 0: // "display name",
			break;
		case 1: // "value",
			corp = null;
			break;
		case 2: // "description",
			corp = null;
			break;

		}

		return (corp);
	}
}
