/*
 * Shows local print servers in a nine-column table, one row per LocalPrintServer. getValueAt reads
 * each server's fields, goes through the attached plant for columns 2 and 3, and goes through
 * ProxyAppServer for the user name. Headers come from LocalPrintServer_Res. getColumnProperty
 * supplies table-qualified names such as LOCALPRINTSERVER.CODE for five columns only.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LocalPrintServer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LocalPrintServerTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("LocalPrintServer_Res");

	@Override
	public Object getValueAt(int row, int col) {
		Object obj = null;
		// Rows must be LocalPrintServer, and the plant columns also need getPlant to return an
		// object.
		LocalPrintServer lps = (LocalPrintServer) this.getObjectAt(row);
		switch (col) {
		case 0: // COLUM_CODE"
			obj = lps.getCode();
			break;
		case 1: // COLUM_DESCRIPTION"
			obj = lps.getDescription();
			break;
		case 2: // "COLUM_PLANTCODE"
			obj = lps.getPlant().getCode();
			break;
		case 3: // "COLUM_PLANTNAME"
			obj = lps.getPlant().getName();
			break;
		case 4: // "COLUM_HOSTNAME"
			obj = lps.getHostname();
			break;
		case 5: // "COLUM_WEBSRVPORT"
			// The port is turned into text so the value matches the String class declared for
			// column 5.
			obj = String.valueOf(lps.getWebsrvPort());
			break;
		case 6: // "COLUM_PROTOCOL"
			obj = lps.getProtocol();
			break;
		case 7: // "COLUM_SYSTEM_USER"
			// The name is looked up from the stored user ID on each read.
			obj = ProxyAppServer.getInstance().getSysUserName(
					lps.getSystemUserID());
			break;
		case 8: // "COLUM_TIMESTAMP"
			obj = lps.getTimestamp();
			break;

		}

		return obj;
	}

	@Override
	public int getColumnCount() {
		// Nine columns, indices 0 to 8, matching the cases in every switch.
		return 9;
	}

	@Override
	public String getColumnName(int col) {
		String columnName = "";
		switch (col) {

		case 0:
			columnName = res.getString("lblCode_Text");
			break;
		case 1:
			columnName = res.getString("lblDescription_Text");
			break;
		case 2:
			columnName = res.getString("lblPlantCode_Text");
			break;
		case 3:
			columnName = res.getString("lblPlantName_Text");
			break;
		case 4:
			columnName = res.getString("lblHostName_Text");
			break;
		case 5:
			columnName = res.getString("lblWebsrvPort_Text");
			break;
		case 6:
			columnName = res.getString("lblProtocol_Text");
			break;
		case 7:
			columnName = res.getString("lblSystem_User");
			break;
		case 8:
			columnName = res.getString("lblTimestamp");
			break;
		}

		return columnName;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Every column except 8 is String; the explicit cases only restate that default.
		Class<?> columnClass = String.class;
		switch (col) {

		case 0:// "Code",
			columnClass = String.class;
			break;
		case 1:// "Description",
			columnClass = String.class;
			break;
		case 2:// "Plant(code)",
			columnClass = String.class;
			break;
		case 3:// "Plant(name)",
			columnClass = String.class;
			break;
		case 4:// "Hostname",
			columnClass = String.class;
			break;
		case 5:// "Websrv port",
			columnClass = String.class;
			break;
		case 6:// "Protocol",
			columnClass = String.class;
			break;
		case 7:// "System user",
			columnClass = String.class;
			break;
		case 8:// "Time stamp",
			columnClass = Timestamp.class;
			break;
		}

		return columnClass;
	}

	@Override
	public String getColumnProperty(int col) {
		// The plant columns 2 and 3, system user and timestamp have no property and return null.
		String corp = null;
		switch (col) {
		case 0:// "Code",
			corp = "LOCALPRINTSERVER.CODE";
			break;
		case 1:// "Description",
			corp = "LOCALPRINTSERVER.DESCRIPTION";
			break;
		case 4:// "Hostname",
			corp = "LOCALPRINTSERVER.HOSTNAME";
			break;
		case 5:// "Websrv port",
			corp = "LOCALPRINTSERVER.WEBSRVPORT";
			break;
		case 6:// "Protocol",
			corp = "LOCALPRINTSERVER.PROTOCOL";
			break;
		}

		return (corp);
	}

}
