/*
 * Shows LicenseInfo records as a four-column table that cannot be edited: filename, creation
 * timestamp, system user and remark. getValueAt casts each row to LicenseInfo and reads its
 * fields, turning the stored system user ID into a name through ProxyAppServer's shared instance.
 * Headers come from the LicenseInfo_Res bundle, and the indices in getColumnName, getColumnClass
 * and getValueAt must stay aligned.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LicenseInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSBackColoredRowTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Color;
import java.sql.Timestamp;

/**
 * class LicenseInfoTableModel
 */
public class LicenseInfoTableModel extends ABSPOTableModel implements IABSBackColoredRowTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// Only indices 0 to 3 have cases below; any other index would give an empty header and a
		// null value.
		return 4;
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
			columnName = res.getString("lblLicenseFilename");
			break;
		case 1:
			columnName = res.getString("lblCreationTimestamp");
			break;
		case 2:
			columnName = res.getString("lblSystemUser");
			break;
		case 3:
			columnName = res.getString("tabRemark");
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
		// Only column 1, the creation timestamp, is Timestamp; the rest default to String.
		Class columnClass = String.class;
		switch (columnIndex) {
		case 1:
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
		// The row must be a LicenseInfo; any other type fails with a ClassCastException.
		LicenseInfo licenseInfo = (LicenseInfo) getObjectAt(row);
		Object o = null;
		switch (col) {
		case 0:
			o = licenseInfo.getLicenseFilename();
			break;
		case 1:
			o = licenseInfo.getCreationTimestamp();
			break;
		case 2:
			// Resolved from the ID on every read of this cell rather than stored on the row.
			o = ProxyAppServer.getInstance().getSysUserName(licenseInfo.getSystemUserID());
			break;
		case 3:
			o = licenseInfo.getRemark();
			break;
		}
		return o;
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

}
