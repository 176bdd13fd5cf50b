/*
 * Shows system user profiles in five columns: login name, full name, user group name, user group
 * description and the active flag. getValueAt casts each row to SysUserProfile and reads these
 * values from the profile and its user group. getColumnName and getColumnClass map the same COL_
 * indexes to UserRole_Res headers and to value types.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Table model to present system user profiles per user role
 */
public class SystemUsersPerUserRoleTableModel extends ABSPOTableModel{

    /**
     * Column indexes shared by every switch in this class; NUMBER_OF_COLUMNS has to equal how many
     * there are.
     */
    public static final int COL_USERNAME = 0;
    public static final int COL_FULLNAME = 1;
    public static final int COL_GROUPNAME = 2;
    public static final int COL_DESCRIPTION = 3;
    public static final int COL_ACTIVE = 4;

    public static final int NUMBER_OF_COLUMNS = 5;
    
    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
    
    @Override
    public int getColumnCount(){
        return NUMBER_OF_COLUMNS;
    }
    
    /**
     * The group name and description both come from the profile's user group; an unknown index
     * yields null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object objToReturn;
        SysUserProfile obj = (SysUserProfile)getObjectAt(rowIndex);
        switch (columnIndex) {
            case COL_USERNAME:
                objToReturn = obj.getName();
                break;
            case COL_FULLNAME:
                objToReturn = obj.getFullName();
                break;
            case COL_GROUPNAME:
                objToReturn = obj.getUserGroup().getGroupName();
                break;
            case COL_DESCRIPTION:
                objToReturn = obj.getUserGroup().getDescription();
                break;
            case COL_ACTIVE:
                objToReturn = obj.isActive();
                break;  
            default:
                objToReturn = null;
        }
                   
        return objToReturn;
    }

    @Override
    public String getColumnName(int column) {
        String columnName;
        switch (column) {
            case COL_USERNAME:
                columnName = res.getString("colUserName");
                break;
            case COL_FULLNAME:
                columnName = res.getString("colFullName");
                break;
            case COL_GROUPNAME:
                columnName = res.getString("colUserGroup");
                break;
            case COL_DESCRIPTION:
                columnName = res.getString("colUserGroupDescription");
                break;
            case COL_ACTIVE:
                columnName = res.getString("colActive");
                break;
            // An unknown index gives an empty header rather than null.
            default: columnName = "";
        }
        return columnName;
    }
    
    /**
     * Only the active column is Boolean, which matches the boolean getValueAt returns for it;
     * every other index, including unknown ones, reports String.
     */
    @Override
    public Class<?> getColumnClass(int col){
        Class columnClass;
        switch (col){
            case COL_ACTIVE:
                columnClass = Boolean.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }

}
