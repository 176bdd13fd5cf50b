/*
 * Shows sorting stations as nine columns, mixing fields of each station with those of its linked
 * workstation and sorting device. getValueAt fetches the row object once and then reads the
 * requested column from the station or from one of the two linked objects. Headers come from the
 * SortingStation_Res bundle, and the user column is resolved to a name through the application
 * server proxy.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.LTXSortingStation;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class SortingStationTableModel extends ABSPOTableModel {

	private ABSResourceBundle i18n = ABSResourceBundle.getBundle("SortingStation_Res");

	@Override
	public int getColumnCount() {
		return 9;
	}

	@Override
	public String getColumnName(int col) {

		switch (col) {
		case 0:
			return i18n.getString("lblWorkstationCode");
		case 1:
			return i18n.getString("lblWorkstationDescription");
		case 2:
			return i18n.getString("lblSortingDeviceCode");
		case 3:
			return i18n.getString("lblSortingDeviceDescription");
		case 4:
			return i18n.getString("lblMaxLocations");
		case 5:
			return i18n.getString("lblPortNumber");
		case 6:
			return i18n.getString("lblFilePath");
		case 7:
			return i18n.getString("lblSystemuser");
		case 8:
			return i18n.getString("lblTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {

		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return String.class;
		case 4:
			return Integer.class;
		case 5:
			return Integer.class;
		case 6:
			return String.class;
		case 7:
			return String.class;
		case 8:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {

		// Cast once per call; the switch then reads only from this local.
		LTXSortingStation ltxSortingStation = (LTXSortingStation) getObjectAt(row);

		switch (col) {
		case 0:
			// Columns 0 to 4 read the linked workstation and device without null checks, so each
			// station is expected to have both.
			return ltxSortingStation.getWorkstation().getCode();
		case 1:
			return ltxSortingStation.getWorkstation().getDescription();
		case 2:
			return ltxSortingStation.getSortingDevice().getCode();
		case 3:
			return ltxSortingStation.getSortingDevice().getDescription();
		case 4:
			// The maximum comes from the linked device, not the station, so stations sharing a
			// device show the same number.
			return ltxSortingStation.getSortingDevice().getMaxLocations();
		case 5:
			return ltxSortingStation.getPortNumber();
		case 6:
			return ltxSortingStation.getFilePath();
		case 7:
			// Each read of this cell makes a proxy call that turns the stored user ID into a name.
			return ProxyAppServer.getInstance().getSysUserName(ltxSortingStation.getSystemUserID());
		case 8:
			return ltxSortingStation.getTimestamp();
		default:
			return "";
		}
	}

}
