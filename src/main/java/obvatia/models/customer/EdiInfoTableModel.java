/*
 * Read-only table of EDIInfo records with eight columns: code, description, four identifiers,
 * system user and timestamp, with headers from EDIInfo_Res. Each row's object comes from
 * getObjectAt, and getColumnProperty names the property behind the user and timestamp columns.
 */
package obvatia.models.customer;

import obvatia.bl.customer.EDIInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EdiInfoTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle
			.getBundle("EDIInfo_Res");

	public Object getValueAt(int row, int col) {
		EDIInfo ediinfo = (EDIInfo) getObjectAt(row);

		Object value;
		switch (col) {
			case 0:
				value = ediinfo.getCode();
				break;
			case 1:
				value = ediinfo.getDescription();
				break;
			case 2:
				value = ediinfo.getIdentifier1();
				break;
			case 3:
				value = ediinfo.getIdentifier2();
				break;
			case 4:
				value = ediinfo.getIdentifier3();
				break;
			case 5:
				value = ediinfo.getIdentifier4();
				break;
			case 6:
				// The stored user name is used when present; otherwise the name is looked up on
				// the application server by the system user ID.
				value = ediinfo.getUsername() != null ? ediinfo.getUsername()
						: ProxyAppServer.getInstance().getSysUserName(
						ediinfo.getSystemUserID());
				break;
			case 7:
				value = ediinfo.getTimestamp();
				break;
			default:
				value = null;
		}
		return value;
	}

	public void setValueAt(Object value, int row, int col) {
		EDIInfo ediinfo = (EDIInfo) getObjectAt(row);
	}

	/**
	 * Every cell is read-only, whatever the row or column.
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public int getColumnCount() {
		return 8;
	}

	public String getColumnName(int col) {
		String string;
		switch (col) {
			case 0:
				string = res.getString("lblCode");
				break;
			case 1:
				string = res.getString("lblDescription");
				break;
			case 2:
				string = res.getString("lblIdentifier1");
				break;
			case 3:
				string = res.getString("lblIdentifier2");
				break;
			case 4:
				string = res.getString("lblIdentifier3");
				break;
			case 5:
				string = res.getString("lblIdentifier4");
				break;
			case 6:
				string = res.getString("lblSystem_user");
				break;
			case 7:
				string = res.getString("lblTimestamp");
				break;
			default:
				// Unknown columns get an empty header rather than null.
				string = "";
		}
		return string;
	}

	public Class getColumnClass(int col) {
		Class c;
		switch (col) {
			case 0:
				c = String.class;
				break;
			case 1:
				c = String.class;
				break;
			case 2:
				c = String.class;
				break;
			case 3:
				c = String.class;
				break;
			case 4:
				c = String.class;
				break;
			case 5:
				c = String.class;
				break;
			case 6:
				c = String.class;
				break;
			case 7:
				c = Timestamp.class;
				break;
			default:
				c = String.class;
		}
		return c;
	}

	/**
	 * Only columns 6 and 7 map to a property name, "systemuser_id" and "timestamp"; every other
	 * column gives null.
	 */
	public String getColumnProperty(int col) {
		String s;
		switch (col) {
			case 6:
				s = "systemuser_id";
				break;
			case 7:
				s = "timestamp";
				break;
			default:
				s = null;
		}
		return s;
	}
}
