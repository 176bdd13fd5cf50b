/*
 * Shows RoleGroup rows in four columns: code, description, the name of the system user who last
 * changed the group, and its timestamp. The public COLUMN_ constants are the indexes the switches
 * use, so callers can address a column by name and stay aligned with the header, value and class
 * lookups. An unknown index gives an empty header, a null value and the String class. Headers come
 * from the UserRole_Res bundle, loaded when the model is built.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RoleGroupTableModel extends ABSPOTableModel
{
    public static final int COLUMN_CODE = 0;
    public static final int COLUMN_DESCRIPTION = 1;
    public static final int COLUMN_SYSTEM_USER = 2;
    public static final int COLUMN_TIMESTAMP = 3;
    
    /**
     * Must equal the number of COLUMN_ constants, which run from 0 to 3.
     */
    private static final int COLUMNS_COUNT = 4;
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");// NOI18N

    @Override
    public int getColumnCount()
    {
        return COLUMNS_COUNT;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // The cast requires every row to hold a RoleGroup.
        RoleGroup roleGroup = (RoleGroup) getObjectAt( rowIndex );
        Object value;
        switch ( columnIndex )
        {
            case COLUMN_CODE: value = roleGroup.getCode(); break;
            case COLUMN_DESCRIPTION: value = roleGroup.getDescription(); break;
            // The stored user id is resolved to a display name through the application server
            // proxy each time this cell is read.
            case COLUMN_SYSTEM_USER: value = ProxyAppServer.getInstance().getSysUserName( roleGroup.getSystemUserID() ); break;
            case COLUMN_TIMESTAMP: value = roleGroup.getTimestamp(); break;
            
            default: value = null;
        }
        
        return value;
    }

    @Override
    public String getColumnName(int column)
    {
        String columnName;
        switch ( column )
        {
            case COLUMN_CODE: columnName = res.getString( "colCode" ); break;
            case COLUMN_DESCRIPTION: columnName = res.getString( "colDescription" ); break;
            case COLUMN_SYSTEM_USER: columnName = res.getString( "colSystemUser" ); break;
            case COLUMN_TIMESTAMP: columnName = res.getString( "colTimestamp" ); break;
            
            default: columnName = "";
        }
        
        return columnName;
    }

    @Override
    public Class<?> getColumnClass( int col )
    {
        Class columnClass;
        
        switch(col)
        {
            // A Timestamp class lets the table pick a renderer for that type instead of the plain
            // string one.
            case COLUMN_TIMESTAMP: columnClass = Timestamp.class; break;
            
            // Code, description and user name are all text.
            default: columnClass = String.class;
        }
        
        return columnClass;
    }
}
