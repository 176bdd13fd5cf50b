/*
 * Shows plant process history entries, one row per PlantProcessHistory, as a six-column table that
 * cannot be edited: host, port, start and end timestamps, status and system user. Headers come
 * from AppServerCluster_Res, and getColumnProperty returns null for all six columns.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.PlantProcessHistory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PlantProcessHistoryTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("AppServerCluster_Res");

	@Override
	public Object getValueAt(int row, int col) {
		Object obj = null;
		// Rows must be PlantProcessHistory; any other type fails this cast.
		PlantProcessHistory pph = (PlantProcessHistory) this.getObjectAt(row);
		switch (col) {
		case 0: // "COLUM_SERVER_NAME
			obj = pph.getHost();
			break;
		case 1: // "COLUM_SERVER_PORT
			// getColumnClass declares this column Integer.
			obj = pph.getPort();
			break;
		case 2: // "COLUM_START_TIMESTAMP"
			obj = pph.getStartTimestamp();
			break;
		case 3: // "COLUM_END_TIMESTAMP"
			obj = pph.getEndTimestamp();
			break;
		case 4: // "COLUM_PROCESS_STATUS"
			// The status object is returned as it is; getColumnClass declares this column as
			// StatusRBGroupModel.
			obj = pph.getStatus();
			break;
		case 5: // "COLUM_SYS_USER_ID"
			// The user ID is turned into a name on each read.
			obj = ProxyAppServer.getInstance().getSysUserName(
					pph.getSystemUserID());
			break;

		}

		return obj;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */

	@Override
	public String getColumnName(int col) {
		// Any index outside 0 to 5 gets an empty header.
		String columnName = "";
		switch (col) {

		case 0: // "COLUM_SERVER_NAME
			columnName = res.getString("colServerName");
			break;
		case 1: // "COLUM_SERVER_PORT
			columnName = res.getString("colServerPort");
			break;
		case 2: // "COLUM_START_TIMESTAMP"
			columnName = res.getString("colStartTimestamp");
			break;
		case 3: // "COLUM_END_TIMESTAMP"
			columnName = res.getString("colEndTimestamp");
			break;
		case 4: // "COLUM_PROCESS_STATUS"
			columnName = res.getString("colPlantProcessStatus");
			break;
		case 5: // "COLUM_SYS_USER_ID"
			columnName = res.getString("colSystemUser");
			break;

		}

		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {
		Class columnClass = String.class;
		switch (col) {

		case 0: // "COLUM_SERVER_NAME
			columnClass = String.class;
			break;
		case 1: // "COLUM_SERVER_PORT
			columnClass = Integer.class;
			break;
		case 2: // "COLUM_START_TIMESTAMP"
			columnClass = Timestamp.class;
			break;
		case 3: // "COLUM_END_TIMESTAMP"
			columnClass = Timestamp.class;
			break;
		case 4: // "COLUM_PROCESS_STATUS"
			// JTable looks up default renderers and editors by column class, so one registered for
			// StatusRBGroupModel is used for the status column.
			columnClass = StatusRBGroupModel.class;
			break;
		case 5: // "COLUM_SYS_USER_ID"
			columnClass = String.class;
			break;
		}

		return columnClass;
	}

	@Override
	public String getColumnProperty(int col) {
		// Every case sets null, so no column has a property name.
		String corp = null;
		switch (col) {

		case 0: // "COLUM_SERVER_NAME
			corp = null;
			break;
		case 1: // "COLUM_SERVER_PORT
			corp = null;
			break;
		case 2: // "COLUM_START_TIMESTAMP"
			corp = null;
			break;
		case 3: // "COLUM_END_TIMESTAMP"
			corp = null;
			break;
		case 4: // "COLUM_PROCESS_STATUS"
			corp = null;
			break;
		case 5: // "COLUM_SYS_USER_ID"
			corp = null;
			break;

		}

		return corp;
	}

}
