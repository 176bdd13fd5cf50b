/*
 * Shows an employee's turnover groups with their commission percentages, fetching each cell from
 * an EmployeeTurnoverGroup row. The commission column is the only editable one: setValueAt writes
 * the new Double into the row and sets the inherited edited flag. Row IDs come from the turnover
 * group, not from the row object, and titles come from the employee resource bundle.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.EmployeeTurnoverGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmployeeTurnoverGroupsTableModel extends ABSPOChildTableModel {

	ABSResourceBundle res;
	public Object getValueAtColumn(IPOChild po, int col) {
		EmployeeTurnoverGroup etg = (EmployeeTurnoverGroup)po;
		switch (col) {
		case 0:
			// There is no catch on this column, so a row without a turnover group throws here
			// instead of showing an empty cell.
			return etg.getTurnoverGroup().getCode();
		case 1:
			try {
			    return etg.getTurnoverGroup().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}catch(NullPointerException e) {
				return "";
			}
		case 2:
			return etg.getCommissionPercentage();
		case 3:
			// This asks the application server for the user name on each cell read.
			return ProxyAppServer.getInstance().getSysUserName(etg.getSystemUserID());
		case 4:
			return etg.getTimestamp();
		default:
			return null;
		}
	}

	public int getColumnCount() {
		return 4;
	}

	public String getColumnName(int col) {
		if ( res == null ) res = ABSResourceBundle.getBundle("Employee_Res"); 
		String string;
		switch (col) {
		case 0:
			string = res.getString("lblCode");
			
			break;
		case 1:
			string = res.getString("lblDescription");
			break;
		case 2:
			string = res.getString("lblCommission_");
			break;
		case 3:
			string = res.getString("lblSystem_User");
			break;
		case 4:
			string = res.getString("lblTimestamp");
            break;
		default:
			string = "";
		}
		return string;
	}
	/**
	 * The Double for column 2 lets the table use a numeric renderer and editor, and setValueAt
	 * relies on that by casting to Double.
	 */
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
			c = Double.class;
			break;
		case 3:
			c = String.class;
			break;
		case 4:
			c = Timestamp.class;
			break;
		default: 
			c = String.class;
		}

		return c;
	}

	public String getColumnProperty(int col) {
		return null;
	}

	public long getRowID(int row) {
		// The row ID is the turnover group's ID, so two rows are equal here when they share a
		// group.
		return ((EmployeeTurnoverGroup)getObjectAt(row)).getTurnoverGroup().getID();
	}

	public boolean isCellEditable(int row, int col) {
		return (col == 2);
	}
	public void setValueAt(Object value, int row, int col) {
		EmployeeTurnoverGroup etg = (EmployeeTurnoverGroup)getObjectAt(row);
		// A null value is ignored and the edited flag stays unchanged.
		if (value == null)
			return;
		if (col == 2) {
			etg.setCommissionPercentage(((Double)value).doubleValue());
			// Setting the inherited flag marks the model as changed, so pending edits can be
			// detected.
			super.isAnythingEdited = true;
		}

	}

}
