/*
 * Six-column table model for the plant and plant-department exclusions of a general user
 * instruction, with each row read as T. getColumnName, getColumnClass and getValueAtColumn share
 * one column order: plant code, plant name, department code, department description, system user
 * name, timestamp. Headers come from the UserInstructionExcludedPlantDep_Res bundle, which is
 * fetched on first use, and the user name column is resolved through ProxyAppServer.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.GeneralUserInstructionExclPlantDep;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ExcludedPlantDepTableModel<T extends GeneralUserInstructionExclPlantDep> extends ABSPOChildTableModel {

    /**
     * Transient and loaded lazily, so it is null after deserialization and is fetched again on the
     * next getColumnName call.
     */
    private transient ABSResourceBundle res;

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("UserInstructionExcludedPlantDep_Res");
        }
        String name;
        switch (col) {
            case 0:
                name = res.getString("colPlantCode");
                break;
            case 1:
                name = res.getString("colName");
                break;
            case 2:
                name = res.getString("colCode");
                break;
            case 3:
                name = res.getString("colDesc");
                break;
            case 4:
                name = res.getString("System_User");
                break;
            case 5:
                name = res.getString("Timestamp");
                break;
            default:
                name = null;
        }
        return name;
    }

    /**
     * Every column except 5 is String; an index outside 0 to 5 returns null here.
     */
    @Override
    public Class getColumnClass(int col) {
        Class colClass;
        switch (col) {
            case 0:
                colClass = String.class;
                break;
            case 1:
                colClass = String.class;
                break;
            case 2:
                colClass = String.class;
                break;
            case 3:
                colClass = String.class;
                break;
            case 4:
                colClass = String.class;
                break;
            case 5:
                colClass = Timestamp.class;
                break;
            default:
                colClass = null;
        }
        return colClass;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // Because T is erased to its bound, the cast checks only
        // GeneralUserInstructionExclPlantDep; a null row yields null for every column.
        T t = (T) poChild;
        if (t == null) {
            return null;
        }
        Object value;
        switch (col) {
            case 0:
                value = t.getPlantCode();
                break;
            case 1:
                value = t.getPlantName();
                break;
            case 2:                
                // Columns 2 and 3 read the plant department directly, so a row without one gives
                // empty cells here.
                value = t.getPlantDepartment() == null ? null : t.getPlantDepartment().getCode();
                break;
            case 3:
                value = t.getPlantDepartment() == null ? null : t.getPlantDepartment().getDescription();
                break;
            case 4:
                // The name is looked up through ProxyAppServer from the stored system user id each
                // time this cell is read.
                value = ProxyAppServer.getInstance().getSysUserName(t.getSystemUserID());
                break;
            case 5:
                value = t.getTimestamp();
                break;
            default:
                value = null;
        }
        return value;
    }

}
