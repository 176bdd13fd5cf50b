/*
 * Presents user defined reports as a read-only table of five columns, built from each row's
 * report: description, report file name, invoice appendix flag, the system user's name and the
 * timestamp. Column names come from the UserDefinedReport_Res bundle, and the declared column
 * classes mark the flag as Boolean and the last column as Timestamp.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.UserDefinedReport;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * User defined reports: description, report file, invoice appendix flag, system user and
 * timestamp.
 */
public class UserDefinedReportTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserDefinedReport_Res");

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("lblDescription_Text");
		case 1:
			return res.getString("lblFileName_Text");
		case 2:
			return res.getString("cbUseAsInvoiceAppendix");
		case 3:
			return res.getString("System_user");
		case 4:
			return res.getString("Timestamp1");
		default:
			return null;
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		switch (col) {
		case 2:
			return Boolean.class;
		case 4:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		UserDefinedReport report = (UserDefinedReport) getObjectAt(row);
		if (report == null) {
			return null;
		}
		switch (col) {
		case 0:
			return report.getDescription();
		case 1:
			return report.getRptFileName();
		case 2:
			return report.isUseAsInvoiceAppendix();
		case 3:
			// The stored system user ID is turned into a display name through the application
			// server proxy each time this cell is read.
			return ProxyAppServer.getInstance().getSysUserName(report.getSystemUserID());
		case 4:
			return report.getTimestamp();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
}
