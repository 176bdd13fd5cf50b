/*
 * Lists license activation events in a table that cannot be edited, with one optional
 * application-server column. getColumnCount and isColumnSuposeToShow both ask isShowAppServer
 * whether column 6 exists; here that method returns false, so the table has six columns unless a
 * subclass overrides it. getValueAt reads the event's own fields, reaches into the attached
 * LicenseInfo for filename, creation time and remark, and turns the user ID into a name through
 * ProxyAppServer.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LicenseInfoEvent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Timestamp;

public class LicenseInfoEventTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

	/**
	 * Header keys come from LicenseInfo_Res, the same bundle LicenseInfoTableModel uses.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// Columns 0 to 5 are always present; column 6 is added only when isShowAppServer is true.
		if (isShowAppServer())
			return 7;
		else
			return 6;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		String columnName = "";
		switch (columnIndex) {
		case 0:
			columnName = res.getString("colSequenceNumber");
			break;
		case 1:
			columnName = res.getString("colActivationDate");
			break;
		case 2:
			columnName = res.getString("lblLicenseFilename");
			break;
		case 3:
			columnName = res.getString("lblCreationTimestamp");
			break;
		case 4:
			columnName = res.getString("lblSystemUser");
			break;
		case 5:
			columnName = res.getString("tabRemark");
			break;
		case 6:
			columnName = res.getString("lblApplicationServer");
			break;

		}
		return columnName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		// Only activation date and creation timestamp are Timestamp; every other column, sequence
		// number included, defaults to String.
		Class columnClass = String.class;
		switch (columnIndex) {
		case 1:
			columnClass = Timestamp.class;
			break;
		case 3:
			columnClass = Timestamp.class;
			break;

		}

		return columnClass;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int col) {
		LicenseInfoEvent licenseInfoEvent = (LicenseInfoEvent) getObjectAt(row);
		Object o = null;
		switch (col) {
		case 0:
			o = licenseInfoEvent.getSequenceNumber();
			break;
		case 1:
			o = licenseInfoEvent.getActivationTimestamp();
			break;
		case 2:
			// Columns 2, 3 and 5 read through getLicenseInfo, so each event row needs an attached
			// LicenseInfo.
			o = licenseInfoEvent.getLicenseInfo().getLicenseFilename();
			break;
		case 3:
			o = licenseInfoEvent.getLicenseInfo().getCreationTimestamp();
			break;

		case 4:
			// The name is looked up from the stored ID each time this cell is read.
			o = ProxyAppServer.getInstance().getSysUserName(licenseInfoEvent.getSystemUserID());
			break;
		case 5:
			o = licenseInfoEvent.getLicenseInfo().getRemark();
			break;
		case 6:
			// Built as server name, a colon and the port; for example, name appsrv and port 8080
			// give appsrv:8080.
			o = licenseInfoEvent.getApplicationServer().getServerName() + ":"
					+ licenseInfoEvent.getApplicationServer().getServerPort();
			break;
		}
		return o;
	}

	@Override
	public boolean isColumnSuposeToShow(int iCol) {
		// Every column is shown by default; only column 6 depends on isShowAppServer.
		boolean suposeToShow = true;

		switch (iCol) {
		case 6:
			suposeToShow = isShowAppServer();
			break;

		}
		return suposeToShow;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public Color getBackgroundColorForRow(int modelRow) {
		return null;
	}

	/**
	 * Single switch for the optional column: overriding it to return true makes getColumnCount
	 * report 7 and isColumnSuposeToShow show column 6.
	 */
	public boolean isShowAppServer() {
		return false;
	}

}
