/*
 * Shows RoleGroup rows as two string columns, code then description, with headers from the
 * UserRole_Res bundle; any other column index yields a null header and a null value.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.util.ABSResourceBundle;

public class RoleGroupComboModel extends POCodeMLDescriptionTableModel
{
    // Resources
    private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res"); // NOI18N
    
    @Override
    public int getColumnCount()
    {
        return 2;
    }
    
    @Override
    public String getColumnName( int col )
    {
        String columnName;
        switch ( col )
        {
            case 0: columnName = res.getString("colCode"); break;// NOI18N
            case 1: columnName = res.getString("colDescription"); break;// NOI18N
            default: columnName = null;
        }
        
        return columnName;
    }

    @Override
    public Object getValueAt( int row, int col )
    {
        // The cast requires every row to hold a RoleGroup; any other row type throws
        // ClassCastException.
        RoleGroup roleGroup = (RoleGroup)getObjectAt( row );
        String value;
        switch ( col )
        {
            case 0: value = roleGroup.getCode(); break;
            case 1: value = roleGroup.getDescription(); break;
            default: value = null;
        }
        return value;
    }
}
