package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PeakUsers;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Read-only list of peak user counts: server, licence profile (single or full task), number of
 * users and the moment of the peak.
 */
public class PeakUsersTableModel extends ABSPOTableModel {

	/** Profile of the single task users; the other profile counts full task users. */
	public static final int PROFILE_SINGLE_TASK = 1;

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");

	@Override
	public int getColumnCount() {
		// Must agree with the four cases in getColumnName, getColumnClass and getValueAt.
		return 4;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblApplicationServer");
		case 1:
			return res.getString("colProfile");
		case 2:
			return res.getString("colNumberOfUsers");
		case 3:
			return res.getString("colPeakTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 2:
			return Integer.class;
		case 3:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		PeakUsers peakUsers = (PeakUsers) getObjectAt(row);
		// A missing row gives null in every column.
		if (peakUsers == null) {
			return null;
		}
		switch (col) {
		case 0:
			return peakUsers.getHostName();
		case 1:
			// Any profile other than PROFILE_SINGLE_TASK, an unknown one included, shows as full
			// task users.
			return res.getString(peakUsers.getProfile() == PROFILE_SINGLE_TASK ? "lblSingleTaskUsers_Text" : "lblFullTaskUsers_Text");
		case 2:
			return peakUsers.getNumberOfUsers();
		case 3:
			return peakUsers.getPeakTimestamp();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
