/*
 * A read-only six-column list of TargetUsagePerBudgetUnit records. Each row shows a start and end
 * date, the target usage, and the last change: the system user name resolved through the app
 * server proxy, the timestamp and the web user login. isCellEditable returns false for every cell,
 * and getColumnProperty returns null for every column.
 */
package obvatia.models.customer;

import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TargetUsagePerBudgetUnitHistoryTableModel extends ABSPOTableModel {

	
	/**
	 * The field initializer is the only place that assigns the bundle. Transient, so the field is
	 * left out when the model is serialized.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");

	public int getColumnCount() {
		return 6;
	}

	public Object getValueAt(int row, int col) {
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit)getObjectAt(row);
		Object value = null;
		switch (col) {
		case 0: value = tubu.getStartDate(); break;
		case 1: value = tubu.getEndDate(); break;
		case 2: value = tubu.getTargetUsage(); break;
		case 3: value = ProxyAppServer.getInstance().getSysUserName(tubu.getSystemUserID()); break;
		case 4: value = tubu.getTimestamp(); break;
		// A row with no web user shows an empty string, not null.
		case 5: value = tubu.getWebUser() != null ? tubu.getWebUser().getLoginName() : ""; break;
		}
		return value;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("colStartDate");
		case 1: return res.getString("colEndDate");
		case 2: return res.getString("colTargetUsage");
		case 3: return res.getString("colSystemUser");
		case 4: return res.getString("colTimestamp");
		case 5: return res.getString("colWebUser");
		}
		// An unknown column gets an empty header.
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0 : return Date.class;
		case 1 : return Date.class;
		case 2 : return Double.class;
		case 3 : return String.class;
		case 4: return Timestamp.class;
		case 5: return String.class;
		}
		// Columns 3 and 5 hold names, and any unknown index also falls back to String.
		return String.class;
	}

	public String getColumnProperty(int col) {
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

}
