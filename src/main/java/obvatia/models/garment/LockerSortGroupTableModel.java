/*
 * Lists LockerSortGroup objects in a read-only five-column table of number, description, active
 * flag, system user and timestamp. The column methods share indices 0 to 4, with headers taken
 * from the Locker_Res bundle. Only the number and active columns map to a property name.
 */
package obvatia.models.garment;

import obvatia.bl.garment.LockerSortGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 *
 * @see LockerSortGroup
 */
public class LockerSortGroupTableModel extends ABSPOTableModel {

    /**
     * Set once in the constructor.
     */
    private ABSResourceBundle res;

    public LockerSortGroupTableModel() {
        super();
        res = ABSResourceBundle.getBundle("Locker_Res");
    }

    @Override
    public Object getValueAt(int row, int col) {
        // Each row object must be a LockerSortGroup, or this cast throws.
        LockerSortGroup sortGroup = (LockerSortGroup) getObjectAt(row);
        switch (col) {
            case 0:
                return sortGroup.getLockerSortGroupNumber();
            case 1:
                return sortGroup.getDescription();
            case 2:
                return sortGroup.isActive();
            case 3:
                // The user name is fetched from the app server on every read of this cell.
                return ProxyAppServer.getInstance().getSysUserName(sortGroup.getSystemUserID());
            case 4:
                return sortGroup.getTimestamp();
        }
        return null;
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("columnSortNumber");
            case 1:
                return res.getString("columnSortDescription");
            case 2:
                return res.getString("columnActive");
            case 3:
                return res.getString("columnSysUser");
            case 4:
                return res.getString("columnTimestamp");
        }
        // An unknown column gets an empty header and a String class.
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return Integer.class;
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

    @Override
    public String getColumnProperty(int col) {
        // Columns 1, 3 and 4 fall through to null, so they have no property name.
        switch (col) {
            case 0:
                return "LOCKER_SORT_GROUP_NUMBER";
            case 2:
                return "LOCKER_ACTIVE";
        }
        return null;
    }
}
