/*
 * Presents a list of District objects as a four-column Swing table: code, description, the name of
 * the system user who last changed the row, and its timestamp. Values come from the row's District
 * via getObjectAt, and headers come from the District_Res bundle. Only the code and description
 * columns can be edited, and setValueAt writes those straight back to the District.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.District;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DistrictTableModel extends ABSPOTableModel {

	/**
	 * Bundle that supplies the localized column headers in getColumnName.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("District_Res");

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.table.ABSPOTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int row, int col) {
		Object ret;
		District dt = (District) getObjectAt(row);
		switch (col) {
		case 0:
			ret = dt.getCode();
			break;
		case 1:
			ret = dt.getDescription();
			break;
		case 2:
			// The user name is looked up from the stored ID every time this cell is read, so
			// rendering the column calls the application server proxy once per row.
			ret = ProxyAppServer.getInstance().getSysUserName(
					dt.getSystemUserID());
			break;
		case 3:
			ret = dt.getTimestamp();
			break;
		default:
			ret = null;
		}
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.table.ABSPOTableModel#setValueAt(java.lang.Object,
	 * int, int)
	 */
	public void setValueAt(Object aValue, int row, int column) {

		District dt = (District) getObjectAt(row);

		switch (column) {
		case 0:
			dt.setCode((String) aValue);
			break;
		case 1:
			dt.setDescription((String) aValue);
			break;
		// Columns 2 and 3 are read-only, matching isCellEditable, so any value passed for them is
		// ignored.
		case 2:
			break;
		case 3:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see obvatia.swing.table.ABSPOTableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable(int row, int col) {
		switch (col) {
		case 0:
			return true;
		case 1:
			return true;
		default:
			return false;
		}
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int column) {
		switch (column) {
		case 0:
			return res.getString("lblCode_Text");
		case 1:
			return res.getString("lblDescription_Text");
		case 2:
			return res.getString("lblSystem_user");
		case 3:
			return res.getString("lblTimestamp");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		case 3:
			return Timestamp.class;
		default:
			return String.class;
		}
	}

	@Override
	public String getColumnProperty(int column) {
		// Only the two editable columns map to a District property name; the derived user and
		// timestamp columns return null.
		switch (column) {
		case 0:
			return("code");
		case 1:
			return("description");
		case 2:
			return(null);
		case 3:
			return(null);
		default:
			return(null);
		}
	}
}
