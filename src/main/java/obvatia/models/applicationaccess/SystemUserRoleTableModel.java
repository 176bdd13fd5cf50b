/*
 * Shows the roles assigned to a system user as child rows of eight columns and keeps periods for
 * the same role from overlapping. getValueAtColumn reads each column from the SystemUserRole and
 * its UserRole, looking up the user name through ProxyAppServer. Overlap is guarded twice:
 * checkDuplicate scans the whole data array, and MyTableModelConstraint, registered in the
 * constructor, compares two rows at a time. Both apply the same test, in which two periods overlap
 * even when they share only one boundary day.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.SystemUserRole;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * SystemUserRoleTableModel.
 *
 */
public class SystemUserRoleTableModel extends ABSPOActiveChildTableModel {

    //COLUMN CONSTANTS
    public static final int COL_USER_ROLE_CODE = 0;
    public static final int COL_USER_ROLE_DESC = 1;
    public static final int COL_INHERITED = 2;
    public static final int COL_DATE_ACTIVE = 3;
    public static final int COL_DATE_INACTIVE = 4;
    public static final int COL_ROLE_GROUP_DESC = 5;
    public static final int COL_SYSUSER = 6;
    public static final int COL_TIMESTAMP = 7;
    /**
     * Must stay one more than the highest column index, since getColumnCount returns it directly.
     */
    public static final int NUMBER_OF_COLUMNS = 8;

    //RESOURCE BUNDLE FOR THIS CLASS
    private final transient ABSResourceBundle tableModelRes;

    public SystemUserRoleTableModel() {
        super();
        // The bundle is loaded before the constraint is added, because the constraint's
        // getErrorMessage reads this field.
        tableModelRes = ABSResourceBundle.getBundle("UserRole_Res");
        addTableModelConstraint(new MyTableModelConstraint());
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        SystemUserRole obj = (SystemUserRole) poChild;
        Object value = null;
        switch (col) {
            case COL_USER_ROLE_CODE:
                value = obj.getUserRole().getCode();
                break;
            case COL_USER_ROLE_DESC:
                value = obj.getUserRole().getDescription();
                break;
            case COL_INHERITED:
                value = obj.isInherited();
                break;
            case COL_DATE_ACTIVE:
                value = obj.getDateActive();
                break;
            case COL_DATE_INACTIVE:
                value = obj.getDateInactive();
                break;
            case COL_ROLE_GROUP_DESC:
                value = obj.getUserRole().getRoleGroup().getDescription();
                break;
            case COL_SYSUSER:
                value = ProxyAppServer.getInstance().getSysUserName(obj.getSystemUserID());
                break;
            case COL_TIMESTAMP:
                value = obj.getTimestamp();
                break;
            }

        // A column index outside the constants leaves value as null.
        return value;
    }

    @Override
    public String getColumnName(int column) {
        String columName = "";
        switch (column) {
            case COL_USER_ROLE_CODE:
                columName = tableModelRes.getString("colCode");
                break;
            case COL_USER_ROLE_DESC:
                columName = tableModelRes.getString("colDescription");  
                break;
            case COL_INHERITED:
                columName = tableModelRes.getString("colInherited");
                break;
            case COL_DATE_ACTIVE:
                columName = tableModelRes.getString("lblDateActive");
                break;
            case COL_DATE_INACTIVE:
                columName = tableModelRes.getString("lblDateInactive");
                break;
            case COL_ROLE_GROUP_DESC:
                columName = tableModelRes.getString("colRoleGroupDescription");
                break;
            case COL_SYSUSER:
                columName = tableModelRes.getString("colSystemUser");
                break;
            case COL_TIMESTAMP:
                columName = tableModelRes.getString("colTimestamp");
                break;
        }
        // An unknown column index yields an empty header rather than null.
        return columName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        switch(col) {
            case COL_INHERITED:
                return Boolean.class;
            case COL_DATE_ACTIVE: 
            case COL_DATE_INACTIVE:
                return Date.class;
            case COL_TIMESTAMP:
                return Timestamp.class;
            default:
                // Code, both descriptions and system user fall to this default, as does any index
                // out of range.
                return String.class;
        }
    }

    @Override
    public void checkDuplicate(Object obj) throws TableModelConstraintException {
        SystemUserRole currentSur = ((SystemUserRole)obj);
        // Finds any row with the same role ID and inherited flag whose period overlaps the new
        // one, endpoints included: an existing row active day 1 to day 10 and a new row active day
        // 10 to day 20 match, since day 10 >= day 10 and day 1 <= day 20. All four dates must be
        // non-null for compareTo.
        SystemUserRole existingSur =  ((java.util.List<?>) getDataArray()).stream()
                                        .map(SystemUserRole.class::cast)
                                        .filter(sur -> sur.getUserRole().getID() == currentSur.getUserRole().getID() &&
                                                       sur.isInherited() == currentSur.isInherited() &&
                                                       sur.getDateInactive().compareTo(currentSur.getDateActive())>=0 &&
                                                       sur.getDateActive().compareTo(currentSur.getDateInactive())<=0)
                                        .findAny().orElse(null);
        // Any match rejects the object with the msgPeriodOverlaps text.
        if (existingSur != null){
            throw new TableModelConstraintException(tableModelRes.getString("msgPeriodOverlaps"));
        }
    }

    @Override
    public void updateObject(int row, Object obj) throws TableModelConstraintException {
        super.updateObject(row, obj);
        // Runs after the base update has stored the object, so the visible rows are recomputed
        // from the edited data.
        updateVisibleRows();
    }

    //TABLE CONSTRAINT
    private class MyTableModelConstraint implements IABSTableModelConstraint {

        @Override
        public boolean check(Object po1, Object po2) {
            SystemUserRole sur1 = (SystemUserRole) po1;
            SystemUserRole sur2 = (SystemUserRole) po2;
            // Returns true when the two rows may coexist, the exact negation of the test in
            // checkDuplicate: rows active day 1 to day 10 and day 10 to day 20 give false, since
            // day 1 is not after day 20 and day 10 is not before day 10.
            return sur1.getUserRole().getID() != sur2.getUserRole().getID() ||
                   sur1.isInherited() != sur2.isInherited() ||
                   sur1.getDateActive().compareTo(sur2.getDateInactive()) > 0 ||
                   sur1.getDateInactive().compareTo(sur2.getDateActive()) < 0;
        }

        @Override
        public String getErrorMessage() {
            // Uses the same message key as checkDuplicate, so both paths report an overlap with
            // identical text.
            return tableModelRes.getString("msgPeriodOverlaps");
        }
    }
}
