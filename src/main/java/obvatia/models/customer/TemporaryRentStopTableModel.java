/*
 * A read-only ten-column table of TemporaryRentStop records, with headers from the
 * TemporaryRentStop_Res bundle. The columns are the start and end week, start and end year, and
 * start and end year-week, all Integer, followed by the start and end date, the system user name
 * and the timestamp. setValueAt ignores its input and isCellEditable returns false for every cell.
 * getColumnProperty names a bean property only for the six integer columns.
 */
package obvatia.models.customer;

import obvatia.bl.customer.TemporaryRentStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TemporaryRentStopTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("TemporaryRentStop_Res");

	public Object getValueAt(int row, int col) {

		TemporaryRentStop temporaryRentStop = (TemporaryRentStop)getObjectAt(row);
		Object value = null;
		switch (col) {
		

		case 0:
			value = temporaryRentStop.getTemporaryStopStartWeek();
			break;
		case 1:
			value = temporaryRentStop.getTemporaryStopEndWeek();
			break;
		case 2:
			value = temporaryRentStop.getTemporaryStopStartYear();
			break;
		case 3:
			value = temporaryRentStop.getTemporaryStopEndYear();
			break;
		case 4:
			value = temporaryRentStop.getTemporaryStopStartYearWeek();
			break;
		case 5:
			value = temporaryRentStop.getTemporaryStopEndYearWeek();
			break;
		case 6:
			value = temporaryRentStop.getStartDate();
			break;
		case 7:
			value = temporaryRentStop.getEndDate();
			break;
		case 8:
			// The record holds only a user id, so the app server proxy turns it into a display
			// name.
			value = ProxyAppServer.getInstance().getSysUserName(temporaryRentStop.getSystemUserID());
			break;
		case 9:
			value = temporaryRentStop.getTimestamp();
			break;

		}

		return value;

	}

	/**
	 * Does nothing, so any value passed in is thrown away.
	 */
	public void setValueAt(Object obj, int row, int col) {
	

	}

	public boolean isCellEditable(int row, int col) {

		 
		return false;
	}
	

	public int getColumnCount() {
		return 10;

	}

	public String getColumnName(int col) {

		switch (col) {
		

		case 0:
			return res.getString("Temporary_Stop_Start_Week");
		case 1:
			return res.getString("Temporary_Stop_End_Week");
		case 2:
			return res.getString("Temporary_Stop_Start");
		case 3:
			return res.getString("Temporary_Stop_End2");
		case 4:
			return res.getString("Temporary_Stop_Start_Year_Week");
		case 5:
			return res.getString("Temporary_Stop_End_Year_Week");
		case 6:
			return res.getString("Temporary_Stop_Start_Date");
		case 7:
			return res.getString("Temporary_Stop_End_Date");
		case 8:
			return res.getString("System_User");
		case 9:
			return res.getString("Timestamp");

		}
		// An unknown column gets an empty header.
		return "";

	}
	

	public Class getColumnClass(int col) {
		switch (col) {
		

		case 0:
			return Integer.class;
		case 1:
			return Integer.class;
		case 2:
			return Integer.class;
		case 3:
			return Integer.class;
		case 4:
			return Integer.class;
		case 5:
			return Integer.class;
		case 6:
			return Date.class;
		case 7:
			return Date.class;
		case 8:
			return String.class;
		case 9:
			return Timestamp.class;

		}
		// Column 8, the user name, falls back to String, as does any unknown index.
		return String.class;

	}
	

	/**
	 * Returns the property name that matches each integer column's getter. For example, column 4
	 * gives temporaryStopStartYearWeek, matching getTemporaryStopStartYearWeek.
	 */
	public String getColumnProperty(int col) {

		switch (col) {
		

		case 0:
			return "temporaryStopStartWeek";
		case 1:
			return "temporaryStopEndWeek";
		case 2:
			return "temporaryStopStartYear";
		case 3:
			return "temporaryStopEndYear";
		case 4:
			return "temporaryStopStartYearWeek";
		case 5:
			return "temporaryStopEndYearWeek";
		 

		}
		// The date, user and timestamp columns (6 to 9) and any unknown index have no property
		// name.
		return null;

	}
}
