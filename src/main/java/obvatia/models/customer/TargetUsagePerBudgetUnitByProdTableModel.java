/*
 * Lists TargetUsagePerBudgetUnit records in eight columns, with each row identified by its
 * department number and description. Target usage (2), start date (3) and end date (4) can be
 * edited. setValueAt writes an edit into the row's object and then passes that object to
 * updateObject. One column index must mean the same field in getValueAt, getColumnName,
 * getColumnClass, isCellEditable and setValueAt.
 */
package obvatia.models.customer;

import obvatia.bl.customer.TargetUsagePerBudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class TargetUsagePerBudgetUnitByProdTableModel extends ABSPOTableModel {

	
	/**
	 * Transient, so the field is left out when the model is serialized.
	 */
	transient ABSResourceBundle res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");

	public TargetUsagePerBudgetUnitByProdTableModel() {
		super();
		res = ABSResourceBundle.getBundle("TargetUsagePerBudgetUnit_Res");
	}

	public int getColumnCount() {
		return 8;
	}

	public Object getValueAt(int row, int col) {
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit)getObjectAt(row);
		Object value = null;
		switch (col) {
		case 0: value = tubu.getDepartment().getNumber(); break;
		case 1: value = tubu.getDepartment().getDescription(); break;
		case 2: value = tubu.getTargetUsage(); break;
		case 3: value = tubu.getStartDate(); break;
		case 4: value = tubu.getEndDate(); break;
		case 5: value = ProxyAppServer.getInstance().getSysUserName(tubu.getSystemUserID()); break;
		case 6: value = tubu.getTimestamp(); break;
		// A row with no web user shows an empty string, not null.
		case 7: value = tubu.getWebUser() != null ? tubu.getWebUser().getLoginName() : ""; break;
		}
		return value;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0: return res.getString("colDepartmentNumber");
		case 1: return res.getString("colDepartmentDesc");
		case 2: return res.getString("colTargetUsage");
		case 3: return res.getString("colStartDate");
		case 4: return res.getString("colEndDate");
		case 5: return res.getString("colSystemUser");
		case 6: return res.getString("colTimestamp");
		case 7: return res.getString("colWebUser");
		}
		// An unknown column gets an empty header.
		return "";
	}

	public boolean isColumnSuposeToShow(int column) {
		return true;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		switch (col) {
		// The department number is declared Long, so the table treats it as a number and not as
		// text.
		case 0 : return Long.class;
		case 1 : return String.class;
		case 2 : return Double.class;
		case 3 : return Date.class;
		case 4 : return Date.class;
		case 5 : return String.class;
		case 6: return Timestamp.class;
		case 7: return String.class;
		}
		return String.class;
	}

	public String getColumnProperty(int col) {
		return null;
	}

	public boolean isCellEditable(int row, int col) {
		// Only target usage, start date and end date accept edits.
		return col == 2 || col == 3 || col == 4;
	}

	public void setValueAt(Object value, int row, int col) {
		// the start date cannot be cleared
		if (value == null && col == 3) {
			return;
		}
		TargetUsagePerBudgetUnit tubu = (TargetUsagePerBudgetUnit)getObjectAt(row);
		switch (col) {
		case 2: 
			// Null or an empty string clears the target usage. Any other value must be a Double,
			// or the cast throws ClassCastException.
			if (value == null || "".equals(value)) {
				tubu.setTargetUsage(null);
			} else {
				tubu.setTargetUsage((Double)value);
			}
			break;
		case 3: tubu.setStartDate((Date)value); break;
		case 4: 
			// an empty end date means open-ended
			if (value == null || "".equals(value)) {
				value = ABSDateUtils.getABSMaxDate();
			}
			// The value must be a java.sql.Date here, or the cast throws.
			tubu.setEndDate((Date)value);
			break;
		}

		// This runs for every call that passes the start-date check, even for a column with no
		// case above.
		updateObject(row, tubu);
	}

}
