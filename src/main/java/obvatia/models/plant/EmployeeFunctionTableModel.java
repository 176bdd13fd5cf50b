/*
 * Table of employee functions with five columns: code, description, active flag, the name of the
 * system user who last saved the row, and its timestamp. Headers come from the Employee_Res
 * bundle. getColumnProperty and getColumnName(String) map the first three columns to property keys
 * and back, so a property key can be turned into its localized header.
 */
package obvatia.models.plant;

import obvatia.bl.plant.EmployeeFunction;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class EmployeeFunctionTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");

    @Override
    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        // The bundle is reloaded if the field is null, so headers still resolve.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Employee_Res");
        }
        switch (col) {
            case 0:
                return res.getString("colEFCode");
            case 1:
                return res.getString("colEFDesc");
            case 2:
                return res.getString("colEFActive");
            case 3:
                return res.getString("System_User");
            case 4:
                return res.getString("Timestamp");
        }
        return null;
    }

    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
        }
        return null;
    }

    @Override
    public Object getValueAt(int row, int col) {
        EmployeeFunction ef = (EmployeeFunction) getObjectAt(row);
        // Rows that are null or equal the base class nullValue placeholder show empty in every
        // column.
        if (ef == null || ef.equals(nullValue) ) {
            return null;
        }

        switch (col) {
            case 0:
                return ef.getCode();
            case 1:
                return ef.getDescription();
            case 2:
                return ef.isActive();
            case 3:
                // The user ID is resolved to a name through the application server proxy on each
                // call.
                return ProxyAppServer.getInstance().getSysUserName(ef.getSystemUserID());
            case 4:
                return ef.getTimestamp();
        }
        return null;
    }

    /**
     * Only columns 0 to 2 have property keys; the user and timestamp columns return null.
     */
    public String getColumnProperty(int column) {
        switch(column) {
            case 0: return "CODE";
            case 1: return "DESCRIPTION";
            case 2: return "ACTIVE";
        }
        return null;
    }

    public String getColumnName(String columnProperty) {
        if (columnProperty.equals("CODE")) return getColumnName(0);
        else if (columnProperty.equals("DESCRIPTION")) return getColumnName(1);
        else if (columnProperty.equals("ACTIVE")) return getColumnName(2);
        return null;
    }

}
