/*
 * Shows the locations of a sorting station as a seven-column table: row and position numbers,
 * their codes, the active flag, the user name and the timestamp. As a child-table model it returns
 * values per child object through getValueAtColumn, not per row index. The parent class decides
 * which children become which rows.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.LTXSortingStationLocation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingStationLocationTableModel extends ABSPOChildTableModel {

	private ABSResourceBundle i18n = ABSResourceBundle.getBundle("SortingStation_Res");

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return i18n.getString("lblRow");
		case 1:
			return i18n.getString("lblPosition");
		case 2:
			return i18n.getString("lblRowCode");
		case 3:
			return i18n.getString("lblPositionCode");
		case 4:
			return i18n.getString("lblActive");
		case 5:
			return i18n.getString("lblSystemuser");
		case 6:
			return i18n.getString("lblTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return Integer.class;
		case 1:
			return Integer.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			// Boolean matches the value that isActive returns for column 4.
			return Boolean.class;
		case 5:
			return String.class;
		case 6:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {

		// Every child handed in must be an LTXSortingStationLocation, or this cast fails.
		LTXSortingStationLocation ltxSortingStationLocation = (LTXSortingStationLocation) poChild;

		switch (col) {
		case 0:
			return ltxSortingStationLocation.getRow();
		case 1:
			return ltxSortingStationLocation.getPosition();
		case 2:
			return ltxSortingStationLocation.getRowCode();
		case 3:
			return ltxSortingStationLocation.getPositionCode();
		case 4:
			return ltxSortingStationLocation.isActive();
		case 5:
			// The stored user ID is resolved to a display name by a proxy call on every read.
			return ProxyAppServer.getInstance().getSysUserName(ltxSortingStationLocation.getSystemUserID());
		case 6:
			return ltxSortingStationLocation.getTimestamp();
		default:
			return "";
		}
	}

}
