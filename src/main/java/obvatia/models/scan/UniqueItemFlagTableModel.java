/*
 * Shows the flags of a unique item as a six-column child table, and reads each cell from a
 * UniqueItemFlag in getValueAtColumn. Only the remark (column 2) and the start date (column 3) can
 * be edited. setValueAt writes those edits back into the flag and sets its database flag to 'U'
 * when it is not already 'I'. Sorting is turned off because getColumnProperty returns null for
 * every column.
 */
package obvatia.models.scan;

import obvatia.bl.IPOChild;
import obvatia.bl.scan.UniqueItemFlag;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class UniqueItemFlagTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");

	public Object getValueAtColumn(IPOChild poChild, int col) {
		UniqueItemFlag uniqueItemFlag = (UniqueItemFlag) poChild;
		Object objValue;
		switch (col) {
		case 0:
			objValue = uniqueItemFlag.getCode();
		 	break;
		case 1:
			// The description for the current language may be missing, and in that case the cell
			// shows an empty string.
			objValue = uniqueItemFlag.getDescription(ABSSettings.getCurrentLanguage()) == null?"":uniqueItemFlag.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			break;
		case 2:
			objValue = uniqueItemFlag.getFreeText();
			break;
		case 3:
			objValue = uniqueItemFlag.getStartDate();
			break;
		case 4:
			// The user name is fetched from the application server each time this cell is read.
			objValue = ProxyAppServer.getInstance().getSysUserName(uniqueItemFlag.getSystemUserID());
			break;
		case 5:
			objValue = uniqueItemFlag.getTimestamp();
			break;
		default:
			objValue = null;
		}
		return objValue;
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int col) {
		// This starts as "" because the switch has no default, so an unknown column gets an empty
		// header.
		String str="";
		switch (col) {
		case 0:
			str = res.getString("Code");
			break;
		case 1:
			str = res.getString("Description");
			break;
		case 2:
			str = res.getString("Remark");
			break;
		case 3:
			str = res.getString("Start_Date");
			break;
		case 4:
			str = res.getString("System_User1");
			break;
		case 5:
			str = res.getString("Timestamp1");
			break;
		}
		return str;
	}

	@Override
	public Class getColumnClass(int col) {
		Class cls;
		switch (col) {
		case 0:
			cls = String.class;
			break;
		case 1:
			cls = String.class;
			break;
		case 2:
			cls = String.class;
			break;
		case 3:
			cls = Date.class;
			break;
		case 4:
			cls = String.class;
			break;
		case 5:
			cls = Timestamp.class;
			break;
		default:
			cls = String.class;
		}
		return cls;
	}

	@Override
	public String getColumnProperty(int col) {
		// Returning null for every column turns sorting off.
		return null;
	}

	/**
	 * Sets the remark or start date of the flag in the given row and marks it
	 * as updated; other columns are ignored.
	 *
	 * @param value
	 *            the new value; this can be null
	 * @param row
	 *            the row whose value is to be changed
	 * @param col
	 *            the column whose value is to be changed
	 */
	public void setValueAt(Object value, int row, int col) {
		// This guard matches isCellEditable, so edits to any other column are ignored.
		if (!(col == 2 || col == 3))
			return;

		UniqueItemFlag uniqueItemFlag = (UniqueItemFlag) getObjectAt(row);
		switch (col) {
		case 2:
			// The remark stores the text form of whatever value the editor hands over.
			uniqueItemFlag.setFreeText(value.toString());
			break;
		case 3:
			if(value == null){
				uniqueItemFlag.setStartDate(null);
			}else{
				// The value must be a java.util.Date. Its milliseconds are copied into a
				// java.sql.Date for storage.
				uniqueItemFlag.setStartDate(new java.sql.Date(((java.util.Date) value).getTime()));
			}
			break;
		}
		// A row already flagged 'I' (inserted) keeps that flag, so it is still inserted and not
		// updated. Any other flag becomes 'U'.
		if (uniqueItemFlag.getDbFlag() != 'I') {
			uniqueItemFlag.setDbFlag('U');
		}

	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int col) {
		// This must stay in step with the guard in setValueAt.
		return (col == 2 || col == 3);
	}
}
