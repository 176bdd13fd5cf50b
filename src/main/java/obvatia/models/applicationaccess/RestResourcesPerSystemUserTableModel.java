/*
 * Adapts a list of RestResourceUser rows into a seven-column Swing table: resource name, the
 * retrieve, create, update and delete flags, the name of the system user who last changed the row,
 * and its timestamp. Each cell is read from the row object returned by getObjectAt. The flags are
 * held as int values, shown as Boolean and written back as 1 or 0. isCellEditable decides per row
 * which flag cells may change, using the resource's allow-usage value, and setValueAt then writes
 * the new flag straight into that row object.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.RestResourceUser;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class RestResourcesPerSystemUserTableModel extends ABSPOTableModel
{
    // Resources
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("SystemUser_Res"); // NOI18N
    /**
     * Must match the cases handled in getColumnName, getValueAt and getColumnClass, which all
     * cover indexes 0 to 6.
     */
    private static final int COLUMN_COUNT = 7;

    @Override
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    @Override
    public String getColumnName(int col)
    {
        String columnName;
        switch ( col )
        {
            case 0: columnName = res.getString( "colResource" ); break;
            case 1: columnName = res.getString( "colAllowRetrieve" ); break;
            case 2: columnName = res.getString( "colAllowCreate" ); break;
            case 3: columnName = res.getString( "colAllowUpdate" ); break;
            case 4: columnName = res.getString( "colAllowDelete" ); break;
            case 5: columnName = res.getString( "colSystemUser" ); break;
            case 6: columnName = res.getString( "colTimestamp" ); break;
            default: columnName = ""; break;
        }
        
        return columnName;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        RestResourceUser restResourceUser = (RestResourceUser) getObjectAt(rowIndex);
        Object value;
        switch ( columnIndex )
        {
            case 0: value = restResourceUser.getRestResource().getResourceName(); break;
            // Only a stored 1 shows as true, so 0 or any other value such as 2 shows as an
            // unticked box.
            case 1: value = 1 == restResourceUser.getAllowRetrieve(); break;
            case 2: value = 1 == restResourceUser.getAllowCreate(); break;
            case 3: value = 1 == restResourceUser.getAllowUpdate(); break;
            case 4: value = 1 == restResourceUser.getAllowDelete(); break;
            // The stored user id is turned into a name through the application server proxy, one
            // call for every read of this cell.
            case 5: value = ProxyAppServer.getInstance().getSysUserName( restResourceUser.getSystemUserID() ); break;
            case 6: value = restResourceUser.getTimestamp(); break;
            
            default: value = null;
        }

        return value;
    }

    @Override
    public Class<?> getColumnClass( int col )
    {
        Class columnClass;
        switch ( col )
        {
            case 1:
            case 2:
            case 3:
            case 4: columnClass = Boolean.class; break;
            case 6: columnClass = Timestamp.class; break;
           // Columns 0 and 5 and any index out of range report String.
           default: columnClass = String.class;
        }

        return columnClass;
    }
    
    @Override
    public boolean isCellEditable(int row, int col)
    {
        boolean isCellEditable;
        RestResourceUser restResourceUser = (RestResourceUser)getObjectAt(row);
        // With allow usage 1 only the retrieve column (1) is editable; with 0 all four flag
        // columns 1 to 4 are; any other value locks the row, e.g. allow usage 2 with col 3 gives
        // false.
        if (1 == restResourceUser.getRestResource().getAllowUsage() && 1 == col) isCellEditable = true;
        else if (0 == restResourceUser.getRestResource().getAllowUsage() && 1 <= col && col <= 4) isCellEditable = true;
        else isCellEditable = false;
        return isCellEditable;
    }

    @Override
    public void setValueAt( Object aValue, int rowIndex, int columnIndex )
    {
        RestResourceUser restResourceUser = (RestResourceUser)getObjectAt(rowIndex);
        // Boolean.TRUE.equals turns null or any non-Boolean value into 0; indexes outside 1 to 4
        // change nothing, so the name, user and timestamp columns are never written.
        if (1 == columnIndex) restResourceUser.setAllowRetrieve( true == Boolean.TRUE.equals(aValue)? 1 : 0);
        else if (2 == columnIndex) restResourceUser.setAllowCreate( true == Boolean.TRUE.equals(aValue)? 1 : 0);
        else if (3 == columnIndex) restResourceUser.setAllowUpdate( true == Boolean.TRUE.equals(aValue)? 1 : 0);
        else if (4 == columnIndex) restResourceUser.setAllowDelete( true == Boolean.TRUE.equals(aValue)? 1 : 0);
    }
}
