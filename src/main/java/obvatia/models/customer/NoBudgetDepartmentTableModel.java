/*
 * Lists no-budget departments in five columns and lets the user toggle only the in-budget flag,
 * which setValueAt writes straight onto the row's NoBudgetDepartment. Department number and
 * description are read through the linked department and show as null when none is linked. The
 * system user column turns the stored user ID into a name through ProxyAppServer each time a cell
 * is read. Headers come from a resource bundle loaded on the first getColumnName call.
 */
package obvatia.models.customer;

import obvatia.bl.customer.NoBudgetDepartment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * The table model for No-Budget departments
 */
public class NoBudgetDepartmentTableModel extends ABSPOTableModel {

    /**
     * Null until getColumnName first needs it; after that the same bundle is reused.
     */
    private ABSResourceBundle res;

    public Object getValueAt(int row, int col) {
        NoBudgetDepartment nobudgetdepartment = (obvatia.bl.customer.NoBudgetDepartment) getObjectAt(row);
        switch (col) {
            case 0:
                return nobudgetdepartment.getDeparment() == null ? null : nobudgetdepartment.getDeparment().getNumber();
            case 1:
                return nobudgetdepartment.getDeparment() == null ? null : nobudgetdepartment.getDeparment().getDescription();
            case 2:
                return nobudgetdepartment.isInBudget();
            case 3:
                // Resolved per call, so every read of this cell goes through ProxyAppServer again.
                return ProxyAppServer.getInstance().getSysUserName(nobudgetdepartment.getSystemUserID());
            case 4:
                return nobudgetdepartment.getTimestamp();
        }
        return null;
    }


    @Override
    public void setValueAt(Object value, int row, int col) {
        NoBudgetDepartment nobudgetdepartment = (obvatia.bl.customer.NoBudgetDepartment) getObjectAt(row);
        switch (col) {
            case 2:
                // The value must be a Boolean; other types make the cast throw ClassCastException.
                nobudgetdepartment.setInBudget((Boolean) value);
                break;
            default:
                // Writes to any other column are ignored, matching isCellEditable.
                return;
        }
    }

    
    @Override
    public boolean isCellEditable(int row, int col) {
        switch (col) {
            case 2:
                // Only the in-budget flag is editable; every other index, including out-of-range
                // ones, is read-only.
                return true;
            case 0:
            case 1:
            case 3:
            case 4:
                return false;
        }
        return false;
    }

    /**
     * Returns count of columns.
     * @return column count
     */
    public int getColumnCount() {
        return 5;
    }

    /**
     * Returns columnName of given column.
     * @param col column to return the name
     * @return column name
     */
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
        }
        switch (col) {
            case 0:
                return res.getString("lblDepartmentNumber");
            case 1:
                return res.getString("lblDepartmentDescription");
            case 2:
                return res.getString("lblInBudget");
            case 3:
                return res.getString("lblSystemUser");
            case 4:
                return res.getString("lblTimestamp");
        }
        return "";
    }

    /**
     * Returns class of the column with provided index.
     * @param col index of the column to retrun class
     * @return class of the given column, String if index is out of range.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                // The department number is reported as Long while the description stays String.
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
        }
        return String.class;
    }
    
    public String getColumnProperty(int col) {
        switch (col) {
            // No column has a property name; every index yields null.
            case 0: return null;
            case 1: return null;
            case 2: return null;
            case 3: return null;
            case 4: return null;
        }
        return null;
    }

}
