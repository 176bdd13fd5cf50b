/*
 * Lists each day's plant operating hours in six columns, one PlantOperatingHours object per row.
 * getValueAt, getColumnName and getColumnClass share one numbering. Column 5 holds the day number
 * but has an empty header and is always hidden by isColumnSuposeToShow. getColumnProperty names
 * the day, start and end columns and returns null for the rest.
 */
package obvatia.models.scan;

import obvatia.bl.scan.PlantOperatingHours;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Time;
import java.sql.Timestamp;

public class PlantOperatingHoursTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res;

	public PlantOperatingHoursTableModel() {
		res = ABSResourceBundle.getBundle("PlantOperatingHours_Res");

	}

	/**
	 * Column 0 looks up the day's description for the current language, and a missing description
	 * shows as an empty string.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {

		PlantOperatingHours plantOperatingHours = (PlantOperatingHours) getObjectAt(rowIndex);
		Object value;
		switch (columnIndex) {
		case 0:
			value = plantOperatingHours.getDay().getDescription(ABSSettings.getCurrentLanguage()) == null ? "" //$NON-NLS-1$
					: plantOperatingHours.getDay().getDescription(ABSSettings.getCurrentLanguage())
							.getDescription();
			break;
		case 1:
			value = plantOperatingHours.getStartTime();
			break;
		case 2:
			value = plantOperatingHours.getEndTime();
			break;
		case 3:
			// Turns the stored user id into a display name through the app server each time the
			// cell is read.
			value = ProxyAppServer.getInstance().getSysUserName(plantOperatingHours.getSystemUserID());
			break;
		case 4:
			value = plantOperatingHours.getTimestamp();
			break;
		case 5:
			// Hidden column 5 holds the day number, typed Byte in getColumnClass.
			value = plantOperatingHours.getDay().getDayNumber();
			break;
		default:
			value = null;
		}

		return value;
	}

	public int getColumnCount() {
		return 6;
	}

	@Override
	public boolean isColumnSuposeToShow(final int columnIndex) {
		// Column 5 is always hidden; every other column follows the superclass rule.
		if (columnIndex == 5) {
			return false;
		}

		return super.isColumnSuposeToShow(columnIndex);
	}

	public String getColumnName(int column) {
		String name;
		switch (column) {
		case 0:
			name = res.getString("lblDay_Text");
			break;
		case 1:
			name = res.getString("lblStartTime_Text");
			break;
		case 2:
			name = res.getString("lblEndTime_Text");
			break;
		case 3:
			name = res.getString("lblSystemUser_Text");
			break;
		case 4:
			name = res.getString("lblTimestamp_Text");
			break;
		case 5:
			name = "";
			break;
		default:
			name = ""; //$NON-NLS-1$
		}
		return name;
	}

	public Class getColumnClass(int column) {
		Class columnClass;
		switch (column) {
		case 0:
			columnClass = String.class;
			break;
		case 1:
			columnClass = Time.class;
			break;
		case 2:
			columnClass = Time.class;
			break;
		case 3:
			columnClass = String.class;
			break;
		case 4:
			columnClass = Timestamp.class;
			break;
		case 5:
			columnClass = Byte.class;
			break;
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	/**
	 * Only the day, start time and end time columns map to a property name; every other index
	 * returns null.
	 */
	public String getColumnProperty(int column) {
		String result;
		switch (column) {
		case 0:
			result = "day_id"; //$NON-NLS-1$
			break;
		case 1:
			result = "starttime"; //$NON-NLS-1$
			break;
		case 2:
			result = "endtime"; //$NON-NLS-1$
			break;
		default:
			result = null;
		}
		return result;
	}

}
