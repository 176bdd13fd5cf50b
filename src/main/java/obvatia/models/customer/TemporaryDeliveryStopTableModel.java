/*
 * A read-only fourteen-column table of TemporaryDeliveryStop records, with headers from the
 * StandardDelivery_Res bundle. The columns form groups: week fields with a Boolean flag at 0, year
 * and year-week fields with a flag at 3, and date fields with a flag at 13. A yearly stop return
 * week and the system user name and timestamp are also shown. setValueAt ignores its input and
 * isCellEditable returns false for every cell, so nothing is ever written back. getColumnProperty
 * names a bean property only for columns 0 to 8.
 */
package obvatia.models.customer;

import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TemporaryDeliveryStopTableModel extends ABSPOTableModel {
	ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");

	public Object getValueAt(int row, int col) {

		TemporaryDeliveryStop temporarydeliverystop = (TemporaryDeliveryStop)getObjectAt(row);
		Object value = null;
		switch (col) {
		 

		case 0:
			// Columns 0, 3 and 13 are flags, declared Boolean in getColumnClass, so a JTable's
			// default renderer draws them as check boxes.
			value =temporarydeliverystop.isTempRentStopWeek();
			break;
		case 1:
			value =temporarydeliverystop.getTemporaryStopStartWeek();
			break;
		case 2:
			value =temporarydeliverystop.getTemporaryStopEndWeek();
			break;
		case 3:
			value =temporarydeliverystop.isTempRentStopYearWeek();
			break;
		case 4:
			value =temporarydeliverystop.getTemporaryStopStartYear();
			break;
		case 5:
			value =temporarydeliverystop.getTemporaryStopEndYear();
			break;
		case 6:
			value =temporarydeliverystop.getTemporaryStopStartYearWeek();
			break;
		case 7:
			value =temporarydeliverystop.getTemporaryStopEndYearWeek();
			break;
		case 8:
			value =temporarydeliverystop.getYearlyStopReturnWeek();
			break;
		case 9:
			// The record holds only a user id, so the app server proxy turns it into a display
			// name.
			value =ProxyAppServer.getInstance().getSysUserName(temporarydeliverystop.getSystemUserID());
			break;
		case 10:
			value =temporarydeliverystop.getTimestamp();
			break;
		case 11:
			value =temporarydeliverystop.getStartDate();
			break;
		case 12:
			value =temporarydeliverystop.getEndDate();
			break;
		case 13:
			value =temporarydeliverystop.isTempStopRentForDate();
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
		return 14;

	}

	public String getColumnName(int col) {

		switch (col) {
		 

		case 0:
			return res.getString("Rent_Stop_Week");
		case 1:
			return res.getString("Start_Week");
		case 2:
			return res.getString("End_Week");
		case 3:
			return res.getString("Rent_Stop_Year_Week");
		case 4:
			return res.getString("Start_Year");
		case 5:
			return res.getString("End_Year");
		case 6:
			return res.getString("Start_Year_Week");
		case 7:
			return res.getString("End_Year_Week");
		case 8:
			return res.getString("Yearly_Stop_Return_Week");
		case 9:
			return res.getString("System_User");
		case 10:
			return res.getString("Timestamp");
		case 11:
			return res.getString("Start_Date");
		case 12:
			return res.getString("End_Date");
		case 13:
			return res.getString("Rent_Stop_Date");
		}
		// An unknown column gets an empty header.
		return "";

	}
	 

	public Class getColumnClass(int col) {
		switch (col) {
		 

		case 0:
			return Boolean.class;
		case 1:
			return Integer.class;
		case 2:
			return Integer.class;
		case 3:
			return Boolean.class;
		case 4:
			return Integer.class;
		case 5:
			return Integer.class;
		case 6:
			return Integer.class;
		case 7:
			return Integer.class;
		case 8:
			return Integer.class;
		case 9:
			return String.class;
		case 10:
			return Timestamp.class;
		case 11:
			return Date.class;
		case 12:
			return Date.class;
		case 13:
			return Boolean.class;
		}
		// Column 9, the user name, falls back to String, as does any unknown index.
		return String.class;

	}
	 

	/**
	 * Maps a column to the property name that matches its getter. For example, column 1 gives
	 * temporaryStopStartWeek, matching getTemporaryStopStartWeek, and column 0 gives
	 * tempRentStopWeek for isTempRentStopWeek.
	 */
	public String getColumnProperty(int col) {

		switch (col) {
		 

		case 0:
			return "tempRentStopWeek";
		case 1:
			return "temporaryStopStartWeek";
		case 2:
			return "temporaryStopEndWeek";
		case 3:
			return "tempRentStopYearWeek";
		case 4:
			return "temporaryStopStartYear";
		case 5:
			return "temporaryStopEndYear";
		case 6:
			return "temporaryStopStartYearWeek";
		case 7:
			return "temporaryStopEndYearWeek";
		case 8:
			return "yearlyStopReturnWeek";
		case 9:
			// Columns 9 and 10 return null explicitly. Columns 11 to 13 reach the same null
			// through the fall-through below.
			return null;
		case 10:
			return null;
		 

		}
		return null;

	}
}
