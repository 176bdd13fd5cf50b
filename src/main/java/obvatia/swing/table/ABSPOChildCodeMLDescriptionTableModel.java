/*
 * Four-column table model of multilingual child code objects, showing code, description in the
 * current language, system user name and timestamp. The public constants name the column indices,
 * and both getValueAtColumn and getColumnName switch on them. Header texts come from the
 * CodeMLDescription_Res bundle.
 */
package obvatia.swing.table;

import obvatia.bl.IPOChild;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.util.ABSResourceBundle;

public class ABSPOChildCodeMLDescriptionTableModel extends
		ABSPOChildTableModel {

	private ABSResourceBundle res = ABSResourceBundle
			.getBundle("CodeMLDescription_Res");
	/**
	 * These indices must agree with getColumnCount, which reports four columns.
	 */
	public static final int CODE_COLUMN = 0;
	public static final int DESCRIPTION_COLUMN = 1;
	public static final int SYSTEMUSER_COLUMN = 2;
	public static final int TIMESTAMP_COLUMN = 3;

	public int getColumnCount() {
		return 4;
	}

	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object value;

		IPOCodeMLDescription sc = (IPOCodeMLDescription) poChild;
		switch (col) {
		case CODE_COLUMN:
			value = sc.getCode();
			break;
		case DESCRIPTION_COLUMN:
			// When there is no description in the current language, the cell shows a single space,
			// whereas ABSCodeMLDescriptionTableModel shows an empty string.
			value = sc.getDescription(ABSSettings.getCurrentLanguage())==null?
					" ":
				sc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case SYSTEMUSER_COLUMN:
			value = ProxyAppServer.getInstance().getSysUserName(sc.getSystemUserID());
			break;
		case TIMESTAMP_COLUMN:
			value = sc.getTimestamp();
			break;
		default:
			value = null;
		}

		return value;
	}

	/**
	 * Every property name gives null; columns are named only by index.
	 */
	public String getColumnName(String colProperty) {
		return null;
	}

	public String getColumnName(int col) {
		String columnName;
		switch (col) {
		case CODE_COLUMN:
			columnName = res.getString("lblCode");
			break;
		case DESCRIPTION_COLUMN:
			columnName = res.getString("lblDescription");
			break;
		case SYSTEMUSER_COLUMN:
			columnName = res.getString("lblSystem_user");
			break;
		case TIMESTAMP_COLUMN:
			columnName = res.getString("lblTimestamp");
			break;
		default:
			columnName = null;
		}

		return columnName;
	}

	public Class<?> getColumnClass(int col) {
		// All four columns, including the timestamp, are reported as String.
		return String.class;
	}

}
